/*
 * Builds a themed WebProtocolDialog from the dialog_protocola layout and sizes its panel the same
 * way as ProtocolDialogBuilder. It then loads a page URL taken from PreferenceStore into the
 * dialog's WebView. The store is opened and loadServer is called in the constructor, so
 * createDialog reads the URL after that load.
 */
package com.ixronix.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ixronix.config.PreferenceStore;
import com.wizhe.jytusm.R;

public class WebProtocolDialogBuilder {
    private Context context;
    private PreferenceStore config;

    public WebProtocolDialogBuilder(Context context) {
        this.context = context;
        this.config = new PreferenceStore(context);
        // open comes before loadServer, and both finish before any createDialog call.
        this.config.open();
        this.config.loadServer();
    }

    @SuppressLint("NewApi")
	public WebProtocolDialog createDialog() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final WebProtocolDialog dialog = new WebProtocolDialog(context, R.style.CustomDialog);

        View layout = inflater.inflate(R.layout.dialog_protocola, null);
        dialog.addContentView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog.setContentView(layout);

        LinearLayout rootLayout = (LinearLayout) layout
                .findViewById(R.id.rootLayout);

        // Same sizing as ProtocolDialogBuilder: the width is the screen minus 80dp and the height
        // is width * 16 / 10.
        int marginAll = StringUtils.getScreenWidth(context) - StringUtils.dip2px(context, 80.0F);
        FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(marginAll,
                marginAll * 16 / 10);
        lp1.gravity = Gravity.CENTER;
        rootLayout.setLayoutParams(lp1);

        WebView wv = (WebView)layout.findViewById(R.id.webview);
        
        wv.getSettings().setDefaultTextEncodingName("utf-8");
        // JavaScript is enabled and may open windows without a user gesture.
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setPluginState(WebSettings.PluginState.ON);
        wv.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wv.getSettings().setDefaultFontSize(56);
        // A wide viewport with overview mode lays the page out at its declared width and zooms out
        // to fit the dialog.
        wv.getSettings().setUseWideViewPort(true);
        wv.getSettings().setLoadWithOverviewMode(true);
        wv.getSettings().setLoadsImagesAutomatically(true);
        // Text autosizing layout; the default font size of 56 applies only where the page sets no
        // size of its own.
        wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        wv.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        // LOAD_NO_CACHE makes each createDialog fetch the page from the network instead of the
        // cache.
        wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Loading starts here in createDialog, before the caller shows the dialog.
        wv.loadUrl(this.config.getYszcUrl());
        
        return dialog;
    }
}
