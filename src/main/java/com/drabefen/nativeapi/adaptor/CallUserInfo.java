/*
 * One contact or call-history entry holding identity, contact details, call status and a
 * localState source marker, with a copy constructor to duplicate it. String fields start as empty
 * strings, so an untouched instance yields "" rather than null.
 */
package com.drabefen.nativeapi.adaptor;

public class CallUserInfo {

	/**
	 * Values for localState; a new instance starts at STATE_COMPANY.
	 */
	public static final int STATE_DB = 0;
	public static final int STATE_LOCAL = 1;
	public static final int STATE_COMPANY = 2;

	public long id;
	// 联系人昵称
	public String userNickname="";
	// 联系人性别
	public byte userSex;
	// 联系人电话号码
	public String userPhoneNumber="";
	// 历史记录产生的时间
	public String callTime="";
	// 用户状态
	public byte online;
	//历史记录中的通话状态
	public int callStatus;
	public long accountId;
	// 联系人的userID
	public long userId;
	//这个联系人的虚拟账号ID
    public long virtualUserId;
	public byte virtualUser;
	public byte operation;
    //设置通话记录条目的最大数目
	public int maxHistoryCount;
	
	public int localState=STATE_COMPANY;

    public String note = "";
    public String email = "";
    public String address = "";
    public String company = "";
    public String rank = "";

	public CallUserInfo () {}

	/**
	 * Copies every field but online, which stays at 0 in the new instance; String fields share
	 * references with the source.
	 */
	public CallUserInfo (CallUserInfo info) {
		this.id = info.id;
		this.userNickname = info.userNickname;
		this.userSex = info.userSex;
		this.userPhoneNumber = info.userPhoneNumber;
		this.callTime = info.callTime;
		this.callStatus = info.callStatus;
		this.accountId = info.accountId;
		this.userId = info.userId;
		this.virtualUserId = info.virtualUserId;
		this.virtualUser = info.virtualUser;
		this.operation = info.operation;
		this.maxHistoryCount = info.maxHistoryCount;
		this.localState = info.localState;
		this.note = info.note;
		this.email = info.email;
		this.address = info.address;
		this.company = info.company;
		this.rank = info.rank;
	}

}
