/*
 * A ChatMessage copy stamped with the time it was built.
 */
package com.drabefen.nativeapi.adaptor;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FsChatMessage extends ChatMessage {
    public String sendTime;

    public FsChatMessage(ChatMessage message) {
        super();
        srcUserID = message.srcUserID;
        dstUserID = message.dstUserID;
        color = message.color;
        size = message.size;
        this.message = message.message;
        // Keeps only HH:mm:ss in the default time zone, so messages from different days can share
        // a sendTime.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
        sendTime = sdf.format(new Date());
    }
}
