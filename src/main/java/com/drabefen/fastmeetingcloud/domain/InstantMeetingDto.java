package com.drabefen.fastmeetingcloud.domain;

import com.drabefen.fastmeetingcloud.okhttp.bean.InstantMeetingInfo;
import com.drabefen.fastmeetingcloud.okhttp.bean.PageResponse;

/**
 * 会议实例列表（一页即时会议）
 */
public class InstantMeetingDto extends PageResponse<InstantMeetingInfo> {
}
