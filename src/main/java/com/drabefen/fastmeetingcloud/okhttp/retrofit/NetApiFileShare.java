package com.drabefen.fastmeetingcloud.okhttp.retrofit;

import com.drabefen.fastmeetingcloud.domain.fileshare.FileRecordResponse;
import com.drabefen.fastmeetingcloud.domain.fileshare.FileShareResponse;

import g.a.c_2;

import java.util.Map;

import k.i0;
import k.k0;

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
    c_2<FileShareResponse> getShareTaskList(@HeaderMap Map<String, String> map, @Body i0 requestBody);

    /**
     * 查询录制文件列表
     * @param map 头部数据
     * @param requestBody json body
     * @return FileRecordResponse
     */
    @POST("/meeting-resource-server/security/recordTaskList")
    c_2<FileRecordResponse> getRecordTaskList(@HeaderMap Map<String, String> map, @Body i0 requestBody);

    /**
     * 转发文件、录制文件给其他人
     * @param header 头部数据
     * @param requestBody json body
     * @return ResponseBody
     */
    @POST("/meeting-resource-server/security/share")
    c_2<k0> shareToOther(@HeaderMap Map<String, String> header, @Body i0 requestBody);
}
