/*
 * Single callback that reports a network type together with whether video is received.
 */
package f.j.b.whiteboard;

import com.ixrodor.meeting.annotation.NetworkType;

public interface NetworkTypeListener {

    void onReceiveVideoChanged(@NetworkType int type, boolean receiveVideo);
}
