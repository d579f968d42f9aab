/*
 * Presenter for the contact screen that drives instant-call invitations, the collection group of
 * contacts and reactions to the account's online state. The constructor installs the online-state
 * callback; registerInstantListener adds EventBus plus the invite, data-update and online
 * callbacks, unRegisterInstantListener drops EventBus, invite and data-update but keeps online
 * tracking, and releaseAll drops all of them. Invite outcomes match inviteId against requestId and
 * count refusals over onlineUserInfos; acceptance or a full set of refusals resets requestId to 0
 * and clears that list. Connection callbacks flip the GlobalData login flag and post BaseDto
 * events that send the meeting and account screens out.
 */
package com.drabefen.fastmeetingcloud.presenter;

import android.app.Activity;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.activity.MeetingActivity;
import com.drabefen.fastmeetingcloud.activity.RoomListActivity;
import com.drabefen.fastmeetingcloud.contract.IContactContract;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.interfaceclass.CompanyUserSoftImpl;
import com.drabefen.fastmeetingcloud.okhttp.HttpCallback;
import com.drabefen.fastmeetingcloud.okhttp.HttpRequest;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.log.Logger;
import com.drabefen.manager.application.ApplicationInstance;
import com.drabefen.manager.beans.DepartmentResultDto;
import com.drabefen.manager.interfaceclass.BaseUiHandler;
import com.drabefen.manager.model.Instantmeeting.InstantMeetingModel;
import com.drabefen.manager.model.Instantmeeting.InstantMeetingOperation;
import com.drabefen.manager.util.HandlerUtils;

