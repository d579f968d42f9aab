package com.ixronix.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** An input that shows the emoji labels it is given ("[微笑]") as their pictures. */
public class SmiliesEditText extends EditText {

	public SmiliesEditText(Context context) {
		super(context);
	}

	public SmiliesEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		if (text instanceof String && ((String) text).contains("[")) {
			text = new EmojiParser(getContext()).toEmojiSpannable((String) text);
		}
		super.setText(text, type);
	}
}
