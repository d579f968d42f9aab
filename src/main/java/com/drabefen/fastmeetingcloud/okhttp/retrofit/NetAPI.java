/*
 * Retrofit interface for the meeting server's REST calls, each returning an RxJava Flowable that
 * emits the BaseDto envelope parsed by Gson. Every method takes the request URL through @Url, so
 * an absolute URL overrides the Retrofit base URL. Headers such as Authorization come in as a map.
 * Values such as size, currentPage, pageSize, depth and meetingType are added by Retrofit as query
 * parameters. NetApiManager builds the URLs and headers passed to these methods.
 */
package com.drabefen.fastmeetingcloud.okhttp.retrofit;

import com.drabefen.manager.beans.GroupInfo;
import com.drabefen.fastmeetingcloud.domain.InstantMeetingDto;
import com.drabefen.fastmeetingcloud.domain.JoinMeetingRecord;
import com.drabefen.fastmeetingcloud.okhttp.bean.BaseDto;

import app.model.Contact2;
import app.model.Marker;
import app.model.TreeNode;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * In the report, delete and clear calls the raw BaseDto leaves result untyped, so Gson maps any
 * payload to generic maps or lists. Retrofit leaves a null depth out of the query.
 */
public interface NetAPI {

    /**
     * 群组信息查询
     */
    @GET
    Flowable<BaseDto<List<GroupInfo>>> queryGroup(@Url String url, @HeaderMap Map<String, String> map);

    /**
     * 读取最近会议列表
     */
    @GET
    Flowable<BaseDto<List<JoinMeetingRecord>>> fetchJoinConfRecord(@Url String url, @HeaderMap Map<String, String> map, @Query("size") int size);

    /**
     * 上报最近会议
     */
    @POST
    Flowable<BaseDto> reportJoinConfRecord(@Url String url, @HeaderMap Map<String, String> headers,
                                      @Body Map<String, String> body);

    /**
     * 删除一条最近会议
     */
    @DELETE
    Flowable<BaseDto> delJoinConfRecord(@Url String url, @HeaderMap Map<String, String> headers);

    /**
     * 清空最近会议
     */
    @DELETE
    Flowable<BaseDto> clearJoinConfRecord(@Url String url, @HeaderMap Map<String, String> headers);

    /**
     * 读取企业通讯录列表
     *
     * @param baseUrl 服务器地址
     * @param token   请求头
     * @param page    页码
     * @param limit   分页大小
     */
    @GET
    Flowable<BaseDto<Marker>> fetchCompanyContacts(@Url String baseUrl,
                                                                       @HeaderMap Map<String, String> token,
                                                                       @Query("currentPage") int page,
                                                                       @Query("pageSize") int limit);

    /**
     * 查询公司部门信息
     */
    @GET
    Flowable<BaseDto<TreeNode>> fetchDepartmentTree(@Url String baseUrl,
                                                                          @HeaderMap Map<String, String> map,
                                                                          @Query("depth") Integer depth);

    /**
     * 获取群组成员
     */
    @GET
    Flowable<BaseDto<List<Contact2>>> queryGroupMembers(@Url String url, @HeaderMap Map<String, String> map);

    /**
     * 获取会议实例
     */
    @GET
    Flowable<BaseDto<InstantMeetingDto>> getMeetingInstance(@Url String url, @HeaderMap Map<String, String> map,
                                                                                @Query("meetingType") int meetingType);

}
