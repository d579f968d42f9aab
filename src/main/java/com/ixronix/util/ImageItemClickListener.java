/*
 * Click handler for each pager image that finishes the ImageShow screen owning the adapter.
 */
package com.ixronix.util;

import android.view.View;

class ImageItemClickListener implements View.OnClickListener {
    final ImagePagerAdapter adapter;

    ImageItemClickListener(ImagePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.finish();
    }
}
