/*
 * Decides whether incoming video may be received by combining the stored receive setting, the
 * current network type and a static foreground flag, and tells the rest of the app when that
 * decision changes. The setting is read and written through XmlUtil on each call rather than held
 * here. notifyReceiveVideoTypeChanged informs VideoModel and then posts a BaseDto event on the
 * default EventBus, and showGotoSettingDialog offers a path to the settings dialog.
 */
package com.drabefen.fastmeetingcloud.model;

import android.app.Dialog;
import android.content.Context;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.dialog.DoubleButtonDialog;
import com.drabefen.fastmeetingcloud.dialog.SettingDialog;
import com.drabefen.fastmeetingcloud.util.XmlUtil;
import com.drabefen.manager.application.ApplicationInstance;
import com.drabefen.manager.model.VideoModel;
import com.drabefen.manager.util.NetUtils;
import com.drabefen.manager.util.ScreenUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 接收视频流整体控制类：
 * 根据接收配置、网络类型以及应用是否处于前台，判断是否接收视频
 */

public class ReceiveDataRules {
    public static final String TAG = "ReceiveDataRules";

    /**
     * Changed only through setAppForeground; nothing here observes the app lifecycle, so callers
     * keep it current.
     */
    public static boolean isAppForeground = true;

    public static int getReceiveType() {
        return XmlUtil.getReceiveVideo(ApplicationInstance.getInstance().getApplicationContext());
    }

    public static boolean isAppForeground() {
        return isAppForeground;
    }

    /**
     * 区别于是否可以显示，是否可以发送视频
     * 1、复用视频类型的是否可以推流判断逻辑
     * 2、是否是进入后台：进入后台如果接收视频也会造成流量
     * @return
     */
    public static boolean isReceiveVideoEnable() {
        // Both conditions are evaluated on each call, so the answer follows the live network type,
        // e.g. setting 1 on a non-WiFi network gives false even in the foreground.
        return isReceiveVideo(getReceiveType()) && isAppForeground();
    }

    /**
     * 设置应用是否处于前台
     * @param isInForeground
     */
    public static void setAppForeground(boolean isInForeground) {
        isAppForeground = isInForeground;
    }

    public static void setReceiveType(int receiveType) {
        XmlUtil.setReceiveVideo(ApplicationInstance.getInstance().getApplicationContext(), receiveType);
    }

    public static void showGotoSettingDialog(final Context context) {
        int messageId;

        // 当接收权限为禁止和流量下也会显示，为提示跳转到上传接收流量设置页面
        if (!isReceiveVideoEnable() && !NetUtils.isMobileNetwork()) {
            messageId = R.string.hst_change_receive_rules_tip;
        } else {
            // 流量下设置为禁止接收
            messageId = R.string.hst_can_not_broadcast_video_tip;
        }

        DoubleButtonDialog dialog = new DoubleButtonDialog(context, R.string.hst_warn,
                messageId, R.string.hst_cancel, R.string.hst_goto_setting);
        dialog.setOnClickListener(new DoubleButtonDialog.IOnClickListener() {
            @Override
            public void leftButtonClick(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void rightButtonClick(Dialog dialog) {
                dialog.dismiss();

                boolean isPortrait = ScreenUtils.isPortrait(context);
                SettingDialog gotoSettingDialog = new SettingDialog(context
                        , isPortrait);
                gotoSettingDialog.show();
            }
        });
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * 应用配置 或者 网络变化时，复用本地接收视频统一逻辑
     */
    public static void notifyReceiveVideoTypeChanged(int receiveType) {
        // Uses the current network but not the foreground flag, unlike isReceiveVideoEnable.
        boolean isReceiveEnable = isReceiveVideo(receiveType);
        notifyReceiveVideoTypeChanged(isReceiveEnable);
    }

    /**
     * 根据接收配置和当前网络类型判断是否接收视频
     * @param receiveType
     */
    public static boolean isReceiveVideo(int receiveType) {
        boolean isReceiveEnable;
        // Per the case comments, 1 is WiFi and -1 is no network.
        int networkStatus = NetUtils.getNetType();

        switch (receiveType) {
            case 0:
                // 禁止接收
                isReceiveEnable = false;
                break;
            case 1:
                // 仅WiFi下接收
                isReceiveEnable = (networkStatus == 1);
                break;
            case 2:
                // WiFi和移动网络下都接收
                isReceiveEnable = (networkStatus != -1);
                break;
            // An unknown setting value allows reception.
            default:
                isReceiveEnable = true;
                break;
        }

        return isReceiveEnable;
    }

    public static boolean receiveVideoWifiOnly() {
        // This and the two checks below read the stored setting alone and ignore the network type.
        return (XmlUtil.getReceiveVideo(ApplicationInstance.getInstance().getApplicationContext()))
                == 1;
    }

    public static boolean receiveVideoWifiAndData() {
        return (XmlUtil.getReceiveVideo(ApplicationInstance.getInstance().getApplicationContext()))
                == 2;
    }

    /**
     * 本地配置是否禁止接收视频
     */
    public static boolean isLocalReceiveVideoDisable() {
        return XmlUtil.getReceiveVideo(ApplicationInstance.getInstance().getApplicationContext())
                == 0;
    }

    /**
     * 通知视频接收状态变化
     * @param isReceiveEnable
     */
    public static void notifyReceiveVideoTypeChanged(boolean isReceiveEnable) {
        // VideoModel is told first, then subscribers receive a BaseDto carrying the same flag
        // under VIDEO_ENABLE_CHANGED.
        VideoModel.getInstance().broadcastVideoReceiveState(isReceiveEnable);

        BaseDto evt = new BaseDto(BaseDto.VIDEO_ENABLE_CHANGED
                , isReceiveEnable);
        EventBus.getDefault().post(evt);
    }
}
