/*
 * Clickable span for the login screen that opens a WebActivity with a URL taken from app
 * preferences, drawn in link colour without an underline.
 */
package app.apply;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ixronix.jytusm.activity.LoginActivity;
import com.ixronix.jytusm.activity.WebActivity;

/**
 * Link text that opens the privacy policy URL in WebActivity.
 */
public class LoginLinkSpan extends ClickableSpan {
    public final LoginActivity activity;

    public LoginLinkSpan(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(activity.activity, WebActivity.class);
        // The URL is read at click time, so a value updated in preferences after the span was
        // built is the one used.
        intent.putExtra("url", activity.appPrefs.getYszcUrl());
        activity.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // 设置颜色
        ds.setColor(ds.linkColor);
        // 去掉下划线
        ds.setUnderlineText(false);
    }
}
