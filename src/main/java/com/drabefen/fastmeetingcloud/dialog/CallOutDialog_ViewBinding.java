/*
 * A ButterKnife view binder for CallOutDialog. The constructor looks up each required view by id
 * under a root view and casts it to the declared type: a LinearLayout, a RelativeLayout or a
 * TextView. It then assigns that view to the matching public field of the dialog. unbind reverses
 * this by nulling every bound field and dropping the target reference, and calling unbind twice
 * throws IllegalStateException. Both the video and audio layouts are bound together, even though
 * the dialog shows only one at a time.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class CallOutDialog_ViewBinding implements Unbinder {
  public CallOutDialog target;

  public CallOutDialog_ViewBinding(CallOutDialog target) {
    // The one-argument form searches the dialog's decor view, so setContentView must already have
    // run or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public CallOutDialog_ViewBinding(CallOutDialog target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing from the layout
    // or the view has a different type, so the layout and these fields must change together.
    target.videoShowLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_video_show, "field 'videoShowLinearLayout'", LinearLayout.class);
    target.callNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_call_name, "field 'callNameTextView'", TextView.class);
    target.callTipTextView = Utils.findRequiredViewAsType(source, R.id.tv_call_tip, "field 'callTipTextView'", TextView.class);
    target.groupCallNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_group_all_name, "field 'groupCallNameTextView'", TextView.class);
    target.callOutCloseTextView = Utils.findRequiredViewAsType(source, R.id.ib_call_out_close, "field 'callOutCloseTextView'", TextView.class);
    target.callOutToAduioTextView = Utils.findRequiredViewAsType(source, R.id.ib_call_out_to_audio, "field 'callOutToAduioTextView'", TextView.class);
    target.videoCallRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_video_call, "field 'videoCallRelativeLayout'", RelativeLayout.class);
    target.audioCallNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_audio_call_name, "field 'audioCallNameTextView'", TextView.class);
    target.audiocallOutCloseTextView = Utils.findRequiredViewAsType(source, R.id.ib_call_audio_close, "field 'audiocallOutCloseTextView'", TextView.class);
    target.audioOutTipTextView = Utils.findRequiredViewAsType(source, R.id.tv_audio_out_tip, "field 'audioOutTipTextView'", TextView.class);
    target.audioCallLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_audio_show, "field 'audioCallLinearLayout'", RelativeLayout.class);
    target.audioGroupNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_audio_group_all_name, "field 'audioGroupNameTextView'", TextView.class);
    target.meetingGroupNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_meeting_group_all_name, "field 'meetingGroupNameTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    CallOutDialog target = this.target;
    // The null target shows that bindings were already cleared. Failing here stops a stale binder
    // from touching a dialog it no longer owns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the dialog's view fields are null, so any later show or click handling on that
    // dialog would dereference null views.
    target.videoShowLinearLayout = null;
    target.callNameTextView = null;
    target.callTipTextView = null;
    target.groupCallNameTextView = null;
    target.callOutCloseTextView = null;
    target.callOutToAduioTextView = null;
    target.videoCallRelativeLayout = null;
    target.audioCallNameTextView = null;
    target.audiocallOutCloseTextView = null;
    target.audioOutTipTextView = null;
    target.audioCallLinearLayout = null;
    target.audioGroupNameTextView = null;
    target.meetingGroupNameTextView = null;
  }
}
