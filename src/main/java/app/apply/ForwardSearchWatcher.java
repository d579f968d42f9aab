/*
 * Shows the clear icon while the forward screen's search box has text and hides it when the box is
 * empty.
 */
package app.apply;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.ixronix.jytusm.activity.ForwardContactActivity;

public class ForwardSearchWatcher implements TextWatcher{
	public final ForwardContactActivity activity;
	public ForwardSearchWatcher(ForwardContactActivity forwardContactActivity) {
		this.activity=forwardContactActivity;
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
		// INVISIBLE rather than GONE keeps the icon's layout space, so the field does not shift
		// when typing starts or ends.
		if(s.length()>0){
			activity.iv_delete.setVisibility(View.VISIBLE);
		}else{
			activity.iv_delete.setVisibility(View.INVISIBLE);
		}
	}
}
