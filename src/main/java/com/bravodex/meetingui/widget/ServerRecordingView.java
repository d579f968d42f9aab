/*
 * An overlay inflated from a layout whose icon starts an animation resource as soon as the view is
 * built. Callers can slide the whole view vertically and show or hide its root group.
 */
package com.bravodex.meetingui.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabefen.fastmeetingcloud.R;

public class ServerRecordingView extends ConstraintLayout implements View.OnClickListener {
    public ViewGroup rootView;

    public interface EventListener {

    }

    public ServerRecordingView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.view_cloud_rc, this);
        rootView = findViewById(R.id.root_view);
        rootView.setOnClickListener(this);
        ImageView iconIV = findViewById(R.id.iv_cloud_icon);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.server_rc_anim);
        iconIV.startAnimation(animation);
    }

    /**
     * y is the absolute translationY target in pixels, not a delta. For example, y=120 with
     * animate true moves the view to 120 over 300 ms. With animate false the duration is 0, so it
     * jumps there when the animator starts.
     */
    public void animateTranslationY(int y, boolean animate) {
        int duration = animate ? 300 : 0;
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "translationY", y);
        objectAnimator.setDuration(duration);
        objectAnimator.start();
    }

    /**
     * 设置显示隐藏
     */
    public void setVisibility(boolean visible) {
        // Posted to the view's message queue, so it runs on the UI thread after pending work. It
        // toggles rootView rather than this view, and GONE frees its space.
        post(() -> rootView.setVisibility(visible ? View.VISIBLE : View.GONE));
    }

    public void setServerRcEventListener(EventListener eventListener) {

    }

    @Override
    public void onClick(View v) {
    }

}
