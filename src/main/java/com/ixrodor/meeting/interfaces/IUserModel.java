package com.ixrodor.meeting.interfaces;

import com.ixrodor.meeting.entities.BaseUser;
import com.ixrodor.meeting.listeners.UserModelListenerImpl;

import java.util.List;

/**
 * 用户基本操作包括列表，Host，Manager
 */
public interface IUserModel {

    /**
     * 在用户列表中查找某个用户
     *
     * @param userId 要查找的用户的id
     * @return UserInfo 找到时返回 UserInfo 找不到时返回 null
     */
    BaseUser getUser(long userId);

    /**
     * 获取用户列表所有与会者信息<br>
     *
     * @return 与会者信息ArrayList<br>
     */
    List<BaseUser> getAllUsers();

    /**
     * 获取主持人
     *
     * @return 主持人信息 ;<br>
     */
    BaseUser getHost();

    /**
     * 获取用户列表所有本地用户信息<br>
     *
     * @return 本地用户信息<br>
     */
    BaseUser getLocalUser();


    /**
     * 判断当前会议是否已经有主持人
     *
     * @return true 表示当前会议已经有主持人，false 表示当前会议暂无主持人
     */
    boolean hasHost();


    /**
     * 如果本地不是主持人，则申请主持人权限
     * ERROR_NO 表示操作成功；
     * ERROR_HAVE_HOST 表示已经有主持人存在
     * ERROR_HAVE_APPLYHOST 表示已经申请过，不能再申请。
     */
    int applyToBeHost();


    /**
     * 放弃成为主持人
     * 返回值ERROR_NO表示操作成功；<br>
     * ERROR_NO_HOSTPRIVILEGE 表示当前用户本来就不是主持人；
     */
    int abandonTheHost();


    /**
     * 主持人将自己的主持权限赋予其他用户
     *
     * @param user 需要主持权限赋予用户的用户对象
     * @return 返回值ERROR_NO表示操作成功；<br>
     * ERROR_INVALID_ARG 表示参数非法；<br>
     * ERROR_NO_HOSTPRIVILEGE 表示当前用户不是主持人，不能给其他用户赋予主持权限；<br>
     */
    int grantTheHostForRemoteUser(BaseUser user);


    /**
     * 主持人撤销其他用户主持权限
     *
     * @param user 需要撤销主持权限的用户
     * @return 返回值ERROR_NO表示操作成功；<br>
     * ERROR_INVALID_ARG 表示参数非法；<br>
     * ERROR_NO_HOSTPRIVILEGE 表示当前用户本来就不是主持人；<br>
     */
    int depriveTheHostFromRemoteUser(BaseUser user);


    /**
     * 申请管理员权限
     *
     * @param motoPwd 管理员密码
     *                返回值ERROR_NO表示操作成功；<br>
     *                ERROR_ISHOST 表示当前用户是主持人，主持人不能申请管理员权限；<br>
     *                ERROR_NO_MANAGER_PSW 表示管理员密码为空；<br>
     *                ERROR_HAVE_APPLYMANAGER 表示已经申请过主持人权限，正在等待主持人回复中；<br>
     */
    int applyToBeManager(String motoPwd);


    /**
     * 放弃管理员权限
     *
     * @return 返回值ERROR_NO表示操作成功；<br>
     *            ERROR_NO_EMPOWER 表示当前用户本来就不是管理员；<br>
     */
    int abandonTheManager();


    /**
     * 对其他用户赋予管理员权限
     *
     * @param user 需要被授予的管理权限的用户
     * @return 返回值ERROR_NO表示操作成功；<br>
     * ERROR_INVALID_ARG 表示参数非法；<br>
     * ERROR_NO_EMPOWER 表示当前用户不是管理员，不能赋予其他用户管理员权限；<br>
     * ERROR_ISHOST 表示对方是主持人，主持人没有管理员权限；<br>
     * ERROR_ALREADYHAVE 表示对方已有管理员权限；<br>
     */
    int grantTheManagerForRemoteUser(BaseUser user);


    /**
     * 放弃申请主持权限
     */
    int abandonHostApply();


    /**
     * 同意/拒绝开启音/视频
     *
     * @param user  用户信息
     * @param agree ture参数为true时表示同意开启设备的申请
     * @return 返回值ERROR_NO 表示操作成功；<br>
     * ERROR_INVALID_ARG 表示参数非法，即 user 为空；<br>
     * ERROR_NO_REASON 表示没有理由，必须填写拒绝理由 为 false 时
     * ERROR_INVALID_OP_VNC_USER VNC 用户不能打开音频或视频
     */
    int agreeOrDisAgreeApply(BaseUser user, boolean agree);


    /**
     * 修改指定id用户的昵称
     *
     * @param userId   需要修改昵称的 id
     * @param nickname 新昵称
     * @return ERROR_NO 发送成功；<br>
     * ERROR_INVALID_ARG 参数非法，NULL指针或者id非法；<br>
     * ERROR_NONICKNAME 昵称为空；<br>
     * ERROR_USERID_NOTEXIST 用户已经不存在；<br>
     */
    int modifyUserNickname(long userId, String nickname);


    /**
     * 获取可视用户个数
     *
     * @return 返回一个 int 类型值，该值为可视用户个数
     */
    int getVisibleUserCount();


    /**
     * 获取用户列表中用户个数
     *
     * @return 返回一个 int 类型值，该值为用户列表中用户个数
     */
    int getUserCount();


    /**
     * 通知删除某个监听
     *
     * @param listener 某个监听
     */
    void removeListener(UserModelListenerImpl listener);


    /**
     * 通知添加某个监听
     *
     * @param listener 某个监听
     */
    void addListener(UserModelListenerImpl listener);

    /**
     * 获取所有可视用户的信息
     *
     * @return 所有可视用户的信息
     */
    List<BaseUser> getVisibleUsers();


    /**
     * 返回 VNC 虚拟用户对象
     *
     * @return vnc 虚拟用户对象
     */
    BaseUser getVncVirtualUser();
}
