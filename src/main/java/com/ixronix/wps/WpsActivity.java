/*
 * Opens a downloaded document in a WPS reader and uploads it back when a save is signalled.
 * onCreate registers SaveFileReceiver for the save action and reads the URLs, edit flag and user
 * name from the launching intent. It then sets the reader's open options and downloads the file to
 * external storage, where the download listeners take over. upload sends a saved file to uploadUrl
 * and sets the static fileLoaded flag, which onRestart checks to decide whether to close the
 * screen.
 */
package com.ixronix.wps;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixronix.http.HttpRequest;
import com.ixronix.util.FileUploadTask;
import com.wizhe.jytusm.R;

import java.io.File;
import java.util.HashMap;

public class WpsActivity extends AppCompatActivity {

    private TextView backView;
    Context context;
    private String downloadUrl;//下载URL
    private String uploadUrl;//上传URL
    private String isEdit;//是否可编辑
    private String userName;//用户名称
    /**
     * Static, so it is shared across instances of this activity; it is true between onResume and
     * onPause.
     */
    static boolean resumed;
    /**
     * Static like resumed. In the shown code only upload sets it, always to true, and nothing here
     * resets it.
     */
    static boolean fileLoaded;

    private SaveFileReceiver saveFileReceiver;
    private String TAG="WpsActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wps);
        Log.e(TAG,"onCreate");
        initWpsDocument();
        initBackButton();
        // Has to run after initWpsDocument, because that method is what reads downloadUrl from the
        // intent.
        downloadFile(downloadUrl);
    }

    private void initBackButton(){
        backView=findViewById(R.id.tv_back);
        backView.setOnClickListener(new BackClickListener(this));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e(TAG,"onNewIntent");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG,"onResume");
        resumed=true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e(TAG,"onStart");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e(TAG,"onPause");
        resumed=false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e(TAG,"onPause");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e(TAG,"onRestart");
        // When the user comes back to this screen, it closes if the document was opened view-only
        // or if no upload has set fileLoaded yet.
        if (isEdit.equals("0")){
            finish();
        }else if (fileLoaded==false) {
            finish();
        }
    }

    private void initWpsDocument(){
        context=this;
        // The receiver is registered here and released in onDestroy, so broadcasts for this action
        // also reach the activity while it is stopped.
        IntentFilter filter=new IntentFilter();
        filter.addAction("com.ixronix.wps.saveFile");
        saveFileReceiver=new SaveFileReceiver(this);
        registerReceiver(saveFileReceiver,filter);
        downloadUrl=getIntent().getStringExtra("downloadUrl");
        uploadUrl=getIntent().getStringExtra("uploadUrl");
        isEdit=getIntent().getStringExtra("isEdit");
        userName=getIntent().getStringExtra("xm");
        //WPS 打开参数
        app.feedback.PrefsHolder mReaderController=new app.feedback.PrefsHolder(context);
        mReaderController.setUserName(userName);
        // "0" maps to ReadOnly, the view-only value onRestart also checks; anything else to
        // EditMode.
        if (isEdit.equals("0")){
            mReaderController.setOpenMode("ReadOnly");
        }else {
            mReaderController.setOpenMode("EditMode");
        }
        mReaderController.setEncrptFile(false);
    }

    /***
     * 上传文件
     * @param filePath 文件路径
     */
    final void upload(String filePath){
        // Set as soon as an upload begins, whatever the upload's outcome turns out to be.
        fileLoaded=true;
        HashMap<String,String> map=new HashMap<>();
        map.put("file",filePath);
        // The first map passed is empty; the second maps the key "file" to the local path of the
        // document.
        FileUploadTask task=new FileUploadTask(new HashMap<String,String>(),map);
        task.execute(uploadUrl);
        task.setOnStartListener(new UploadStartListener(this,filePath)).setOnFailListener(new UploadFailListener(this)).setOnSuccessListener(new UploadSuccessListener(this));
    }

    /**
     * 下载文件
     */
    private void downloadFile(String uploadUrl){
        // The parameter receives downloadUrl. The local name is the last '/'-separated piece, so a
        // URL ending in "docs/report.docx" is saved as jiaoyuting/report.docx under external
        // storage. String.split drops trailing empty pieces, so a trailing slash gives the segment
        // before it.
        Log.e("downloadUrl",uploadUrl+"___");
        String[] consUrl=uploadUrl.split("/");
        String fileName=consUrl[consUrl.length-1];
        String locatePath = Environment.getExternalStorageDirectory() + "/jiaoyuting/" + fileName;
        File file=new File(locatePath);
        ProgressDialog progressDialog1 = new ProgressDialog(context);
        progressDialog1.setTitle("正在下载");
        progressDialog1.show();
        // The same dialog goes to the start and success listeners, while the fail listener gets
        // the URL instead.
        new HttpRequest().setOnStartListener(new DownloadStartListener(this,progressDialog1)).setOnSuccessListener(new DownloadSuccessListener(this,progressDialog1)).setOnFailListener(new DownloadFailListener(this,uploadUrl)).download(uploadUrl, file);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in initWpsDocument.
        unregisterReceiver(saveFileReceiver);
    }
}
