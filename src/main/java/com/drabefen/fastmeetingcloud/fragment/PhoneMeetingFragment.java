/*
 * Shows the phone-conference contact list and lets the user search it, sync it from the phone
 * book, add, edit or view contacts, and place single or multi-party calls. A presenter does the
 * data and call work and reports back through the view interface this fragment implements.
 * Incoming lists land in refreshLocalMemberList or refreshUserList, which copy them into
 * localUserInfo, the list the adapter draws, and into tempData, the full unfiltered set that
 * search and swipe refresh restore from. setPresenter must run before onCreateView, which calls
 * initViews, initValues and initListeners in that order. Hiding the fragment clears tempData,
 * leaves multi-call mode and closes the open dialogs.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.adapter.LocalMemberAdapter;
import com.drabefen.fastmeetingcloud.base.BaseFragment;
import com.drabefen.fastmeetingcloud.callback.ClearCallBack;
import com.drabefen.fastmeetingcloud.callback.SearchCallBack;
import com.drabefen.fastmeetingcloud.contract.IPhoneMeetingContract;
import com.drabefen.fastmeetingcloud.dialog.AddContactsDialog;
import com.drabefen.fastmeetingcloud.dialog.ContactInfoDialog;
import com.drabefen.fastmeetingcloud.dialog.DoubleButtonDialog;
import com.drabefen.fastmeetingcloud.dialog.LoadingDialog;
import com.drabefen.fastmeetingcloud.dialog.PhoneCallDialog;
import com.drabefen.fastmeetingcloud.dialog.SureDialog;
import com.drabefen.fastmeetingcloud.interfaceclass.BaseSoftUtils;
import com.drabefen.fastmeetingcloud.interfaceclass.CallUserInfoSoftImpl;
import com.drabefen.fastmeetingcloud.util.AndroidUiHelper;
import com.drabefen.fastmeetingcloud.util.PermissionsPageUtils;
import com.drabefen.fastmeetingcloud.view.PhoneFragmentPopupWindow;
import com.drabefen.fastmeetingcloud.view.search.SearchView;
import com.drabefen.manager.model.UserModel;
import com.drabefen.manager.util.DensityUtil;
import com.drabefen.manager.util.HandlerUtils;
import com.drabefen.manager.util.PermissionUtils;
import com.drabefen.nativeapi.adaptor.CallUserInfo;

import analytics.agent.UmsAgent;

import app.util2.TextUtils2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 电话通显示页面
 */

