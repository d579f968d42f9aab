/*
 * Dialog base that gates show and dismiss on its host: when the context it was built with is an
 * Activity, both calls go through only while ViewUtils reports that Activity alive, and are
 * otherwise skipped with a warning. Any exception either call raises is logged with its message
 * rather than thrown to the caller.
 */
package app.meeting.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import app.util2.TextUtils2;
import common.view.ViewUtils;

public class BaseDialog2 extends Dialog {

    /**
     * Context passed to the constructor, kept so show and dismiss can test whether it is an
     * Activity and still alive.
     */
    public Context hostContext;

    public BaseDialog2(@NonNull Context context) {
        super(context);
        this.hostContext = context;
    }

    public BaseDialog2(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.hostContext = context;
    }

    @Override
    public void dismiss() {
        try {
            if (hostContext instanceof Activity) {
                if (ViewUtils.isActivityAlive((Activity) hostContext)) {
                    super.dismiss();
                } else {
                    ViewUtils.logWarning("BaseDialog", "the activity is finishing return, do not call dismiss");
                }
            } else {
                // Non-Activity contexts have no Activity lifecycle to check, so the call goes
                // straight through.
                super.dismiss();
            }
        } catch (Exception e) {
            ViewUtils.logError("BaseDialog", TextUtils2.toBuilder("dismiss dialog exception:")
                    .append(e.getMessage()).toString());
        }
    }

    @Override
    public void show() {
        try {
            if (hostContext instanceof Activity) {
                if (ViewUtils.isActivityAlive((Activity) hostContext)) {
                    super.show();
                } else {
                    ViewUtils.logWarning("BaseDialog", "the activity is finishing return, do not call show");
                }
            } else {
                super.show();
            }
        } catch (Exception e) {
            ViewUtils.logError("BaseDialog", TextUtils2.toBuilder("show dialog exception:")
                    .append(e.getMessage()).toString());
        }
    }
}
