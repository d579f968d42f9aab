/*
 * Opens ImageShow when a grid photo is tapped. It passes the tapped path as path and the moment's
 * whole photo list as paths. The grid position indexes getPhotos directly because
 * ImageGridAdapter2 shows the photos in list order.
 */
package com.ixronix.friendcircle;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixronix.util.ImageShow;

class ImageItemClickListener implements AdapterView.OnItemClickListener {

    final FriendListAdapter adapter;
    final FriendCircleDetail moment;

    ImageItemClickListener(FriendListAdapter adapter, FriendCircleDetail moment){
        this.adapter = adapter;
        this.moment = moment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(adapter.activity.context, ImageShow.class);
        intent.putExtra("path", (String) moment.getPhotos().get(position));
        intent.putExtra("paths", moment.getPhotos());
        adapter.activity.startActivity(intent);
    }
}
