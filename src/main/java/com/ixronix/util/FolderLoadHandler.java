package com.ixronix.util;

import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.util.Arrays;

/**
 * Runs on the thread its Looper belongs to, and rebuilds the picture grid from currentDir.
 */
class FolderLoadHandler extends Handler {
    final PicFileListActivity activity;

    FolderLoadHandler(PicFileListActivity pictureChooseActivity) {
      activity = pictureChooseActivity;
    }

    @Override
    public void handleMessage(Message msg) {
      // 执行需要放在ui线程中的方法
      File dir = new File(activity.currentDir);

      // File.list returns null when currentDir is not a readable directory, so an empty list is used
      // instead.
      String[] names = dir.list(new PictureFileFilter(this));
      activity.imageNames = Arrays.asList(names != null ? names : new String[0]);
      activity.adapter = new PictureGridAdapter(activity.getApplicationContext(), activity.imageNames, dir.getAbsolutePath(), activity.showCheckBox);
      activity.gridView.setAdapter(activity.adapter);
    }
  }
