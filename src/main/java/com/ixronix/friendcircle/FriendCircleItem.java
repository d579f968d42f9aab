/*
 * Read-only feed entry: the class has only getters and a no-arg constructor, which leaves every
 * field null. Its photos list is raw, so its element type is unchecked.
 */
package com.ixronix.friendcircle;

import java.util.ArrayList;

public class FriendCircleItem {
	private String pyqId;
	private String author;
	private String department;
	private String content;
	private String time;
	private String location;
	private String group;
	private ArrayList photos;
	
	public String getContent(){
		return this.content;
	}
	public FriendCircleItem(){		
	}
	public String getPyqId(){
		return pyqId;
	}
	public String getAuthor(){
		return author;
	}
	public String getDepartment(){
		return department;
	}
	public String getTime(){
		return time;
	}
	public String getLocation(){
		return location;
	}
	public ArrayList getPhotos(){
		return photos;
	}
	public String getGroup(){
		return group;
	}
}
