/*
 * A chat record holding both user IDs, color, font, message bytes, a sequence number, time text
 * and proxy user details for each end.
 */
package com.drabefen.nativeapi.adaptor;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ChatMsgInfo {
	/**
	 * 消息源用户ID
	 */
	public long srcUserId;
	/**
	 * 消息目的用户ID
	 */
	public long dstUserId;
	/**
	 * 消息的字体颜色
	 */
	public long color;
	public LogFont font;
	/**
	 * 聊天消息
	 */
	public byte[] msg;
	public boolean isNeedCheck;
	/**
	 * 消息的序号
	 */
	public long msgNumber;

	/**
	 * 消息发出时间
	 */
	public String time;

	/**
	 * 源用户真实信息*/
	public ChatProxyUser srcRealUser = new ChatProxyUser();
	/**
	 * 目的用户真实信息*/
	public ChatProxyUser dstRealUser = new ChatProxyUser();

	/**
	 * Writes only hour, minute and second, e.g. 09:05:30, in the default time zone; no date is
	 * kept.
	 */
	public void setCurrentTime(){
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
		time = sdf.format(new Date());
	}
}
