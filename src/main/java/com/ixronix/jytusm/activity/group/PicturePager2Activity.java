package com.ixronix.jytusm.activity.group;

import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixronix.jytusm.activity.base.BaseActivity;
import com.wizhe.jytusm.R;

import app.group.callback.PictureCloseClickListener;

import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

/**
 * Shows the picture of one image message full screen; a tap on it closes the viewer.
 */
public class PicturePager2Activity extends BaseActivity {
    public Message message;
    public PictureView pictureView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_picture_pager2);
        message = getIntent().getParcelableExtra("message");
        pictureView = new PictureView(this, (ImageView) findViewById(R.id.iv_picture));
        if (message != null && message.getContent() instanceof ImageMessage) {
            pictureView.show((ImageMessage) message.getContent());
        }
    }

    /**
     * The picture of the viewer; tapping it closes the viewer.
     */
    public static class PictureView {
        public final PicturePager2Activity activity;
        public final ImageView imageView;

        public PictureView(PicturePager2Activity activity, ImageView imageView) {
            this.activity = activity;
            this.imageView = imageView;
            imageView.setOnClickListener(new PictureCloseClickListener(this));
        }

        /**
         * The local copy is preferred; the remote one is loaded when there is none.
         */
        public void show(ImageMessage imageMessage) {
            Uri uri = imageMessage.getLocalUri() != null ? imageMessage.getLocalUri()
                    : imageMessage.getRemoteUri() != null ? imageMessage.getRemoteUri() : imageMessage.getMediaUrl();
            Glide.with(activity).load(uri).into(imageView);
        }
    }
}
