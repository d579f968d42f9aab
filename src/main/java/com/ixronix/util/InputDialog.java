package com.ixronix.util;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.wizhe.jytusm.R;

/**
 * Asks for one text. Confirm hands it on and closes, unless it is empty and empty input is not
 * allowed: then the hint shows as a toast. Cancel closes.
 */
public class InputDialog extends Dialog implements View.OnClickListener {
	private final InputDialogBuilder builder;
	private EditText input;

	InputDialog(InputDialogBuilder builder) {
		super(builder.context);
		this.builder = builder;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_input);
		input = findViewById(R.id.input_text);
		input.setHint(builder.hint);
		findViewById(R.id.input_cancel).setOnClickListener(this);
		findViewById(R.id.input_confirm).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.input_confirm) {
			String text = input.getText().toString().trim();
			if (text.isEmpty() && !builder.allowEmpty) {
				CommonUtil.showToast(getContext(), builder.hint);
				return;
			}
			builder.listener.onInput(builder.id, text);
		}
		dismiss();
	}
}
