/*
 * Holds the display and receive state of one video source, keyed by a user id plus a media id so
 * that one user can own several entries. Equality and hashing use only that key pair, and
 * isReceiveVideo lets the linked user's live state take precedence over the stored flag.
 */
package com.drabefen.manager.model;

public class VideoInfo {

    // The user object associated with the current object
    public BaseUser videoUser;
    /**
     * Together with mediaId this forms the identity used by equals and hashCode; videoUser is not
     * part of that identity.
     */
    public long     userId;
    // Distinguishes between cameras and other media sources
    public byte     mediaId      = 0;
    // Display position of the video
    public int      position;
    // Is it a local user
    public boolean  isLocalUser;
    // Whether to magnify the display screen
    public boolean  isFullScreen;
    // Whether the video is being received
    public boolean  isReceiveVideo;
    // Has the video been turned on
    public boolean  isOpenVideo;

    public VideoInfo copyTo(){
        return copyTo(null);
    }

    /**
     * Fills the given target, or a new instance when it is null, and returns it. The videoUser
     * reference is shared between both objects, not duplicated.
     */
    public VideoInfo copyTo(VideoInfo videoInfo) {
        if (videoInfo == null) videoInfo = new VideoInfo();
        videoInfo.userId = userId;
        videoInfo.mediaId = mediaId;
        videoInfo.position = position;
        videoInfo.isLocalUser = isLocalUser;
        videoInfo.isFullScreen = isFullScreen;
        videoInfo.isReceiveVideo = isReceiveVideo;
        videoInfo.videoUser = this.videoUser;
        videoInfo.isOpenVideo = isOpenVideo;
        return videoInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof VideoInfo) {
            VideoInfo videoInfo = (VideoInfo) o;
            // Position and all other flags are ignored, so the same source shown at two positions
            // still counts as equal.
            if (mediaId == videoInfo.mediaId &&
                    userId == videoInfo.userId) {
                return true;
            }
        }
        return false;
    }

    public boolean isOpenVideo() {
        return isOpenVideo;
    }

    public BaseUser getVideoUser() {
        return videoUser;
    }

    public long getUserId() {
        return userId;
    }

    public byte getMediaId() {
        return mediaId;
    }

    public int getPosition() {
        return position;
    }

    public boolean isLocalUser() {
        return isLocalUser;
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    public void setUser(BaseUser user){
        this.videoUser = user;
    }

    public boolean isReceiveVideo(){
        if (videoUser == null)
            return isReceiveVideo;
        else {
            // A local user who has watch-video set but is not video-done always reports receiving;
            // any other case falls back to the stored flag.
            if (videoUser.isLocalUser() && videoUser.hasWatchVideo() && !videoUser.isVideoDone()) {
                return true;
            } else {
                return isReceiveVideo;
            }
        }
    }

    @Override
    public int hashCode() {
        // Equal key pairs give equal sums, which keeps this consistent with equals. For example,
        // userId 5 with mediaId 1 and userId 6 with mediaId 0 both hash to 6, and equals still
        // tells them apart.
        return (int) (userId + mediaId);
    }

    @Override
    public String toString() {
        return "VideoInfo{" +
                "videoUser=" + (videoUser!=null?videoUser.getNickName():"null") +
                ", userId=" + userId +
                ", mediaId=" + mediaId +
                ", position=" + position +
                ", isLocalUser=" + isLocalUser +
                ", isFullScreen=" + isFullScreen +
                ", isReceiveVideo=" + isReceiveVideo +
                '}';
    }
}
