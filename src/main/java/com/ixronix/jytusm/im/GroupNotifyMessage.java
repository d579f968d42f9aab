/*
 * Content of a general group notification, registered under its tag, covering many kinds of group
 * events picked by an action code. The base class parses the operator and group first, and this
 * constructor reparses the same bytes for data, action and target users. Each target user is kept
 * as a one-entry id-to-name map, and the id and name getters flatten the maps in order.
 * writeToParcel appends the action value, data and maps after the base fields, and the Parcel
 * constructor reached through CREATOR reads them back in that order.
 */
package com.ixronix.jytusm.im;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RCE:GrpNtfy", flag = 1)
public class GroupNotifyMessage extends BaseGroupNotifyMessage {

    /**
     * Codes are sparse: 3, 6 to 9 and 11 to 20 have no constant and decode to ACTION_UNSUPPORT, as
     * 0 does.
     */
    public enum ActionType2 {
        ACTION_UNSUPPORT(0, "UnSupport"),
        ACTION_CREATE(1, "Create"),
        ACTION_DISMISS(2, "Dismiss"),
        ACTION_RENAME(4, "Rename"),
        ACTION_NOTICE_DELETE(5, "NoticeDelete"),
        ACTION_UPDATE_GROUP_MANAGER(10, "UpdGroupManager"),
        ACTION_MUTE_OPEN(21, "OpenMute"),
        ACTION_MUTE_CLOSE(22, "CloseMute"),
        ACTION_MUTE_ADD(23, "Add"),
        ACTION_MUTE_REMOVE(24, "Remove");

        public int value;

        /**
         * The name argument is dropped; only value matters for decoding and parcelling.
         */
        ActionType2(int value, String name) {
            this.value = value;
        }

        /**
         * Linear search over the ten constants. For example, 21 returns ACTION_MUTE_OPEN, while 3
         * or any unknown code returns ACTION_UNSUPPORT.
         */
        public static ActionType2 fromValue(int value) {
            for (ActionType2 aType: values()) {
                if (aType.value == value) {
                    return aType;
                }
            }
            return ActionType2.ACTION_UNSUPPORT;
        }
    }

    public String data;
    public ActionType2 actionType;
    public List<Map<String, String>> targetUsers;

    public GroupNotifyMessage(byte[] data) {
        super(data);

        String jsonStr = new String(data);

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);

            this.data = jsonObject.optString("data");

            // A missing action key reads as 0 through optInt and so becomes ACTION_UNSUPPORT.
            this.actionType = ActionType2.fromValue(jsonObject.optInt("action"));

            // Set before the read below, which throws without "targetUsers" (as in a rename or
            // dismiss), so such a notification names no target users instead of a null list.
            targetUsers = new ArrayList<>();
            JSONArray targetUsersJA = jsonObject.getJSONArray("targetUsers");

            for (int i = 0; i < targetUsersJA.length(); i++) {
                JSONObject targetUser = targetUsersJA.getJSONObject(i);
                String userId = targetUser.optString("id");
                String userName = targetUser.optString("name");
                // A separate map per user keeps order and repeats. For example,
                // [{id:u1,name:A},{id:u1,name:A}] gives two maps, and two ids from
                // getTargetUserIds.
                Map<String, String> userMap = new HashMap<>();
                userMap.put(userId, userName);

                targetUsers.add(userMap);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public ActionType2 getActionType() {
        return actionType;
    }

    public String getData() {
        return data;
    }

    /**
     * Each map holds one key, so ids come out in list order and align index by index with
     * getTargetUserNames.
     */
    public List<String> getTargetUserIds() {
        List<String> userIds = new ArrayList<>();

        for (Map<String, String> userMap: targetUsers) {
            userIds.addAll(userMap.keySet());
        }

        return userIds;
    }

    public List<String> getTargetUserNames() {
        List<String> userNames = new ArrayList<>();

        for (Map<String, String> userMap: targetUsers) {
            userNames.addAll(userMap.values());
        }

        return userNames;
    }

    public List<Map<String, String>> getTargetUsers() {
        return targetUsers;
    }


    @Override
    public String toString() {
        StringBuffer stringBuffer = new StringBuffer("GroupNotifyMessage{");
        stringBuffer.append("data='").append(data).append('\'')
                .append(", actionType=").append(actionType)
                .append(", targetUsers=").append(targetUsers)
                .append(", operatorId='").append(getOperatorId()).append('\'')
                .append(", operatorName='").append(getOperatorName()).append('\'')
                .append(", groupId='").append(getGroupId()).append('\'')
                .append(", groupName='").append(getGroupName()).append('\'')
                .append(", groupType=").append(getGroupType())
                .append(", extra='").append(getExtra()).append('\'')
                .append('}');
        return stringBuffer.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        // Writing 0 for a null action keeps the parcel layout fixed, and 0 decodes back to
        // ACTION_UNSUPPORT.
        if (this.actionType == null) {
            dest.writeInt(ActionType2.ACTION_UNSUPPORT.value);
        } else {
            dest.writeInt(this.actionType.value);
        }

        dest.writeString(this.data);

        // For a payload without target users this writes an empty list, which the Parcel
        // constructor reads back as empty.
        dest.writeList(this.targetUsers);
    }

    public GroupNotifyMessage(Parcel in) {
        super(in);

        actionType = ActionType2.fromValue(in.readInt());
        data = in.readString();

        targetUsers = new ArrayList<>();
        // readList fills the new list with the written maps in their original order.
        in.readList(targetUsers, Map.class.getClassLoader());
    }

    public static final Parcelable.Creator<GroupNotifyMessage> CREATOR = new Parcelable.Creator<GroupNotifyMessage>() {
        @Override
        public GroupNotifyMessage createFromParcel(Parcel source) {
            return new GroupNotifyMessage(source);
        }

        @Override
        public GroupNotifyMessage[] newArray(int size) {
            return new GroupNotifyMessage[size];
        }
    };
}
