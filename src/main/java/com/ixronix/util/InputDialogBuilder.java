package com.ixronix.util;

import android.content.Context;

/**
 * Makes the dialog that asks for one text (a reason, a remark) about the item of this id. The
 * text is required unless empty input is allowed.
 */
public class InputDialogBuilder {

	/** Hears the text typed, with the id of the item it is about. */
	public interface OnInputListener {
		void onInput(String id, String text);
	}

	final Context context;
	final String id;
	final String hint;
	final OnInputListener listener;
	boolean allowEmpty;

	public InputDialogBuilder(Context context, String id, String hint, OnInputListener listener) {
		this.context = context;
		this.id = id;
		this.hint = hint;
		this.listener = listener;
	}

	public InputDialogBuilder setAllowEmpty(boolean allowEmpty) {
		this.allowEmpty = allowEmpty;
		return this;
	}

	public InputDialog build() {
		return new InputDialog(this);
	}

	public InputDialog create() {
		return build();
	}
}
