/*
 * Lists every role permission in a fixed order with a text name, and turns an integer index back
 * into a constant by that order. A constant's index is its ordinal, so UPDATE_ALL_PERMISSION is 0
 * and AUDIO is 1. The closing INIT_DEF_ROLE_PERMISSION_COUNT therefore has an ordinal equal to the
 * number of entries above it. value() gives the text and convert() gives the constant for an
 * index, so inserting, removing or reordering a constant shifts the index of every constant after
 * it.
 */
package com.drabefen.nativeapi.adaptor;

public enum RolePermission {

    /**
     * Its empty text matches INIT_DEF_ROLE_PERMISSION_COUNT, so value() cannot tell these two
     * sentinels apart, only their ordinals can; this one is always 0.
     */
    UPDATE_ALL_PERMISSION (""               /**< 更新多个权限,在 msg指定更新掩码，当前字段为空 */),
    /**
     * AUDIO is index 1, and the audio rights after it run to index 10, which puts VIDEO at 11.
     */
    AUDIO                 ("Audio"          /**< 语音         */),
    AUDIO_CAN_BE_BROADCASTED       ("AudioCanBeBroadcasted"/**<  语音是否能被广播 */),
    BROADCAST_OTHERS_AUDIO         ("BroadcastOthersAudio" /**<  广播他人语音 */),
    APPLY_BROADCAST_OWN_AUDIO      ("ApplyBroadcastOwnAudio" /**<  申请广播自己语音 */),
    BROADCAST_OWN_AUDIO            ("BroadcastOwnAudio"    /**<  广播自已语音 */),
    STOP_BROADCAST_OWN_AUDIO       ("StopBroadcastOwnAudio"/**<  停止广播自已语音 */),
    AUTO_BROADCAST_OWN_AUDIO       ("AutoBroadcastOwnAudio"/**<  自动广播自已语音 */),
    VOICE_PRIVATE_CHAT             ("VoicePrivateChat"/**<   语音私聊 */),
    CONFIG_OTHERS_AUDIO            ("ConfigOthersAudio"      /**<  设置他人语音开关 */),
    CONFIG_OTHERS_AUDIO_MUTE       ("ConfigOthersAudioMute" /**<  设置他人语音静音 */),
    VIDEO                          ("Video"                /**<视频*/),
    /**
     * Video rights run from index 12 here to 22 at CREATE_VIDEO_SOURCE_SHARE.
     */
    VIDEO_CAN_BE_BROADCASTED       ("VideoCanBeBroadcasted"  /**<  视频是否能被广播 */),
    VIEW_OTHERS_VIDEO              ("ViewOthersVideo"      /**<  查看他人视频 */),
    APPLY_BROADCAST_OWN_VIDEO      ("ApplyBroadcastOwnVideo" /**<  申请广播自已视频 */),
    BROADCAST_OTHERS_VIDEO         ("BroadcastOthersVideo" /**<  广播他人视频  */),
    BROADCAST_OWN_VIDEO            ("BroadcastOwnVideo"    /**<  广播自已视频 */),
    STOP_BROADCAST_OWN_VIDEO       ("StopBroadcastOwnVideo"/**<  停止广播自已视频 */),
    AUTO_BROADCAST_OWN_VIDEO       ("AutoBroadcastOwnVideo"/**<  自动广播自已视频 */),
    CONFIG_OTHERS_VIDEO            ("ConfigOthersVideo"    /**<  设置他人视频开关 */),
    CONFIG_VIDEO_SUBTITLES         ("ConfigVideoSubtitles" /**<  设置视频字幕 */),
    CONFIG_OTHERS_PTZ_CAMERA       ("ConfigOthersPtzCamera" /**<  控制他人摄像头 */),
    CREATE_VIDEO_SOURCE_SHARE      ("CreateVideoSourceShare"/**<  创建视频源共享 */),//创建、打开（观看）功能统一使用
    CREATE_MANUAL_ROLLCALL         ("CreateManualRollcall"   /**<  创建手动点名 */),
    OPERATE_VOICE_MOTIVATION       ("OperateVoiceMotivation"/**<  操作语音鼓励 */),

    /**
     * Recording and polling rights take indices 25 to 28, and WHITEBOARD after them is 29.
     */
    OPERATE_MEETING_RECORD         ("OperateMeetingRecord"/**<  操作会议记录 */),
    SERVER_RECORD                  ("ServerRecord"       /**< 操作服务器录制 */),
    CREATE_LOCAL_VIDEO_POLLING     ("CreateLocalVideoPolling"/**<   创建本地轮巡 */),
    OPERATE_BROADCAST_VIDEO_POLLING ("OperateBroadcastVideoPolling"/**<   设置广播端轮巡 */),

