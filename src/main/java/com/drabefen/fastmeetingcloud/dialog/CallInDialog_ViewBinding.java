/*
 * Connects the incoming-call dialog's views to its fields. One group of views sits under the
 * video-call containers and one under the audio-call container. Lookups start at the dialog
 * window's decor view unless a root is given. unbind sets every field and the back-reference to
 * null, and succeeds only once.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class CallInDialog_ViewBinding implements Unbinder {
    public CallInDialog target;

    public CallInDialog_ViewBinding(CallInDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public CallInDialog_ViewBinding(CallInDialog target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, when the id is missing from source or the
        // view is of another type.
        target.videoShowLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_video_show, "field 'videoShowLinearLayout'", LinearLayout.class);
        target.callNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_call_name, "field 'callNameTextView'", TextView.class);
        target.callTipTextView = Utils.findRequiredViewAsType(source, R.id.tv_call_tip, "field 'callTipTextView'", TextView.class);
        target.callInAudioRecvTextView = Utils.findRequiredViewAsType(source, R.id.tv_call_audio_recv, "field 'callInAudioRecvTextView'", TextView.class);
        target.callInCloseTextView = Utils.findRequiredViewAsType(source, R.id.tv_call_in_close, "field 'callInCloseTextView'", TextView.class);
        target.callInVideoRecvTextView = Utils.findRequiredViewAsType(source, R.id.tv_call_video_recv, "field 'callInVideoRecvTextView'", TextView.class);
        target.videoRecRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_video_in_show, "field 'videoRecRelativeLayout'", RelativeLayout.class);
        target.audioCallNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_audio_call_name, "field 'audioCallNameTextView'", TextView.class);
        target.audioRefuseTextView = Utils.findRequiredViewAsType(source, R.id.tv_call_audio_close, "field 'audioRefuseTextView'", TextView.class);
        target.audioAnswerTextView = Utils.findRequiredViewAsType(source, R.id.tv_call_audio_in_recv, "field 'audioAnswerTextView'", TextView.class);
        // The field name and the ll_ id say LinearLayout, but the view is cast to and stored as a
        // RelativeLayout. The layout element must therefore be a RelativeLayout, or this lookup
        // fails.
        target.audioRecLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_audio_in_show, "field 'audioRecLinearLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        CallInDialog target = this.target;
        // A repeated unbind throws, because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on the dialog's code must not use these fields, since all of them are null.
        target.videoShowLinearLayout = null;
        target.callNameTextView = null;
        target.callTipTextView = null;
        target.callInAudioRecvTextView = null;
        target.callInCloseTextView = null;
        target.callInVideoRecvTextView = null;
        target.videoRecRelativeLayout = null;
        target.audioCallNameTextView = null;
        target.audioRefuseTextView = null;
        target.audioAnswerTextView = null;
        target.audioRecLinearLayout = null;
    }
}
