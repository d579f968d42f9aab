/*
 * ShareView that shows a Vnc share in a SurfaceView under an inflated state overlay. createView
 * builds the surface and the overlay (spinner, pause icon, stopped-screen picture) and registers
 * for surface callbacks. surfaceChanged gives the surface to the share model fetched from
 * MeetingModule under "SHARE_MODEL" through setVncSurface, and surfaceDestroyed passes null.
 * updateState maps the bean's state to overlay visibility, and in the stopped state it moves the
 * surface into the media-overlay layer. getMainView and getStateView return views only while a
 * bean is stored.
 */
package app.meeting.ui2;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;


import com.ixrodor.meeting.MeetingModule;
import com.ixrodor.meeting.entities.BaseShareBean;
import com.ixrodor.meeting.entities.VncShareBean;
import com.ixrodor.meeting.interfaces.IShareModel;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.nativeapi.interfaces.VncViewMP;

public class VncShareView implements ShareView, SurfaceHolder.Callback {

    public VncShareBean shareBean;

    /**
     * 视频渲染的View
     */
    public SurfaceView surfaceView;

    public ProgressBar loadingView;
    public ImageView pauseImageView;
    public ImageView stopReceiveBg;
    public View stateView;


    @Override
    public void bindShareBean(BaseShareBean shareBean) {
        this.shareBean = (VncShareBean) shareBean;
    }

    @Override
    public void attachShareBean(BaseShareBean shareBean) {
        // The cast throws ClassCastException for any bean that is not a VncShareBean; a null bean
        // makes both getters return null.
        this.shareBean = (VncShareBean) shareBean;
    }

    @Override
    public View getMainView() {
        if (shareBean == null) {
            return null;
        }
        return surfaceView;
    }

    @Override
    public View getStateView() {
        if (shareBean == null) {
            return null;
        }
        return stateView;
    }

    @Override
    public void setOverlayVisible(boolean visible) {
        // Hiding the SurfaceView destroys its surface, so surfaceDestroyed clears the model's
        // surface until the view is shown again and surfaceChanged hands the surface over anew.
        if (visible) {
            surfaceView.setVisibility(View.GONE);
        } else {
            surfaceView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Nothing is cleared here; the bean and views stay set.
     */
    @Override
    public void release() {
    }

    @Override
    public void updateState(BaseShareBean shareBean) {
        // The bean is only read here, not stored, and calls made before createView do nothing.
        if (stateView == null) {
            return;
        }

        // Every branch sets the stopped background explicitly, so leaving STATE_STOP_RECEIVE hides it
        // again.
        switch (shareBean.getState()) {
            case BaseShareBean.STATE_VIDEO_LOADING:
            case BaseShareBean.STATE_WAITING_VIDEO_SURFACE:
                stateView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.VISIBLE);
                pauseImageView.setVisibility(View.INVISIBLE);
                stopReceiveBg.setVisibility(View.INVISIBLE);
                break;

            case BaseShareBean.STATE_VIDEO_LOADED:
                stateView.setVisibility(View.INVISIBLE);
                stopReceiveBg.setVisibility(View.INVISIBLE);
                break;

            case BaseShareBean.STATE_PAUSE:
                stateView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.INVISIBLE);
                pauseImageView.setVisibility(View.VISIBLE);
                stopReceiveBg.setVisibility(View.INVISIBLE);
                break;

            case BaseShareBean.STATE_STOP_RECEIVE:
                stateView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.INVISIBLE);
                pauseImageView.setVisibility(View.INVISIBLE);
                stopReceiveBg.setVisibility(View.VISIBLE);
                // Puts the surface into the media-overlay layer; no other branch sets it back to
                // false.
                surfaceView.setZOrderMediaOverlay(true);
                break;

            // Any other state keeps whatever the previous state showed.
            default:
                break;
        }
    }

    @Override
    public void createView(Context context) {
        surfaceView = new SurfaceView(context);
        surfaceView.setZOrderMediaOverlay(false);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        surfaceView.setLayoutParams(layoutParams);

        stateView = View.inflate(context, R.layout.layout_media_state, null);

        loadingView = stateView.findViewById(R.id.loading_view);
        pauseImageView = stateView.findViewById(R.id.pause_image_view);
        stopReceiveBg = stateView.findViewById(R.id.stop_receive_bg);
        // The stopped-screen picture is set once here; updateState only toggles its visibility.
        stopReceiveBg.setImageResource(R.mipmap.hst_default_screen);

        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        IShareModel shareModel = (IShareModel) MeetingModule.getInstance().getModel("SHARE_MODEL");
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        IShareModel shareModel = (IShareModel) MeetingModule.getInstance().getModel("SHARE_MODEL");
        // The surface is handed over here because surfaceChanged follows each surfaceCreated at
        // least once, and it runs again on every change in size or format.
        shareModel.setVncSurface(surfaceView);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        IShareModel shareModel = (IShareModel) MeetingModule.getInstance().getModel("SHARE_MODEL");
        VncViewMP.getInstance().getObjId();
        surfaceView.hashCode();
        shareModel.setVncSurface(null);
    }

}
