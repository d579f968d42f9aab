package com.drabefen.fastmeetingcloud.okhttp.retrofit;

import com.drabefen.fastmeetingcloud.domain.fileshare.FileRecordResponse;
import com.drabefen.fastmeetingcloud.domain.fileshare.FileShareResponse;

import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * Relative paths starting with "/" resolve against the host of the base URL, dropping any path
 * part of it.
 */
public interface NetApiFileShare {

    /**
     * 查询文件共享列表
     * @param map 头部数据
     * @param requestBody json body
     * @return FileShareResponse
     */
    @POST("/meeting-resource-server/security/shareTaskList")
    Flowable<FileShareResponse> getShareTaskList(@HeaderMap Map<String, String> map, @Body RequestBody requestBody);

    /**
     * 查询录制文件列表
     * @param map 头部数据
     * @param requestBody json body
     * @return FileRecordResponse
     */
    @POST("/meeting-resource-server/security/recordTaskList")
    Flowable<FileRecordResponse> getRecordTaskList(@HeaderMap Map<String, String> map, @Body RequestBody requestBody);

    /**
     * 转发文件、录制文件给其他人
     * @param header 头部数据
     * @param requestBody json body
     * @return ResponseBody
     */
    @POST("/meeting-resource-server/security/share")
    Flowable<ResponseBody> shareToOther(@HeaderMap Map<String, String> header, @Body RequestBody requestBody);
}
