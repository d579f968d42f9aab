/*
 * Single-method callback that receives an OnlineUserInfo.
 */
package com.drabefen.nativeapi.interfaces;

import com.drabefen.nativeapi.adaptor.OnlineUserInfo;

// 在线成员操作
public interface OnlineUserStateNotify {
    void onQueryUserStateCallBack(OnlineUserInfo onlineUserInfo);
}
