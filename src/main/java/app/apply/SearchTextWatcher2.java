/*
 * Toggles the search screen's clear icon: it is visible while the box holds any text and INVISIBLE
 * when the box is empty.
 */
package app.apply;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.ixronix.jytusm.activity.SearchContactActivity;

public class SearchTextWatcher2 implements TextWatcher {
	public final SearchContactActivity activity;
	public SearchTextWatcher2(SearchContactActivity searchContactActivity) {
		activity=searchContactActivity;
	}
	@Override
	public void afterTextChanged(Editable s) {
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The length is checked on every change, so deleting the last character hides the icon at
		// once.
		if(s.length()>0){
			activity.iv_delete.setVisibility(View.VISIBLE);
		}else{
			activity.iv_delete.setVisibility(View.INVISIBLE);
		}
	}
}
