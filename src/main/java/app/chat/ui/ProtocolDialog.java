/*
 * Builds a dialog that shows a web page whose address comes from saved preferences. The Builder
 * creates and initializes the preferences helper when it is constructed. build then inflates the
 * layout and sizes its root to a centered portrait box derived from the screen width. It
 * configures the WebView, starts loading the page and returns the dialog without showing it.
 */
package app.chat.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.wizhe.jytusm.R;

import app.prefs.AppPreferences;
import app.util4.CommonUtils;

public class ProtocolDialog extends Dialog{

	public ProtocolDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder{
		public Context context;
		
		public AppPreferences helper;
		
		/**
		 * initPrefs runs here so the helper is ready when build reads the page address.
		 */
		public Builder(Context context){
			this.context = context;
			helper = new AppPreferences(context);
			helper.initPrefs();
		}
		
		@SuppressLint("NewApi")
		public ProtocolDialog build() {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final ProtocolDialog dialog = new ProtocolDialog(context, R.style.CustomDialog);
			
			View layout = inflater.inflate(R.layout.dialog_protocola, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			dialog.setContentView(layout);
			
			LinearLayout rootLayout = (LinearLayout) layout.findViewById(R.id.rootLayout);
			
			// The width is the screen width minus 80 dp, and the height is 1.6 times the width.
			// For example, a 1080 px screen where dpToPx gives 240 px yields 840 px wide and
			// 840*16/10 = 1344 px high.
			int screenWith = CommonUtils.getScreenWidth(context) - CommonUtils
					.dpToPx(context, 80.0F);
			
			// These are FrameLayout parameters, so the size and the center gravity take effect
			// only inside a FrameLayout parent.
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					screenWith, screenWith*16/10);
			params.gravity = Gravity.CENTER;
			rootLayout.setLayoutParams(params);
			
			WebView webview = (WebView)layout.findViewById(R.id.webview);
			webview.getSettings().setDefaultTextEncodingName("utf-8");
			// 设置运行支持js脚本
			webview.getSettings().setJavaScriptEnabled(true);
			webview.getSettings().setPluginState(WebSettings.PluginState.ON);
			webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
			webview.getSettings().setDefaultFontSize(56);
			webview.getSettings().setUseWideViewPort(true);
			webview.getSettings().setLoadWithOverviewMode(true);
			webview.getSettings().setLoadsImagesAutomatically(true);
			webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
			webview.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
			// 设置webview永不使用缓存
			webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
			// Loading starts here, before the dialog is shown. With LOAD_NO_CACHE the page is
			// fetched from the network again on every build.
			webview.loadUrl(helper.getYszcUrl());
			
			return dialog;
		}
	}
}
