/*
 * Presents the company-user selection screen on top of BaseContactPresenterImpl. start binds the
 * UI handler to the view's activity, registers as InstantMeetingModel's data-update callback and
 * subscribes to EventBus; onStop undoes the callback and the subscription. Model updates are
 * passed straight to the view. EventBus events start a quick call with the chosen contacts, create
 * a group from the current selection over HTTP, or close the screen. The selection lives in
 * InstantMeetingOperation, and each of those event paths clears it.
 */
package com.drabefen.fastmeetingcloud.presenter;

import android.app.Activity;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.contract.ISelectUserContract;
import com.drabefen.fastmeetingcloud.interfaceclass.BaseSoftUtils;
import com.drabefen.fastmeetingcloud.interfaceclass.CompanyUserSoftImpl;
import com.drabefen.fastmeetingcloud.okhttp.HttpCallback;
import com.drabefen.fastmeetingcloud.okhttp.HttpRequest;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.manager.beans.DepartmentResultDto;
import com.drabefen.manager.interfaceclass.BaseUiHandler;
import com.drabefen.manager.model.Instantmeeting.InstantMeetingModel;
import com.drabefen.manager.model.Instantmeeting.InstantMeetingOperation;
import com.drabefen.manager.permission.RolePermissionUtil;
import com.drabefen.manager.util.HandlerUtils;

import app.model.Contact2;

import app.util2.TextUtils2;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectUserPresenterImpl extends BaseContactPresenterImpl implements ISelectUserContract.ISelectUserPresent,
        BaseSoftUtils.SoftListListener<Contact2> {

    public Activity activity;

    public BaseUiHandler uiHandler;

    public ISelectUserContract.ISelectUserView contactView;

    /**
     * Replaced by each quick-call event, it is the list handed to onCall.
     */
    public ArrayList<Contact2> companyUserInfos;

    /**
     * uiHandler gets its activity only in start. The inherited baseSoftUtils and operation fields
     * are filled here, and the rest of the class relies on them.
     */
    public SelectUserPresenterImpl(Activity activity, ISelectUserContract.ISelectUserView contactView) {
        this.activity = activity;
        this.contactView = contactView;
        contactView.setPresenter(this);
        uiHandler = new BaseUiHandler(null);
        companyUserInfos = new ArrayList<>();
        baseSoftUtils = new CompanyUserSoftImpl(activity);
        operation = InstantMeetingOperation.getInstance();
    }

    @Override
    public String getUserName() {
        return userName;
    }

    @Override
    public void onStop() {
        InstantMeetingModel.getInstance().setOnDataUpdateCallBack(null);

        EventBus.getDefault().unregister(this);
    }

    /**
     * Must be paired with onStop, which clears the model callback and unregisters from EventBus.
     */
    @Override
    public void start() {
        uiHandler.setAttachedActivity(contactView.getWeakReferenceActivity());
        InstantMeetingModel.getInstance().setOnDataUpdateCallBack(this);

        EventBus.getDefault().register(this);
    }

    @Override
    public void showNoPermissDialog() {
        contactView.showNoPermissDialog();
    }

    /**
     * The two quick-call events carry the chosen contacts. The selection is cleared and the view
     * dismissed before the call starts, and the call is placed only if the role allows online
     * invitation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void runToMain(BaseDto dto) {
        int type = dto.getType();
        switch (type) {
            case BaseDto.ROOMLISTACTIVITY_QUICK_CALL:
            case BaseDto.ROOMLISTACTIVITY_MORE_QUICK_CALL:
                companyUserInfos.clear();
                // The event's contacts are copied into companyUserInfos before the shared
                // selection is cleared and the view dismissed, and onCall uses this copy.
                companyUserInfos.addAll((ArrayList<Contact2>) dto.getListValue());
                operation.clearSelectUserData();
                contactView.dismissSelf();
                // The view is already dismissed when the role is checked, so a refusal shows only
                // the admin toast.
                boolean permission = RolePermissionUtil.getInstance().invitation_onLine();
                if (permission) {
                    onCall(companyUserInfos, true);
                } else {
                    ToastUtils.shortToast(R.string.permission_not_permitted_admin);
                }
                break;
            case BaseDto.ROOMLISTACTIVITY_CREATE_GROUP_REQUEST:
                requestCreateGroup(dto.getStringValue());
                break;

            case BaseDto.ROOMLISTACTIVITY_CLOSE_CREATE_GROUP:
                operation.clearSelectUserData();
                contactView.dismissSelf();
                break;
            default:
                break;
        }
    }

    /**
     * Collects the userId of every contact currently selected in operation and sends them with the
     * group name and the fixed string "Group". An empty selection still sends a request with an
     * empty list. On failure only a toast is posted and the selection is kept.
     */
    private void requestCreateGroup(String groupName) {
        List<Contact2> selectUserData = operation.getSelectUserData();
        ArrayList<Long> uesrIdList = new ArrayList<>();
        for (Contact2 user : selectUserData) {
            uesrIdList.add(user.userId);
        }

        new HttpRequest().addUsersByGroups(new HttpCallback() {
            @Override
            public void fail(Call httpRequest, int Code) {
                HandlerUtils.postToMain(() -> ToastUtils.shortToast(R.string.hst_main_call_already_uncollect));
            }

            @Override
            public void success(Call call, Response response) {
                // HTTP callbacks may run off the main thread. The toast, clearing the selection
                // and the event are posted to the main thread so they run in that order.
                HandlerUtils.postToMain(() -> {
                    ToastUtils.shortToast(R.string.hst_main_call_group_creat_success);
                    operation.clearSelectUserData();
                    TextUtils2.sendBaseDto(BaseDto.ROOMLISTACTIVITY_CREATE_GROUP_SUCCESS, EventBus.getDefault()); });
            }
        }, uesrIdList, groupName, "Group");

    }

    @Override
    public void onSelectUserChange(boolean hasSelectUser) {
        if (InstantMeetingOperation.getInstance().getSelectState()){
            contactView.showSelectView();
        }
    }

    @Override
    public void refreshContactsData(ArrayList<DepartmentResultDto.SubDepartments> companyDepartments, List<Contact2> companyUserInfos) {
        boolean hasSelectUser = false;
        contactView.refreshContactsData(companyDepartments, companyUserInfos, hasSelectUser);
    }

    @Override
    public void refreshUserList(List<Contact2> userlist, boolean b) {
        DepartmentResultDto.SubDepartments departmentData1 = InstantMeetingOperation.getInstance().getDepartmentData();
        contactView.refreshContactsData(departmentData1.getSubDepartments(), userlist, b);
    }

    @Override
    public void showContactDialog(DepartmentResultDto.SubDepartments departments, List<Contact2> userInfos) {
        contactView.showContactDialog(departments, userInfos);
    }

    @Override
    public void showInviteDialog(ArrayList<Contact2> companyUserInfos) {

    }

    @Override
    public void showEmptyView(int reFreshCode) {

    }
}
