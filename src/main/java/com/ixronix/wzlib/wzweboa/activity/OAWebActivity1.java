/*
 * Displays the page named by the url intent extra in a WebView and feeds camera, picker and upload
 * results back to it. onCreate applies window styling before super.onCreate, inflates
 * activity_oaweb1 and opens PrefsStore. bindViews then sets up the WebView, hands two objects to
 * page scripts, attaches helper clients and wires the toolbar icons before the first load.
 * takePhoto stores photoPath and starts the camera as request 88, and onActivityResult turns that
 * path into a Uri for filePathCallback. shouldOverrideUrl uses the shared handler to post or
 * cancel timeoutRunnable according to the URL.
 */
package com.ixronix.wzlib.wzweboa.activity;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import androidx.appcompat.app.AppCompatActivity;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.ixronix.wzlib.wzweboa.ColorIds;
import com.ixronix.wzlib.wzweboa.LayoutIds;
import com.ixronix.wzlib.wzweboa.ResourceIds;
import com.ixronix.wzlib.wzweboa.StyleIds;
import com.ixronix.wzlib.wzweboa.util.AppUtils;

import java.io.File;
import java.util.Date;
import java.util.HashSet;

/**
 * OA内置浏览框
 */

public class OAWebActivity1 extends AppCompatActivity   {


    private ImageView backButton;

    ImageView homeButton;
    ImageView refreshButton;
    private ImageView forwardButton;
    private ImageView closeButton;
    private ImageView menuButton;
    private LinearLayout rootLayout;
    //webview
    WebView webView;
    ProgressBar pageProgress;
    ProgressBar loadProgress;

    String url;

    String title = "";
    String currentUrl = "";

    /**
     * Raw set that is filled only with the launch URL in onCreate; that URL is null if the intent
     * carries no extra.
     */
    HashSet visitedUrls = new HashSet();
    String startUrl = "";

    // 设置文件选择完成的回调函数
    private ValueCallback uploadCallback;

    /**
     * Answered with Uri arrays on API 21 and later for requests 100, 88 and 87, then nulled by
     * onActivityResult so each callback fires once. uploadCallback serves request 2 on older
     * releases, with a single Uri.
     */
    public ValueCallback filePathCallback;
    /**
     * Written by takePhoto before the camera launches and read back when request 88 completes.
     */
    String photoPath;


    String lastLoadedUrl;
    com.ixronix.wzlib.wzweboa.config.PrefsStore prefStore;

