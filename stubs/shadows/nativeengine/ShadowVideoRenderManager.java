// Stand-in for the native meeting engine's video renderer (VideoRenderManager): it keeps the
// renders and their settings; a local render shows the last frame the app wrote to VideoDevice,
// remote users send none. See MeetingEngine.
package nativeengine;

import android.graphics.Bitmap;
import android.view.SurfaceView;

import com.drabefen.nativeapi.adaptor.BitmapInfoHeader;
import com.drabefen.nativeapi.interfaces.VideoRenderManager;
import com.drabefen.nativeapi.interfaces.VideoRenderNotify;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.Map;

@Implements(value = VideoRenderManager.class, isInAndroidSdk = false)
public class ShadowVideoRenderManager {

    /** One render: user (0 for local), type, view, display mode, shown, paused. */
    public static final class Render {
        public long userId;
        public byte type;
        public boolean local;
        public SurfaceView view;
        public VideoRenderNotify notify;
        public int mode;
        public boolean shown = true;
        public boolean paused;
    }

    public final Map<Long, Render> renders = new HashMap<>();

    private synchronized long add(boolean local, long userId, byte type, SurfaceView view, VideoRenderNotify notify) {
        Render render = new Render();
        render.local = local;
        render.userId = userId;
        render.type = type;
        render.view = view;
        render.notify = notify;
        long id = MeetingEngine.get().nextId();
        renders.put(id, render);
        return id;
    }

    @Implementation
    protected long addLocalRender(byte type, SurfaceView surfaceView, VideoRenderNotify videoRenderNotify) {
        return add(true, MeetingEngine.get().localUserId, type, surfaceView, videoRenderNotify);
    }

    @Implementation
    protected synchronized void removeLocalRender(byte type, long renderID) {
        renders.remove(renderID);
    }

    @Implementation
    protected synchronized void setLocalRenderDisplayMode(byte type, long renderId, int mode) {
        setDisplayMode(renderId, mode);
    }

    @Implementation
    protected long addRemoteRender(long userID, byte type, SurfaceView surfaceView, VideoRenderNotify videoRenderNotify) {
        return add(false, userID, type, surfaceView, videoRenderNotify);
    }

    @Implementation
    protected synchronized void removeRemoteRender(long renderID) {
        renders.remove(renderID);
    }

    @Implementation
    protected synchronized void setRemoteRenderWnd(long renderID, SurfaceView surfaceView, VideoRenderNotify videoRenderNotify) {
        Render render = renders.get(renderID);
        if (render != null) {
            render.view = surfaceView;
            render.notify = videoRenderNotify;
        }
    }

    @Implementation
    protected synchronized void setRemoteRenderDisplayMode(long renderID, int mode) {
        setDisplayMode(renderID, mode);
    }

    @Implementation
    protected synchronized void setDisplayMode(long renderID, int mode) {
        Render render = renders.get(renderID);
        if (render != null) {
            render.mode = mode;
        }
    }

    @Implementation
    protected synchronized void show(long renderID, boolean isShow) {
        Render render = renders.get(renderID);
        if (render != null) {
            render.shown = isShow;
        }
    }

    @Implementation
    protected synchronized void pauseRender(long renderID, boolean isPause) {
        Render render = renders.get(renderID);
        if (render != null) {
            render.paused = isPause;
        }
    }

    /** Copies the render's last frame into data; null when it has shown none. */
    @Implementation
    protected synchronized BitmapInfoHeader readLastFrame(long renderID, byte[] data) {
        Render render = renders.get(renderID);
        Object[] frame = (Object[]) MeetingEngine.get().values.get("lastFrame");
        if (render == null || !render.local || frame == null) {
            return null;
        }
        byte[] bytes = (byte[]) frame[0];
        if (data != null) {
            System.arraycopy(bytes, 0, data, 0, Math.min(bytes.length, data.length));
        }
        BitmapInfoHeader header = MeetingEngine.create(BitmapInfoHeader.class);
        header.biWidth = (int) frame[1];
        header.biHeight = (int) frame[2];
        header.biSize = 40;
        header.biPlanes = 1;
        header.biSizeImage = bytes.length;
        header.biBitCount = header.biWidth * header.biHeight == 0 ? 0 : bytes.length * 8 / (header.biWidth * header.biHeight);
        return header;
    }

    /** Remote users send no video to the stand-in, so there is no picture. */
    @Implementation
    protected Bitmap getRemoteRenderPicture(long renderID) {
        return null;
    }
}
