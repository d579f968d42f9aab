/*
 * Starts a contact search from the forward screen's search box when the send action or the Enter
 * key fires. ForwardContactCallback handles the response.
 */
package app.apply;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ixronix.jytusm.activity.ForwardContactActivity;

import app.net.SsoApi;
import app.util2.TextUtils2;
import app.util4.CommonUtils;

public class ForwardSearchActionListener implements TextView.OnEditorActionListener {
    public final ForwardContactActivity activity;

    public ForwardSearchActionListener(ForwardContactActivity forwardContactActivity){
        this.activity=forwardContactActivity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND || (event != null&&event.getKeyCode()==KeyEvent.KEYCODE_ENTER)) {
            // For key events only ACTION_UP goes on to search. The down event is consumed, so one
            // key press sends one request.
            if(event != null && event.getAction()!=KeyEvent.ACTION_UP){
                return true;
            }
            String searchContent = TextUtils2.getTrimmedText(this.activity.et_search);
            // Input that is empty after trimming is consumed without a request.
            if(searchContent.isEmpty()){
                return true;
            }
            // A new SsoApi is created for each search and kept in friendManager.
            this.activity.friendManager = new SsoApi(this.activity.activity);
            this.activity.friendManager.searchPersonByNameOrMobile(searchContent,this.activity.activity, new ForwardContactCallback(this.activity));
            CommonUtils.hideKeyboard(this.activity.activity);
            return true;
        }
        return false;
    }
}
