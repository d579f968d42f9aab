/*
 * Holds a group's id, name and count in public fields.
 */
package com.drabefen.manager.beans;

public class GroupInfo {

    /**
     * There is no setter for the id, so it is assigned only through this public field.
     */
    public String groupId;

    public String groupName;

    public int groupCount;

    public int getGroupCount() {
        return groupCount;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupCount(int groupCount) {
        this.groupCount = groupCount;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