    //2.白板
    WHITEBOARD                     ("Whiteboard"         /**<  白板         */),
    /**
     * CREATE_WHITEBOARD is index 30, the whiteboard rights end at CONFIG_OWN_WHITEBOARD_PAGE (34),
     * and MEDIASHARE takes 35.
     */
    CREATE_WHITEBOARD              ("CreateWhiteboard"   /**<  创建白板 (打开、观看功能统一使用) */),
    MARK_WHITEBOARD                ("MarkWhiteboard"     /**<  白板标注 */),
    CONFIG_OTHERS_WHITEBOARD_MARK  ("ConfigOthersWhiteboardMark" /**<  设置他人白板标注 */),
    SAVE_WHITEBOARD                ("SaveWhiteboard"              /**<  保存白板 */),
    CONFIG_OWN_WHITEBOARD_PAGE     ("ConfigOwnWhiteboardPage"  /**<  设置白板页     */),
    //3.多媒体
    MEDIASHARE                     ("Mediashare"        /**<  多媒体        */),
    /**
     * Indices 36 to 51 cover media, application and file sharing, chat and voting, ending at
     * VOTESHARE.
     */
    CREATE_MEDIASHARE              ("CreateMediashare"       /**<  创建多媒体(打开、观看功能统一使用)  */),
    APPSHARE                       ("Appshare"          /**<  应用共享      */),
    CREATE_APPSHARE                ("CreateAppshare"/**<  创建应用共享 */),
    APPLY_APPSHARE_CONTROL         ("ApplyAppshareControl"  /**<  申请应用共享控制 */),
    FILE_MANAGER                   ("FileManager"           /**<  文件管理       */),
    FILE_SHARE                     ("FileShare"      /**<  文件共享(统一使用)    */),
    UPLOAD_FILE                    ("UploadFile"       /**<  上传文件     */),
    OPERATE_OTHERS_FILE            ("OperateOthersFile" /**<  操作他人文件(重命名、删除、下载等操作) */),
    CHAT                           ("Chat"                 /**<  聊天             */),
    OPERATE_PUBLIC_CHAT            ("OperatePublicChat"/**<  操作群聊天           */),
    OPERATE_PRIVATE_CHAT           ("OperatePrivateChat"/**<  操作私聊天      */),
    CONFIG_OTHERS_PUBLIC_CHAT      ("ConfigOthersPublicChat"/**<  设置他人群聊(消息禁言)*/),
    CONFIG_OTHERS_PRIVATE_CHAT     ("ConfigOthersPrivateChat" /**<  设置他人私聊(消息禁言) */),
    CONFIG_CHAT_CHECK              ("ConfigChatCheck"/**<   遴选聊天内容（内容检查）*/),
    CHECK_CHAT                     ("CheckChat"                /**<  检查和解除已禁言的用户 */),
    VOTESHARE                      ("Voteshare"/**<  投票共享 */),

    /**
     * CONFIG_WATER_MARK is index 52, and PHONE_INVITATION right after it is 53.
     */
    CONFIG_WATER_MARK              ("ConfigWaterMark"),/**<  设置水印 */
    //6.会议基础操作
    PHONE_INVITATION               ("PhoneInvitation"),/**<  电话邀请(呼叫、取消呼叫、挂断) */
    H323_INVITATION                ("H323Invitation"),/**<  H323邀请(呼叫、取消呼叫、挂断) */
    ONLINE_INVITATION              ("OnlineInvitation"),/**<  在线邀请 */
    GROUP_MEETING                  ("GroupMeeting" ),/**<  分组会议(创建分组、设置分组)*/
    CREATE_GROUP_MEETING           ("CreateGroupMeeting" ),/**<  创建分组会议*/
    PULL_USER_INTO_GROUP_MEETING   ("PullUserIntoGroupMeeting"),/**<  拉人入群 */
    CONFIG_MEETING_SUBTITLES       ("ConfigMeetingSubtitles" ),/**<  设置会议字幕 */
    CONFIG_QUICKLY_ROLLCALL        ("ConfigQuicklyRollcall"),/**<  发起快速点名 */
    CONFIG_FOLLOW_LAYOUT            ("ConfigFollowLayout"),/**<  设置跟随布局 */
    BROADCAST_OWN_LAYOUT            ("BroadcastOwnLayout"),/**<  广播自已布局 */

