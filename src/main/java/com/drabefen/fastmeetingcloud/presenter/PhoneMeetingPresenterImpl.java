/*
 * Drives the phone-meeting screen around an in-memory contact list, callUserInfos. When the view
 * becomes visible, the list is loaded from ContactsDao on a background handler, and edits and
 * deletes go through the same DAO before the view redraws. onCall normalizes numbers with
 * trimTelNum, validates nicknames and hands the batch to PhoneModel. PhoneModel reports back
 * through the callback methods, whose status codes decide when the call-out dialog closes and
 * which toast appears. start must run before any other entry point, because it creates contactsDao
 * and phoneModel and registers this object as PhoneModel's callback.
 */
package com.drabefen.fastmeetingcloud.presenter;

import android.Manifest;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.contract.IPhoneMeetingContract;
import com.drabefen.fastmeetingcloud.db.ContactsDao;
import com.drabefen.fastmeetingcloud.util.AndroidUiHelper;
import com.drabefen.fastmeetingcloud.util.PhoneInfoUtils;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.log.Logger;
import com.drabefen.manager.application.ApplicationInstance;
import com.drabefen.manager.interfaceclass.BackgroundHandler;
import com.drabefen.manager.interfaceclass.BaseUiHandler;
import com.drabefen.manager.model.PhoneModel;
import com.drabefen.manager.util.HandlerUtils;
import com.drabefen.manager.util.NetUtils;
import com.drabefen.manager.util.PermissionUtils;
import com.drabefen.manager.util.StringUtils;
import com.drabefen.manager.util.ValidatorUtil;
import com.drabefen.nativeapi.adaptor.CallUserInfo;

import app.util2.TextUtils2;

