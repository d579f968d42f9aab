/*
 * Caches the pre-meeting permission strings the server grants the signed-in user and answers
 * permission checks from that cache, fetching it over HTTP when it is empty. hasRight looks up the
 * current user's list in frontMeetingRightMap; on a miss it starts the request, and the listener
 * is answered from the HTTP callback instead. Each successful store clears the map first, so at
 * most one user's list is held, and a response is ignored if the signed-in user changed while it
 * was pending. clear() drops the cache so the next check goes to the server again.
 */
package com.drabefen.fastmeetingcloud.model;

import com.google.gson.reflect.TypeToken;
import com.drabefen.fastmeetingcloud.domain.CurrentUserInfo;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.okhttp.HttpCallback;
import com.drabefen.fastmeetingcloud.okhttp.HttpRequest;
import com.drabefen.fastmeetingcloud.okhttp.bean.BaseResponse;
import com.ixrodor.meeting.utils.JsonUtils;
import com.drabefen.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class FrontMeetingUserRightModel {

    public static final String TAG = "FrontMeetingUserRightModel";

    public static FrontMeetingUserRightModel instance = new FrontMeetingUserRightModel();

    public static FrontMeetingUserRightModel getInstance() {
        return instance;
    }

    /**
     * The constants are the exact strings compared with contains() against the list the server
     * returns; the annotation marks parameters that should take one of them.
     */
    public static @interface FrontMeetingUserRight {
        /**
         * 预定会议权限
         */
        String SCHEDULE_MEETING = "schedule_meeting";

        /**
         * 预定立即会议权限
         */
        String MEETING_NOW = "meeting_now";

        /**
         * 发起在线呼叫权限
         */
        String ONLINE_CALL = "online_call";
    }

    /**
     * 保存用户权限
     * key 当前用户ID userId
     * value 当前用户的权限列表
     */
    public ConcurrentHashMap<String, List<String>> frontMeetingRightMap = new ConcurrentHashMap<>();


    /**
     * After this, the next hasRight call for the current user misses the cache and asks the server
     * once more.
     */
    public void clear(){
        frontMeetingRightMap.clear();
        Logger.debug(TAG, "用户权限缓存已清除");
    }

    /**
     * 获取用户会前权限接口
     */
    public void getFrontMeetingRightFromServer() {
        // Refreshes the cache only: an empty right name and no listener, so nothing is reported
        // back. Nothing is sent when no user is signed in.
        getFrontMeetingRightFromServer("", null);
    }

    /**
     * 判断当前用户是否存在某种权限
     * @param frontMeetingRight 权限类型
     * @param listener 权限判断结果的回调监听器
     * @return 是否已判断获得权限，true已有权限，false权限未更新
     */
    public boolean hasRight(@FrontMeetingUserRight String frontMeetingRight, OnFrontMeetingUserRightListener listener) {
        // The return value says whether the listener was already answered: true here and on a
        // cache hit, false only when a request was started and the answer will come through the
        // callback. With no signed-in user the answer is false.
        CurrentUserInfo userInfo = GlobalData.getCurrentUserInfo();
        if(userInfo == null || userInfo.getUserId() == null){
            if (listener != null) {
                listener.onFrontMeetingUserRight(false);
            }
            return true;
        }
        List<String> userRightList = frontMeetingRightMap.get(userInfo.getUserId());
        if(userRightList == null){
            // Cache miss: the requested right name travels with the request so the callback can
            // test it against the fresh list.
            getFrontMeetingRightFromServer(frontMeetingRight, listener);
            return false;
        }else{
            if (listener != null) {
                listener.onFrontMeetingUserRight(userRightList.contains(frontMeetingRight));
            }
            return true;
        }
    }

    /**
     * 获取用户会前权限接口
     */
    private void getFrontMeetingRightFromServer(final String rightParam, final OnFrontMeetingUserRightListener listener) {
        // Without a user id nothing is sent and the listener is not called; hasRight only reaches
        // here after checking the id.
        CurrentUserInfo currentUserInfo = GlobalData.getCurrentUserInfo();
        if(currentUserInfo != null && currentUserInfo.getUserId() != null){
            getFrontMeetingRightFromServer(currentUserInfo.getUserId(), rightParam, listener);
        }
    }

    private void getFrontMeetingRightFromServer(final String userId, final String rightParam, final OnFrontMeetingUserRightListener listener) {
        // frontMeetingUserRight reports whether the request was issued; the callback's success or
        // fail then reports the outcome, and each return in success answers a non-null listener
        // exactly once.
        boolean success = new HttpRequest().frontMeetingUserRight(new HttpCallback() {
            @Override
            public void success(Call call, Response response) throws Exception {
                CurrentUserInfo currentUserInfo = GlobalData.getCurrentUserInfo();
                // 如果异步请求返回之前用户已经注销了，或者已经切换用户了，则忽略该请求结果
                if(currentUserInfo == null || !userId.equals(currentUserInfo.getUserId())){
                    if (listener != null) {
                        listener.onFrontMeetingUserRight(false);
                    }
                    return;
                }
                if (response == null || response.body() == null) {
                    if (listener != null) {
                        listener.onFrontMeetingUserRight(false);
                    }
                    return;
                }

                ResponseBody body = response.body();
                String responseString = body.string();
                Logger.debug(TAG, responseString);
                // Parses the body as a BaseResponse whose result is a list of right names; an
                // OkHttp body can be read only once, so the logged string is reused here.
                BaseResponse<List<String>> baseResponse = JsonUtils.parseJson(responseString, new TypeToken<BaseResponse<List<String>>>() {
                }.getType());
                if (baseResponse == null) {
                    if (listener != null) {
                        listener.onFrontMeetingUserRight(false);
                    }
                    return;
                }
                // Only resCode 1 counts as success. For 20822 an empty list is cached, so later
                // hasRight calls answer false from the cache without another request; any other
                // code leaves the cache empty and the next check asks the server again.
                if (baseResponse.getResCode() != 1) {
                    if (listener != null) {
                        listener.onFrontMeetingUserRight(false);
                    }
                    if(20822 == baseResponse.getResCode()){
                        frontMeetingRightMap.clear();
                        frontMeetingRightMap.put(currentUserInfo.getUserId(), new ArrayList<String>());
                    }
                    return;
                }
                List<String> dataList = baseResponse.getResult();
                // A null result is stored as an empty list so the user still counts as cached and
                // every right reads as absent.
                if(dataList == null){
                    dataList = new ArrayList<>();
                }
                frontMeetingRightMap.clear();
                frontMeetingRightMap.put(currentUserInfo.getUserId(), dataList);
                if(listener != null){
                    listener.onFrontMeetingUserRight(dataList.contains(rightParam));
                }
                Logger.debug(TAG, "成功获取用户权限");
            }

            @Override
            public void fail(Call call, int errorCode) {
                Logger.error(TAG, "查询用户会前权限接口失败：" + errorCode);
                if (listener != null) {
                    listener.onFrontMeetingUserRight(false);
                }
            }
        });
        // When the request could not be issued, neither callback runs, so the listener is answered
        // here.
        if(!success){
            if (listener != null) {
                listener.onFrontMeetingUserRight(false);
            }
        }

    }


    /**
     * Receives true only when the right is in the user's list; any failure or missing user yields
     * false.
     */
    public interface OnFrontMeetingUserRightListener{
        void onFrontMeetingUserRight(boolean hasRight);
    }

}
