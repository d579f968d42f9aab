/*
 * Shows a message dialog with up to three buttons, driven by fields the caller sets before the
 * dialog is first shown. onCreate fills the title and message, shows the submit and cancel buttons
 * only when their labels are non-empty, then chooses backgrounds and dividers to suit the visible
 * buttons. Each button click goes through onClick to the optional callback and then dismisses the
 * dialog. In edit mode an EditText replaces the message text, and submit and cancel skip the
 * callback.
 */
package app.chat.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.wizhe.jytusm.R;

public class ToastDialog extends Dialog implements View.OnClickListener {

    /**
     * May be null; onClick checks it before each call.
     */
    public ToastDialogCallback callback;

    public TextView cancelButton, neutralButton, submitButton, messageText, titleView;

    public View divider1, divider2, divider3;

    public LinearLayout buttonLayout;

    public String message;

    /**
     * Takes effect only if set before onCreate runs. In edit mode, submit and cancel just dismiss
     * the dialog.
     */
    public boolean editMode = false;

    public EditText contentInput;

    /**
     * These are read only in onCreate, so set them before the dialog is first shown; later changes
     * do not reach the views.
     */
    public String title, cancelLabel, submitLabel;

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.submit:
                if (!editMode && callback != null) {
                    callback.onSubmit();
                }
                dismiss();
                break;
            case R.id.cancel:
                if (!editMode && callback != null) {
                    callback.onCancel();
                }
                dismiss();
                break;
            // Unlike submit and cancel, the neutral click reaches the callback even in edit mode.
            case R.id.neutral:
                if (null != callback) {
                    callback.onNeutral();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

  public ToastDialog(Context context, String message,
          ToastDialogCallback callback) {
    // The title and button labels are not constructor arguments; assign the public fields after
    // constructing.
    super(context, R.style.dialog);
    this.message = message;
    this.callback = callback;
  }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.toast_dialog_layout);
		ButterKnife.bind(this);
		// The dialog starts cancellable by an outside touch. Showing any labelled button below
		// turns this off, so the user must pick a button.
		setCanceledOnTouchOutside(true);
		messageText = (TextView) findViewById(R.id.content);
		contentInput = (EditText) findViewById(R.id.content_ET);
		titleView = (TextView) findViewById(R.id.title);
		submitButton = (TextView) findViewById(R.id.submit);
        submitButton.setOnClickListener(this);
        cancelButton = (TextView) findViewById(R.id.cancel);
        cancelButton.setOnClickListener(this);
        neutralButton = (TextView) findViewById(R.id.neutral);
        neutralButton.setOnClickListener(this);
		
        divider1 = findViewById(R.id.dialog_view1);
        divider2 = findViewById(R.id.dialog_view2);
        divider3 = findViewById(R.id.dialog_view3);
        buttonLayout = (LinearLayout) findViewById(R.id.LinearLayout);
        messageText.setText(message);
        // The same message fills both views, so in edit mode the input starts out holding the
        // message.
        contentInput.setText(message);
        // The submit button, the button row and divider3 are shown only when submitLabel is
        // non-empty.
        if (!TextUtils.isEmpty(submitLabel)) {
            buttonLayout.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.VISIBLE);
            divider3.setVisibility(View.VISIBLE);
            setCanceledOnTouchOutside(false);
            submitButton.setText(submitLabel);
        }

        if (!TextUtils.isEmpty(cancelLabel)) {
            buttonLayout.setVisibility(View.VISIBLE);
            divider3.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
            divider1.setVisibility(View.VISIBLE);
            setCanceledOnTouchOutside(false);
            cancelButton.setText(cancelLabel);
        }

        String neutralLabel = null;
        if (!TextUtils.isEmpty(neutralLabel)) {
            buttonLayout.setVisibility(View.VISIBLE);
            divider3.setVisibility(View.VISIBLE);
            neutralButton.setVisibility(View.VISIBLE);
            divider2.setVisibility(View.VISIBLE);
            setCanceledOnTouchOutside(false);
            neutralButton.setText(neutralLabel);
        }

        // With an empty title, the title view keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        // The checks below compare against GONE, so they match only if the layout hides buttons
        // that way. Here only cancel is visible, for example when cancelLabel is set and
        // submitLabel is empty. Cancel gets the single-button background and loses its divider.
        if (submitButton.getVisibility() == View.GONE && neutralButton.getVisibility() == View.GONE && cancelButton.getVisibility() == View.VISIBLE) {
            cancelButton.setBackgroundResource(R.drawable.bg_toast_dialog_single_bt);
            divider1.setVisibility(View.GONE);
        }

        if (submitButton.getVisibility() == View.GONE && cancelButton.getVisibility() == View.GONE && neutralButton.getVisibility() == View.VISIBLE) {
            neutralButton.setBackgroundResource(R.drawable.bg_toast_dialog_single_bt);
            divider2.setVisibility(View.GONE);
        }

        if (cancelButton.getVisibility() == View.GONE && neutralButton.getVisibility() == View.GONE && submitButton.getVisibility() == View.VISIBLE) {
            submitButton.setBackgroundResource(R.drawable.bg_toast_dialog_single_bt);
        }

        // With cancel and neutral visible but not submit, neutral takes the right-side background
        // and divider2 is hidden.
        if (cancelButton.getVisibility() == View.VISIBLE && neutralButton.getVisibility() == View.VISIBLE && submitButton.getVisibility() == View.GONE) {
            divider2.setVisibility(View.GONE);
            neutralButton.setBackgroundResource(R.drawable.bg_toast_dialog_right_bt);
        }

        // With submit and neutral visible but not cancel, neutral takes the left-side background.
        if (submitButton.getVisibility() == View.VISIBLE && neutralButton.getVisibility() == View.VISIBLE && cancelButton.getVisibility() == View.GONE) {
            neutralButton.setBackgroundResource(R.drawable.bg_toast_dialog_left_bt);
        }

        if (editMode) {
            messageText.setVisibility(View.GONE);
            contentInput.setVisibility(View.VISIBLE);
        }

    }

    /**
     * onSubmit and onCancel are called only outside edit mode, while onNeutral is called whenever
     * a callback is set.
     */
    public interface ToastDialogCallback {

        void onSubmit();

        void onCancel();

        void onNeutral();
    }
}
