/*
 * Binds MeetingCharDialog's annotated fields and click handlers in the ButterKnife style. The
 * constructor looks up each view under a source view, which defaults to the dialog's decor view.
 * It stores each view into the dialog, and for clickable views it sets a debounced listener that
 * forwards to the matching dialog method. Each clickable view is also kept in a field of this
 * class so that unbind can detach its listener. unbind then nulls the dialog's view fields and its
 * own references, and refuses to run twice.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.view.FontResizeView;

public class MeetingCharDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound. unbind nulls this field, which is how a second unbind call is
   * detected.
   */
  public MeetingCharDialog target;

  /**
   * Views that received a click listener here. They are kept only so that unbind can detach those
   * listeners.
   */
  public View view1326;

  public View view1325;

  public View view1324;

  public View view120a;

  public View view1211;

  public View view1203;

  public View view1282;

  public View viewfa9;

  /**
   * Searches from the dialog window's decor view, so every id in the dialog's content can be
   * found.
   */
  public MeetingCharDialog_ViewBinding(MeetingCharDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeetingCharDialog_ViewBinding(final MeetingCharDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception with the quoted description if the id is missing or
    // has the wrong type. A layout change that removes one of these views therefore fails at bind
    // time.
    target.meetingCharEdit = Utils.findRequiredViewAsType(source, R.id.meeting_char_edit_text, "field 'meetingCharEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.radio_show_top, "field 'radioButtonTop' and method 'onRadioButtonClick'");
    target.radioButtonTop = Utils.castView(view, R.id.radio_show_top, "field 'radioButtonTop'", RadioButton.class);
    view1326 = view;
    // The debounced listener drops a further click that arrives before the previous one has been
    // handled, so one quick double tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so the shared handler can tell the three position buttons
        // apart by id.
        target.onRadioButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_show_middle, "field 'radioButtonMiddle' and method 'onRadioButtonClick'");
    target.radioButtonMiddle = Utils.castView(view, R.id.radio_show_middle, "field 'radioButtonMiddle'", RadioButton.class);
    view1325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRadioButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_show_bottom, "field 'radioButtonBottom' and method 'onRadioButtonClick'");
    target.radioButtonBottom = Utils.castView(view, R.id.radio_show_bottom, "field 'radioButtonBottom'", RadioButton.class);
    view1324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRadioButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_show_style, "field 'meetingCharShowStyle' and method 'onShowStylePopWindow'");
    target.meetingCharShowStyle = Utils.castView(view, R.id.layout_show_style, "field 'meetingCharShowStyle'", RelativeLayout.class);
    view120a = view;
    // The style, colour and send-to rows call handlers that take no argument; only the view's
    // identity decides which handler runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowStylePopWindow();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_text_color, "field 'meetingCharTextColor' and method 'onColorSelectPopWindow'");
    target.meetingCharTextColor = Utils.castView(view, R.id.layout_text_color, "field 'meetingCharTextColor'", RelativeLayout.class);
    view1211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onColorSelectPopWindow();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_send_to_user, "field 'meetingCharSendTo' and method 'onSendToUserClick'");
    target.meetingCharSendTo = Utils.castView(view, R.id.layout_send_to_user, "field 'meetingCharSendTo'", RelativeLayout.class);
    view1203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendToUserClick();
      }
    });
    target.meetingCharColorShow = Utils.findRequiredViewAsType(source, R.id.meeting_char_color_show, "field 'meetingCharColorShow'", ImageView.class);
    target.textSizeView = Utils.findRequiredViewAsType(source, R.id.tx_size_show, "field 'textSizeView'", TextView.class);
    target.textViewStyleShow = Utils.findRequiredViewAsType(source, R.id.tv_show_style, "field 'textViewStyleShow'", TextView.class);
    target.sizeSlider = Utils.findRequiredViewAsType(source, R.id.tx_size_slider, "field 'sizeSlider'", FontResizeView.class);
    view = Utils.findRequiredView(source, R.id.meeting_char_finish, "field 'meetingCharFinish' and method 'onButtonFinish'");
    target.meetingCharFinish = Utils.castView(view, R.id.meeting_char_finish, "field 'meetingCharFinish'", TextView.class);
    view1282 = view;
    // The finish button is both a bound field and a click target, so it appears in both halves of
    // unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonFinish();
      }
    });
    // The back button is bound only for its click, so the dialog has no field for it to clear.
    view = Utils.findRequiredView(source, R.id.back_imageview, "method 'backButtonClick'");
    viewfa9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    MeetingCharDialog target = this.target;
    // A second call throws because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other fields, so the check above catches any repeat call.
    this.target = null;

    // Drops the dialog's references to its views.
    target.meetingCharEdit = null;
    target.radioButtonTop = null;
    target.radioButtonMiddle = null;
    target.radioButtonBottom = null;
    target.meetingCharShowStyle = null;
    target.meetingCharTextColor = null;
    target.meetingCharSendTo = null;
    target.meetingCharColorShow = null;
    target.textSizeView = null;
    target.textViewStyleShow = null;
    target.sizeSlider = null;
    target.meetingCharFinish = null;

    // Each listener is detached before its reference is dropped, so these views no longer call
    // back into the dialog.
    view1326.setOnClickListener(null);
    view1326 = null;
    view1325.setOnClickListener(null);
    view1325 = null;
    view1324.setOnClickListener(null);
    view1324 = null;
    view120a.setOnClickListener(null);
    view120a = null;
    view1211.setOnClickListener(null);
    view1211 = null;
    view1203.setOnClickListener(null);
    view1203 = null;
    view1282.setOnClickListener(null);
    view1282 = null;
    viewfa9.setOnClickListener(null);
    viewfa9 = null;
  }
}
