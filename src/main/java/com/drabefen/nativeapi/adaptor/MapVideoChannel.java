/*
 * Pairs a video channel ID key with its VideoChannel object.
 */
package com.drabefen.nativeapi.adaptor;

public class MapVideoChannel {
	
	public long videoChannelID;		//映射到Key
	public VideoChannel videoChannelObj;		//值

}
