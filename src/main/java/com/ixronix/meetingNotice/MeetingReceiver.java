package com.ixronix.meetingNotice;

import java.io.Serializable;

/**
 * A person who may be asked to a meeting: the mobile as id, the name and its pinyin and initials,
 * and the codes of the department, unit and group.
 */
public class MeetingReceiver implements Serializable {
    private final String id;
    private final String name;
    private final String pinyin;
    private final String pinyinInitials;
    private final String deptCode;
    private final String orgCode;
    private final String groupCode;

    public MeetingReceiver(String id, String name, String pinyin, String pinyinInitials, String deptCode, String orgCode,
            String groupCode) {
        this.id = id;
        this.name = name;
        this.pinyin = pinyin;
        this.pinyinInitials = pinyinInitials;
        this.deptCode = deptCode;
        this.orgCode = orgCode;
        this.groupCode = groupCode;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getPinyinInitials() {
        return pinyinInitials;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getGroupCode() {
        return groupCode;
    }
}
