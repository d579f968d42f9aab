/*
 * ShareView that renders a media share into a SurfaceView under an inflated state overlay.
 * createView builds the surface and the overlay (spinner, pause icon, stopped picture) and
 * registers for surface callbacks. Those callbacks pass the surface to the share model fetched
 * from MeetingModule under "SHARE_MODEL", and pass null once the surface is destroyed. updateState
 * maps the bean's state to overlay visibility, and setOverlayVisible hides or shows the whole
 * surface. getMainView and getStateView return views only while a bean is stored.
 */
package app.meeting.ui2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;


import com.ixrodor.meeting.MeetingModule;
import com.ixrodor.meeting.entities.BaseShareBean;
import com.ixrodor.meeting.entities.MediaShareBean;
import com.ixrodor.meeting.interfaces.IShareModel;
import com.drabefen.fastmeetingcloud.R;

import app.contacts.popup.ToastUtils2;

public class MediaShareSurfaceView implements ShareView, SurfaceHolder.Callback {

    public MediaShareBean shareBean;
    /**
     * 视频渲染的View
     */
    public SurfaceView surfaceView;
    public ProgressBar loadingView;
    public ImageView pauseImageView;
    public ImageView stopReceiveBg;

    public View stateView;
    public Context context;

    @Override
    public void bindShareBean(BaseShareBean shareBean) {
        // Same cast rule as attachShareBean: a bean that is not a MediaShareBean throws
        // ClassCastException, and a null bean makes getMainView and getStateView return null.
        this.shareBean = (MediaShareBean) shareBean;
    }

    @Override
    public void attachShareBean(BaseShareBean shareBean) {
        this.shareBean = (MediaShareBean) shareBean;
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
        // A true argument means overlaid components are showing, so the surface goes GONE. Hiding
        // a SurfaceView destroys its surface, which runs surfaceDestroyed; showing it again runs
        // surfaceCreated and then surfaceChanged.
        if (visible) {
            surfaceView.setVisibility(View.GONE);
        } else {
            surfaceView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void release() {
        context = null;
    }

    @Override
    public void updateState(BaseShareBean shareBean) {
        // The bean is only read here, never stored, and calls made before createView do nothing.
        if (stateView == null) {
            return;
        }

        switch (shareBean.getState()) {
            case BaseShareBean.STATE_PAUSE:
                ToastUtils2.showToast(context, R.string.meetingui_media_share_pause);
                // The pause, loaded and loading states all hide the stopped picture, so moving
                // from STATE_STOP_RECEIVE into any of them removes it.
                stopReceiveBg.setVisibility(View.GONE);
                stateView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.INVISIBLE);
                pauseImageView.setVisibility(View.VISIBLE);
                break;
            // STATE_VIDEO_LOADED hides the whole overlay so the live video can be seen.
            case BaseShareBean.STATE_VIDEO_LOADED:
                stopReceiveBg.setVisibility(View.GONE);
                stateView.setVisibility(View.INVISIBLE);
                break;
            // Both loading states show the loading spinner.
            case BaseShareBean.STATE_VIDEO_LOADING:
            case BaseShareBean.STATE_WAITING_VIDEO_SURFACE:
                stopReceiveBg.setVisibility(View.GONE);
                stateView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.VISIBLE);
                pauseImageView.setVisibility(View.INVISIBLE);
                break;
            // STATE_STOP_RECEIVE shows the default media image over the surface.
            case BaseShareBean.STATE_STOP_RECEIVE:
                stateView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.INVISIBLE);
                pauseImageView.setVisibility(View.INVISIBLE);
                stopReceiveBg.setVisibility(View.VISIBLE);
                break;
            // Any other state leaves the overlay exactly as the previous state set it.
            default:
                break;
        }
    }

    @Override
    public void createView(Context context) {
        this.context = context;
        surfaceView = new SurfaceView(context);
        // false keeps the default surface layering rather than the media-overlay layer.
        surfaceView.setZOrderMediaOverlay(false);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        surfaceView.setLayoutParams(layoutParams);

        stateView = View.inflate(context, R.layout.layout_media_state, null);

        loadingView = stateView.findViewById(R.id.loading_view);
        pauseImageView = stateView.findViewById(R.id.pause_image_view);
        stopReceiveBg = stateView.findViewById(R.id.stop_receive_bg);

        // The bitmap is decoded by hand so these options apply. RGB_565 stores 2 bytes per pixel
        // instead of the 4 used by ARGB_8888, so a 1000x1000 picture takes about 2 MB rather than
        // 4 MB.
        int defaultmediaBitmap =R.mipmap.hst_default_media;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        Bitmap bitmap = BitmapFactory.decodeStream(context.getResources().openRawResource(defaultmediaBitmap), null, options);
        stopReceiveBg.setImageBitmap(bitmap);

        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // Registering here makes the three callbacks below follow this surface's lifecycle.
        surfaceHolder.addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // The model is looked up by key on every callback rather than being kept in a field.
        IShareModel shareModel = (IShareModel) MeetingModule.getInstance().getModel("SHARE_MODEL");
        shareModel.setMediaSurface(surfaceView);
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
        IShareModel shareModel = (IShareModel) MeetingModule.getInstance().getModel("SHARE_MODEL");
        // Changes in size or format go through changeMediaSurface instead of setMediaSurface.
        shareModel.changeMediaSurface(surfaceView);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        IShareModel shareModel = (IShareModel) MeetingModule.getInstance().getModel("SHARE_MODEL");
        // Clearing is skipped when getModel returns null for the key.
        if (shareModel != null) {
            shareModel.setMediaSurface(null);
        }
    }
}
