/*
 * ShareView that shows a media share as a still picture. createView builds a full-size image view
 * with the music icon on a loading-colour background, and inflates a state overlay with a spinner
 * and a pause icon. bindShareBean, attachShareBean and updateState all store the bean, and
 * getMainView and getStateView return their views only while a bean is stored. updateState shows
 * the overlay and a toast on pause and hides the overlay for every other state.
 */
package app.meeting.ui2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;


import com.ixrodor.meeting.entities.BaseShareBean;
import com.ixrodor.meeting.entities.MediaShareBean;
import com.drabefen.fastmeetingcloud.R;

import app.contacts.popup.ToastUtils2;

public class MediaShareHolder implements ShareView {

    public MediaShareBean shareBean;
    public ImageView backgroundView;
    public ProgressBar loadingView;
    public ImageView pauseImageView;

    public View stateView;

    public Context context;

    @Override
    public void bindShareBean(BaseShareBean shareBean) {
        // The cast throws ClassCastException for any bean that is not a MediaShareBean; a null
        // bean passes the cast and makes both getters return null.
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
        return backgroundView;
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
        ShareViewHelper.applyOverlayVisibility(this, visible);
    }

    @Override
    public void release() {
        // Only the context is cleared; the bean and views stay set, so the getters keep returning
        // them.
        context = null;
    }

    @Override
    public void updateState(BaseShareBean shareBean) {

        // The bean is stored even when createView has not run yet, in which case the method then
        // returns early.
        this.shareBean = (MediaShareBean) shareBean;
        if (stateView == null) {
            return;
        }

        // STATE_PAUSE shows the pause overlay and a toast; every other state hides the state view,
        // so no loading spinner is ever shown here.
        switch (shareBean.getState()) {
            case BaseShareBean.STATE_PAUSE:
                ToastUtils2.showToast(context, R.string.meetingui_media_share_pause);
                stateView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.INVISIBLE);
                pauseImageView.setVisibility(View.VISIBLE);
                break;
            default:
                stateView.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public void createView(Context context) {
        // Kept for the pause toast shown in updateState.
        this.context = context;

        backgroundView = new ImageView(context);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        backgroundView.setLayoutParams(layoutParams);

        backgroundView.setBackgroundColor(ContextCompat.getColor(context, R.color.media_loading_bg));

        backgroundView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        backgroundView.setImageResource(R.mipmap.meetingui_media_share_music);
        // Inflated with no parent, so it is attached only where a caller adds the view returned by
        // getStateView.
        stateView = View.inflate(context, R.layout.layout_media_state, null);
        loadingView = stateView.findViewById(R.id.loading_view);
        pauseImageView = stateView.findViewById(R.id.pause_image_view);
    }


}