    Context context;
    public static Uri getImageUri(Context context, File imageFile){
        String filePath = imageFile.getAbsolutePath(); //将文件路径转换为字符串
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID },
                MediaStore.Images.Media.DATA + "=? ",
                new String[] { filePath }, null );


        if(cursor != null && cursor.moveToFirst())   {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));  // 如果图片存在，则获取到图片的 _id
            Uri baseUri = Uri.parse("content://media/external/images/media");

            return Uri.withAppendedPath(baseUri, "" + id);  // 并为 id 添加上全路径

        }   else    {
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();

                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);  //图片不存在则建立，返回一个新的图片 URI
            }
        }
        return null;
    }

    /**
     * Has to follow setContentView, since every lookup reads the inflated layout, and precede any
     * loadUrl, since it assigns webView.
     */
    @SuppressLint("JavascriptInterface")
    private void bindViews() {
        rootLayout = (LinearLayout) findViewById(ResourceIds.rootview);
        homeButton = (ImageView) findViewById(ResourceIds.first_icon);
        refreshButton = (ImageView) findViewById(ResourceIds.second_icon);
        forwardButton = (ImageView) findViewById(ResourceIds.third_icon);
        closeButton = (ImageView) findViewById(ResourceIds.fourth_icon);
        menuButton = (ImageView) findViewById(ResourceIds.fifth_icon);

        pageProgress = (ProgressBar) findViewById(ResourceIds.webview_page_progress);
        loadProgress = (ProgressBar) findViewById(ResourceIds.webview_init_progress);

        backButton = (ImageView) findViewById(ResourceIds.back_iconx);

        //找到webview视图
        webView = (WebView) findViewById(ResourceIds.web_view);
        WebSettings settings = webView.getSettings();

        //启用javascript
        settings.setJavaScriptEnabled(true);
        //允许WebView使用插件
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //允许访问文件
        settings.setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.getSettings().setAllowContentAccess(true);
        }
        //启用DOM存储
        settings.setDomStorageEnabled(true);
        //允许javascript自动打开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDatabaseEnabled(true);
        //启用缩放控件
        settings.setBuiltInZoomControls(true);

        /**
         setUseWideViewPort (true)和setLoadWithOverviewMode (true)一起使用，web内容宽度小于WebView的宽度时,不进行缩放，否则进行缩放。
         **/
        // 支持viewport
        settings.setUseWideViewPort(true);
        //缩放至屏幕大小
        settings.setLoadWithOverviewMode(true);
        //启用自动加载图片
        settings.setLoadsImagesAutomatically(true);
        // 页面布局算法
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //设置默认缩放级别
        settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        // Page scripts see a JsBridge as jsObject and this activity itself as Android.
        webView.addJavascriptInterface(new JsBridge(this,this), "jsObject");
        webView.addJavascriptInterface(this, "Android");
        webView.setWebViewClient(new CustomWebViewClient2(OAWebActivity1.this));
        
        String defaultUA = webView.getSettings().getUserAgentString();
        // For example, a stock agent of Mozilla/5.0 (Linux; ...) becomes wizdom Mozilla/5.0
        // (Linux; ...).
        String newUA = "wizdom " + defaultUA;
        webView.getSettings().setUserAgentString(newUA);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

		webView.setWebChromeClient(new CustomWebChromeClient2(this));
        Log.v("webview ua--->", "@android " + Build.VERSION.RELEASE + " 机型：" + Build.MODEL + "@\n" + webView.getSettings().getUserAgentString());

        webView.setDownloadListener(new WebDownloadListener2(this));
        // The back icon has a dedicated listener; the remaining five icons share one clickListener
        // instance.
        backButton.setOnClickListener(new LoadUrlClickListener(this));
        homeButton.setOnClickListener(clickListener);
        refreshButton.setOnClickListener(clickListener);
        forwardButton.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);
        menuButton.setOnClickListener(clickListener);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            // From API 23, setupStatusBar draws content under the status bar, so this margin,
            // equal to the bar's height, keeps the toolbar below it.
            layoutParams.topMargin = AppUtils.getStatusBarHeight(this);

            rootLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * Created as the object is built, so it is ready by the time onCreate calls bindViews.
     */
    private View.OnClickListener clickListener = new NavToolbarClickListener(OAWebActivity1.this);

    //打开相机拍照
    final void takePhoto(){
        // The timestamp stops at seconds, so two shots in the same second reuse one file name.
        // photoPath has to be assigned before startActivityForResult, because the handler for
        // request 88 rebuilds the File from it.
        String filename = "image_" + DateFormat.format("yyyyMMddkkmmss", new Date().getTime()) + ".jpg";

        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        File file = new File(Environment.getExternalStorageDirectory()+ "/", filename);
        Uri fileUri = Uri.fromFile(file);

        photoPath = Environment.getExternalStorageDirectory()+ "/" + filename;
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(intent, 88);

    }



    /**
     * Runs before super.onCreate so that setTheme applies before inflation. API 21–22 gets an
     * opaque colorPrimary bar with the translucent style. API 23 and up gets the no-action-bar
     * style and a transparent bar, with content drawn beneath it and dark icons. Releases below 21
     * are untouched.
     */
    protected void setupStatusBar() {
        if(Build.VERSION.SDK_INT  >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            //底色为相应的颜色
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // Without clearing the translucent flags and enabling bar backgrounds,
            // setStatusBarColor would have no effect.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(ColorIds.colorPrimary));
            setTheme(StyleIds.styleTranslucent);
        } else if(Build.VERSION.SDK_INT  >= Build.VERSION_CODES.M) {
            //透明状态栏，深色图标
            setTheme(StyleIds.styleNoActionBar);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    //这里可以拦截某些URL, 根据flag判断是否拦截
    public boolean shouldOverrideUrl(String url) {

        // url must not be null. Either prefix yields true and cancels any pending timeoutRunnable.
        // A URL containing web-other yields false and schedules timeoutRunnable 10,000 ms later,
        // with each such URL adding another posting. All other URLs yield false.
        Log.v("url-->",url);
        if (url.startsWith("alipays:") || url.startsWith("alipay")) {
            //支付宝支付链接
            handler.removeCallbacks(timeoutRunnable);
            return true;
        } else if (url.contains("web-other")) {
            handler.postDelayed(timeoutRunnable, 10 *1000);
        }
        return false;
    }

    /**
     * Built without a Looper argument, so it posts to the thread that constructed the activity;
     * posting and cancelling must use this same instance.
     */
    Handler handler = new Handler();
    Runnable timeoutRunnable = new EmptyRunnable2(this);
    //处理文件选择和拍照的返回结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On API 21 and later, codes 100, 88 and 87 reply to filePathCallback with a Uri array;
        // other codes return early and keep the callback. Below API 21, only request 2 is
        // answered, through uploadCallback, and every other code shows the failure toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == 100 ) {
                if (filePathCallback == null) {
                    return;
                }
                // Parsed first for logging and then again for delivery; a null result, such as
                // after a cancel, reaches the page unchanged.
                Uri[] results = WebChromeClient.FileChooserParams.parseResult( resultCode, data);

                if (results != null) {
                    for (int i = 0; i < results.length; i++) {
                        Log.e("file uri", results[i].toString());
                    }
                }

                filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            } else if (requestCode==88){
                if (filePathCallback == null) {
                    return;
                }

                // A cancelled capture replies with null, then falls through to the shared clear
                // below like the other codes.
                if (resultCode != RESULT_OK) {
                    filePathCallback.onReceiveValue(null);
                } else {
                    Toast.makeText(this.context , "success", Toast.LENGTH_LONG).show();
                    File file = new File(photoPath); //将文件转换成Uri
                    // getImageUri gives null when the photo file does not exist, so the page then
                    // receives a one-element array holding null.
                    Uri uri = getImageUri(context, file);
                    filePathCallback.onReceiveValue(new Uri[]{uri});
                }

            }else if (requestCode == 87) {
                if(filePathCallback == null){
                    return;
                }

                // Both a missing Intent and an Intent without data lead to a null answer, not an
                // empty array.
                Uri result = data == null ? null : data.getData();

                Log.e("uri","uri:" + result);
                filePathCallback.onReceiveValue(result == null ? null : new Uri[] { result });
            } else {
                return;
            }
            filePathCallback = null;
        }else if (requestCode == 2 ) {
            if (null == uploadCallback) return;


            // Null results from either a missing Intent or any result code other than RESULT_OK.
            Uri result = (data == null || resultCode != RESULT_OK) ? null : data.getData();
            uploadCallback.onReceiveValue(result);
            uploadCallback = null;
        }else {
            Toast.makeText(getBaseContext(), "Failed to Upload Image", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The sequence is fixed. Window styling runs before super.onCreate, prefStore.init runs before
     * any PrefsStore read, and bindViews runs before loadUrl because it assigns webView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setupStatusBar();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activity_oaweb1);
        context = this;
        prefStore = new com.ixronix.wzlib.wzweboa.config.PrefsStore(context);
        prefStore.init();
        // If the extra is absent, url is null: the log prints null, and null is stored in
        // visitedUrls and passed to loadUrl.
        url = getIntent().getStringExtra("url");
        Log.e("url",""+url);
        bindViews();
        visitedUrls.add(url);
        webView.loadUrl(url);



    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.loadUrl("");
    }

    /**
     * 监听返回键，返回上一页
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves one step through the WebView history and finishes only when nothing is left
        // to go back to. The method returns false for every key, back included.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }

        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}
