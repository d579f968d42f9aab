/*
 * Binds the views of MoreFragment's layout into the fragment's fields and later clears them. The
 * constructor looks up each view by id under the given root view and stores it on the fragment.
 * unbind() drops those references and marks the binding as used. unbind() may run only once per
 * binding.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

/**
 * 更多界面
 */
public class MoreFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. It is set by the constructor and nulled by unbind(),
   * and that null is how a second unbind() is detected.
   */
  public MoreFragment target;

  /**
   * source is the root of the inflated layout. Each lookup finds the view by id under source and
   * casts it to the field's type. The quoted text names the field in the exception ButterKnife
   * throws when the view is missing or has another class. A layout lacking any of these ids
   * therefore fails here, at bind time, rather than with a later null access.
   */
  public MoreFragment_ViewBinding(MoreFragment target, View source) {
    this.target = target;

    target.backImageView = Utils.findRequiredViewAsType(source, R.id.back_imageview, "field 'backImageView'", ImageView.class);
    target.mainImageView = Utils.findRequiredViewAsType(source, R.id.iv_more_main, "field 'mainImageView'", ImageView.class);
    target.mainTextView = Utils.findRequiredViewAsType(source, R.id.tv_more_main, "field 'mainTextView'", TextView.class);
    target.mainSpeakerLayout = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'mainSpeakerLayout'", LinearLayout.class);
    target.meetingInfoLayout = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'meetingInfoLayout'", RelativeLayout.class);
    target.meetingChangeLayout = Utils.findRequiredViewAsType(source, R.id.layout_change_layout, "field 'meetingChangeLayout'", RelativeLayout.class);
    target.applyManagerLayout = Utils.findRequiredViewAsType(source, R.id.layout_apply_manager, "field 'applyManagerLayout'", RelativeLayout.class);
    target.cloudRecordLayout = Utils.findRequiredViewAsType(source, R.id.layout_cloud_record, "field 'cloudRecordLayout'", RelativeLayout.class);
    target.cloudRecordTips = Utils.findRequiredViewAsType(source, R.id.tv_cloud_record_tips, "field 'cloudRecordTips'", TextView.class);
    target.cloudRecord = Utils.findRequiredViewAsType(source, R.id.tv_cloud_record, "field 'cloudRecord'", TextView.class);
    target.cloudRecordStop = Utils.findRequiredViewAsType(source, R.id.iv_cloud_record_stop, "field 'cloudRecordStop'", ImageView.class);
    target.meetingCharLayout = Utils.findRequiredViewAsType(source, R.id.layout_meeting_char, "field 'meetingCharLayout'", RelativeLayout.class);
    target.quickCallInfoLayout = Utils.findRequiredViewAsType(source, R.id.layout_quick_call, "field 'quickCallInfoLayout'", RelativeLayout.class);
    target.phoneMeetingLayout = Utils.findRequiredViewAsType(source, R.id.layout_phone_meeting, "field 'phoneMeetingLayout'", RelativeLayout.class);
    target.shareLayout = Utils.findRequiredViewAsType(source, R.id.layout_share, "field 'shareLayout'", RelativeLayout.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    target.moreToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar_more, "field 'moreToolBar'", Toolbar.class);
    target.settingLayout = Utils.findRequiredViewAsType(source, R.id.layout_setting, "field 'settingLayout'", RelativeLayout.class);
    target.recordLayout = Utils.findRequiredViewAsType(source, R.id.layout_record, "field 'recordLayout'", RelativeLayout.class);
    target.recordCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_record_enter, "field 'recordCheckBox'", CheckBox.class);
    target.recordTextView = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'recordTextView'", TextView.class);
    // This view is looked up without a type and stored as a plain View, so any view class with
    // this id satisfies the binding.
    target.layoutBeauty = Utils.findRequiredView(source, R.id.layout_beauty, "field 'layoutBeauty'");
    target.checkBoxBeauty = Utils.findRequiredViewAsType(source, R.id.checkbox_beauty, "field 'checkBoxBeauty'", CheckBox.class);
    target.vflipLayout = Utils.findRequiredViewAsType(source, R.id.layout_capture_vflip, "field 'vflipLayout'", RelativeLayout.class);
    target.vflipCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox_capture_vflip, "field 'vflipCheckBox'", CheckBox.class);
    target.textViewApplyManager = Utils.findRequiredViewAsType(source, R.id.tv_more_apply_manager, "field 'textViewApplyManager'", TextView.class);
    // Like layoutBeauty, this view is bound untyped, so only its presence is checked.
    target.layoutSimultaneousInterpretation = Utils.findRequiredView(source, R.id.layout_simultaneous_interpretation, "field 'layoutSimultaneousInterpretation'");
  }

  @Override
  public void unbind() {
    // The field is read into a local and cleared before the views are nulled. A second call then
    // sees null and throws instead of silently doing nothing.
    MoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the fragment from holding on to the view tree once it is
    // unbound. Any code that reads these fields afterwards gets null.
    target.backImageView = null;
    target.mainImageView = null;
    target.mainTextView = null;
    target.mainSpeakerLayout = null;
    target.meetingInfoLayout = null;
    target.meetingChangeLayout = null;
    target.applyManagerLayout = null;
    target.cloudRecordLayout = null;
    target.cloudRecordTips = null;
    target.cloudRecord = null;
    target.cloudRecordStop = null;
    target.meetingCharLayout = null;
    target.quickCallInfoLayout = null;
    target.phoneMeetingLayout = null;
    target.shareLayout = null;
    target.titleTextView = null;
    target.moreToolBar = null;
    target.settingLayout = null;
    target.recordLayout = null;
    target.recordCheckBox = null;
    target.recordTextView = null;
    target.layoutBeauty = null;
    target.checkBoxBeauty = null;
    target.vflipLayout = null;
    target.vflipCheckBox = null;
    target.textViewApplyManager = null;
    target.layoutSimultaneousInterpretation = null;
  }
}
