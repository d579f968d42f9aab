package com.ixronix.meetingNotice;

import java.io.Serializable;

/**
 * A meeting notice as the notice screens read it from the server, and a receiver of one. The
 * server's field names (aid, mnr, msj, ...) are the setters' names; the screens read each value
 * under its meaning (getId, getContent, getMeetingTime, ...).
 */
public class MeetingNotice implements Serializable {
	/** The notice (aid). */
	private String id = "";
	/** What the meeting is about (mnr). */
	private String content = "";
	/** When the meeting is (msj). */
	private String meetingTime = "";
	/** Where (mdd). */
	private String place = "";
	/** Who chairs it (mzcr). */
	private String host = "";
	/** The units that attend (mdw). */
	private String attendUnit = "";
	/** How urgent (mss). */
	private String urgency = "";
	/** The contact person and phone (mlxr, mlxdh). */
	private String contact = "";
	private String contactPhone = "";
	/** Whether a reply is asked for (mtype: 0 none, 1 a reply). */
	private String replyType = "";
	/** The notice's state (zt: 0 to review, 1 to publish, 2 refused, 3 published). */
	private String status = "";
	/** A receiver's state (dqzt: 0 not yet signed, 1 signed). */
	private String state = "";
	/** Whether it was read (ydwd). */
	private String readStatus = "";
	/** When it was sent in (fqsj), reviewed (shsj), published (fbsj). */
	private String noticeTime = "";
	private String reviewTime = "";
	private String publishTime = "";
	/** The publisher's or receiver's name (xm), unit and department. */
	private String name = "";
	private String unit = "";
	private String deptName = "";
	/** Codes of the group, unit and department. */
	private String groupCode = "";
	private String orgCode = "";
	private String deptCode = "";
	/** The publisher's or receiver's mobile (sjhm). */
	private String phone = "";
	/** The reason of a refusal, or a receiver's message (msg). */
	private String reason = "";
	/** When a receiver answered (czsj). */
	private String operateTime = "";
	/** A meeting's title, date, its meeting id and receiver, and the meeting's own state and time. */
	private String title = "";
	private String meetingDate = "";
	private String meetingId = "";
	private String receiver = "";
	private String meetingState = "";
	private String meetingOperateTime = "";

	public String getId() {
		return id;
	}

	public void setAid(String id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setMnr(String content) {
		this.content = content;
	}

	public String getMeetingTime() {
		return meetingTime;
	}

	public void setMsj(String meetingTime) {
		this.meetingTime = meetingTime;
	}

	public String getPlace() {
		return place;
	}

	public void setMdd(String place) {
		this.place = place;
	}

	public String getHost() {
		return host;
	}

	public void setMzcr(String host) {
		this.host = host;
	}

	public void setMdw(String attendUnit) {
		this.attendUnit = attendUnit;
	}

	public void setMss(String urgency) {
		this.urgency = urgency;
	}

	public void setMlxr(String contact) {
		this.contact = contact;
	}

	public void setMlxdh(String contactPhone) {
		this.contactPhone = contactPhone;
	}

	public String getReplyType() {
		return replyType;
	}

	public void setMtype(String replyType) {
		this.replyType = replyType;
	}

	public String getStatus() {
		return status;
	}

	public void setZt(String status) {
		this.status = status;
	}

	public String getState() {
		return state;
	}

	public String getSignStatus() {
		return state;
	}

	public void setDqzt(String state) {
		this.state = state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getReadStatus() {
		return readStatus;
	}

	public void setYdwd(String readStatus) {
		this.readStatus = readStatus;
	}

	public String getNoticeTime() {
		return noticeTime;
	}

	public void setFqsj(String noticeTime) {
		this.noticeTime = noticeTime;
	}

	public void setShsj(String reviewTime) {
		this.reviewTime = reviewTime;
	}

	public void setFbsj(String publishTime) {
		this.publishTime = publishTime;
	}

	public String getName() {
		return name;
	}

	public void setXm(String name) {
		this.name = name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUnit() {
		return unit;
	}

	public void setOrgname(String unit) {
		this.unit = unit;
	}

	public void setBmmc(String deptName) {
		this.deptName = deptName;
	}

	public void setJtbm(String groupCode) {
		this.groupCode = groupCode;
	}

	public void setOrgcode(String orgCode) {
		this.orgCode = orgCode;
	}

	public void setBmbm(String deptCode) {
		this.deptCode = deptCode;
	}

	public String getPhone() {
		return phone;
	}

	public void setSjhm(String phone) {
		this.phone = phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getReason() {
		return reason;
	}

	public void setMsg(String reason) {
		this.reason = reason;
	}

	public void setMessage(String reason) {
		this.reason = reason;
	}

	public String getOperateTime() {
		return operateTime;
	}

	public void setCzsj(String operateTime) {
		this.operateTime = operateTime;
	}

	public void setOperateTime(String operateTime) {
		this.operateTime = operateTime;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMeetingDate() {
		return meetingDate;
	}

	public void setMeetingdate(String meetingDate) {
		this.meetingDate = meetingDate;
	}

	public void setMeetingid(String meetingId) {
		this.meetingId = meetingId;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	public void setMeetingdqzt(String meetingState) {
		this.meetingState = meetingState;
	}

	public void setMeetingczsj(String meetingOperateTime) {
		this.meetingOperateTime = meetingOperateTime;
	}
}