public class PhoneMeetingFragment extends BaseFragment implements View.OnClickListener,
        IPhoneMeetingContract.IPhoneMeetingView, SearchCallBack, ClearCallBack,
        BaseSoftUtils.SoftListListener, DialogInterface.OnDismissListener{

    /**
     * The view fields below are assigned by id by PhoneMeetingFragment_ViewBinding and set back to
     * null by its unbind.
     */
    @BindView(R.id.btn_back)
    public Button backButton;

    @BindView(R.id.btn_add)
    public Button addButton;

    @BindView(R.id.sv_contacts_search)
    public SearchView contactsSearchView;

    @BindView(R.id.tv_sync)
    public TextView syncView;

    @BindView(R.id.lv_local_member)
    public RecyclerView memberListView;

    @BindView(R.id.ll_member_data)
    public LinearLayout memberDataLayout;

    @BindView(R.id.lv_search_member)
    public ListView searchMemberListView;

    @BindView(R.id.ll_search_data)
    public LinearLayout searchDataLayout;

    /**
     * Pulling down re-displays tempData, and refreshUserList stops the spinner.
     */
    @BindView(R.id.srl_member_info)
    public SwipeRefreshLayout memberInfoRefreshView;

    @BindView(R.id.tv_cancel)
    public TextView cancelView;

    /**
     * Enabled only while at least two contacts are selected in multi-call mode.
     */
    @BindView(R.id.tv_many_call)
    public TextView manyCallView;

    /**
     * Shown or hidden in initViews by the parity of the local user's buyServer value.
     */
    @BindView(R.id.ll_ad)
    public LinearLayout adLinearLayout;

    @BindView(R.id.tv_title)
    public TextView titleView;

    /**
     * Set through setPresenter; initValues calls start() on it and hands it to two dialogs, so it
     * must be set before onCreateView.
     */
    public IPhoneMeetingContract.IPhoneMeetingPresenter presenter;

    /**
     * Built on localUserInfo itself, so the list is only changed in place and never reassigned.
     */
    public LocalMemberAdapter localMemberAdapter;

    public PhoneFragmentPopupWindow phoneFragmentPopupWindow;

    public SureDialog callSureDialog;

    /**
     * Not cancelable; shown while contacts sync and dismissed by refreshUserList or
     * dismissAllDislog.
     */
    public LoadingDialog loadingDialog;

    /**
     * Replaced by a new dialog on every showCallOutDialog.
     */
    public PhoneCallDialog phoneCallDialog;

    /**
     * Built on first use by askForPermission and reused afterwards.
     */
    public DoubleButtonDialog permissDialog;

    /**
     * Built on first use by askSyncPhoneUser and reused afterwards.
     */
    public DoubleButtonDialog syncPhoneUserDialog;

    /**
     * One instance serves both add and edit; the edit status is set again before each show.
     */
    public AddContactsDialog addContactsDialog;

    public ContactInfoDialog contactInfoDialog;

    /**
     * Entries currently drawn by the list, possibly a search result; item positions index into
     * this list.
     */
    public List<CallUserInfo> localUserInfo;

    /**
     * Full contact set before any search filtering; an empty search and a swipe refresh restore
     * the list from it, and it is emptied when the fragment is hidden.
     */
    public List<CallUserInfo> tempData;

    /**
     * Sorts and keyword-searches contacts; initListeners registers this fragment as its list
     * listener.
     */
    public BaseSoftUtils<CallUserInfo> sortPresenter;

    @Override
    public View loadLayout(LayoutInflater inflater, ViewGroup parent) {
        // Inflated without a parent, so the root's layout_ attributes are not applied against a
        // container.
        return inflater.inflate(R.layout.fragment_phone_meeting, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    /**
     * 初始化View
     */
    @Override
    public void initViews(View view) {
        long buyServer = UserModel.getInstance().getLocalUser().getBuyServer();
        // 奇数时隐藏广告
        if (buyServer % 2 == 1) {
            adLinearLayout.setVisibility(View.GONE);
        } else {
            adLinearLayout.setVisibility(View.VISIBLE);
        }

        memberListView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration itemSplit = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        // Fails fast with an exception if the inset divider cannot be resolved, instead of adding
        // a divider without a drawable.
        Drawable divider = getActivity().getResources().getDrawable(R.drawable.divider_inset);
        if (divider == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        } else {
            itemSplit.setDrawable(divider);
            memberListView.addItemDecoration(itemSplit);
            memberListView.setNestedScrollingEnabled(false);
            memberListView.setFocusable(false);
            memberInfoRefreshView.setColorSchemeColors(getResources().getColor(R.color.toolbarBackgroundColor));

        }
    }

    /**
     * 初始化数据
     */
    @Override
    public void initValues() {
        // Order matters: the dialogs receive presenter and the adapter receives localUserInfo, so
        // both must exist here.
        callSureDialog = new SureDialog(getContext(), R.style.hst_inputRoomPasswordDialog);
        localUserInfo = new ArrayList<>();
        tempData = new ArrayList<>();
        localMemberAdapter = new LocalMemberAdapter(getContext(), localUserInfo);
        phoneFragmentPopupWindow = new PhoneFragmentPopupWindow(getContext(), this);
        sortPresenter = new CallUserInfoSoftImpl(getActivity());
        contactInfoDialog = new ContactInfoDialog(getActivity(), presenter);
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setCancelable(false);
        // Started only after the lists, adapter and dialogs exist, so a synchronous call back into
        // refreshUserList finds them ready.
        presenter.start();
        memberListView.setAdapter(localMemberAdapter);
        // Starts in add mode with the delete button hidden; showEditContactDialog switches it to
        // edit mode.
        addContactsDialog = AddContactsDialog.initInstance(getContext())
                .setPresent(presenter)
                .setEditStatus(false)
                .hideDeleteButton(true);
    }

    /**
     * 设置监听函数
     */
    @Override
    public void initListeners() {
        backButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        sortPresenter.setListListener(this);
        syncView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        manyCallView.setOnClickListener(this);
        contactsSearchView.setOnClickSearch(this);
        contactsSearchView.setOnClearSearch(this);
        // Passes false so refreshLocalMemberList skips sorting and shows tempData as it is.
        memberInfoRefreshView.setOnRefreshListener(() -> refreshLocalMemberList(tempData, false));
        contactInfoDialog.setOnDismissListener(this);
        // The position indexes localUserInfo, the list the adapter currently shows, so a filtered
        // result opens the right contact.
        localMemberAdapter.setOnItemClickListener((v, position) -> {
            contactInfoDialog.setCallUserInfo(localUserInfo.get(position));
            contactInfoDialog.show();
        });

        // Confirming this dialog has the presenter dial the service phone.
        SureDialog.ClickListener clickListener = sureDialog -> {
            presenter.callServicePhone(getContext());
        };
        callSureDialog.setClickListener(clickListener);

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Redraws the list when the contact detail dialog closes, so changes made while it was
        // open are shown.
        if (dialog instanceof ContactInfoDialog) {
            localMemberAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Views are set up first, then values such as the adapter that need those views, then
        // listeners that need the objects built in initValues.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initViews(view);
        initValues();
        initListeners();
        return view;
    }

    @Override
    public void setMemberDataLayoutVisibility(boolean visibility) {
        memberDataLayout.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSearchDataLayoutVisibility(boolean visibility) {
        searchDataLayout.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void refreshLocalMemberList(final List<CallUserInfo> callUserInfoList, final boolean needSortData) {
        // Updates arriving while the fragment is hidden are dropped; a null list only stops the
        // refresh spinner.
        if (!isHidden()) {
            if (callUserInfoList == null) {
                memberInfoRefreshView.setRefreshing(false);
                return;
            }

            // When sorting is needed the list goes to sortPresenter; otherwise it is posted to the
            // main thread because callers may be on another thread.
            if (needSortData) {
                sortPresenter.setSortList(callUserInfoList);
                sortPresenter.soft();
            } else {
                HandlerUtils.postToMain(() -> {
                    // Passes true so tempData is kept: with false, refreshUserList would clear
                    // tempData before copying from it, which empties both lists when the source is
                    // tempData itself, as on swipe refresh.
                    refreshUserList(callUserInfoList, true);
                });
            }
        }
    }

    @Override
    public void refreshLocalMemberListByDelete(CallUserInfo userInfo) {
        // Removed from both the full and the shown list, and sortPresenter is given the reduced
        // full list so later searches leave the entry out.
        tempData.remove(userInfo);
        localUserInfo.remove(userInfo);
        sortPresenter.setSortList(tempData);
        localMemberAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshMemberSearchList(List<CallUserInfo> callUserInfoList) {

    }

    @Override
    public void setEmptyLayoutEnable(boolean enable) {

    }

    @Override
    public WeakReference<Activity> getWeakReferenceActivity() {
        // A new reference on each call; it holds null if the fragment is not attached, since
        // getActivity then returns null.
        return new WeakReference<>(getActivity());
    }

    @Override
    public void updateInfoByEdit(CallUserInfo userInfo) {
        // Only an open detail dialog is refreshed with the edited entry.
        if (contactInfoDialog != null && contactInfoDialog.isShowing()) {
            contactInfoDialog.setCallUserInfo(userInfo);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back: {
                // The event is sent on the default EventBus to leave this page.
                TextUtils2.sendBaseDto(BaseDto.MEETINGACTIVITY_TURN_TO_LAST_POP_FRAGMENT, EventBus.getDefault());
                // The search text is cleared so the page reopens unfiltered.
                contactsSearchView.clearInput();
            } break;
            case R.id.btn_add: {
                // Opens the add menu at the top-end corner, 6dp and 68dp from the edges, converted
                // to pixels for this screen.
                phoneFragmentPopupWindow.showAtLocation(addButton, Gravity.END|Gravity.TOP, DensityUtil.dp2pxOver(getContext(), 6), DensityUtil.dp2pxOver(getContext(), 68));
            } break;
            case R.id.tv_sync: {
                UmsAgent.onEvent("more_teleconference_contact");
                // Syncing waits for the user to confirm in a dialog.
                askSyncPhoneUser();
            } break;
            case R.id.tv_cancel: {
                hideManyCallView();
            } break;
            case R.id.tv_many_call: {
                // Starts one call with every contact currently selected in the adapter.
                presenter.onCall((ArrayList) localMemberAdapter.getSelectedInfoList());
            } break;

            default: {

            } break;
        }
    }

    @Override
    public void refreshUserList(List callUserInfoList, boolean needSortData) {
        // Ignored while hidden, as in refreshLocalMemberList.
        if (!isHidden()) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

            // False marks a new full set, so tempData is replaced; true marks a sorted, searched
            // or restored list, so tempData stays. Example: a search giving 3 of 20 contacts shows
            // 3 while tempData keeps all 20.
            if (!needSortData) {
                tempData.clear();
                tempData.addAll(callUserInfoList);
            }

            // Filled in place because the adapter holds this same list instance.
            localUserInfo.clear();
            localUserInfo.addAll(callUserInfoList);
            localMemberAdapter.notifyDataSetChanged();
            if (memberInfoRefreshView != null) {
                memberInfoRefreshView.setRefreshing(false);
            }
        }
    }

    @Override
    public void searchAciton(String searchContent) {
        // The sync entry stays hidden while searching; clearAciton shows it again.
        syncView.setVisibility(View.GONE);
        // Empty text restores the full list from tempData with no search; true keeps tempData from
        // being cleared while it is being read.
        if (searchContent.length() == 0) {
            refreshUserList(tempData, true);
            return;
        }

        // Non-empty text goes to sortPresenter's keyword search.
        sortPresenter.searchAndSortKeywordUsers(searchContent, 0, true);
    }

    @Override
    public void clearAciton() {
        syncView.setVisibility(View.VISIBLE);
        // The presenter receives the full unfiltered list to restore the display.
        presenter.onClear(tempData);
        AndroidUiHelper.hideKeyBoard(getActivity(), contactsSearchView);
        contactsSearchView.clearFocus();
    }

    private void askForPermission() {
        // The left button only closes the dialog; the right one opens the system permission page
        // and then closes it.
        if (permissDialog == null) {
            permissDialog = DoubleButtonDialog.initInstance(getActivity())
                    .setTitle(getString(R.string.hst_login_tip))
                    .setContentData(getString(R.string.hst_contacts_permission_fail))
                    .setLeftButtonText(getString(R.string.hst_cancel))
                    .setRightButtonText(getString(R.string.hst_to_android_setting))
                    .setListener(new DoubleButtonDialog.IOnClickListener() {
                        @Override
                        public void leftButtonClick(Dialog dialog) {
                            permissDialog.dismiss();
                        }


                        @Override
                        public void rightButtonClick(Dialog dialog) {

                            new PermissionsPageUtils(getActivity()).jumpPermissionPage();
                            permissDialog.dismiss();
                        }
                    });
        }

        permissDialog.initShow();
    }

    private void askSyncPhoneUser() {
        // The right button asks the presenter to load local contacts and shows the loading dialog
        // at once only when READ_CONTACTS is already granted; otherwise the request code 1003
        // branch shows it once the permission is granted.
        if (syncPhoneUserDialog == null) {
            syncPhoneUserDialog = DoubleButtonDialog.initInstance(getActivity())
                    .setTitle(getString(R.string.hst_login_tip))
                    .setContentData(getString(R.string.hst_sync_phone_doing))
                    .setLeftButtonColor(getResources().getColor(R.color.textcolor_28282d))
                    .setLeftButtonText(getString(R.string.hst_cancel))
                    .setRightButtonText(getString(R.string.hst_ok))
                    .setListener(new DoubleButtonDialog.IOnClickListener() {
                        @Override
                        public void leftButtonClick(Dialog dialog) {
                            syncPhoneUserDialog.dismiss();
                        }

                        @Override
                        public void rightButtonClick(Dialog dialog) {
                            syncPhoneUserDialog.dismiss();

                            presenter.getLocalMember();
                            if (presenter.checkPermissions(Manifest.permission.READ_CONTACTS)) {
                                loadingDialog.show();
                            }
                        }
                    });
        }

        syncPhoneUserDialog.initShow();
    }

    /**
     * 处理权限申请结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Each code checks the permission again; when it is still missing and the system offers no
        // rationale, which is the case after the user chose not to be asked again, the settings
        // prompt is shown.
        switch (requestCode) {
            // A grant while the add dialog is open goes straight to the phone book.
            case 1000: {
                if (PermissionUtils.checkPermissions(getActivity(), Manifest.permission.READ_CONTACTS)
                        && addContactsDialog != null && addContactsDialog.isShowing()) {
                    addContactsDialog.showPhoneBook();
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_CONTACTS)) {
                    askForPermission();
                }
            } break;
            // WRITE_CONTACTS has no success action here; only a denial without rationale shows the
            // settings prompt.
            case 1001: {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_CONTACTS)
                        && !presenter.checkPermissions(Manifest.permission.WRITE_CONTACTS)) {
                    askForPermission();
                }
            } break;
            // On denial every open dialog is closed first, so none stays open without the contacts
            // permission.
            case 1002: {
                if (!PermissionUtils.checkPermissions(getActivity(), Manifest.permission.READ_CONTACTS)) {
                    dismissAllDislog();
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_CONTACTS)) {
                        askForPermission();
                    }
                }
            } break;
            // Handled like code 1002 on denial; on a grant the loading dialog is shown unless it
            // is already visible.
            case 1003: {
                if (!PermissionUtils.checkPermissions(getActivity(), Manifest.permission.READ_CONTACTS)) {
                    dismissAllDislog();
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_CONTACTS)) {
                        askForPermission();
                    }
                } else if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            } break;

            default: {

            } break;
        }

        // The superclass is called last, after this fragment's own handling.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void requestPermission(String permission, int requestCode) {
        // Wraps the single permission in an array; the result returns to
        // onRequestPermissionsResult under the same request code.
        requestPermissions(new String[]{ permission }, requestCode);
    }

    @Override
    public void showEditContactDialog(CallUserInfo userModel) {
        UmsAgent.onEvent("more_teleconference_alter");
        // The shared add dialog is switched to edit mode, filled with the contact and shows its
        // delete button.
        addContactsDialog.setEditStatus(true)
                .setCallUserInfoByEdit(userModel)
                .hideDeleteButton(false)
                .show();
    }

    @Override
    public void disCallOutDialog() {
        // When a call dialog was open, closing it also clears the search and leaves multi-call
        // mode.
        if (callOutDialogShowing()) {
            phoneCallDialog.dismiss();
            contactsSearchView.clearInput();
            hideManyCallView();
        }
    }

    @Override
    public void showAddContactsDialog() {
        UmsAgent.onEvent("more_teleconference_add");
        // Shown in add mode only if it is not already visible.
        if (addContactsDialog != null && !addContactsDialog.isShowing()) {
            addContactsDialog.setEditStatus(false).show();
        }
    }

    @Override
    public void dismissAddContactsDialog() {
        if (addContactsDialog != null && addContactsDialog.isShowing()) {
            addContactsDialog.dismiss();
        }
    }

    @Override
    public boolean addContactsDialogShowing() {
        return addContactsDialog != null && addContactsDialog.isShowing();
    }

    @Override
    public void dismissContactInfoDialog() {
        if (contactInfoDialog != null && contactInfoDialog.isShowing()) {
            contactInfoDialog.dismiss();
        }
    }

    @Override
    public void showCallOutDialog(final ArrayList<CallUserInfo> callUserInfoList, String callName, boolean manyCall) {
        if (manyCall) {
            UmsAgent.onEvent("more_teleconference_multicall");
        } else {
            UmsAgent.onEvent("more_teleconference_call");
        }

        // Each call builds a new dialog that vibrates without ringing; hanging up passes the same
        // callee list back to the presenter.
        phoneCallDialog = new PhoneCallDialog(getContext())
                .setCallName(callName)
                .setNeedRing(false)
                .setOpenVibrator(true)
                .isManyCall(manyCall)
                .setCallback(() -> presenter.hangUp(callUserInfoList))
                .buildToShow();
    }

    @Override
    public void showNextView(CallUserInfo callUserInfo) {

    }

    @Override
    public boolean callOutDialogShowing() {
        return phoneCallDialog != null && phoneCallDialog.isShowing();
    }

    @Override
    public void setPresenter(IPhoneMeetingContract.IPhoneMeetingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDestroyView() {
        // The presenter is stopped before the view goes away, so it no longer works on the
        // destroyed views.
        presenter.onStop();
        super.onDestroyView();
    }

    /**
     * Enters multi-call mode: navigation, title, add and sync are hidden, the list becomes
     * selectable, and the call button stays grey and disabled.
     */
    public void showManyCallView() {
        cancelView.setVisibility(View.VISIBLE);
        manyCallView.setVisibility(View.VISIBLE);
        manyCallView.setTextColor(getResources().getColor(R.color.textcolor_adb0b5));
        manyCallView.setEnabled(false);
        phoneFragmentPopupWindow.dismiss();
        syncView.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        addButton.setVisibility(View.GONE);
        localMemberAdapter.needSelect(true);
        // Re-enabled only at two or more selections: selecting one contact keeps it disabled,
        // selecting a second turns it blue and clickable.
        localMemberAdapter.setOnSelectUserCountChangeListener(selectedCount -> {
            if (selectedCount >= 2) {
                manyCallView.setTextColor(getResources().getColor(R.color.textcolor_3290f6));
                manyCallView.setEnabled(true);
            } else {
                manyCallView.setTextColor(getResources().getColor(R.color.textcolor_adb0b5));
                manyCallView.setEnabled(false);
            }
        });

        localMemberAdapter.notifyDataSetChanged();
    }

    /**
     * Leaves multi-call mode, restoring the navigation views and dropping all selections and the
     * search text.
     */
    public void hideManyCallView() {
        cancelView.setVisibility(View.GONE);
        manyCallView.setVisibility(View.GONE);
        backButton.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        addButton.setVisibility(View.VISIBLE);
        syncView.setVisibility(View.VISIBLE);
        localMemberAdapter.needSelect(false);
        localMemberAdapter.cleanSelectedInfoList();
        contactsSearchView.clearInput();
        localMemberAdapter.notifyDataSetChanged();
    }

    /**
     * Closes the loading, permission, call, contact detail and add dialogs when they are showing.
     */
    private void dismissAllDislog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        if (permissDialog != null && permissDialog.isShowing()) {
            permissDialog.dismiss();
        }

        if (phoneCallDialog != null && phoneCallDialog.isShowing()) {
            phoneCallDialog.dismiss();
        }

        if (contactInfoDialog != null && contactInfoDialog.isShowing()) {
            contactInfoDialog.dismiss();
        }

        dismissAddContactsDialog();
    }

    /**
     * 界面可见性变化
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The presenter is told of each visibility change before the lists are changed.
        presenter.onPhoneMeetingViewVisible(!hidden);
        if (hidden) {
            // Leaving the page drops the cached full list and any multi-call selection.
            tempData.clear();
            hideManyCallView();
        } else {
            // The spinner runs on return until refreshUserList stops it.
            memberInfoRefreshView.setRefreshing(true);
        }
        dismissAllDislog();
    }
}