import analytics.agent.UmsAgent;
import app.model.Contact2;
import com.drabefen.nativeapi.adaptor.PaasCode;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactPresenterImpl extends BaseContactPresenterImpl implements IContactContract.IContactPresent, InstantMeetingModel.OnInviteStateCallBack,InstantMeetingModel.OnOnlineStateCallBack {

    public static final String TAG = "Online";

    public Activity                    activity;
    public IContactContract.IContactView contactView;
    /**
     * Created with no activity; start attaches it to the view's activity.
     */
    public BaseUiHandler uiHandler;

    public ContactPresenterImpl(Activity activity, IContactContract.IContactView contactView) {
        Logger.info(TAG,"ContactPresenterImpl Constructor");
        this.activity = activity;
        this.contactView = contactView;
        this.contactView.setPresenter(this);
        uiHandler = new BaseUiHandler(null);
        onlineUserInfos = new ArrayList<>();
        baseSoftUtils = new CompanyUserSoftImpl(activity);
        operation = InstantMeetingOperation.getInstance();
        // Set in the constructor so online and offline changes are tracked even before
        // registerInstantListener is called.
        InstantMeetingModel.getInstance().setOnOnlineStateCallBack(this);
    }

    @Override
    public void registerInstantListener() {
        Logger.info(TAG,"registerInstantListener");
        // The isRegistered check lets this be called again without EventBus throwing for a second
        // registration of the same subscriber.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        InstantMeetingModel.getInstance().setOnInviteStateCallBack(this);
        InstantMeetingModel.getInstance().setOnDataUpdateCallBack(this);
        InstantMeetingModel.getInstance().setOnOnlineStateCallBack(this);
    }

    @Override
    public void releaseAll() {
        Logger.info(TAG,"release");
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Unlike unRegisterInstantListener, this also clears the online-state callback, so
        // reconnect and offline events stop reaching this presenter.
        InstantMeetingModel.getInstance().setOnInviteStateCallBack(null);
        InstantMeetingModel.getInstance().setOnDataUpdateCallBack(null);
        InstantMeetingModel.getInstance().setOnOnlineStateCallBack(null);
    }

    @Override
    public void unRegisterInstantListener() {
        Logger.info(TAG,"unRegisterInstantListener");
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        InstantMeetingModel.getInstance().setOnInviteStateCallBack(null);
        InstantMeetingModel.getInstance().setOnDataUpdateCallBack(null);
    }

    @Override
    public void showEmptyView(int visibility) {
        // View calls for the empty view and the invite dialog are made only while the view is
        // visible.
        if (contactView.isVisible()) {
            contactView.showEmptyView(visibility);
        }
    }

    @Override
    public void showInviteDialog(ArrayList<Contact2> selectedUser) {
        if (contactView.isVisible()) {
            contactView.showInviteDialog(selectedUser);
        }
    }

    @Override
    public void showContactDialog(DepartmentResultDto.SubDepartments subDepartments, List<Contact2> oldCollectionUserData) {
        contactView.showContactDialog(subDepartments, oldCollectionUserData);
    }

    @Override
    public void showNoPermissDialog() {

    }

    @Override
    public void onHangUp(ArrayList<Contact2> offlineUserInfos) {
        Logger.info(TAG,"onHangUp :" + offlineUserInfos.isEmpty());
        // Abandons the invite under the current requestId; clearing onlineUserInfos then keeps the
        // refusal check in onInviteRejected false until a new list is filled.
        InstantMeetingModel.getInstance().abandonInvite(requestId, offlineUserInfos);
        onlineUserInfos.clear();
    }

    /**
     * 邀请被接受
     */
    @Override
    public void onInviteAccepted(final long remoteId, final long inviteId) {
        Logger.info(TAG,"onInviteAccepted remoteId :" + remoteId);
        // Only acceptance of the current invite acts; the cast requires the activity to be a
        // RoomListActivity, and resetting requestId to 0 makes later callbacks carrying the old
        // non-zero id miss the match.
        if (inviteData != null && requestId == inviteId) {
            contactView.dismissInviteDialog();
            InstantMeetingModel.getInstance().setInviteId(inviteId);
            ((RoomListActivity) activity).enterRoom(inviteData.getInviteCode(), false);
            requestId = 0;
            onlineUserInfos.clear();
        }
    }

    //邀请被拒绝
    @Override
    public void onInviteRejected(long remoteId, long inviteId, int result) {
        Logger.info(TAG,"onInviteRejected remoteId :" + remoteId);
        // 显示被拒绝的原因
        if (currentFromUserId != remoteId) {
            currentFromUserId = remoteId;
            for (int i = 0; i < onlineUserInfos.size(); i++) {
                if (onlineUserInfos.get(i).userId == remoteId) {
                    refusedCount += 1;
                }
            }
        }

        // The toast fires once refusals reach the number of invitees, as in the 3 of 3 case; an
        // empty list never triggers it.
        if ((onlineUserInfos.size() == 1 && refusedCount == 1) ||
                (!onlineUserInfos.isEmpty() && (refusedCount >= onlineUserInfos.size()))) {
            toastTipByReason(result);
        }
    }

    /**
     * Resets the invite state before choosing the message: result 1 or 2 shows the timeout text, 0
     * the refused text, anything else the unknown-error text.
     */
    private void toastTipByReason(int result) {
        onlineUserInfos.clear();
        contactView.dismissInviteDialog();
        requestId = 0;
        switch (result) {

            case 1:
            case 2:
                ToastUtils.shortToast(R.string.hst_quick_call_timeout);
                break;

            case 0:
                ToastUtils.shortToast(R.string.hst_main_call_user_refused_call);
                break;

            default:
                ToastUtils.shortToast(R.string.hst_uknowError);
                break;
        }
    }

    @Override
    public void onReadyReconnect() {
        Logger.error(TAG,"onReadyReconnect");
       // Both reconnect-start callbacks clear the login flag on the main thread, while
       // onReconnectSuccess sets it directly on the calling thread.
       HandlerUtils.postToMain(() ->
               GlobalData.setLoginPass(false)
       );
    }

    @Override
    public void onReconnectStart() {
        Logger.error(TAG,"onReconnectStart");
        HandlerUtils.postToMain(() ->
                GlobalData.setLoginPass(false)
        );
    }

    @Override
    public void onReconnectSuccess() {
        Logger.error(TAG,"onReconnectSuccess");
        GlobalData.setLoginPass(true);
    }

    @Override
    public void onReconnectFail(int errorCode) {
        Logger.error(TAG,"onReconnectFail" + errorCode);
    }

    @Override
    public void onOnline() {
        Logger.error(TAG,"onOnline");
        // Back online, the login flag is set, and online user data is requested again only if the
        // contact view is visible.
        HandlerUtils.postToMain(() ->{
           GlobalData.setLoginPass(true);
            if (contactView.isVisible()) {
                requestUserOnlineData();
            }
        });
    }

    @Override
    public void onOffline(int reason) {
        Logger.error(TAG,"onOffline" + reason);
        // The login flag is cleared at once; the screen changes are posted to the main thread.
        GlobalData.setLoginPass(false);
        HandlerUtils.postToMain(() -> {
            // A running meeting is told to leave first, before any exit event for the account
            // screen.
            if (ApplicationInstance.getInstance().isSpecifiedActivity(MeetingActivity.class)){
                EventBus.getDefault().post(new BaseDto(BaseDto.MEETINGACTIVITY_QUIT_ROOM_NORMAL));
            }
            // EC_KICKED and EC_LOGIN_CONFLICT get their own handling; any other non-zero reason
            // shows a login failure toast, and reason 0 stays silent.
            if (reason == PaasCode.EC_KICKED) {
                EventBus.getDefault().post(new BaseDto(BaseDto.MEETINGACTIVITY_FORCE_EXIT_TO_ACCOUNT));
            }else if(reason == PaasCode.EC_LOGIN_CONFLICT) {
                contactView.showForceDialog();
            }
            else {
                if (reason != 0) {
                    ToastUtils.shortToast(R.string.hst_loading_login_paas_fail);
                }
                EventBus.getDefault().post(new BaseDto(BaseDto.MEETINGACTIVITY_EXIT_TO_ACCOUNT));
            }
        });
    }

    @Override
    public void onStopReconnect() {
        // Behaves like onOffline with reason 0: leaves any meeting and exits to the account
        // screen, with no toast.
        HandlerUtils.postToMain(() -> {
            GlobalData.setLoginPass(false);
            if (ApplicationInstance.getInstance().isSpecifiedActivity(MeetingActivity.class)){
                EventBus.getDefault().post(new BaseDto(BaseDto.MEETINGACTIVITY_QUIT_ROOM_NORMAL));
            }
            EventBus.getDefault().post(new BaseDto(BaseDto.MEETINGACTIVITY_EXIT_TO_ACCOUNT));
        });

    }

    /**
     * Creates the collection group from the given ids, named by the two labels; failure shows the
     * hst_main_call_already_uncollect string whichever isCollection is.
     */
    private void createCollectUser(ArrayList<Long> ids, boolean isCollection) {
        Logger.info(TAG,"createCollectUser");
        new HttpRequest().addUsersByGroups(new HttpCallback() {
            @Override
            public void success(Call request, Response response) {
                HandlerUtils.postToMain(() -> {
                    if (isCollection) {
                        ToastUtils.shortToast(R.string.hst_update_success);
                    }else {
                        ToastUtils.shortToast(R.string.hst_main_call_already_uncollect);
                    }
                });
            }

            @Override
            public void fail(Call request, int code) {
                HandlerUtils.postToMain(()-> ToastUtils.shortToast(R.string.hst_main_call_already_uncollect));

            }
        }, ids, "收藏", "Collection");
    }

    @Override
    public void collectUser(ArrayList<Contact2> list, final boolean isCollection) {
        Logger.info(TAG,"collectUser");
        ArrayList<Long> userIds = new ArrayList<>();
        for (Contact2 temp : list) {
            userIds.add(temp.userId);
        }
        // When getCollectionUserData(false) holds exactly one entry a new group is created and the
        // list stored locally; otherwise the existing collectGroupId group is changed, with
        // isCollection passed as the add-or-remove flag.
        if (operation.getCollectionUserData(false).size() == 1) {
            createCollectUser(userIds,isCollection);
            operation.setCollectionUserData(list);
        }else {
            new HttpRequest().changeUsersByGroupId(new HttpCallback() {
                @Override
                public void success(Call request, Response response) {
                    HandlerUtils.postToMain(() -> {
                        if (isCollection) {
                            ToastUtils.shortToast(R.string.hst_update_success);
                        }else{
                            ToastUtils.shortToast(R.string.hst_main_call_already_uncollect);

                        }
                    });
                }

                @Override
                public void fail(Call request, int code) {
                    HandlerUtils.postToMain(()->
                        ToastUtils.shortToast(R.string.hst_main_call_already_uncollect));

                }
            }, userIds, collectGroupId,isCollection);
        }
    }

    @Override
    public void deleteUserGroup(long groupId, int position) {
        Logger.info(TAG,"deleteUserGroup");
        // Records the analytics event; groupId and position are not used here.
        UmsAgent.onEvent( "contact_group_delete");
    }

    @Override
    public void search(String key) {
        Logger.info(TAG,"search:" + key);
        if (baseSoftUtils != null) {
            // The sorter is reloaded with the full company user list before every search.
            baseSoftUtils.setSortList(operation.getCompanyUserData());
            baseSoftUtils.searchAndSortKeywordUsers(key, 0L, true);
        }
    }

    @Override
    public String getUserName() {
        Logger.info(TAG,"getUserName");
        return userName;
    }

    @Override
    public void start() {
        Logger.info(TAG,"start");
        // Attaches the handler to the view's activity through the view's weak reference.
        uiHandler.setAttachedActivity(contactView.getWeakReferenceActivity());
    }

    @Override
    public void onStop() {
        Logger.info(TAG,"onStop");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void runToMain(BaseDto baseDto) {
        // The list is cast before the switch for every event type; types other than quick call and
        // quick collection are ignored.
        ArrayList<Contact2> contactList = (ArrayList<Contact2>) baseDto.getListValue();
        switch (baseDto.getType()) {

            //onCall方法执行在主线程
            case BaseDto.ROOMLISTACTIVITY_QUICK_CALL:
                // onCall runs here on the main thread, as the subscription's ThreadMode.MAIN
                // requires.
                onCall(contactList, false);
                break;

            case BaseDto.ROOMLISTACTIVITY_QUICK_COLLECTION:
                collectUser(contactList, baseDto.getBoolValue());
                break;

        }
    }

    @Override
    public void refreshContactsData(ArrayList<DepartmentResultDto.SubDepartments> subDepartments, List<Contact2> users) {
        contactView.refreshContactsData(subDepartments,users);
    }

    @Override
    public void refreshUserList(List<Contact2> users, boolean isOnlineUsers) {
        Logger.info(TAG,"refreshUserList");
        // Sub-departments come from the operation's department data when present, otherwise null
        // is passed; isOnlineUsers does not affect the result.
        if(operation!=null && operation.getDepartmentData()!=null) {
            DepartmentResultDto.SubDepartments dto = operation.getDepartmentData();
            contactView.refreshContactsData(dto.getSubDepartments(), users);
        }
        else {
            contactView.refreshContactsData(null,users);
        }
    }
}
