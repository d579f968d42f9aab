package com.ixronix.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.wizhe.jytusm.R;

/**
 * A prompt with a title, a message and two buttons (left: cancel, right: confirm), set up through
 * chained calls and then shown.
 */
public class AlertDialogBuilder {
	private final Dialog dialog;
	private final TextView titleView;
	private final TextView messageView;
	private final TextView leftButton;
	private final TextView rightButton;
	private int widthDp;
	private int duration;

	public AlertDialogBuilder(Context context) {
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.my_dialog);
		titleView = (TextView) dialog.findViewById(R.id.tv_title);
		messageView = (TextView) dialog.findViewById(R.id.tv_msg);
		leftButton = (TextView) dialog.findViewById(R.id.tv_cancel);
		rightButton = (TextView) dialog.findViewById(R.id.tv_ok);
	}

	public AlertDialogBuilder withTitle(String title) {
		titleView.setText(title);
		return this;
	}

	public AlertDialogBuilder setTitle(String title) {
		return withTitle(title);
	}

	public AlertDialogBuilder withTitleShown(boolean shown) {
		titleView.setVisibility(shown ? View.VISIBLE : View.GONE);
		return this;
	}

	public AlertDialogBuilder withMessage(String message) {
		messageView.setText(message);
		return this;
	}

	public AlertDialogBuilder setMessage(String message) {
		return withMessage(message);
	}

	public AlertDialogBuilder withCancelable(boolean cancelable) {
		dialog.setCancelable(cancelable);
		return this;
	}

	public AlertDialogBuilder cancelable(boolean cancelable) {
		return withCancelable(cancelable);
	}

	public AlertDialogBuilder setCancelable(boolean cancelable) {
		return withCancelable(cancelable);
	}

	public AlertDialogBuilder cancelableOnTouchOutside(boolean cancelable) {
		dialog.setCanceledOnTouchOutside(cancelable);
		return this;
	}

	public AlertDialogBuilder setCanceledOnTouchOutside(boolean cancelable) {
		return cancelableOnTouchOutside(cancelable);
	}

	/** The width of the prompt, in dp. */
	public AlertDialogBuilder withWidth(int dp) {
		widthDp = dp;
		return this;
	}

	public AlertDialogBuilder setWidth(int dp) {
		return withWidth(dp);
	}

	/** How long the prompt takes to fade in, in milliseconds. */
	public AlertDialogBuilder withDuration(int millis) {
		duration = millis;
		return this;
	}

	public AlertDialogBuilder withButtons(String left, String right) {
		leftButton.setText(left);
		rightButton.setText(right);
		return this;
	}

	public AlertDialogBuilder withButtonTexts(String left, String right) {
		return withButtons(left, right);
	}

	public AlertDialogBuilder setButtonText(String left, String right) {
		return withButtons(left, right);
	}

	public AlertDialogBuilder withLeftListener(View.OnClickListener listener) {
		leftButton.setOnClickListener(listener);
		return this;
	}

	public AlertDialogBuilder setFirstButtonClick(View.OnClickListener listener) {
		return withLeftListener(listener);
	}

	public AlertDialogBuilder setNegativeListener(View.OnClickListener listener) {
		return withLeftListener(listener);
	}

	public AlertDialogBuilder withRightListener(View.OnClickListener listener) {
		rightButton.setOnClickListener(listener);
		return this;
	}

	public AlertDialogBuilder setSecondButtonClick(View.OnClickListener listener) {
		return withRightListener(listener);
	}

	public AlertDialogBuilder setPositiveListener(View.OnClickListener listener) {
		return withRightListener(listener);
	}

	public void show() {
		dialog.show();
		if (widthDp > 0) {
			WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
			params.width = StringUtils.dpToPx(dialog.getContext(), widthDp);
			dialog.getWindow().setAttributes(params);
		}
		if (duration > 0) {
			View content = dialog.getWindow().getDecorView();
			content.setAlpha(0f);
			content.animate().alpha(1f).setDuration(duration).start();
		}
	}

	public void dismiss() {
		dialog.dismiss();
	}
}
