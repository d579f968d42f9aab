/*
 * Shows a grid of emoji images, one per entry of AppConstants.emojiResIds, and uses each drawable
 * resource id as both the item and its id. A cell is inflated once and then reused through a
 * holder kept in the view tag.
 */
package com.ixronix.friendcircle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixronix.config.AppConstants;
import com.wizhe.jytusm.R;

public class FaceAdapter extends BaseAdapter {
    Context context;
  
    public FaceAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return AppConstants.emojiResIds.length;
    }

    @Override
    public Object getItem(int position) {
        return AppConstants.emojiResIds[position];
    }

    @Override
    public long getItemId(int position) {
        // The drawable resource id doubles as the item id, so ids repeat only if the array repeats
        // a resource.
        return AppConstants.emojiResIds[position];
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
    	FriendCircleImageHolder holder;
        // A new cell is inflated only when there is no recycled view, and its holder is stored in
        // the tag for later reuse.
        if (convertView == null) {
        	view = LayoutInflater.from(context).inflate(
                    R.layout.chat_gv_face, null);
        	holder = new FriendCircleImageHolder(this);
        	holder.imageView = (ImageView)view.findViewById(R.id.chat_gv_iv_face);
        	view.setTag(holder);
        }else {
        	// A recycled view is assumed to carry the holder set above, so only cells made by this
        	// adapter may be passed back in.
        	holder = (FriendCircleImageHolder) view.getTag();
        }
        holder.imageView.setImageResource(AppConstants.emojiResIds[position]);
        return view;
    }

    
}
