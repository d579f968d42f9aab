/*
 * Common base for group notification message contents. It reads the operator, the target group and
 * an optional extra string from a JSON byte payload, and moves the same six values through a
 * Parcel. Subclasses call a constructor here first and then read their own fields from the same
 * bytes or parcel, so the values written here always come before theirs.
 */
package com.ixronix.jytusm.im;

import android.os.Parcel;

import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseGroupNotifyMessage extends MessageContent {

    public String operatorId;
    public String operatorName;

    public String groupId;
    public String groupName;
    public int groupType;

    public String extra;

    public BaseGroupNotifyMessage(byte[] data) {
        String jsonStr = new String(data);
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);

            // getJSONObject throws when operatorUser or targetGroup is absent, and the catch then
            // leaves every later field at null or 0. optString gives an empty string for a missing
            // id or name, and optInt gives 0 for a missing type.
            JSONObject operatorJO = jsonObject.getJSONObject("operatorUser");
            this.operatorId = operatorJO.optString("id");
            this.operatorName = operatorJO.optString("name");

            JSONObject groupJO = jsonObject.getJSONObject("targetGroup");
            this.groupId = groupJO.optString("id");
            this.groupName = groupJO.optString("name");
            this.groupType = groupJO.optInt("type", 0);

            this.extra = jsonObject.optString("extra");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getExtra() {
        return extra;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getGroupType() {
        return groupType;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public byte[] encode() {
        return new byte[0];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(operatorId);
        dest.writeString(operatorName);
        dest.writeString(groupId);
        dest.writeString(groupName);
        dest.writeInt(groupType);
        dest.writeString(extra);
    }

    /**
     * Reads in the exact order writeToParcel writes. Changing either method alone shifts every
     * later value, including the ones subclasses read after this.
     */
    public BaseGroupNotifyMessage(Parcel in) {
        operatorId = in.readString();
        operatorName = in.readString();
        groupId = in.readString();
        groupName = in.readString();
        groupType = in.readInt();
        extra = in.readString();
    }
}
