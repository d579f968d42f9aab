/*
 * Serializable data holder for one post's full detail: author, department, text, time, location,
 * group, photos, like and comment counts, extra detail text and whether it is liked. Serializable
 * lets it travel in an Intent extra or Bundle, which requires every field, including the photos
 * list's elements, to be serializable too. Getters return the stored references as they are, so a
 * caller that changes the photos list changes this object's list.
 */
package com.ixronix.friendcircle;

import java.io.Serializable;
import java.util.ArrayList;

public class FriendCircleDetail implements Serializable {
	private String pyqId;
	private String author;
	/**
	 * Raw list, so element type is not checked; readers that cast elements must agree on what was
	 * stored.
	 */
	private ArrayList photos;
	private String department;
	private String content;
	private String time;
	private String location;
	private String group;
	/**
	 * Likes and comments counts are kept as strings, not numbers, so callers parse them if they
	 * need arithmetic.
	 */
	private String likes;
	private String comments;
	private String detail;
	/**
	 * Defaults to false until setLiked is called.
	 */
	private boolean liked;
	
	public void setPyqId(String pyqId){
		this.pyqId = pyqId;
	}
	public void setPhotos(ArrayList photos){
		this.photos = photos;
	}
	public void setLiked(boolean liked){
		this.liked = liked;
	}
	public boolean isLiked(){
		return liked;
	}
	public String getPyqId(){
		return this.pyqId;
	}
	public void setAuthor(String author){
		this.author = author;
	}
	public String getAuthor(){
		return this.author;
	}
	public void setDepartment(String department){
		this.department = department;
	}
	public ArrayList getPhotos(){
		return this.photos;
	}
	public void setContent(String content){
		this.content = content;
	}
	public String getDepartment(){
		return this.department;
	}
	public void setTime(String time){
		this.time = time;
	}
	public String getContent(){
		return this.content;
	}
	public void setLocation(String location){
		this.location = location;
	}
	public String getTime(){
		return this.time;
	}
	public void setGroup(String group){
		this.group = group;
	}
	public String getLocation(){
		return this.location;
	}
	public void setLikes(String likes){
		this.likes = likes;
	}
	public String getGroup(){
		return this.group;
	}
	public void setComments(String comments){
		this.comments = comments;
	}
	public String getLikes(){
		return this.likes;
	}
	public void setDetail(String detail){
		this.detail = detail;
	}
	public String getComments(){
		return this.comments;
	}
	public String getDetail(){
		return this.detail;
	}
}
