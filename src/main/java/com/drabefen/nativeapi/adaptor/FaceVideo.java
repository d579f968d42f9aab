/*
 * Key naming one video stream of a user by user ID and video ID.
 */
package com.drabefen.nativeapi.adaptor;

import java.util.Objects;

public final class FaceVideo
{
    public long userId;
    
    public int videoId;
    
    public FaceVideo(long userId, int videoId)
    {
        this.userId = userId;
        this.videoId = videoId;
    }
    
    public long getUserId()
    {
        return userId;
    }
    
    public int getVideoId()
    {
        return videoId;
    }
    
    /**
     * Null and other types fail the instanceof test and return false. Equal pairs give equal
     * Objects.hash values, so instances work as hash keys.
     */
    @Override
    public boolean equals(Object o)
    {
        return (o instanceof FaceVideo) && (this.userId == ((FaceVideo)o).userId)
                && (this.videoId == ((FaceVideo)o).videoId);
    }
    
    @Override
    public int hashCode()
    {
        return Objects.hash(this.userId, this.videoId);
    }
}
