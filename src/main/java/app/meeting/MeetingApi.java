package app.meeting;

import android.app.Activity;
import android.content.Context;

import app.model.Contact2;
import f.j.b.settings.InviteListener;
import f.j.b.whiteboard.WhiteBoardPresenter;

import com.drabefen.nativeapi.adaptor.InviteData;

import java.util.List;

/**
 * When no implementation is registered, MeetingManager.getApi() falls back to EmptyMeetingApi,
 * which returns false, 0 or null and otherwise does nothing.
 */
public interface MeetingApi {

    /**
     * 能否进行在线邀请
     */
    boolean isAllowOnlineInvite();

    /**
     * @param userList selectedNodes
     * @param icon no use
     */
    int inviteUsers(String icon, List<Contact2> userList);

    /**
     * Refreshes online state for the given contacts; the empty implementation ignores the list.
     */
    void updateOnlineState(List<Contact2> userInfoList);

    /**
     * 在线用户状态的变化
     * @param listener onlineUserListListener
     */
    void addOnlineUserStateChangeListener(OnlineStateListener listener);

    /**
     * 移除监听
     * @param listener onlineUserListListener
     */
    void removeOnlineUserStateChangeListener(OnlineStateListener listener);

    /**
     * 获取所有联系人
     */
    List<Contact2> getAllContacts();

    /**
     * Returns the collected contacts; the empty implementation returns null, not an empty list.
     */
    List<Contact2> getCollectedList();

    /**
     * 收藏页更新收藏状态
     */
    void updateMyDevicesPageState();

    /**
     * 添加通知监听
     * @param listener inviteListener
     */
    void addInviteStateChangedListener(InviteListener listener);

    /**
     * 移除通知监听
     * @param inviteStateListener inviteStateListener
     */
    void removeInviteStateChangedListener(InviteListener inviteStateListener);

    /**
     * 接受邀请
     * @param fromUserId 邀请人ID
     * @param confID 会议ID
     * @param inviteData invite extra data
     */
    void acceptInvite(long fromUserId, long confID, InviteData inviteData);

    /**
     * 拒绝邀请
     * @param fromUserId 邀请人ID
     * @param confID 会议ID
     * @param inviteData invite extra data
     */
    void rejectInvite(long fromUserId, long confID, InviteData inviteData);

    /**
     * Answers whether a contact is collected; the empty implementation always answers false.
     */
    boolean isCollected(Contact2 userInfo);

    /**
     * 响应
     * @param presenter whiteBoardPresenter
     */
    void onRobotPenCallback(WhiteBoardPresenter presenter);

    /**
     * Needs an Activity; presumably paired with unBindRobotPenService for teardown.
     */
    void initAndBindRobotPenService(Activity activity);

    void unBindRobotPenService();

    /**
     * 关闭笔迹回调
     */
    void closeRobotPen();

    /**
     * 上传日志
     * @param context context
     */
    void uploadingLog(Context context);


    /**
     * 获取组织结构
     * @param nodeId root node
     * @param callback call back
     */
    void loadOrganizationTree(long nodeId, OrganizationCallback callback);


    /**
     * 打开关于页面
     * @param context context
     */
    void openAboutPages(Context context);

    /**
     * 打开反馈，客户体验页面
     * @param context context
     */
    void openFeedbackPages(Context context);

    /**
     * 打开个人中心主页
     * @param context context
     */
    void openMyDevicesPages(Context context);
}
