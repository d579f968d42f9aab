package com.drabefen.fastmeetingcloud.util;

import android.content.Context;

import com.drabefen.fastmeetingcloud.dialog.VideoChannelListDialog;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.model.VideoModel;

/**
 * 参会人列表里对某个用户的操作
 */
public class UserAction {

    /**
     * 打开或关闭用户的视频：有多路视频时先让用户选择通道，只有一路时直接切换
     */
    public static void onVideo(Context context, BaseUser user) {
        if (user.getVideoChannelList().size() > 1) {
            new VideoChannelListDialog(context, user).show();
        } else {
            VideoModel.getInstance().broadcastVideoByUser(user);
        }
    }
}
