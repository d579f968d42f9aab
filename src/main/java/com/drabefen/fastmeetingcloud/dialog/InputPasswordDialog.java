/*
 * Dialog that collects a room password and reports OK or cancel to a ButtonCallback. Its layout is
 * set in onCreate, which runs when the dialog is first created or shown, so the views and init
 * steps exist only from then on. Both buttons dismiss the dialog before calling back, with OK
 * passing the typed text, and the back key also reports cancel. OK is enabled only while the field
 * holds at least one character, and the maximum length depends on the server check.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BaseDialog;
import com.drabefen.fastmeetingcloud.model.login.ServerManager;
import com.drabefen.fastmeetingcloud.util.ToastUtils;

/**
 * 类描述: 输入房间密码dialog
 */
public class InputPasswordDialog extends BaseDialog implements TextWatcher {
	public static final String TAG = "InputPasswordDialog";

	public interface ButtonCallback {
		/**
		 * dialog ok call back
		 *
		 * @param pwd 房间密码
		 */
		void okOnClick(String pwd);

		/**
		 * Dialog cancel call back.
		 */
		void cancelOnClick();
	}

	public InputPasswordDialog(Activity activity) {
		this(activity, 0);
	}

	public InputPasswordDialog(Activity activity, int themeResId) {
		super(activity, themeResId);
	}


	public ButtonCallback buttonCallback;
	@BindView(R.id.edtTxt_room_password)
	public EditText edtTxtPassword;
	@BindView(R.id.btn_cancle)
	public Button banCancel;
	@BindView(R.id.btn_ok)
	public Button btnOK;

	/**
	 * Only one callback is kept: a new call replaces the previous one, and with null the buttons
	 * just close the dialog.
	 */
	public void addButtonCallback(ButtonCallback buttonCallback) {
		this.buttonCallback = buttonCallback;
	}

	public View.OnClickListener buttonClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			if (v.getId() == R.id.btn_cancle) {
				dismiss();
				if (null != buttonCallback) {
					buttonCallback.cancelOnClick();
				}
			} else if (v.getId() == R.id.btn_ok) {
				dismiss();
				if (null != buttonCallback) {
					// The text is passed exactly as typed, with no trimming; an empty value cannot
					// arrive here because OK is disabled while the field is empty.
					String pwd = edtTxtPassword.getText().toString();
					buttonCallback.okOnClick(pwd);
				}
			}
		}
	};

	public void setError(String message){
		// The message is shown as a short toast rather than on the field, and the dialog's state
		// is left as it is.
		ToastUtils.shortToast(message);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_input_room_password);

		initViews();
		initValues();
		initListener();
	}
	@Override
	public void onBackPressed() {
		// The parent's back handling runs first; the callback then receives cancel, just as it
		// does for the cancel button.
		super.onBackPressed();

		if (null != buttonCallback) {
			buttonCallback.cancelOnClick();
		}
	}

	@Override
	public void initViews() {
		// FM服务器密码最长16位，其他服务器最长64位
		if (ServerManager.getInstance().isCurFMServer()) {
			// setFilters replaces any filters set in the layout. When isCurFMServer is true, input
			// stops at 16 characters; otherwise it stops at 64.
			edtTxtPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
		} else {
			edtTxtPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(64)});
		}
	}

	@Override
	public void initValues() {
		// Taps outside the window do not close the dialog.
		setCanceledOnTouchOutside(false);
	}

	@Override
	public void initListener() {
		// OK's starting state is set once here because the watcher fires only on later edits, so
		// an empty field starts with OK disabled.
		banCancel.setOnClickListener(buttonClickListener);
		btnOK.setOnClickListener(buttonClickListener);

		//设置ok默认是否可以点击
		btnOK.setEnabled(edtTxtPassword.length() >= 1);
		edtTxtPassword.addTextChangedListener(this);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	/**
	 * For example, typing one character raises the length from 0 to 1 and enables OK, and deleting
	 * it disables OK again.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		//设置ok是否可以点击
		btnOK.setEnabled(edtTxtPassword.length() >= 1);
	}
}
