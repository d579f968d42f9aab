/*
 * Binds five views of the media-share layout into a MediaShareFragment and clears them in
 * unbind(). The lookups need the inflated layout to contain every id. unbind() may run only once,
 * and afterwards the fragment's fields are null, which is why setPauseState checks pauseImageView.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class MediaShareFragment_ViewBinding implements Unbinder {
    public MediaShareFragment target;

    public MediaShareFragment_ViewBinding(MediaShareFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view has a
        // different type; the quoted text only labels the field in that error.
        target.mediaShareLayout = Utils.findRequiredViewAsType(source, R.id.media_share_layout, "field 'mediaShareLayout'", RelativeLayout.class);
        target.pauseImageView = Utils.findRequiredViewAsType(source, R.id.pause_image_view, "field 'pauseImageView'", ImageView.class);
        target.defaultBackgroundImageView = Utils.findRequiredViewAsType(source, R.id.default_background_image_view, "field 'defaultBackgroundImageView'", ImageView.class);
        target.obstacleLandscapeImageView = Utils.findRequiredViewAsType(source, R.id.obstacle_landscape_image_view, "field 'obstacleLandscapeImageView'", ImageView.class);
        target.obstaclePortraitImageView = Utils.findRequiredViewAsType(source, R.id.obstacle_portrait_image_view, "field 'obstaclePortraitImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        MediaShareFragment target = this.target;
        // Clearing target makes a repeated unbind() throw instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mediaShareLayout = null;
        target.pauseImageView = null;
        target.defaultBackgroundImageView = null;
        target.obstacleLandscapeImageView = null;
        target.obstaclePortraitImageView = null;
    }
}