    //7.用户权限操作
    APPLY_ADMIN_PERMISSIONS        ("ApplyAdminPermissions" ),/**<   申请管理员权限 */
    /**
     * Index 64; APPLY_ADMIN_PERMISSIONS just above is 63, and this block runs to VIEW_PARTICIPANT
     * at 74.
     */
    CONFIG_OTHERS_ADMIN_PERMISSIONS("ConfigOthersAdminPermissions"),/**<  设置他人管理员权限 */
    APPLY_PRESENTER                ("ApplyPresenter" ),/**<  申请主持人 */
    CONFIG_OTHERS_PRESENTER        ("ConfigOthersPresenter" ),/**<   设置他人主持人 */
    KICK_USER                      ("KickUser" ),/**<  踢人 */
    OPERATE_MEETING_USER_PERMISSIONS ("OperateMeetingUserPermissions"),/**<  操作会议用户权限 */
    CLOSE_MEETING                  ("CloseMeeting" ),/**<  关闭会议 */
    VIEW_USER_INFO                 ( "ViewUserInfo"),/**<  查看用户信息 */
    MODIFY_USER_INFO               ( "ModifyUserInfo"),/**<  更改用户信息 */
    LOCK_MEETING                   ( "LockMeeting"),/**<  锁定会议 */
    CREATE_MEETING_MUTE            ( "CreateMeetingMute"),/**<  开启会议全员静音 */
    VIEW_PARTICIPANT               ("ViewParticipant" ),/**<   查看与会人员 */

    CONFIG_CREATE_WHITEBOARD_SHARE ("ConfigCreateWhiteboardShare"),/**<   广播自己创建白板(显隐) */
    CONFIG_CREATE_MEDIA_SHARE      ("ConfigCreateMediaShare"),/**<   广播自己创建多媒体(显隐) */
    CONFIG_CREATE_APP_SHARE        ("ConfigCreateAppShare"),/**<  广播自己创建应用共享(显隐) */
    CLOSE_OTHERS_WHITEBOARD        ("CloseOthersWhiteboard"),/**<  关闭其他人白板 */
    CLOSE_OTHERS_MEDIASHARE        ("CloseOthersMediashare"),/**<  关闭其他人多媒体 */
    CLOSE_OTHERS_APPSHARE          ("CloseOthersAppshare"),/**<  关闭其他人应用共享 */


    CONFIG_BROADCAST_LAYOUT         ("ConfigBroadcastLayout"),/**<   广播布局 */
    REGAIN_BROADCAST_LAYOUT         ("RegainBroadcastLayout"),/**<   收回广播布局 */
    WHITEBOARD_TURN_PAGE            ("WhiteboardTurnPage"),/**<   白板翻页 */
    CONFIG_OTHERS_APPLY_BROADCAST_AUDIO("ConfigOthersApplyBroadcastAudo"),/**<   处理他人申请广播语音 */

    MANUAL_BROADCAST_OWN_LAYOUT("ManualBroadcastOwnLayout"),/**<   手动广播自己布局 */


    TIP_CHAT_MESSAGE                ("TipChatMessage"),/**<   提示聊天消息 */
    TIP_APPLY_MESSAGE               ("TipApplyMessage"),/**<   提示A(主端)&B(辅端)申请消息 */

    CONFIG_MULTI_DATA_SHARER        ("ConfigMultiDataSharer"),/**<   设置多数据共享 */
    MENTEE_SORT                     ("MenteeSort"),/**<   调整受邀人排序-全员/指定用户/指定多个用户 */

    PUSH_LIVE_STREAM("PushLiveStream"),//推流到第三方流媒体服务器
    /**
     * The text here begins with Config while the constant name does not, so code that matches on
     * text must use value(), not name().
     */
    ENABLE_ASSIST_USER("ConfigEnableAssistUser"),
 	TRANSFER_USER("TransferUser"),
    /**
     * Last real permission, at index 93, so INIT_DEF_ROLE_PERMISSION_COUNT below gets ordinal 94,
     * the number of entries before it. New permissions must go above that constant for it to keep
     * counting them.
     */
    DISABLE_MODIFY_SELF_USER_INFO("DisableModifySelfUserInfo"),

    //这个是记录所有权限的个数
    INIT_DEF_ROLE_PERMISSION_COUNT (""),
    ;

    /**
     * The permission's text, set by the constructor; both sentinel entries hold the empty string.
     */
    public String value;

    RolePermission(String value) {
        this.value = value;
    }

    public String value() {
        return this.value;
    }

    /**
     * Scans values() in declaration order and returns the constant whose ordinal equals
     * permissionIndex, which matches values()[permissionIndex] for indices in range. Example:
     * convert(1) gives AUDIO and convert(11) gives VIDEO. convert(94) returns the count constant
     * itself rather than a permission.
     */
    public static RolePermission convert(int permissionIndex) {
        for (RolePermission permission : RolePermission.values()) {
            if (permissionIndex == permission.ordinal()) {
                return permission;
            }
        }

        // Reached only when no ordinal matched, i.e. for a negative index or one above 94, so
        // callers must handle null.
        return null;
    }
}
