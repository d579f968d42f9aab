/*
 * On click, checks the typed phone number and, only if it passes, hands the number and the
 * activity to the static unbind routine; otherwise a short toast asks for a correct number.
 */
package app.apply;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ixronix.jytusm.activity.UserInfoActivity;

import app.util4.CommonUtils;

public class PhoneSubmitListener implements View.OnClickListener {
    public final UserInfoActivity activity;
    public final EditText phoneInput;

    public PhoneSubmitListener(UserInfoActivity activity, EditText phoneInput) {
        this.activity = activity;
        this.phoneInput = phoneInput;
    }

    @Override
    public void onClick(View v) {
        // The text is read at click time, so whatever is in the field at that moment is checked.
        String phoneText = phoneInput.getText().toString();
        if (!CommonUtils.isPhoneNumber(phoneText)) {
            Toast.makeText(activity.activity, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        UserInfoActivity.unbindIdentity(activity, phoneText);
    }
}
