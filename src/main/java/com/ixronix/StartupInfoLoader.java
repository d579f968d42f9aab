/*
 * Fetches and caches the splash picture and the advert carousel list. The constructor fills in
 * default request URLs from AppConstants and the stored group code. requestStartupInfo and
 * requestAdvertInfo send requests whose handlers write the replies into dataStore, and the splash
 * handler also starts a picture download. getStartupBitmap, getDelayMillis and parseStartupPics
 * read the stored strings back. When nothing is stored, they fall back to the bundled loading
 * image, a 2.5 second delay or an empty list.
 */
package com.ixronix;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wizhe.jytusm.R;
import com.ixronix.config.AppConstants;
import com.ixronix.config.PreferenceStore;
import com.ixronix.http.HttpAsyncTask;
import com.ixronix.util.StringUtils;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 请求启动图片 */
public class StartupInfoLoader {
    private Context context;
    /**
     * Both URLs start from the constructor argument, so a non-empty argument is used for the
     * splash and the advert request alike.
     */
    private String startUrl;

    private String advertUrl;
    
    /**
     * Package-visible so the response handlers can write fetched info into it.
     */
    PreferenceStore dataStore;
    
    public StartupInfoLoader(Context context,String url){
    	this.context = context;
    	this.startUrl = url;
    	this.advertUrl = url;
    	dataStore = new PreferenceStore(this.context);
    	
    	// The store is opened and loaded before getGroupCode is read for the default URLs.
    	dataStore.open();
    	dataStore.loadServer();
    	if (this.startUrl==null||this.startUrl.equals("")) {
    		// The null check runs before equals, so a null group code takes the first
    		// branch.
    		if(dataStore.getGroupCode()==null||dataStore.getGroupCode().equals("")){
    			// Without a group code the default URL has no jtbm parameter; with one, the code
    			// is appended as jtbm.
    			this.startUrl = AppConstants.httpsPrefix+AppConstants.ssoHost+AppConstants.ssoPortSuffix+"/"+AppConstants.clientName+"/servlet/home?_page=com.wz.APPCover.getstartup";
    		}
    		else{
    			this.startUrl = AppConstants.httpsPrefix+AppConstants.ssoHost+AppConstants.ssoPortSuffix+"/"+AppConstants.clientName+"/servlet/home?_page=com.wz.APPCover.getstartup&jtbm="+ dataStore.getGroupCode();
    		}
		}
    	
    	// Same defaulting as the splash URL, but for the advert page.
    	if (this.advertUrl==null||this.advertUrl.equals("")) {
    		if(dataStore.getGroupCode()==null||dataStore.getGroupCode().equals("")){
    			this.advertUrl = AppConstants.httpsPrefix+AppConstants.ssoHost+AppConstants.ssoPortSuffix+"/"+AppConstants.clientName+"/servlet/home?_page=com.wz.APPCover.getadvert";
    		}
    		else{
    			this.advertUrl = AppConstants.httpsPrefix+AppConstants.ssoHost+AppConstants.ssoPortSuffix+"/"+AppConstants.clientName+"/servlet/home?_page=com.wz.APPCover.getadvert&jtbm="+ dataStore.getGroupCode();
    		}
		}
    	
        Log.v("startinfo url--->",startUrl + (advertUrl));
    }

