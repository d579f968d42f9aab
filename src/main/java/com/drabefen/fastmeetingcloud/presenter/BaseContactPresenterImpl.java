/*
 * Abstract presenter for the contact list used to place instant-meeting calls; subclasses supply
 * the empty view, contact tree and the invite and no-permission dialogs. requestUserOnlineData
 * starts two independent request chains. The first fetches departments and then company users page
 * by page; the second fetches groups and then the members of the first Collection group. When the
 * last user page arrives, initData hands the root department's users to baseSoftUtils for sorting.
 * onCall invites users into the current meeting or, outside a meeting, creates an instant meeting
 * on the server and then invites them to it. Network callbacks post UI work to the main thread
 * through HandlerUtils.
 */
package com.drabefen.fastmeetingcloud.presenter;

import com.google.gson.Gson;
import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.activity.MeetingActivity;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.domain.InstantMeetingParam;
import com.drabefen.fastmeetingcloud.interfaceclass.BaseSoftUtils;
import com.drabefen.fastmeetingcloud.okhttp.HttpCallback;
import com.drabefen.fastmeetingcloud.okhttp.HttpRequest;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.log.Logger;
import com.drabefen.manager.application.ApplicationInstance;
import com.drabefen.manager.beans.CompanyUserDto;
import com.drabefen.manager.beans.DepartmentResultDto;
import com.drabefen.manager.beans.GroupDto;
import com.drabefen.manager.beans.GroupMemberDto;
import com.drabefen.manager.beans.InstantMeetingDto;
import com.drabefen.manager.config.ServerConfig;
import com.drabefen.manager.model.Instantmeeting.InstantMeetingModel;
import com.drabefen.manager.model.Instantmeeting.InstantMeetingOperation;
import com.drabefen.manager.model.MeetingModel;
import com.drabefen.manager.model.UserModel;
import com.drabefen.manager.permission.RolePermissionUtil;
import com.drabefen.manager.util.DeviceUtils;
import com.drabefen.manager.util.HandlerUtils;
import com.drabefen.manager.util.NetUtils;
import com.drabefen.nativeapi.adaptor.InviteData;
import com.drabefen.nativeapi.adaptor.Inviter;
import com.drabefen.nativeapi.adaptor.PaasOnlineParam;

