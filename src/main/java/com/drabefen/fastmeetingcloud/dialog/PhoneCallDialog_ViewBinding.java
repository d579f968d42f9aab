/*
 * Binds PhoneCallDialog's four TextViews by id and nulls them on unbind. No click listener is set
 * here; the hang-up click is attached by the dialog's own initListener.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class PhoneCallDialog_ViewBinding implements Unbinder {
  public PhoneCallDialog target;

  public PhoneCallDialog_ViewBinding(PhoneCallDialog target) {
    // Searches the dialog window's decor view, so the dialog's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PhoneCallDialog_ViewBinding(PhoneCallDialog target, View source) {
    this.target = target;

    target.tvAudioCallName = Utils.findRequiredViewAsType(source, R.id.tv_audio_call_name, "field 'tvAudioCallName'", TextView.class);
    target.tvAudioOutTip = Utils.findRequiredViewAsType(source, R.id.tv_audio_out_tip, "field 'tvAudioOutTip'", TextView.class);
    target.tvMeetingGroupAllName = Utils.findRequiredViewAsType(source, R.id.tv_meeting_group_all_name, "field 'tvMeetingGroupAllName'", TextView.class);
    // The close control is looked up as a TextView, matching the field's declared type.
    target.ibCallAudioClose = Utils.findRequiredViewAsType(source, R.id.ib_call_audio_close, "field 'ibCallAudioClose'", TextView.class);
  }

  @Override
  public void unbind() {
    PhoneCallDialog target = this.target;
    // Unbinding works once; the target is nulled, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAudioCallName = null;
    target.tvAudioOutTip = null;
    target.tvMeetingGroupAllName = null;
    target.ibCallAudioClose = null;
  }
}
