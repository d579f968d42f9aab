/*
 * Implements IMediaManager as a thin pass-through to the VideoRenderManager and MultiAvmp
 * singletons captured in the constructor. Render calls go to the render manager with their ids,
 * views and modes unchanged. Receive, stop and pause calls go to MultiAvmp with the user id and
 * type, plus 1 as the second argument for audio and 2 for video. A remote video is received by
 * first adding a render and then passing its id to startReceiveVideo.
 */
package app.meeting.model;

import android.view.SurfaceView;

import com.ixrodor.meeting.interfaces.IMediaManager;
import com.drabefen.nativeapi.adaptor.BitmapInfoHeader;
import com.drabefen.nativeapi.interfaces.AudioDevice;
import com.drabefen.nativeapi.interfaces.MultiAvmp;
import com.drabefen.nativeapi.interfaces.VideoRenderManager;
import com.drabefen.nativeapi.interfaces.VideoRenderNotify;

public class RenderMediaManager implements IMediaManager {
    public VideoRenderManager renderManager;
    public MultiAvmp avmpManager;

    public RenderMediaManager() {
        renderManager = VideoRenderManager.getInstance();
        avmpManager = MultiAvmp.getInstance();
    }

    @Override
    public long addLocalRender(byte type, SurfaceView wnd, VideoRenderNotify notify) {
        return renderManager.setLocalRender(type, wnd, notify);
    }

    @Override
    public void removeLocalRender(byte type, long renderId) {
        renderManager.removeLocalDisplayRender(type, renderId);
    }

    @Override
    public void setLocalRenderDisplayMode(byte type, long renderId, int displayMode) {
        renderManager.setLocalRenderDisplayMode(type, renderId, displayMode);
    }

    @Override
    public long addRemoteRender(long userID, byte type, SurfaceView wnd, VideoRenderNotify notify) {
        return renderManager.addRemoteRender(userID, type, wnd, notify);
    }

    @Override
    public void removeRemoteRender(long renderId) {
        renderManager.removeRemoteRender(renderId);
    }

    @Override
    public void setRemoteRenderDisplayMode(long renderId, int displayMode) {
        renderManager.setRemoteRenderDisplayMode(renderId, displayMode);
    }

    @Override
    public void pauseOrResumeReceiveVideo(long userID, byte type, boolean isPause) {
        // Pausing passes the video value 2, matching startReceiveVideo for the same user and type.
        avmpManager.pauseRecvMedia(userID, (byte) 2, type, isPause);
    }

    @Override
    public void pauseRender(long renderId, boolean isPause) {
        renderManager.pauseRender(renderId, isPause);
    }

    @Override
    public void setRemoteRenderWnd(long renderId, SurfaceView wnd, VideoRenderNotify notify) {
        renderManager.setRemoteRenderWnd(renderId, wnd, notify);
    }

    @Override
    public void startReceiveAudio(long userID, byte type) {
        // Each call allocates a new AudioDevice source and passes its id in the slot where video
        // passes a render id; stopReceiveAudio is later called with user and type only.
        long audioSourceId = AudioDevice.getInstance().addSource();
        avmpManager.startRecvMedia(userID, (byte) 1, type, audioSourceId);
    }

    @Override
    public BitmapInfoHeader readLastFrame(long renderId, byte[] data) {
        return renderManager.readLastFrame(renderId, data);
    }

    @Override
    public void startReceiveVideo(long userID, byte type, long renderId) {
        // The last argument is a render id from addRemoteRender, which MediaShareModel2 obtains
        // before calling this.
        avmpManager.startRecvMedia(userID, (byte) 2, type, renderId);
    }

    @Override
    public void stopReceiveAudio(long userID, byte type) {
        // Stop calls identify the line by user, the audio value 1 and type alone.
        avmpManager.stopRecvMedia(userID, (byte) 1, type);
    }

    @Override
    public void stopReceiveVideo(long userID, byte type) {
        avmpManager.stopRecvMedia(userID, (byte) 2, type);
    }
}
