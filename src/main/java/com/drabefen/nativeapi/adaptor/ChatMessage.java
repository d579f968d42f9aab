/*
 * A chat message with sender and target IDs, color, text size and text.
 */
package com.drabefen.nativeapi.adaptor;

public class ChatMessage {
	//消息发送用户的ID
	public long srcUserID;
	//消息发送目的用户ID
	public long dstUserID;
	//消息颜色
	public long color;
	//消息文字大小
	public int size;
	//聊天消息
	public String message;
	
	/**
	 * Both constructors set size to 16; here message stays null.
	 */
	public ChatMessage(){
		this.srcUserID = 0 ;
		this.dstUserID = 0;
		this.color = 0;
		this.size = 16;
	}
	
	public ChatMessage(long srcUserId, long dstUserId, long color,
					   String message) {
		this.srcUserID = srcUserId;
		this.dstUserID = dstUserId;
		this.color = color;
		this.size = 16;
		this.message = message;
	}

}
