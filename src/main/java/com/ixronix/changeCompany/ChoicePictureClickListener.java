package com.ixronix.changeCompany;

import android.graphics.BitmapFactory;
import android.view.View;

import com.ixronix.util.ImageEngineFactory;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

/**
 * Opens the picture selector for one proof picture; the one picked becomes the request's file and
 * shows on the screen.
 */
class ChoicePictureClickListener implements View.OnClickListener, OnResultCallbackListener<LocalMedia> {
    final ChangeCompanyApplyActivity activity;

    ChoicePictureClickListener(ChangeCompanyApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(ImageEngineFactory.create())
                .selectionMode(PictureConfig.SINGLE)
                .maxSelectNum(1)
                .isCamera(true)
                .forResult(this);
    }

    @Override
    public void onResult(List<LocalMedia> result) {
        if (result.size() > 0) {
            activity.picPath = result.get(0).getPath();
            activity.iv_pic.setImageBitmap(BitmapFactory.decodeFile(activity.picPath));
        }
    }

    @Override
    public void onCancel() {
    }
}
