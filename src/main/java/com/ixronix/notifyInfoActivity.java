package com.ixronix;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.ixronix.config.AppConstants;
import com.ixronix.config.PreferenceStore;
import com.ixronix.util.StringUtils;
import com.wizhe.jytusm.R;

/** One notice ("AID", of kind "tzlx") as the server's page, with back, forward, reload, share and close. */
public class notifyInfoActivity extends Activity {
	WebView webView;
	String url;
	LinearLayout errorLayout;
	final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notify_info_activity);
		PreferenceStore session = new PreferenceStore(this);
		session.open();
		url = AppConstants.httpsPrefix + AppConstants.ssoHost + AppConstants.ssoPortSuffix + "/" + AppConstants.clientName
				+ "/servlet/home?_page=com.wz.Notice.detail&aid=" + getIntent().getStringExtra("AID")
				+ "&tzlx=" + getIntent().getStringExtra("tzlx") + "&sjhm=" + session.getPhoneNumber()
				+ "&" + StringUtils.buildCommonParams(this);
		webView = (WebView) findViewById(R.id.wv_webView);
		errorLayout = (LinearLayout) findViewById(R.id.ll_error);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				if (request.isForMainFrame()) {
					webView.setVisibility(View.GONE);
					errorLayout.setVisibility(View.VISIBLE);
				}
			}
		});
		View.OnClickListener toolbar = new NotifyToolbarListener(this);
		for (int id : new int[]{R.id.iv_last, R.id.iv_next, R.id.iv_refresh, R.id.iv_share, R.id.iv_close}) {
			findViewById(id).setOnClickListener(toolbar);
		}
		errorLayout.setOnClickListener(new ReloadClickListener(this));
		webView.loadUrl(url);
		handler.post(new EmptyNotifyRunnable(this));
	}
}
