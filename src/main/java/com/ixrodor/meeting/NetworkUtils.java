package com.ixrodor.meeting;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixrodor.meeting.annotation.NetworkType;
import com.ixrodor.meeting.annotation.ReceiveVideo;

/**
 * 网络类型工具：当前网络类型，以及按接收视频的设置判断该网络下是否接收视频
 */
public class NetworkUtils {

    /**
     * @return NetworkType 的取值：无网络 -1，移动网络 0，无线网络 1，其它 2
     */
    @NetworkType
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetworkType.NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetworkType.WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NetworkType.MOBILE;
            default:
                return NetworkType.OTHER;
        }
    }

    /**
     * @param networkType  当前网络类型
     * @param receiveVideo 接收视频的设置（ReceiveVideo）
     * @return 该网络下是否接收视频
     */
    public static boolean isNetworkTypeAllowed(@NetworkType int networkType, @ReceiveVideo int receiveVideo) {
        switch (receiveVideo) {
            case ReceiveVideo.VIDEO_RECEIVE_NULL:
                return false;
            case ReceiveVideo.VIDEO_RECEIVE_WIFI_ONLY:
                return networkType == NetworkType.WIFI || networkType == NetworkType.OTHER;
            default:
                return networkType != NetworkType.NONE;
        }
    }
}
