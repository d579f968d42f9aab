/*
 * Keeps a user's video channels in a list and finds them by byte id with linear scans. Every
 * lookup or update acts on the first channel whose id matches, and does nothing or returns a
 * neutral value when none matches. The queries derive per-channel or any-channel answers from the
 * state and recvVideo bytes. updateRecvVideoState merges receive flags from another manager by id.
 * Channels are held by reference, so setters here and direct edits through getChannel or
 * getChannelList change the same instances.
 */
package com.drabefen.nativeapi.adaptor;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 类 名 称：VideoChannelManager
 * 功 能 描 述：视频通道管理
 */
public class VideoChannelManager {

    public int curVirtualDev;     ///<在主席端选择合成的话，本地true,其他可在名单列表中取得此用户mark; 如为真实的视频则无值

    public ArrayList<VideoChannel> mapVideoChannel = new ArrayList<>();   ///每一个用户拥有的视频通道列表

    public VideoChannelManager() {
    }

    public void addChannel(VideoChannel videoChannel) {
        // A null channel, or a list set to null through the public field, is ignored here; the
        // other methods throw on a null list.
        if (null == videoChannel || mapVideoChannel == null) {
            return;
        }

        // VideoChannel does not override equals, so contains detects only the same instance. A
        // second object with an id already in use is still added, and lookups by id only ever
        // reach the earlier one.
        if (!mapVideoChannel.contains(videoChannel)){
            mapVideoChannel.add(videoChannel);
        }
    }

    public void clear() {
        mapVideoChannel.clear();
    }

    public VideoChannel getChannel(byte channelId) {

        // Returns the first channel with a matching id, or null when none matches.
        for (int i = 0; i < mapVideoChannel.size(); i++) {
            VideoChannel videoChannel = mapVideoChannel.get(i);
            if (videoChannel.id == channelId) {
                return videoChannel;
            }
        }

        return null;
    }

    /**
     * @return 获取通道数量
     */
    public long getChannelCount() {
        return mapVideoChannel.size();
    }

    public ArrayList<VideoChannel> getChannelList() {
        // A new list holding the same VideoChannel objects. Adding to or removing from the copy
        // leaves this manager untouched, but editing a channel taken from it changes the managed
        // channel.
        return new ArrayList<>(mapVideoChannel);
    }

    public byte getChannelState(int channelId) {

        // Returns 0 both for a missing channel and for a channel whose state is 0, so callers
        // cannot tell the two apart. The byte id is widened to int before comparing, so a
        // channelId of 255 never matches, while -1 matches an id stored as (byte) 0xFF.
        byte state = 0;
        for (int i = 0; i < mapVideoChannel.size(); i++) {
            VideoChannel videoChannel = mapVideoChannel.get(i);
            if (videoChannel.id == channelId) {
                state = videoChannel.state;
                break;
            }
        }

        return state;
    }

    public boolean hasStateWaiting() {

        for (VideoChannel videoChannel : mapVideoChannel) {
            if (videoChannel.state == State.State_Waiting.getStateType()) {
                return true;
            }
        }
        return false;
    }

    public boolean hasStateDone() {

        for (VideoChannel videoChannel : mapVideoChannel) {
            if (videoChannel.state == State.State_Done.getStateType()) {
                return true;
            }
        }
        return false;
    }

    public boolean isRecvVideo(byte channelId) {
        // Only a recvVideo of exactly 1 counts here, whereas isRecvVideo() accepts any nonzero
        // value. A channel with recvVideo 2 gives false here but true there; a missing id also
        // gives false.
        byte bState = 0;
        Iterator<VideoChannel> iter = mapVideoChannel.iterator();
        while (iter.hasNext()) {
            VideoChannel videoChannel = iter.next();
            if (videoChannel.id == channelId) {
                bState = videoChannel.recvVideo;
                break;
            }
        }

        return (1 == bState);
    }

    public boolean isRecvVideo() {

        for (VideoChannel videoChannel : mapVideoChannel) {
            if (videoChannel.recvVideo != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Copies the fields into the existing instance instead of replacing it, so references obtained
     * earlier see the new values. The id is copied too, so the channel may end up under a
     * different id. Returns false and adds nothing when no channel has channelId. videoChannel is
     * dereferenced only once a match is found.
     */
    public boolean modifyChannel(byte channelId, VideoChannel videoChannel) {

        for (VideoChannel curVideoChannel : mapVideoChannel) {
            if (curVideoChannel.id == channelId) {
                curVideoChannel.capDevIndex = videoChannel.capDevIndex;
                curVideoChannel.operation = videoChannel.operation;
                curVideoChannel.state = videoChannel.state;
                curVideoChannel.hasVideo = videoChannel.hasVideo;
                curVideoChannel.recvVideo = videoChannel.recvVideo;
                curVideoChannel.strName = videoChannel.strName;
                curVideoChannel.id = videoChannel.id;
                return true;
            }
        }

        return false;
    }

    public void removeChannel(byte channelId) {

        // Removes through the iterator to avoid ConcurrentModificationException; only the first
        // channel with this id goes, so a duplicate id remains.
        Iterator<VideoChannel> iter = mapVideoChannel.iterator();
        while (iter.hasNext()) {
            VideoChannel videoChannel = iter.next();
            if (videoChannel.id == channelId) {
                iter.remove();
                break;
            }
        }
    }

    public void setChannelDevIndex(byte channelId, int devIndex) {

        // Updates only the first matching channel and does nothing for an unknown id;
        // setChannelState and setRecvVideoState follow the same rule.
        Iterator<VideoChannel> iter = mapVideoChannel.iterator();
        while (iter.hasNext()) {
            VideoChannel videoChannel = iter.next();
            if (videoChannel.id == channelId) {
                videoChannel.capDevIndex = devIndex;
                break;
            }
        }
    }

    public void setChannelState(byte channelId, byte state) {

        Iterator<VideoChannel> iter = mapVideoChannel.iterator();
        while (iter.hasNext()) {
            VideoChannel videoChannel = iter.next();
            if (videoChannel.id == channelId) {
                videoChannel.state = state;
                break;
            }
        }
    }

    /**
     * 设置接收视频状态
     * @param channelId 通道ID
     * @param state 通道是否有视频
     */
    public void setRecvVideoState(byte channelId,byte state){
        for (int i = 0; i < mapVideoChannel.size(); i++) {
            VideoChannel videoChannel = mapVideoChannel.get(i);
            if (videoChannel.id == channelId) {
                videoChannel.recvVideo = state;
                break;
            }
        }
    }

    public void updateRecvVideoState(VideoChannelManager otherVideoChannelMgr){

        ArrayList<VideoChannel> mapOtherVideoChannel = otherVideoChannelMgr.mapVideoChannel;
        // Each own channel takes recvVideo from the first channel in the other manager with the
        // same id. Own channels without a counterpart keep their value, and channels found only in
        // the other manager are not added. otherVideoChannelMgr and its list must be non-null. The
        // work grows with the product of the two list sizes.
        for (int i = 0;i< mapVideoChannel.size();i++){
            VideoChannel videoChannel = mapVideoChannel.get(i);
            for (int j = 0;j< mapOtherVideoChannel.size();j++){
                if (videoChannel.id == mapOtherVideoChannel.get(j).id){
                    videoChannel.recvVideo = mapOtherVideoChannel.get(j).recvVideo;
                    break;
                }
            }
        }
    }

}
