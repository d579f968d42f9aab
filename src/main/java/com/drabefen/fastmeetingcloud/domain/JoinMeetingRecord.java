package com.drabefen.fastmeetingcloud.domain;

/**
 * 一条入会记录：会议号（或入会链接值）与会议名称，id 为服务器上的记录号
 */
public class JoinMeetingRecord {

    public int id;
    public String joinValue;
    public String roomName;
}
