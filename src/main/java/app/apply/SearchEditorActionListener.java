/*
 * Runs a name-or-mobile contact search from the search screen when the send action or the Enter
 * key fires, with SearchResultCallback handling the reply. It follows the same steps as
 * ForwardSearchActionListener.
 */
package app.apply;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ixronix.jytusm.activity.SearchContactActivity;

import app.net.SsoApi;
import app.util2.TextUtils2;
import app.util4.CommonUtils;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {
	public final SearchContactActivity activity;
	public SearchEditorActionListener(SearchContactActivity activity){
		this.activity=activity;
	}
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if(actionId == EditorInfo.IME_ACTION_SEND||(event != null&&event.getKeyCode()==KeyEvent.KEYCODE_ENTER)){
			// Key events arrive on both down and up. Only the up event proceeds, so one press
			// sends one request.
			if(event != null && event.getAction()!=KeyEvent.ACTION_UP){
				return true;
			}
			String searchContent = TextUtils2.getTrimmedText(this.activity.et_search);
	        // Input that is empty after trimming is consumed without a search.
	        if(searchContent.isEmpty()){
	            return true;
	        }
	        this.activity.contactLoader=new SsoApi(this.activity.activity);
	        this.activity.contactLoader.searchPersonByNameOrMobile(searchContent,this.activity.activity, new SearchResultCallback(this.activity));
	        // The keyboard is hidden as soon as the request is sent, before any reply arrives.
	        CommonUtils.hideKeyboard(this.activity.activity);
	        return true;
		}
		return false;
	}
}
