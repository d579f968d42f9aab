package com.drabefen.manager.beans;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import app.model.Contact2;

/**
 * 查询分组成员的返回体
 */
public class GroupMemberDto {

    @SerializedName("resCode")
    public int code;

    @SerializedName("resMessage")
    public String message;

    public ArrayList<Contact2> result;

    public int getCode() {
        return code;
    }

    public ArrayList<Contact2> getResult() {
        return result;
    }
}
