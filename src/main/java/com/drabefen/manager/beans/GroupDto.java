package com.drabefen.manager.beans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 查询联系人分组的返回体
 */
public class GroupDto {

    @SerializedName("resCode")
    public int code;

    @SerializedName("resMessage")
    public String message;

    public List<GroupInfo> result;

    public List<GroupInfo> getResult() {
        return result;
    }

    public static class GroupInfo {

        public long id;

        public String name;

        /**
         * 分组类型，收藏组为 "Collection"
         */
        public String type;

        public int userNum;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public int getUserNum() {
            return userNum;
        }
    }
}