    /**
     * Returns 1 unless the image exceeds the target in both dimensions; then the factor is the
     * width ratio rounded. For example, width 2160 for a 1080 target gives 2.0, so 2, while 1500
     * for 1080 gives 1.39, so 1. Both candidates come from the width ratio, so height never
     * changes the result.
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight)
    {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        if (width > reqWidth && height > reqHeight)
        {
            float scale = (float) width / reqWidth;
            int widthScale = Math.round(scale);
            int heightScale = Math.round(scale);
            inSampleSize = Math.max(widthScale, heightScale);
        }
        return inSampleSize;
    }
    
    /**
     * Reads a private int field declared on ImageView by reflection, such as mMaxWidth. Any
     * failure, or a value not strictly between 0 and Integer.MAX_VALUE, yields 0, which
     * buildTargetSize treats as unknown and skips.
     */
    private static int getImageViewFieldValue(Object object, String fieldName)
    {
        int value = 0;
        try
        {
            Field field = ImageView.class
                    .getDeclaredField(fieldName);
            field.setAccessible(true);
            int fieldValue = (Integer) field.get(object);
            if (fieldValue > 0 && fieldValue < Integer.MAX_VALUE)
            {
                value = fieldValue;
                Log.e("TAG", value + "");
            }
        }
        catch (Exception e)
        {
        }
        return value;
    }
    