import analytics.agent.UmsAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PhoneMeetingPresenterImpl implements IPhoneMeetingContract.IPhoneMeetingPresenter,
        PhoneModel.OnPhoneInvitationCallBack {

    public static final String TAG = "PhoneMeetingPresenterImpl";

    public static final int REQUEST_LOCAL_CODE = 1000;
    /**
     * 写入联系人权限
     */
    public static final int REQUEST_WRITE_CONTACT = 1001;
    /**
     * 读取权限
     */
    public static final int REQUEST_READ_CONTACT = 1002;

    public static final int REQUEST_READ_CONTACT_NEED_SHOW_DIALOG = 1003;

    /**
     * Starts without an activity. start and createHandler replace it with one bound to the view's
     * activity, and deleteHandler sets it to null.
     */
    public BaseUiHandler uiHandler;

    public IPhoneMeetingContract.IPhoneMeetingView meetingView;

    /**
     * Created in start; every contact operation reads or writes through it, so none of them may
     * run before start.
     */
    public ContactsDao contactsDao;
    /**
     * Set once onBack has posted its event. It is reset only when the view becomes visible again,
     * so the event goes out at most once per visible period.
     */
    public boolean backCalled = false;

    public PhoneModel phoneModel;
    /**
     * The contacts the view shows: cleared when the view is hidden, refilled from the database
     * when it is shown, and edited in place by onAdd.
     */
    public ArrayList<CallUserInfo> callUserInfos;
    /**
     * Non-null only between a visible and an invisible notification. volatile makes a write to it
     * visible to other threads without locking.
     */
    public volatile BackgroundHandler backgroundHandler;

    // 标记已回调未接听的联系人人数，等于已呼出联系人数时，提示框消退
    public int beginCallingSize = 0;
    // 标记即将呼出的联系人
    public ArrayList<CallUserInfo> beginCallingList;

    public PhoneMeetingPresenterImpl(IPhoneMeetingContract.IPhoneMeetingView meetingView) {
        this.meetingView = meetingView;
        meetingView.setPresenter(this);
        uiHandler = new BaseUiHandler(null);
        callUserInfos = new ArrayList<>();
        beginCallingList = new ArrayList<>();
    }

    /**
     * Acts only when no background handler exists, so repeated visible notifications reuse one
     * background thread and one activity-bound uiHandler.
     */
    private void createHandler() {
        if (backgroundHandler == null) {
            backgroundHandler = BackgroundHandler.newInstance();
            uiHandler = new BaseUiHandler(meetingView.getWeakReferenceActivity());
        }
    }

    /**
     * Quits the background thread and drops every pending message on both handlers. Afterwards
     * uiHandler is null, so a later callback that posts to it would fail until
     * createHandler or start runs again.
     */
    private void deleteHandler() {
        if (backgroundHandler != null) {
            backgroundHandler.quit();
            uiHandler.removeCallbacksAndMessages(null);
            backgroundHandler.removeCallbacksAndMessages(null);
            backgroundHandler = null;
            uiHandler = null;
        }
    }

    @Override
    public void start() {
        contactsDao = new ContactsDao();
        phoneModel = PhoneModel.getInstance();
        phoneModel.setOnPhoneInvitationCallBack(this);
        uiHandler = new BaseUiHandler(meetingView.getWeakReferenceActivity());
    }

    @Override
    public void onPhoneMeetingViewVisible(boolean visible) {
        TextUtils2.logInfoBool("phoneMeetingView visible = ", visible, TAG);
        if (visible) {
            // 这个统计一下
            UmsAgent.onEvent("more_teleconference");
            backCalled = false;
            createHandler();
            // The reload runs on the background thread. addAll returns true only when the query
            // returned at least one contact, so the view is told false for an empty database.
            backgroundHandler.post(() -> {
                callUserInfos.clear();
                if (callUserInfos.addAll(contactsDao.queryContacts())) {
                    meetingView.refreshLocalMemberList(callUserInfos, true);
                } else {
                    meetingView.refreshLocalMemberList(callUserInfos, false);
                }
            });
        } else {
            // Hiding clears the list and quits the background thread; a load still queued is
            // dropped with the handler's messages.
            callUserInfos.clear();
            deleteHandler();
        }
    }

    /**
     * Requires a non-empty list, because the single-entry branch reads index 0. Numbers are
     * trimmed in place before validation, so the caller's objects keep the trimmed numbers even
     * when a bad nickname stops the call.
     */
    @Override
    public void onCall(ArrayList<CallUserInfo> callUserInfos) {
        Context context = ApplicationInstance.getInstance().getApplication();
        if (!NetUtils.isNetworkAvailable()) {
            ToastUtils.shortToast(R.string.hst_netError);
            return;
        }

        // Joins nicknames with commas and no trailing comma: A, B, C gives "A,B,C", the text
        // handed to showCallOutDialog.
        StringBuilder builder = new StringBuilder();
        if (callUserInfos.size() > 1) {
            for (int i = 0; i < callUserInfos.size(); i++) {
                String phoneNumber = trimTelNum(callUserInfos.get(i).userPhoneNumber);
                callUserInfos.get(i).userPhoneNumber = phoneNumber;
                if (i == callUserInfos.size() - 1) {
                    builder.append(callUserInfos.get(i).userNickname);
                    continue;
                }
                builder.append(callUserInfos.get(i).userNickname).append(",");
            }
        } else {
            callUserInfos.get(0).userPhoneNumber = trimTelNum(callUserInfos.get(0).userPhoneNumber);
            builder.append(callUserInfos.get(0).userNickname);
        }

        // Stops at the first nickname that fails the name rule or contains an emoji and names it
        // in the toast; no invitation is sent then.
        for (CallUserInfo userInfo : callUserInfos) {
            boolean isValidated = ValidatorUtil.isRightUserName(userInfo.userNickname) && !StringUtils.containsEmoji(userInfo.userNickname);
            if (!isValidated) {
                ToastUtils.shortToast(String.format(context.getString(R.string.hst_right_person_name), userInfo.userNickname));
                return;
            }
        }
        // The counter restarts for this batch and beginCallingList copies its references, so
        // onStateCallBack counts against the size of this call only.
        phoneModel.callInvitation(callUserInfos, 1);
        beginCallingSize = 0;
        beginCallingList.clear();
        beginCallingList.addAll(callUserInfos);
        meetingView.showCallOutDialog(callUserInfos, builder.toString(), callUserInfos.size() > 1);
    }

    @Override
    public void onCall(CallUserInfo callUserInfo) {
        ArrayList<CallUserInfo> callUserInfos = new ArrayList<>();
        callUserInfos.add(callUserInfo);
        onCall(callUserInfos);
    }

    @Override
    public void callServicePhone(Context context) {
        // 5 is TelephonyManager.SIM_STATE_READY; any other state, such as no SIM, shows the SIM
        // error instead of opening the dialer with the service number.
        if (5 != getSIMStatus(context)) {
            ToastUtils.shortToast(context.getString(R.string.hst_simError));
            return;
        }
        AndroidUiHelper.turnToPhone(context, context.getString(R.string.hst_servicePhoneNumber));
    }

    /**
     * Acts only while the add-contact dialog is open, so a delivery after it closed is ignored.
     * For an edit, updateInfo deletes the old number's row and list entries before updateContact
     * writes the new data; a new contact is inserted and appended.
     */
    @Override
    public void onAdd(String oldPhoneNumber, CallUserInfo callUserInfo, boolean isEdit) {
        if (meetingView.addContactsDialogShowing()) {
            meetingView.dismissAddContactsDialog();
            if (isEdit) {
                updateInfo(oldPhoneNumber, callUserInfos, callUserInfo);
                contactsDao.updateContact(callUserInfo);
                meetingView.updateInfoByEdit(callUserInfo);
            } else {
                contactsDao.insertContact(callUserInfo);
                callUserInfos.add(callUserInfo);
            }
            meetingView.refreshLocalMemberList(callUserInfos, true);
        }
    }

    /**
     * With READ_CONTACTS granted, the background task imports the device contacts into the local
     * database and then re-reads all rows, so the view gets the merged list. It posts to
     * backgroundHandler, so it must be called while the view is visible.
     */
    @Override
    public void getLocalMember() {
        /**
         *  需要动态申请权限
         */
        if (checkPermissions(Manifest.permission.READ_CONTACTS)) {
            backgroundHandler.post(() -> {
                // 先将系统联系人信息存入我们自己的数据库，再查询本地数据库
                contactsDao.insertContact(PhoneInfoUtils.getAllContacts(meetingView.getWeakReferenceActivity().get()));
                callUserInfos.clear();
                callUserInfos.addAll(contactsDao.queryContacts());
                meetingView.refreshLocalMemberList(callUserInfos, true);
            });
        } else {
            requestPermissions(Manifest.permission.READ_CONTACTS, REQUEST_READ_CONTACT_NEED_SHOW_DIALOG);
        }
    }

    @Override
    public boolean checkPermissions(String permission) {
        return PermissionUtils.checkPermissions(meetingView.getWeakReferenceActivity().get(), permission);
    }

    @Override
    public void requestPermissions(String permission, int requestCode) {
        meetingView.requestPermission(permission, requestCode);
    }

    /**
     * Status 800 counts one callee while the dialog shows; when the count reaches the batch size
     * the dialog closes, the batch resets and the no-accept toast appears. Status 801 closes the
     * dialog at once and resets the batch. 808 and 809 only toast, whether or not a dialog is
     * open.
     */
    @Override
    public void onStateCallBack(CallUserInfo callUserInfo) {
        switch (callUserInfo.callStatus) {
            case 800:
                if (meetingView.callOutDialogShowing()) {
                    beginCallingSize++;
                    if (beginCallingSize == beginCallingList.size()) {
                        // The dialog is checked again inside the posted task because it may have
                        // closed before the task runs on the main thread.
                        HandlerUtils.postToMain(() ->{
                            if (meetingView.callOutDialogShowing()) {
                                meetingView.disCallOutDialog();
                            }
                        });
                        beginCallingSize = 0;
                        beginCallingList.clear();
                        ToastUtils.shortToast(R.string.hst_user_no_accept_phone);
                        return;
                    }
                }
                break;
            case 801:
                if (meetingView.callOutDialogShowing()) {
                    HandlerUtils.postToMain(meetingView::disCallOutDialog);
                    beginCallingSize = 0;
                    beginCallingList.clear();
                    ToastUtils.shortToast(R.string.hst_user_join_meeting);
                }
                break;
            case 809:
                ToastUtils.shortToast(R.string.hst_lost_netport_num);
                break;
            case 808:
                ToastUtils.shortToast(R.string.hst_lost_call_num);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBack() {
        if (!backCalled) {
            TextUtils2.sendBaseDto(BaseDto.MEETINGACTIVITY_TURN_TO_LAST_POP_FRAGMENT, EventBus.getDefault());
            backCalled = true;
        }
    }

    /**
     * Both overloads end in PhoneModel.hangUp with the same second argument 1 that onCall passes
     * to callInvitation; the outcome arrives through onHangUpCallBack.
     */
    @Override
    public void hangUp(ArrayList<CallUserInfo> callUserInfos) {
        phoneModel.hangUp(callUserInfos, 1);
    }

    @Override
    public void hangUp(CallUserInfo callUserInfo) {
        ArrayList<CallUserInfo> callUserInfos = new ArrayList<>();
        callUserInfos.add(callUserInfo);
        hangUp(callUserInfos);
    }

    @Override
    public void onHangUpCallBack(CallUserInfo callUserInfo) {
        HandlerUtils.postToMain(() -> {
            if (meetingView.callOutDialogShowing()) {
                meetingView.disCallOutDialog();
            }
        });
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        phoneModel.removeOnPhoneInvitationCallBack();
    }

    /**
     * Runs on the main thread and logs each contact's nickname and status. It stops at the first
     * contact that checkCallStatus maps to an error, so one toast shows, the dialog closes and
     * later errors in the same list go unreported.
     */
    @Override
    public void onCallInvitationCallBack(ArrayList<CallUserInfo> callUserInfos) {
        HandlerUtils.postToMain(() -> {
            for (CallUserInfo info : callUserInfos) {
                Logger.info(TAG, TextUtils2.toBuilder("hst_user :").append(info.userNickname).append(",status:").append(info.callStatus).toString());
                if (checkCallStatus(info)) {
                    meetingView.disCallOutDialog();
                    break;
                }
            }
        });
    }

    @Override
    public void onCallListCallBack(CallUserInfo call) {
    }

    /**
     * A positive row count removes the contact from the view and closes the dialogs. Zero rows
     * shows the failure toast and closes only the add dialog.
     */
    @Override
    public void onDeleteContact(CallUserInfo member) {
        Context context = ApplicationInstance.getInstance().getApplication();
        int rows = contactsDao.deleteContact(member.userPhoneNumber);
        if (rows > 0) {
            ToastUtils.shortToast(context.getResources().getString(R.string.hst_delete_success));
            if (meetingView.addContactsDialogShowing()) {
                meetingView.dismissAddContactsDialog();
            }
            meetingView.dismissContactInfoDialog();
            meetingView.refreshLocalMemberListByDelete(member);
        } else {
            ToastUtils.shortToast(context.getResources().getString(R.string.hst_delete_fail));
            if (meetingView.addContactsDialogShowing()) {
                meetingView.dismissAddContactsDialog();
            }
        }
    }

    @Override
    public void onMemberItemClick(CallUserInfo callUserInfo) {
        meetingView.showNextView(callUserInfo);
    }

    @Override
    public void onEditContactInfo(CallUserInfo info) {
        meetingView.showEditContactDialog(info);
    }

    /**
     * Switches the view from search results back to the member list and shows the given list with
     * false as the flag.
     */
    @Override
    public void onClear(List<CallUserInfo> callUserInfoList) {
        meetingView.setEmptyLayoutEnable(false);
        meetingView.setSearchDataLayoutVisibility(false);
        meetingView.setMemberDataLayoutVisibility(true);
        meetingView.refreshLocalMemberList(callUserInfoList, false);
    }

    /**
     * Returns true only for statuses 803, 808, 809 and 810, after showing the matching toast; any
     * other status returns false with no toast.
     */
    private boolean checkCallStatus(CallUserInfo callUserInfo) {
        Context context = ApplicationInstance.getInstance().getApplication();
        String callStatusMsg = null;
        switch (callUserInfo.callStatus) {
            case 809:
                callStatusMsg = context.getString(R.string.hst_lost_netport_num);
                break;
            case 808:
                callStatusMsg = context.getString(R.string.hst_lost_call_num);
                break;
            case 803:
                callStatusMsg = context.getString(R.string.hst_call_error);
                break;
            case 810:
                callStatusMsg = context.getString(R.string.hst_lost_repeat_call);
                break;
            default:
                break;
        }
        if (callStatusMsg != null) {
            ToastUtils.shortToast(callStatusMsg);
            return true;
        }

        return false;
    }

    /**
     * SIM card state
     *
     * @return a SIM state such as {@link TelephonyManager#SIM_STATE_READY}
     */
    private int getSIMStatus(Context context) {
        TelephonyManager telMgr = (TelephonyManager)
                context.getSystemService(Context.TELEPHONY_SERVICE);
        return telMgr.getSimState();
    }

    /**
     * Returns "" instead of throwing on null text or an out-of-range span: substring("abc", 0, 5)
     * gives "".
     */
    public static String substring(String text, int start, int length) {
        try {
            return text.substring(start, start + length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String substring(String text, int start) {
        try {
            return text.substring(start);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns null for null or empty input. Dashes and spaces are removed, then, only if more than
     * five characters remain, one leading 0086, +86 or 00186 is stripped. For example, "+86
     * 10-1234-5678" becomes "+861012345678" and then "1012345678". A short value such as "+8612"
     * comes back unchanged.
     */
    public static String trimTelNum(String num) {
        if (num == null || "".equals(num)) {
            return null;
        }
        String ret = num.replace("-", "");
        ret = ret.replace(" ", "");
        if (ret.length() > 5) {
            if (substring(ret, 0, 4).equals("0086")) {
                ret = substring(ret, 4);
            } else if (substring(ret, 0, 3).equals("+86")) {
                ret = substring(ret, 3);
            } else if (substring(ret, 0, 5).equals("00186")) {
                ret = substring(ret, 5);
            }
        }

        return ret;
    }

    /**
     * Deletes the old number's row, then drops every list entry whose number matches the old
     * number or the new contact's number before appending newConnector. The edited contact
     * therefore appears once whether or not its number changed. Example: editing 111 to 222 while
     * 222 is already listed removes both entries and adds one 222.
     */
    private void updateInfo(String phoneNum, List<CallUserInfo> callUserInfos, CallUserInfo newConnector) {
        // 正常情况也是只有一个,筛选多余的条目
        contactsDao.deleteContact(phoneNum);
        Iterator<CallUserInfo> iterator = callUserInfos.iterator();
        while (iterator.hasNext()) {
            CallUserInfo connector = iterator.next();
            if (connector.userPhoneNumber.equals(phoneNum)) {
                iterator.remove();
                continue;
            }

            // updateInfo 方法中，当这两个变量用同一个值的时候修改的是同一个联系人信息。
            if (connector.userPhoneNumber.equals(newConnector.userPhoneNumber)) {
                iterator.remove();
            }
        }

        callUserInfos.add(newConnector);
    }
}
