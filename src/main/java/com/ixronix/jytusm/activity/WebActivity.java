package com.ixronix.jytusm.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixronix.jytusm.activity.base.BaseActivity;
import com.ixronix.jytusm.util.WebProgress;
import com.wizhe.jytusm.R;

import java.util.HashMap;
import java.util.Map;

/**
 * H5应用容器: shows the page of an app (or the privacy policy) with back/forward, refresh, share,
 * copy-link and close. Apps opened for an identity get the user's token and identity code with
 * the request.
 */
public class WebActivity extends BaseActivity {
    @BindView(R.id.rl_head)
    public RelativeLayout rl_head;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_copy)
    public TextView tv_copy;
    @BindView(R.id.iv_loadingFail)
    public ImageView iv_loadingFail;
    @BindView(R.id.wv_webView)
    public WebView wv_webView;
    @BindView(R.id.pb_circle)
    public ProgressBar pb_circle;
    @BindView(R.id.pb_process)
    public WebProgress pb_process;
    @BindView(R.id.iv_last)
    public ImageView iv_last;
    @BindView(R.id.iv_next)
    public ImageView iv_next;

    public String url;
    public String sysname;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_app);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        sysname = intent.getStringExtra("sysname");
        if (sysname != null) {
            tv_title.setText(sysname);
        }

        wv_webView.getSettings().setJavaScriptEnabled(true);
        wv_webView.getSettings().setDomStorageEnabled(true);
        wv_webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
                iv_loadingFail.setVisibility(View.GONE);
                pb_circle.setVisibility(View.VISIBLE);
                pb_process.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                pb_circle.setVisibility(View.GONE);
                pb_process.setVisibility(View.GONE);
                iv_last.setEnabled(view.canGoBack());
                iv_next.setEnabled(view.canGoForward());
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame()) {
                    iv_loadingFail.setVisibility(View.VISIBLE);
                }
            }
        });
        wv_webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                pb_process.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (sysname == null) {
                    tv_title.setText(title);
                }
            }
        });

        if (intent.getBooleanExtra("hasIdentity", false)) {
            Map<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + appPrefs.getAccessToken());
            headers.put("roleCode", appPrefs.getCurrentCode());
            wv_webView.loadUrl(url, headers);
        } else {
            wv_webView.loadUrl(url);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_copy, R.id.iv_last, R.id.iv_next, R.id.iv_refresh, R.id.iv_share, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (wv_webView.canGoBack()) {
                    wv_webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.tv_copy:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("url", wv_webView.getUrl()));
                Toast.makeText(activity, "链接已复制", Toast.LENGTH_SHORT).show();
                break;
            case R.id.iv_last:
                if (wv_webView.canGoBack()) {
                    wv_webView.goBack();
                }
                break;
            case R.id.iv_next:
                if (wv_webView.canGoForward()) {
                    wv_webView.goForward();
                }
                break;
            case R.id.iv_refresh:
                wv_webView.reload();
                break;
            case R.id.iv_share:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, wv_webView.getUrl());
                startActivity(Intent.createChooser(share, "分享"));
                break;
            case R.id.iv_close:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (wv_webView.canGoBack()) {
            wv_webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
