/*
 * Blurred, title-less dialog with a scrollable message, an optional title and two clickable text
 * views whose clicks reach listeners set by the caller. setMessage only stores the text, and
 * onCreate copies it into the view, so the text must be set before the dialog is first shown.
 */
package com.ixronix;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.wizhe.jytusm.R;
import com.ixronix.util.StringUtils;

public class MessageDialog extends Dialog {
	private String messageText;
	private String titleText;
	private TextView messageView;
	private TextView titleView;
	private TextView okButton;
	private TextView cancelButton;
	private Context context;

	OnOkListener okListener;
	/**
	 * The name is qualified because Dialog implements DialogInterface, whose nested
	 * OnCancelListener would otherwise shadow this package's interface inside the class.
	 */
	com.ixronix.OnCancelListener cancelListener;

	public MessageDialog(Context ctx) {
		super(ctx);
		this.context = ctx;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, so this runs first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.my_dialog);

		messageView = (TextView) findViewById(R.id.tv_msg);
		okButton = (TextView) findViewById(R.id.tv_ok);
		cancelButton = (TextView) findViewById(R.id.tv_cancel);
		titleView = (TextView) findViewById(R.id.tv_title);

		// Lets long messages scroll inside the text view.
		messageView.setMovementMethod(ScrollingMovementMethod.getInstance());

		if (!StringUtils.isEmpty(messageText)) {
			messageView.setText(messageText);
		}

		if (!StringUtils.isEmpty(titleText)) {
			titleView.setText("" + titleText);
		}

		okButton.setOnClickListener(new OkClickListener(this));
		cancelButton.setOnClickListener(new CancelClickListener(this));

	}

	public void setCancelListener(com.ixronix.OnCancelListener listener) {
		this.cancelListener = listener;
	}

	public void setOkListener(OnOkListener listener) {
		this.okListener = listener;
	}

	public void setMessage(String msg) {
		this.messageText = msg;
	}

	public void onCancelClicked() {
		if (okListener != null) {
			this.okListener.onOk();
		}
	}

	public void onOkClicked() {
		if (cancelListener != null) {
			this.cancelListener.onCancel();
		}
	}

}
