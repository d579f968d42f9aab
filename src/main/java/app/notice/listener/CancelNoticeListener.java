/*
 * Runs when the user confirms cancelling a notice: it posts a cancel request for the fragment's
 * noticeId with the fragment's API headers and hands the reply to CancelNoticeCallback.
 */
package app.notice.listener;

import android.content.Context;

import com.ixronix.jytusm.fragment.notice.NoticeContentFragment;

import java.util.HashMap;

import app.net.Http;
import app.net.SsoApi;
import app.prompt.listener.ConfirmListener;
import app.ui.dialog.DialogParams;
import app.util2.TextUtils2;

public class CancelNoticeListener implements ConfirmListener {
    public final NoticeContentFragment fragment;

    public CancelNoticeListener(NoticeContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(DialogParams params) {
        SsoApi apiClient = fragment.api;
        String noticeId = fragment.noticeId;
        Context context = fragment.context;
        CancelNoticeCallback callback = new CancelNoticeCallback(fragment);
        // The form body is an empty map; the notice id travels only in the query string.
        HashMap<String, String> map = new HashMap<>();
        // concatStrings3 joins the base address, the endpoint path and noticeId into a single URL.
        Http.post(context, TextUtils2.concatStrings3("https://sso.edu-portal.example/", "ynedu-api/api/businotice/cancelNotice?noticeId=", noticeId),
                map, apiClient.headers, callback);
    }
}
