/*
 * Binds the seven views of CamerasMenuDialog by resource id and clears them again. By default it
 * searches the dialog window's decor view. unbind() sets each bound field to null and can succeed
 * only once.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class CamerasMenuDialog_ViewBinding implements Unbinder {
    public CamerasMenuDialog target;

    public CamerasMenuDialog_ViewBinding(CamerasMenuDialog target) {
        // The dialog must already have a window whose content view has been set, because lookups
        // start at getWindow().getDecorView().
        this(target, target.getWindow().getDecorView());
    }

    public CamerasMenuDialog_ViewBinding(CamerasMenuDialog target, View source) {
        this.target = target;

        // In ButterKnife, each findRequiredViewAsType throws if its id is missing from the source
        // view or has another type. The quoted field name goes into that error message, so one
        // missing view makes the whole binding fail.
        target.frontTextView = Utils.findRequiredViewAsType(source, R.id.front_camera_textview, "field 'frontTextView'", TextView.class);
        target.backTextView = Utils.findRequiredViewAsType(source, R.id.back_camera_textview, "field 'backTextView'", TextView.class);
        target.backCameraContainer = Utils.findRequiredViewAsType(source, R.id.back_camera_linearlayout, "field 'backCameraContainer'", LinearLayout.class);
        target.closeTextView = Utils.findRequiredViewAsType(source, R.id.close_camera_textview, "field 'closeTextView'", TextView.class);
        target.closeCameraContainer = Utils.findRequiredViewAsType(source, R.id.close_camera_linearlayout, "field 'closeCameraContainer'", LinearLayout.class);
        target.disableVideoTextview = Utils.findRequiredViewAsType(source, R.id.disable_video_textview, "field 'disableVideoTextview'", TextView.class);
        // Both the container and the text of the disable-video item are bound, although the dialog
        // attaches its click listener only to the text.
        target.disableVideoContainer = Utils.findRequiredViewAsType(source, R.id.disable_video_linearlayout, "field 'disableVideoContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CamerasMenuDialog target = this.target;
        // A repeated unbind throws here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field bound in the constructor is set to null here, so the dialog no longer holds
        // these views after unbinding.
        target.frontTextView = null;
        target.backTextView = null;
        target.backCameraContainer = null;
        target.closeTextView = null;
        target.closeCameraContainer = null;
        target.disableVideoTextview = null;
        target.disableVideoContainer = null;
    }
}
