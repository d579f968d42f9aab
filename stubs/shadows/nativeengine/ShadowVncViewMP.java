// Stand-in for the native meeting engine's screen-share viewer and host (VncViewMP): it keeps the
// view, its area and the shared frames the app hands in. See MeetingEngine.
package nativeengine;

import android.graphics.Rect;
import android.view.SurfaceView;

import com.drabefen.nativeapi.interfaces.VncViewMP;
import com.drabefen.nativeapi.interfaces.VncViewMPNotify;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.ByteBuffer;

@Implements(value = VncViewMP.class, isInAndroidSdk = false)
public class ShadowVncViewMP {

    public int shareMode;
    public int configWidth;
    public int configHeight;
    public final Rect viewRect = new Rect();
    public long sharedId;
    public SurfaceView view;
    public byte[] data;
    public int frameWidth;
    public int frameHeight;
    /** Port of the screen-share host, 0 while not hosting. */
    public int hostPort;
    public int hostWidth;

    @Implementation
    protected void setVncConfig(int aWidth, int aHeight) {
        setVncConfigWithMode(0, aWidth, aHeight);
    }

    @Implementation
    protected synchronized void setVncConfigWithMode(int nShareMode, int aWidth, int aHeight) {
        shareMode = nShareMode;
        configWidth = aWidth;
        configHeight = aHeight;
    }

    @Implementation
    protected synchronized void setViewRect(Rect aRect) {
        if (aRect != null) {
            viewRect.set(aRect);
        }
    }

    @Implementation
    protected synchronized Rect getViewRect() {
        return new Rect(viewRect);
    }

    @Implementation
    protected synchronized void zoomViewSize(int aX, int aY, int aWidth, int aHeight) {
        viewRect.set(aX, aY, aX + aWidth, aY + aHeight);
    }

    @Implementation
    protected synchronized void moveViewPos(int aNewX, int aNewY, int aWidth, int aHeight) {
        viewRect.set(aNewX, aNewY, aNewX + aWidth, aNewY + aHeight);
    }

    @Implementation
    protected synchronized int startVncViewMP(long id, SurfaceView surfaceView, VncViewMPNotify callback) {
        sharedId = id;
        view = surfaceView;
        return MeetingEngine.get().register(callback);
    }

    @Implementation
    protected synchronized void stopVncViewMP() {
        view = null;
    }

    @Implementation
    protected synchronized void setView(SurfaceView surfaceView) {
        view = surfaceView;
    }

    @Implementation
    protected synchronized void setData(byte[] bytes) {
        data = bytes == null ? null : bytes.clone();
    }

    @Implementation
    protected synchronized void setBuff(ByteBuffer lpBuff, int width, int height, int widthStep) {
        if (lpBuff == null) {
            return;
        }
        ByteBuffer copy = lpBuff.duplicate();
        data = new byte[copy.remaining()];
        copy.get(data);
        frameWidth = width;
        frameHeight = height;
    }

    @Implementation
    protected void destroy(int jniObjID) {
        MeetingEngine.get().unregister(jniObjID);
    }

    @Implementation
    protected void startVncHost(int port, int width) {
        startVncHostWithMode(port, width, 0);
    }

    @Implementation
    protected synchronized void startVncHostWithMode(int port, int width, int mode) {
        hostPort = port;
        hostWidth = width;
        shareMode = mode;
    }

    @Implementation
    protected synchronized void stopVncHost() {
        hostPort = 0;
    }
}
