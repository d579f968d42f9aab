/*
 * An invitation to a meeting. It holds a display invite code and a numeric one, an invite type,
 * the inviting user and a force flag. It also holds the meeting ID, proxy user ID, room company ID
 * and room creation time. Fields are public and also reachable through bean getters and setters,
 * which read and write the same fields.
 */
package com.drabefen.nativeapi.adaptor;

public class InviteData {

    /**
     * Values for inviteType: audio 0, video 1, none 2. The field defaults to 0, so a new instance
     * reads as an audio invite until it is set.
     */
    public static final int INVITE_AUDIO = 0;
    public static final int INVITE_VIDEO = 1;
    public static final int INVITE_NONE = 2;


    public String displayInviteCode;

    public boolean force;

    public long inviteCode;

    public int inviteType;

    /**
     * Holds a reference, not a copy; setInviter replaces it and accepts null.
     */
    public Inviter inviter;

    public long meetingId;
    public long proxyUserId;
    public long roomCompanyId;
    public long roomCreateTime;

    public String getDisplayInviteCode() {
        return displayInviteCode;
    }

    public long getInviteCode() {
        return inviteCode;
    }

    public int getInviteType() {
        return inviteType;
    }

    public Inviter getInviter() {
        return inviter;
    }

    public long getMeetingId() {
        return meetingId;
    }

    public boolean isForce() {
        return force;
    }

    public long getProxyUserId() {
        return proxyUserId;
    }

    public long getRoomCompanyId() {
        return roomCompanyId;
    }

    public long getRoomCreateTime() {
        return roomCreateTime;
    }

    public void setDisplayInviteCode(String displayInviteCode) {
        this.displayInviteCode = displayInviteCode;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public void setInviteCode(long inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setInviteType(int inviteType) {
        this.inviteType = inviteType;
    }

    public void setInviter(Inviter inviter) {
        this.inviter = inviter;
    }

    public void setMeetingId(long meetingId) {
        this.meetingId = meetingId;
    }

    public void setProxyUserId(long proxyUserId) {
        this.proxyUserId = proxyUserId;
    }


    public void setRoomCompanyId(long roomCompanyId) {
        this.roomCompanyId = roomCompanyId;
    }


    public void setRoomCreateTime(long roomCreateTime) {
        this.roomCreateTime = roomCreateTime;
    }
}
