/*
 * Worker thread that downloads one URL into a target file through ImageUtils.downloadFile; any
 * exception is printed and swallowed, so the caller is never told the download failed.
 */
package com.ixronix;

import java.io.File;

import com.ixronix.util.ImageUtils;

class StartupPicDownloader extends Thread{
    StartupPicDownloader(StartupInfoLoader loader, String url, File target){
    	this.startupLoader = loader;
        this.url = url;
        this.targetFile = target;
    }

    @Override
    public void run() {
        super.run();
        try {
            ImageUtils.downloadFile(url,targetFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final StartupInfoLoader startupLoader;
    final String url;
    final File targetFile;
}
