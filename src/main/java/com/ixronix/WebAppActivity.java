/*
 * Shows one web page in a WebView after signing its URL with the user's stored identity. onCreate
 * opens the PreferenceStore and reads url, sysid and ver from the launching Intent. bindViews then
 * sets up the WebView and toolbars, and loadSignedUrl builds and loads the final URL; it needs the
 * views and userInfo made earlier. onActivityResult passes chosen or captured files to
 * filePathCallback on API 21+ (request codes 100, 87, and 88 from launchCamera) or to
 * uploadMessage on older versions. The Back key walks WebView history before it finishes the
 * activity.
 */
package com.ixronix;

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
import android.text.format.DateFormat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.wizhe.jytusm.R;
import com.ixronix.config.AppConstants;
import com.ixronix.config.PreferenceStore;
import com.ixronix.util.AesCrypt;
import com.ixronix.util.Md5Util;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class WebAppActivity extends BaseMMActivity {
	WebView webView;
	LinearLayout navBar4, navBar5;
	String url,sysId,appVersion;
	CookieManager cookieManager;
	/**
	 * Public so other classes can store a pending file-chooser callback; onActivityResult answers
	 * it once and then sets it to null.
	 */
	public ValueCallback filePathCallback;
	private ValueCallback uploadMessage;
	private PreferenceStore userInfo;
	ImageView alertIcon,lastBtn4,nextBtn4,lastBtn5,nextBtn5;
	private ImageView refreshBtn4,shareBtn4,closeBtn4,refreshBtn5,shareBtn5,closeBtn5;
	Context appContext;
	private ProgressBar circleProgress;
	ProgressBar processBar;
	boolean reserved=false;
	private String photoPath;
	private String reserveA="";
	private String reserveB="";	
	
	
	/**
	 * One shared listener serves all ten toolbar buttons on both nav bars.
	 */
	private View.OnClickListener navClickListener=new WebToolbarListener(this);
	Handler handler=new Handler();
	/**
	 * shouldOverrideUrl posts this with a 10 s delay for URLs containing web-other and removes it
	 * for the scheme prefixes it checks.
	 */
	Runnable timeoutRunnable= new EmptyWebRunnable(this);
	
	
	public static Uri getMediaUri(Context context, File path) {
		String fileName = path.getAbsolutePath();
		Cursor cursor = context
				.getContentResolver()
				.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						new String[] { MediaStore.Images.Media._ID },
						MediaStore.Images.Media.DATA + "=? ",
						new String[] { fileName }, null);
		if (cursor != null && cursor.moveToFirst()) {
			int id = cursor.getInt(cursor
					.getColumnIndex(MediaStore.MediaColumns._ID));
			Uri baseUri = Uri.parse("content://media/external/images/media");
			return Uri.withAppendedPath(baseUri, "" + id);
		} else {
			if (path.exists()) {
				ContentValues values = new ContentValues();
				values.put(MediaStore.Images.Media.DATA, fileName);
				return context.getContentResolver().insert(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			} else {
				return null;
			}
		}
	}
 

	
	/**
	 * Rebuilds url in place and loads it. It first strips any earlier wz_sysid suffix so that
	 * calling it again does not stack parameters. It then appends identity, timestamp and
	 * signature parameters, swaps in the encrypted extend payload, and shows the WebView.
	 */
	final void loadSignedUrl()
	{
		Date now=new Date();
		String timeStr;
		// The timestamp is 17 digits, down to milliseconds; the same string goes into wz_timestamp
		// and into signParam.
		SimpleDateFormat timeFormatter=new SimpleDateFormat("yyyyMMddHHmmssSSS");
		timeStr= timeFormatter.format(now);
		// Drops everything from the first ?wz_sysid or &wz_sysid onward, so a/b?k=1&wz_sysid=9&x=2
		// becomes a/b?k=1. The ? form is checked first.
		if(url.contains("?wz_sysid")){
			url=url.substring(0,url.indexOf("?wz_sysid"));
			Log.v("Url222--->", url+"");
		}else if (url.contains("&wz_sysid")) {
			url=url.substring(0,url.indexOf("&wz_sysid"));
			Log.v("Url222--->", url+"");
		}
		
		// Starts with & when a query string remains after stripping and with ? otherwise. For
		// example, a/b gets ?wz_sysid=..., and a/b?k=1 gets &wz_sysid=....
		if(url.contains("?")){
			url+="&wz_sysid="+sysId+"&wz_userid="+userInfo.getPhoneNumber()+"&wz_timestamp="+timeStr+"&wz_sign="+signParam(timeStr)+"&wz_version="+appVersion+"&wz_appname="+appContext.getPackageName()+"&wz_appversion="+AppConstants.noSelectionId+"&wz_orgcode="+userInfo.getOrgCode()+"&wz_jtbm="+userInfo.getGroupCode();
		}else {
			url+="?wz_sysid="+sysId+"&wz_userid="+userInfo.getPhoneNumber()+"&wz_timestamp="+timeStr+"&wz_sign="+signParam(timeStr)+"&wz_version="+appVersion+"&wz_appname="+appContext.getPackageName()+"&wz_appversion="+AppConstants.noSelectionId+"&wz_orgcode="+userInfo.getOrgCode()+"&wz_jtbm="+userInfo.getGroupCode();
		}
		
		// The extend payload is the JSON of group code, phone, real name and department, encrypted
		// with AesCrypt; if JSON building or encryption throws, it is only logged.
		AesCrypt aes=new AesCrypt("YOUR_AES_KEY_16B");
		String encryptedExtend="";
		JSONObject paramObj=new JSONObject();
		// 填充扩展参数
		try { 
			paramObj.put("jtbm", userInfo.getGroupCode());
			paramObj.put("sjhm", userInfo.getPhoneNumber());
			paramObj.put("xm", userInfo.getRealName());
			paramObj.put("bmmc", userInfo.getBmmc());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// 加密扩展参数
		try {
			encryptedExtend = aes.encrypt(paramObj.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The ${extend} placeholder, when present, is replaced with the encrypted text, or with an
		// empty string if encryption failed.
		if (url.contains("${extend}")) {
			url=url.replace("${extend}", encryptedExtend);
		}
		// Hides the loading spinner and shows the WebView and its progress bar just before the
		// load starts.
		circleProgress.setVisibility(View.GONE);
		
		webView.setVisibility(View.VISIBLE);
		processBar.setVisibility(View.VISIBLE);
		webView.loadUrl(url);
		
	}

	/**
	 * Finds the views, shows one of the two toolbars, sets WebView settings and clients, and wires
	 * click listeners. It must run before loadSignedUrl, which uses webView, processBar and
	 * circleProgress.
	 */
	private void bindViews()
	{
		navBar4=(LinearLayout)findViewById(R.id.linea4);
		navBar5=(LinearLayout)findViewById(R.id.linea5);
		lastBtn4=(ImageView)findViewById(R.id.iv_last4);
		nextBtn4=(ImageView)findViewById(R.id.iv_next4);
		refreshBtn4=(ImageView)findViewById(R.id.iv_refresh4);
		shareBtn4=(ImageView)findViewById(R.id.iv_share4);
		closeBtn4=(ImageView)findViewById(R.id.iv_close4);
		lastBtn5=(ImageView)findViewById(R.id.iv_last5);
		nextBtn5=(ImageView)findViewById(R.id.iv_next5);
		refreshBtn5=(ImageView)findViewById(R.id.iv_refresh5);
		shareBtn5=(ImageView)findViewById(R.id.iv_share5);
		closeBtn5=(ImageView)findViewById(R.id.iv_close5);
		
		// navBar5 is shown only when the stored group code equals this literal; any other code
		// shows navBar4.
		if(userInfo.getGroupCode().equals("8888888"))
		{
			navBar5.setVisibility(View.VISIBLE);
		}else{
			navBar4.setVisibility(View.VISIBLE);
		}
		
		
		processBar=(ProgressBar)findViewById(R.id.pb_process);
		circleProgress=(ProgressBar)findViewById(R.id.pb_circle);
		alertIcon=(ImageView)findViewById(R.id.iv_alert);
		webView=(WebView)findViewById(R.id.webview);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setJavaScriptEnabled(true);
        // Mixed-content mode exists only from API 21, so older devices skip it.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
        	webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    	webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webView.setWebViewClient(new WebViewHandler(this));
        // Puts a fixed token before the platform's default user agent, so every request from this
        // WebView carries it.
        String useragent=webView.getSettings().getUserAgentString();
		 useragent="WizdomYnjy "+useragent;
		 webView.getSettings().setUserAgentString(useragent);
		 // LOAD_NO_CACHE makes each page load come from the network rather than the WebView cache.
		 webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		 webView.setWebChromeClient(new WebChromeHandler(this));
		 Log.v("webview ua--->",
					"@android " + android.os.Build.VERSION.RELEASE + " 机型："
							+ android.os.Build.MODEL + "@\n"
							+ webView.getSettings().getUserAgentString());
//设置WebView下载文件监听
	  webView.setDownloadListener(new FileDownloadListener(this));
	  webView.getSettings().setJavaScriptEnabled(true);
	  alertIcon.setOnClickListener(new RetryClickListener(this));
	  lastBtn4.setOnClickListener(navClickListener);
	  nextBtn4.setOnClickListener(navClickListener);
	  refreshBtn4.setOnClickListener(navClickListener);
	  shareBtn4.setOnClickListener(navClickListener);
	  closeBtn4.setOnClickListener(navClickListener);
	  lastBtn5.setOnClickListener(navClickListener);
	  nextBtn5.setOnClickListener(navClickListener);
	  refreshBtn5.setOnClickListener(navClickListener);
	  shareBtn5.setOnClickListener(navClickListener);
	  closeBtn5.setOnClickListener(navClickListener);
    
	}
	
	
	/**
	 * Opens the camera with its output set to a timestamped JPEG in the external storage root. It
	 * saves the same path in photoPath, and onActivityResult reads it back for request code 88.
	 */
	final void launchCamera() {
		String filename = "image_"
				+ (String) DateFormat.format("yyyyMMddkkmmss", (new Date())
						.getTime()) + ".jpg";
		Intent cameraIntent = new Intent(
				android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
		Uri output = Uri.fromFile(new File(Environment
				.getExternalStorageDirectory() + "/", filename));
		photoPath = Environment.getExternalStorageDirectory() + "/" + filename;
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, output);
		startActivityForResult(cameraIntent, 88);
	}
	
	
	/**
	 * Returns true, meaning the WebView should not load the URL, only for URLs starting with the
	 * two checked scheme prefixes; it also cancels any pending timeoutRunnable. A URL containing
	 * web-other schedules timeoutRunnable after 10 000 ms, and each such URL posts another run.
	 * Every other URL returns false.
	 */
	public boolean shouldOverrideUrl(String url)
	{
		Log.v("url-->",url);
		if(url.startsWith("alipays:")||url.startsWith("alipay")){
			handler.removeCallbacks(timeoutRunnable);
			return true;
		}else {
			if(url.contains("web-other"))
			{
			handler.postDelayed(timeoutRunnable, 10000);
			}
		}
		 return false;
	}

	/**
	 * Returns the MD5 of sysId, the stored phone, the timestamp and a fixed salt, joined in that
	 * order. loadSignedUrl passes the same string it writes into wz_timestamp.
	 */
	public String signParam(String timesstamp) {

		String phone = userInfo.getPhoneNumber();
		String sign = sysId + phone + timesstamp + "YOUR_SIGN_SALT";

		sign = Md5Util.md5(sign);
		return sign;
	}
	
	
	
    /**
     * Removes every view from the decor view before finishing, which takes the WebView out of the
     * window while the activity closes.
     */
    @Override
    public void finish() {
        ViewGroup view = (ViewGroup)getWindow().getDecorView();
        view.removeAllViews();
        super.finish();
    }
	
	
	
	
	/**
	 * Sends picker and camera results to the pending upload callback.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// On API 21+, request 100 parses a chooser result, 88 returns the camera photo's
		// MediaStore Uri, and 87 returns the single picked Uri. A cancelled or empty result sends
		// null, so the page's chooser gets an answer. Any other request code returns without
		// touching the callback.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Uri[] urls = null;
			if (requestCode == 100) {
				if (null == filePathCallback) {
					return;
				}
				// parseResult gives null when the result is not OK or has no data.
				urls = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
				if (urls != null) {
					for (int i = 0; i < urls.length; i++) {
						Log.e("file uri", urls[i].toString());
					}
				}
				filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams
						.parseResult(resultCode, data));
			}else if (requestCode==88) {
				if (null == filePathCallback) {
					return;
				}
				if (resultCode != RESULT_OK) {
					filePathCallback.onReceiveValue(null);
				}else {
					File imgPath = new File(photoPath);
					// Turns the saved photoPath into a content Uri, inserting a MediaStore row if
					// the file is not indexed yet.
					Uri imgUri = getMediaUri(appContext, imgPath);
					filePathCallback.onReceiveValue(new Uri[] { imgUri });
				}
			}else if (requestCode==87){
				if (null == filePathCallback) {
					return;
				}
				Uri uri = data == null ? null : data.getData();
				if(uri==null)
				{
					filePathCallback.onReceiveValue(null);
				}else {
					Log.e("uri", "uri:" + uri);
					filePathCallback.onReceiveValue(new Uri[] { uri });
				}
			}else {
				return;
			}
			// Cleared after one answer so the next chooser can store a new callback; the early
			// returns above skip this.
			filePathCallback = null;
		} else {
			// Before API 21, only request code 2 is handled; it delivers one Uri, or null on
			// cancel, through uploadMessage.
			if (requestCode != 2) {
				return;
			}
			if (null == uploadMessage) {
				return;
			}
			
			Uri result = data == null || resultCode != RESULT_OK ? null : data
					.getData();
			uploadMessage.onReceiveValue(result);
			uploadMessage = null;
		}

	}
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// Turns on hardware acceleration for this window before its content is set.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		
		// Replaces the process-wide default uncaught exception handler, not only this activity's.
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
		super.onCreate(savedInstanceState);
		setStatusBar();
		setContentView(R.layout.web_app_activity);
		appContext=this;
		userInfo =new  PreferenceStore(this);
		userInfo.open();
		userInfo.loadServer();
		// CookieSyncManager must exist before cookies are synced on older platform versions.
		CookieSyncManager.createInstance(appContext);
		cookieManager=CookieManager.getInstance();
		// url, sysid and ver come from the launching Intent; loadSignedUrl and signParam depend on
		// url and sysId being set.
		url=getIntent().getStringExtra("url");
		sysId=getIntent().getStringExtra("sysid");
		appVersion=getIntent().getStringExtra("ver");
		// Order matters: bindViews creates the views and WebView that loadSignedUrl then uses.
		bindViews();  
		loadSignedUrl();
	}
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Back goes to the previous WebView page and finishes the activity only when there is no
	 * history left. Every key returns false, reporting the event as not consumed.
	 */
	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event){
		System.out.println("keydonw");
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(webView.canGoBack()){
                webView.goBack();	//返回上一页面
            }else{
                finish();	//关闭当前页面
            }
        }
		return false;
		
    }

	@Override
	protected void onResume() {
		super.onResume();
	}


@Override
protected void setStatusBar() {
	// Android 4.4 (API 19-20) keeps the default status bar
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP&&Build.VERSION.SDK_INT<Build.VERSION_CODES.M) {
		// On API 21–22, the status bar gets the weixin_status color while the layout extends under
		// the system bars.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE				
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
		        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		getWindow().setStatusBarColor(getResources().getColor(R.color.weixin_status));
	}else if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
		// On API 23+, the status bar is transparent with dark icons and the content drawn beneath
		// it; below API 21 nothing changes.
		getWindow().setStatusBarColor(Color.TRANSPARENT);
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
	}
}

	
	
	
}
