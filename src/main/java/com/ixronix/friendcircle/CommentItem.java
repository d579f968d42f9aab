/*
 * Plain holder for one comment on a post, filled through setters and read by the comment views.
 * Every field is a String, including the praise value; pyqId, department and avatar can only be
 * set, with no getters.
 */
package com.ixronix.friendcircle;

public class CommentItem {
	private String userId;
	private String commentId;
	private String pyqId;
	private String userName;
	private String department;
	private String date;
	private String avatar;
	private String fromName;
	private String toName;
	/**
	 * CommentListBuilder treats "1" as a reply and shows "fromName回复toName: ". Any other value
	 * shows only "fromName: ", so toName matters only for type "1".
	 */
	private String type;
	private String content;
	private String praise;
	
	public CommentItem(){
		
	}
	
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getCommentId() {
		return commentId;
	}
	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}
	
	public String getToName() {
		return toName;
	}

	public void setToName(String toName) {
		this.toName = toName;
	}
	
	public void setPyqId(String pyqid) {
		this.pyqId = pyqid;
	}

	public String getUserName() {
		return userName;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getDate() {
		return date;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getFromName() {
		return fromName;
	}
	
	public String getType(){
		return type;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getContent() {
		return content;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getPraise() {
		return praise;
	}

	public void setFromName(String fromName) {
		this.fromName = fromName;
	}
	public void setType(String type){
		this.type = type;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setPraise(String praise) {
		this.praise = praise;
	}
}