    private Bitmap decodeSampledBitmap(String filename, int reqWidth, int reqHeight)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass only fills outWidth and outHeight, so bmp is null here and the factor is
        // computed without allocating pixels.
        options.inJustDecodeBounds = true;
        Bitmap bmp = BitmapFactory.decodeFile(filename, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        try
        {
            // If this decode throws, bmp keeps the null from the bounds pass, so callers can
            // receive null.
            bmp = BitmapFactory.decodeFile(filename, options);
        }
        catch (OutOfMemoryError e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return bmp;
    }

    /** 请求启动图片 */
    public void requestStartupInfo(){
        // Splash info is fetched with getPlain, while the advert request uses getSigned.
        new HttpAsyncTask()
                .setResultListener(new StartupResponseHandler(this))
                .getPlain(startUrl, context);
    }

    public void requestAdvertInfo(){
        new HttpAsyncTask()
                .setResultListener(new AdvertResponseHandler(this))
                .getSigned(advertUrl, context);
    }
    
    /** 获取PreferenceStore中的广告轮播信息并解析 */
    public ArrayList parseStartupPics() {
    	// Each entry's startpic is split at its last slash: one ending in /dir/a.png gives name
    	// a.png and a base path holding all text before it. Both parts have "https" replaced by
    	// "http". A null or empty stored string, or text that is not a JSON array, gives an empty
    	// list.
    	ArrayList list = new ArrayList();
    	
		String tmInfo = dataStore.getAdvertiseInfo();
		if(!StringUtils.isEmpty(tmInfo)){
			try {
				JSONArray jsonArray = new JSONArray(tmInfo);
				for(int i=0;i<jsonArray.length();i++){
					JSONObject jsonObject=jsonArray.optJSONObject(i);
					StartupPicInfo picInfo=new StartupPicInfo();
					// Every entry gets the currently stored group code, not a value from the
					// reply.
					picInfo.setJtbm(dataStore.getGroupCode());
					String pname = jsonObject.optString("startpic").substring(jsonObject.optString("startpic").lastIndexOf('/') + 1);
					picInfo.setPicName(pname.replace("https", "http"));
					picInfo.setBasePath(jsonObject.optString("startpic").replace(pname, "").replace("https", "http"));
					list.add(picInfo);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}

    /** 下载启动图片 */
    void downloadStartupPic(String pname,String base){
        // The download is skipped when a non-empty file with this name is already cached;
        // otherwise a StartupPicDownloader thread fetches it and this method returns at once.
        String url = base + pname;
        // getStartupBitmap looks in this same folder, by the name after startpic's last slash.
        File target = new File(Environment.getExternalStorageDirectory() + "/jiaoyuting/.temp",pname);
        if(!target.exists() || target.length()<=0){
        	new StartupPicDownloader(this, url, target).start();
        }

    }

    /** 构造启动图片显示的最大尺寸 */
    private TargetSize buildTargetSize(ImageView imageView){
        // Each dimension falls back in order: measured size (skipped for WRAP_CONTENT), then the
        // layout parameter, the ImageView max size and finally the screen size. For example, a
        // MATCH_PARENT view not yet laid out has width 0 and lp.width -1, so with no max width set
        // it gets the screen width.
        TargetSize targetSize = new TargetSize(this);

        DisplayMetrics displayMetrics = imageView.getContext().getResources().getDisplayMetrics();
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();

        int width = lp.width == ViewGroup.LayoutParams.WRAP_CONTENT ? 0 : imageView.getWidth();// Get actual view width
        if (width <= 0){
        	width = lp.width; // Get layout width parameter
        }
        if (width <= 0){
        	width = getImageViewFieldValue(imageView, "mMaxWidth"); // Check maxWidth parameter
        }
        if (width <= 0){
        	width = displayMetrics.widthPixels;
        }

        int height = lp.height == ViewGroup.LayoutParams.WRAP_CONTENT ? 0 : imageView.getHeight();// Get actual view height
        if (height <= 0){
        	height = lp.height; // Get layout height parameter
        }
        if (height <= 0){
        	height = getImageViewFieldValue(imageView, "mMaxHeight"); // Check maxHeight parameter
        }
        if (height <= 0){
        	height = displayMetrics.heightPixels;
        }

        targetSize.width = width;
        targetSize.height = height;
        return targetSize;
    }

    /** 获取启动图片的bitmap对象 */
    @SuppressLint("ResourceType")
	public Bitmap getStartupBitmap(ImageView photo) throws JSONException {
        
    	BitmapFactory.Options o = new BitmapFactory.Options();
    	o.inPurgeable = true;
	    o.inPreferredConfig = Bitmap.Config.ARGB_8888;
	    o.inSampleSize = 1;
	    o.inJustDecodeBounds = false;
    	
        /**下载的启动图片信息*/
        String info = dataStore.getStartInfo();
        Bitmap bitmap = null;

        if(StringUtils.isEmpty(info)){
            InputStream is = context.getResources().openRawResource(R.drawable.new_loading_page);
             bitmap = BitmapFactory.decodeStream(is,null,o);
        }else{
            // Stored info that is not valid JSON makes this throw JSONException to the caller.
            JSONObject json = new JSONObject(info);

            /** 启动图片的地址 */
            String lpname = json.optString("startpic");
            String picname = lpname.substring(lpname.lastIndexOf('/') + 1);

            // 获取图片显示的目标大小
            TargetSize targetSize = buildTargetSize(photo);

            final String pathName = Environment.getExternalStorageDirectory() + "/jiaoyuting/.temp/" + picname;

            /** 判断本地图片是否存在，存在则取出 */
            File target = new File(pathName);
            // A missing or empty cached file falls back to the bundled image, as does having no
            // stored info.
            if(target.exists() && target.length()>0){
               bitmap = decodeSampledBitmap(pathName, targetSize.width, targetSize.height);
               Log.v("66666666666666666666666", picname.toString());
            }else {
            	Log.v("777777777777", picname.toString());
            	InputStream is = context.getResources().openRawResource(R.drawable.new_loading_page);
                bitmap = BitmapFactory.decodeStream(is,null,o);
            }

            Log.v("startInfo getbitmap--->",json.toString());
            Log.v("startInfo--->",Environment.getExternalStorageDirectory() +"/jiaoyuting/.temp/"+picname +"  w:"+targetSize.width + "  H:"+targetSize.height);
        }

        return bitmap;
    }

    /** 获取启动图片的显示延迟时间 */
    public int getDelayMillis(){
        // The stored delay is in seconds, so 3 gives 3000 ms. A missing delay field gives 0 ms,
        // while unparseable info keeps the 2500 ms default.
        int delay = 2500;// default 2.5second

        /**下载的启动图片信息*/
        String info = dataStore.getStartInfo();

        if(StringUtils.isEmpty(info)){
        	return delay;
        }else{
            JSONObject json = null;
            try {
                json = new JSONObject(info);
                delay = json.optInt("delay") * 1000;
            } catch (JSONException e) {
                e.printStackTrace();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return delay;
    }
}
