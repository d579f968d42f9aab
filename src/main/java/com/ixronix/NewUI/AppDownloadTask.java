/*
 * Downloads one app file in the background into a fixed folder on external storage, and shows its
 * progress on the matching list row. The task takes three params: the URL, the list position as a
 * decimal string, and the title. The entry at that position in the fragment's app list supplies
 * the file name. HttpDownloader callbacks send progress through reportProgress, and
 * publishProgress carries it to onProgressUpdate on the UI thread. Success or failure is signalled
 * through the fragment's handler.
 */
package com.ixronix.NewUI;

import android.os.AsyncTask;
import android.os.Environment;

import com.ixronix.http.HttpDownloader;

import java.io.File;
import java.io.IOException;

/**
 * AppDownloadTask实现了App文件下载的AsyncTask.
 */
class AppDownloadTask extends AsyncTask<String, Integer, String> {

    final APPFragment fragment;

    public AppDownloadTask(APPFragment fragment){
        this.fragment = fragment;
    }

    protected String downloadFile(String...params) {
        // The folder is created on demand before the target file is built inside it.
        File fileDir = new File(Environment.getExternalStorageDirectory() + "/jiaoyuting/.filedownload/");
        if(!fileDir.exists()){
            fileDir.mkdirs();
        }
        File file = new File(Environment.getExternalStorageDirectory() + "/jiaoyuting/.filedownload/", fragment.appList.get(Integer.parseInt(params[1])).getTitle());
        // A title whose path resolves outside the folder is refused and reported as handler
        // message 1, the same code the error listener sends.
        if (!isInsideDir(fileDir, file)) {
            fragment.handler.sendEmptyMessage(1);
            return null;
        }
        HttpDownloader httpDownloader = new HttpDownloader();
        httpDownloader.setProgressListener(new DownloadProgressListener(this, params)).setResultCallback(new DownloadSuccessListener(this, params)).
        setErrorCallback(new DownloadErrorListener(this)).downloadToFile(params[0], file);
        // Returns null in every case, so callers learn the outcome only through the listeners and
        // the handler.
        return null;
    }

    /**
     * Compares canonical paths, so ".." and links are resolved first, and an IOException counts as
     * outside. The trailing separator stops a sibling folder such as .filedownload2 from matching
     * the prefix. Example: title a.apk resolves to .../jiaoyuting/.filedownload/a.apk, which is
     * inside; ../a.apk resolves to .../jiaoyuting/a.apk, which is outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    protected void finishDownload(String s) {
        super.onPostExecute(s);
    }

    protected void updateProgress(Integer...progress) {
        super.onProgressUpdate(progress);
        // progress[0] is the percent and progress[1] the list position. Rows are looked up by
        // position string, so a position with no bound row is skipped. Example: (42, 3) sets the
        // row for "3" to "42%", and (100, 3) sets it to the install label.
        if(fragment.holderMap.containsKey(progress[1] + "")){
            AppItemHolder holder = fragment.holderMap.get(progress[1] + "");
            if(progress[0].equals(100)){
                holder.downloadButton.setText("点击安装");
            }else{
                holder.downloadButton.setText(progress[0] + "%");
            }
        }

    }

    // publishProgress为protected，供下载回调发布进度
    void reportProgress(Integer... progress) {
        publishProgress(progress);
    }

    @Override
    protected String doInBackground(String... params) {
        return downloadFile(params);
    }

    @Override
    protected void onPostExecute(String s) {
        finishDownload(s);
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        updateProgress(progress);
    }
}
