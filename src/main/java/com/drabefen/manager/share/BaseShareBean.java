/*
 * Holds the fields shared by one shared item: a show flag that starts false, a numeric id, a
 * title, a user id and a RoomWndState.DataType kind. Every field is public, and each has a plain
 * getter and setter with no checks or side effects.
 */
package com.drabefen.manager.share;

import com.drabefen.nativeapi.adaptor.RoomWndState;

public class BaseShareBean {

    public boolean show = false;
    public long id;
    public String title;
    public long userId;
    public RoomWndState.DataType type;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public RoomWndState.DataType getType() {
        return type;
    }

    public void setType(RoomWndState.DataType type) {
        this.type = type;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