import app.model.Contact2;
import app.util2.TextUtils2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseContactPresenterImpl implements InstantMeetingModel.OnDataUpdateCallBack,
        BaseSoftUtils.SoftListListener<Contact2> {
    public static final String TAG = "Online";
    /**
     * Rebuilt on every call, so it always holds the data of the most recent invitation.
     */
    public InviteData inviteData; //邀请人员的数据
    public BaseSoftUtils<Contact2> baseSoftUtils; //排序工具类
    public InstantMeetingOperation operation; //排序数据操作类
    public String userName = "";
    /**
     * Both values are reset to 0 after an instant meeting is created and its invitations are sent.
     */
    public int refusedCount = 0;  //记录被呼叫人员拒绝的人数
    public long currentFromUserId;  //记录发起呼叫人的ID
    public ArrayList<Contact2> onlineUserInfos;  //在线联系人列表
    /**
     * Id returned by inviteUsers; both call paths treat 0 as a failed invitation.
     */
    public int requestId = 0;
    /**
     * Guards requestUserOnlineData against overlapping loads. It is set when a load starts and
     * cleared when the last user page is processed or the department or user chain fails. It is
     * volatile because network callbacks and posted main-thread runnables both write it.
     */
    public volatile boolean isRequestData = false;
    /**
     * A further page is requested while pageSize times the current page number is below the total
     * row count.
     */
    public int pageSize = 1000;	//分页展示，默认每页1000数据
    /**
     * onCall sets this flag before callInRoomList, and callInRoomList clears it at its end, right
     * after queueing the request. It therefore blocks re-entry only while the call is prepared,
     * not until the server answers.
     */
    public boolean isCall;
    /**
     * Id of the first group whose type is "Collection", stored by queryGroupCallBack.
     */
    public long collectGroupId;  //保存收藏组ID时使用
    /**
     * 显示没有权限提示
     */
    public abstract void showNoPermissDialog();
    /**
     * 展示显示在线联系人失败
     */
    public abstract void showEmptyView(int reason);
    /**
     * 显示获取到的数据
     */
    public abstract void refreshContactsData(ArrayList<DepartmentResultDto.SubDepartments> departmentArrayList,List<Contact2> contacts);
    /**
     * 显示联系人数据
     */
    public abstract void showContactDialog(DepartmentResultDto.SubDepartments departmentData,List<Contact2> onlineUserInfos);
    /**
     * 显示邀请界面
     */
    public abstract void showInviteDialog( ArrayList<Contact2> callIn);

    /**
     * 点击呼叫
     */
    public void onCall(ArrayList<Contact2> callIn, boolean inMeeting) {
        Logger.info(TAG, "onCall :" + callIn.isEmpty());
        // In a meeting, invitations go out directly; otherwise an instant meeting is created
        // first, and calls made while isCall is set are ignored.
        if (inMeeting) {
            callInMeeting(callIn);
        } else {
            if (!isCall) {
                isCall = true;
                callInRoomList(callIn);
            }
        }
    }

    /**
     * 会中呼叫
     */
    public void callInMeeting(ArrayList<Contact2> callIn) {
        Logger.info(TAG, "onCall In Meeting :" + callIn.isEmpty());
        UserModel.getInstance().getLocalUser();
        // Inviting requires the online-invitation permission; without it only a toast is shown,
        // called on the current thread rather than posted.
        if(RolePermissionUtil.getInstance().invitation_onLine()) {
            inviteData = new InviteData();
            Inviter inviter= new Inviter();
            inviter.setUserId(Long.parseLong(GlobalData.getCurrentUserInfo().getUserId()));
            inviter.setUserName(GlobalData.getCurrentUserInfo().getDisplayName());
            inviter.setTerminal("2");
            inviteData.setInviter(inviter);
            inviteData.setForce(false);
            inviteData.setRoomCompanyId(GlobalData.getCompanyId());
            inviteData.setMeetingId(MeetingModel.getInstance().getMeetingId());
            // The current user id and the meeting's invite code are strings that must be numeric,
            // because Long.parseLong throws NumberFormatException otherwise.
            inviteData.setInviteCode(Long.parseLong(MeetingModel.getInstance().getMeetingInfo().inviteCode));
            requestId =  InstantMeetingModel.getInstance().inviteUsers(callIn,inviteData);
            Logger.info(TAG, "onCall  requestId:" + requestId);
            // The selection is cleared whether or not inviteUsers returned a request id.
            operation.clearSelectUserData();
            if(requestId != 0) {
                HandlerUtils.postToMain(() -> ToastUtils.shortToast(R.string.hst_meeting_quick_call));
            } else {
                HandlerUtils.postToMain(() -> ToastUtils.shortToast(R.string.hst_connect_server_fail));
            }
        } else {
            ToastUtils.shortToast(R.string.permission_not_permitted_admin);
        }
    }

    /**
     * 会前呼叫
     */
    public void callInRoomList(ArrayList<Contact2> callIn) {
        Logger.info(TAG, "onCall In RoomList :" + callIn.isEmpty());
        // Entries with kind 0 are dropped from the list returned by updateUserDataState; if none
        // remain, the failure toast is shown and the server is not contacted.
        ArrayList<Contact2> callUser = operation.updateUserDataState(callIn);
        Iterator<Contact2> iterator = callUser.iterator();
        while (iterator.hasNext()) {
            Contact2 contact = iterator.next();
            if (contact.kind == 0) {
                iterator.remove();
            }
        }

        if (callUser.size() > 0) {
            HttpRequest request = new HttpRequest();
            // The meeting name is the instant_meeting_name string resource formatted with the
            // caller's display name.
            InstantMeetingParam param = InstantMeetingParam.getDefault(String.format(ApplicationInstance.getInstance().getApplication().getString(R.string.instant_meeting_name), GlobalData.getCurrentUserInfo().getDisplayName()), callUser);
            param.meetingType = 1;
            request.createInstantMeeting(param,new HttpCallback(){

                @Override
                public void success(Call request, Response response) {
                   Gson gson =new Gson();

                    try {
                        String jsString = response.body().string();
                        InstantMeetingDto instantMeetingDto =gson.fromJson(jsString, InstantMeetingDto.class);
                        // Code 1 with a result means the meeting was created, and its invite code
                        // is used for the invitations; code 20820 opens the no-permission dialog,
                        // and any other code shows the call-failure toast. Unlike callInMeeting,
                        // no meeting id is set on this InviteData.
                        if (instantMeetingDto.getCode() == 1 && instantMeetingDto.getResult() != null){
                            inviteData = new InviteData();
                            Inviter inviter = new Inviter();
                            inviter.setUserId(Long.parseLong(GlobalData.getCurrentUserInfo().getUserId()));
                            inviter.setUserName(GlobalData.getCurrentUserInfo().getDisplayName());
                            inviter.setTerminal("2");
                            inviteData.setInviter(inviter);
                            inviteData.setForce(false);
                            inviteData.setRoomCompanyId(GlobalData.getCompanyId());
                            inviteData.setInviteCode(Long.valueOf(instantMeetingDto.getResult().getInviteCode()));
                            requestId = InstantMeetingModel.getInstance().inviteUsers(callUser, inviteData);
                            Logger.info(TAG, "onCall  requestId:" + requestId);
                            // onlineUserInfos is replaced with the called users before the dialog
                            // opens; it must already be created, since it is cleared here without
                            // a null check.
                            onlineUserInfos.clear();
                            onlineUserInfos.addAll(callUser);
                            if (requestId != 0) {
                                HandlerUtils.postToMain(()->{
                                    showInviteDialog(callUser);
                                });

                            } else {
                                HandlerUtils.postToMain(runnable);
                            }
                            refusedCount = 0;
                            currentFromUserId = 0;
                        }
                        else if (instantMeetingDto.getCode() == 20820){
                            HandlerUtils.postToMain(() -> {
                                showNoPermissDialog();
                            });
                        }
                        else {
                            HandlerUtils.postToMain(runnable);
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void fail(Call request, int reason) {
                    Logger.info(TAG,"request inviteData error :"+reason);
                    HandlerUtils.postToMain(runnable);
                }

                // Shared failure toast for this request; as an instance field of the anonymous
                // callback, it is initialised before success or fail can run.
                private final Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.shortToast(R.string.hst_call_fail);
                    }
                };
            });
        } else {
            ToastUtils.shortToast(R.string.hst_call_fail);
        }
        isCall = false;
    }

    public void forceLoginPaas(){
        InstantMeetingModel.getInstance().reLogin(true);
    }

    public void getNextSubDepartments(DepartmentResultDto.SubDepartments departments){
        // Shows a department together with the users the operation holds for its id, so department
        // data must already be loaded.
        showContactDialog(departments, InstantMeetingOperation.getInstance().queryUserByDepartmentID(departments.getDepId()));
    }
    public void requestUserOnlineData(){
        Logger.info(TAG, "requestUserOnlineData"+isRequestData);
        // Skipped while a load is running or when no network is available; the operation is
        // released before the department and group requests start.
        if (!isRequestData && NetUtils.isNetworkAvailable()) {
            isRequestData = true;
            operation.release();
            // The department and group requests run independently, and only the department chain
            // leads to initData.
            new HttpRequest().queryCompanyDepartments(departmentCallback);
            new HttpRequest().queryGroups(queryGroupCallBack,null);
        }
    }

    public HttpCallback departmentCallback = new HttpCallback() {

        @Override
        public void success(Call request, Response response) {
            try {
                Gson gson = new Gson();
                String jsString = response.body().string();
                Logger.info(TAG, "get Departement is success");
                DepartmentResultDto departmentResultDto = gson.fromJson(jsString, DepartmentResultDto.class);
                // Code 20822 is passed to showEmptyView unchanged, and the other failures use
                // 20901; each failure branch clears isRequestData on the main thread so that a new
                // load can start.
                if (departmentResultDto.getCode() == 20822) {
                    HandlerUtils.postToMain(() -> {
                        isRequestData = false;
                        showEmptyView(20822);
                    });
                } else {
                    if (departmentResultDto.getResult() != null) {
                        // Department data is stored before the first user page is requested, so
                        // initData finds both once users finish loading; pages start at 1.
                        InstantMeetingOperation.getInstance().setDepartmentData(departmentResultDto.getResult());
                        new HttpRequest().queryCompanyUsers(queryUserCallback, 1, pageSize);
                    } else {
                        HandlerUtils.postToMain(() -> {
                            isRequestData = false;
                            showEmptyView(20901);
                        });
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                HandlerUtils.postToMain(() -> {
                    isRequestData = false;
                    showEmptyView(20901);
                });
            }
        }

        @Override
        public void fail(Call request, int reason) {
            Logger.info(TAG, "departmentCallback Fail");
            HandlerUtils.postToMain(() -> {
                isRequestData = false;
                showEmptyView(20901);
            });
        }
    };

    public HttpCallback queryGroupCallBack = new HttpCallback() {
        @Override
        public void success(Call request, Response response) {

            try {
                Gson gson =new Gson();
                String jsString = response.body().string();
                Logger.info(TAG,"get queryGroupCallBack is success");
                GroupDto groupDto = gson.fromJson(jsString,GroupDto.class);
                if (groupDto.getResult() != null){
                InstantMeetingOperation.getInstance().setGroupData(groupDto.getResult());
                HttpRequest httpRequest  = new HttpRequest();
                // Only the first group of type "Collection" is used: its members are requested,
                // its id is kept in collectGroupId, and the loop stops.
                for (GroupDto.GroupInfo groupInfo : groupDto.getResult()) {
                    if (groupInfo.getType().equals("Collection")){
                        httpRequest.getUsersByGroupId(queryGroupUserCallBack,groupInfo.getId());
                        collectGroupId = groupInfo.getId();
                        break;
                    }
                }
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void fail(Call request, int reason) {

            Logger.info(TAG,"queryGroupCallBack Fail");
            // A failed group request shows the empty view but leaves isRequestData unchanged.
            HandlerUtils.postToMain(() -> showEmptyView(20901));
        }
    };

    public HttpCallback queryGroupUserCallBack = new HttpCallback() {
        @Override
        public void success(Call request, Response response) {
            try {
                Gson gson =new Gson();
                String jsString = response.body().string();
                Logger.info(TAG,"get queryGroupUserCallBack is success");
                GroupMemberDto groupMemberDto = gson.fromJson(jsString,GroupMemberDto.class);

                if (groupMemberDto.getResult() != null){
                    // Collection members are stored in the shared operation; a null result is
                    // ignored.
                    InstantMeetingOperation.getInstance().setCollectionUserData(groupMemberDto.getResult());
                }


            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void fail(Call request, int reason) {
            HandlerUtils.postToMain(() -> showEmptyView(20901));
        }
    };

    public void loginAgain(){
        if(NetUtils.isNetworkAvailable()) {
            Logger.info(TAG,"loginAgain");
            // Does nothing when offline; otherwise getPaasCallBack logs in with the returned auth
            // info.
            new HttpRequest().getPaasAuthInfo(getPaasCallBack);
        }
    }
    public HttpCallback getPaasCallBack = new HttpCallback() {
        @Override
        public void success(Call request, Response response) {
            if (response.body() != null) {
                try {
                    String res = response.body().string();
                    Logger.debug(TAG, res);
                    JSONObject object = new JSONObject(res);
                    // The result field is read as text and parsed again, which works whether it
                    // arrives as a nested object or as a JSON string.
                    JSONObject object1 = new JSONObject(object.optString("result"));
                    // The app id, token, server address, registration flag and device id are set
                    // on the object returned by GlobalData.getPassInfo(), which is fetched again
                    // for loginPaas with false; forceLoginPaas instead calls reLogin with true.
                    PaasOnlineParam paasOnlineParam = GlobalData.getPassInfo();
                    paasOnlineParam.setAppId(object1.optString("appId"));
                    paasOnlineParam.setToken(object1.optString("token"));
                    paasOnlineParam.setServerAddrLink(ServerConfig.getAddress("FSP_ACCESS"));
                    paasOnlineParam.setRegisterUser(true);
                    paasOnlineParam.setDeviceId(DeviceUtils.getDeviceId(ApplicationInstance.getInstance().getApplicationContext()));
                    InstantMeetingModel.getInstance().loginPaas(GlobalData.getPassInfo(), false);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void fail(Call request, int reason) {
            // When the meeting screen is showing, a failed auth fetch sends
            // MEETINGACTIVITY_QUIT_ROOM_NORMAL and then MEETINGACTIVITY_FORCE_EXIT_TO_ACCOUNT.
            if (ApplicationInstance.getInstance().isSpecifiedActivity(MeetingActivity.class)) {
                if (ApplicationInstance.getInstance().isSpecifiedActivity(MeetingActivity.class)) {
                    TextUtils2.sendBaseDto(BaseDto.MEETINGACTIVITY_QUIT_ROOM_NORMAL, org.greenrobot.eventbus.EventBus.getDefault());
                }
                TextUtils2.sendBaseDto(BaseDto.MEETINGACTIVITY_FORCE_EXIT_TO_ACCOUNT, org.greenrobot.eventbus.EventBus.getDefault());
            }
        }
    };

    public HttpCallback queryUserCallback = new HttpCallback() {
        @Override
        public void success(Call request, Response response) {
            try {
                String jsString = response.body().string();
                Gson gson = new Gson();
                CompanyUserDto companyUserDto = gson.fromJson(jsString, CompanyUserDto.class);
                    if (companyUserDto.getCode() == 20822) {
                        HandlerUtils.postToMain(() -> {
                            isRequestData = false;
                            showEmptyView(20822);
                        });
                    } else {
                        if (companyUserDto.getResult() != null) {
                            int currentPage = companyUserDto.getResult().getCurrentPage();
                            Logger.info(TAG, "get queryUserCallback is success, page is :" + currentPage);
                            // With 2500 users and pageSize 1000, page 1 gives 1000 < 2500 and page
                            // 2 is requested. Page 2 gives 2000 < 2500 and page 3 is requested.
                            // Page 3 gives 3000, which is not below 2500, so its items are added
                            // with the final flag true and initData runs.
                            if (pageSize * currentPage < companyUserDto.getResult().getTotalRowsAmount()) {
                                operation.addCompanyUserData(companyUserDto.getResult().getItems(), GlobalData.getCurrentUserInfo().getUserId(), false);
                                new HttpRequest().queryCompanyUsers(queryUserCallback, currentPage + 1, pageSize);
                            } else {
                                operation.addCompanyUserData(companyUserDto.getResult().getItems(), GlobalData.getCurrentUserInfo().getUserId(), true);
                                initData();
                                // The flag is cleared here on the callback thread, not posted to
                                // the main thread as in the failure branches.
                                isRequestData = false;
                            }
                        } else {
                            HandlerUtils.postToMain(() -> {
                                isRequestData = false;
                                showEmptyView(20901);
                            });
                        }
                    }

            } catch (IOException e) {
                e.printStackTrace();
                HandlerUtils.postToMain(() -> {
                    isRequestData = false;
                    showEmptyView(20901);
                });
            }
        }

        @Override
        public void fail(Call request, int reason) {
            Logger.info(TAG, "queryUserCallback Fail");
            HandlerUtils.postToMain(() -> {
                isRequestData = false;
                showEmptyView(20901);
            });
        }
    };
    /**
     * 初始化数据
     */
    public void initData() {
        // Both company users and department data are required; otherwise the empty view is shown
        // and the sort listener is detached, so this presenter receives no sort results.
        if (operation.getCompanyUserData() == null || operation.getDepartmentData() == null) {
            HandlerUtils.postToMain(() -> showEmptyView(20901));
            baseSoftUtils.setListListener(null);
            return;
        }

        DepartmentResultDto.SubDepartments departments = operation.getDepartmentData();
        if(departments != null) {
            // A root department with no users is shown at once with its sub-departments and an
            // empty list; otherwise its users become the list to sort. In both cases soft() then
            // runs with this presenter as listener.
            if(operation.queryUserByDepartmentID(departments.getDepId()).size() == 0) {
                HandlerUtils.postToMain(() -> {
                    refreshContactsData(departments.getSubDepartments(), new ArrayList<>());
                });
            } else {
                baseSoftUtils.setSortList(operation.queryUserByDepartmentID(departments.getDepId()));
            }
        } else {
            baseSoftUtils.setSortList(new ArrayList<>());
        }

        baseSoftUtils.setListListener(this);
        baseSoftUtils.soft();
    }

    @Override
    public void onUpdateStateSuccess() {
        Logger.info(TAG, "onUpdateStateSuccess");
        // A successful state update rebuilds the view through initData from the data already held
        // in the operation.
        initData();
    }

    @Override
    public void onUpdateStateFail() {
        Logger.info(TAG, "onUpdateStateFail");
        HandlerUtils.postToMain(() -> showEmptyView(20901));
    }
}
