/*
 * On any message, lists the files in the chooser activity's dirPath that PictureFileFilter
 * accepts, reverses their order and installs a new grid adapter limited to the activity's
 * maxCount. Both the list and the adapter are written back into the activity's fields.
 */
package com.ixronix.util;

import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class PictureListHandler extends Handler {
    final MutilePictureChooseActivity activity;

    PictureListHandler(MutilePictureChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        //文件对象
        File file = new File(activity.dirPath);
        //使用数组实现文件列表
        String[] names = file.list(new PictureFileFilter(this));
        // file.list returns null when the folder is missing or unreadable; an empty array is used
        // instead, so the grid shows nothing.
        activity.pictureList = Arrays.asList(names != null ? names : new String[0]);/*asList()，将返回的字符串数组转换成List数组*/
        /*将文件列表逆序复制到ArrayList中*/
        List<String> pictureArrayList = new ArrayList<String>();
        // The reversal turns whatever order list returned, for example [a, b, c], into [c, b, a]
        // in a new ArrayList.
        if (activity.pictureList != null) {
            int i;
            /*逆序遍历*/
            for (i = activity.pictureList.size() - 1; i >= 0; i--) {
                pictureArrayList.add(activity.pictureList.get(i));
            }

            activity.pictureList = pictureArrayList;
        }

        /*创建适配器*/
        activity.gridAdapter = new PictureGridAdapter(activity.getApplicationContext(), activity.pictureList, file.getAbsolutePath(), true);
        activity.gridAdapter.setMaxCount(activity.maxCount);
        activity.pictureGrid.setAdapter(activity.gridAdapter);
    }
}
