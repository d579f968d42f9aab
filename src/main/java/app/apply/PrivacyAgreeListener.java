/*
 * Runs when the user accepts the first privacy dialog. It closes that dialog, saves the permission
 * flag in the activity's shared preferences, and then opens a second protocol dialog that cannot
 * be cancelled and is sized to the screen. That dialog's cancel button gets ExitDialogListener and
 * its confirm button gets LogoutDialogListener, and both receive the same tab activity and the new
 * dialog.
 */
package app.apply;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixronix.jytusm.activity.IndexTabActivity;
import com.wizhe.jytusm.R;

import app.chat.ui.ProtocolDialog;
import app.chat.ui.ThemedDialog;
import app.util4.CommonUtils;

public class PrivacyAgreeListener implements View.OnClickListener {
    public final VersionCheckCallback versionCheck;
    public final ProtocolDialog dialog;

    public PrivacyAgreeListener(VersionCheckCallback cb, ProtocolDialog dlg) {
        this.versionCheck = cb;
        this.dialog = dlg;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        SharedPreferences.Editor editor = versionCheck.activity.appPrefs.prefs.edit();
        editor.putBoolean("isUserPermit", true);
        // commit writes synchronously; VersionCheckCallback reads this key and skips the first
        // dialog once it is true.
        editor.commit();
        IndexTabActivity tab = versionCheck.activity;
        Context context = tab.activity;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // This local dialog hides the field of the same name, so from here on dialog means the new
        // dialog.
        final ThemedDialog dialog = new ThemedDialog(context, R.style.CustomDialog);
        View dl = layoutInflater.inflate(R.layout.dialog_protocol, null);
        dialog.addContentView(dl, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog.setContentView(dl);
        LinearLayout linearLayout = (LinearLayout) dl.findViewById(R.id.rootLayout);
        int screenWid = CommonUtils.getScreenWidth(context);
        int lpWid = screenWid - CommonUtils.dpToPx(context, 80);
        // Width is the screen width minus 80 dp, and height is 1.6 times the width: on a 1080 px
        // screen at density 3, width is 1080 - 240 = 840 and height is 840 * 16 / 10 = 1344, using
        // integer division.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(lpWid, lpWid * 16 / 10);
        lp.gravity = Gravity.CENTER;
        linearLayout.setLayoutParams(lp);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        dialog.show();

        // The cancel id comes from the callkit R class, while the confirm id comes from the app's
        // R class.
        TextView cancelButton = (TextView) dialog.findViewById(io.rong.callkit.R.id.tv_cancel);
        TextView confirmButton = (TextView) dialog.findViewById(R.id.tv_yes);
        cancelButton.setOnClickListener(new ExitDialogListener(versionCheck.activity, dialog));
        confirmButton.setOnClickListener(new LogoutDialogListener(versionCheck.activity, dialog));
    }
}
