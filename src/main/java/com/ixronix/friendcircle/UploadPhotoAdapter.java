/*
 * Grid adapter over the upload activity's imagePaths map, one cell per entry. An entry of "" is
 * the add slot and shows the add icon centred inside. Any other entry is a file path decoded to a
 * bitmap sampled for 70dp square and shown centre-cropped. Cells are recycled through
 * PhotoViewHolder kept in the view tag.
 */
package com.ixronix.friendcircle;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.wizhe.jytusm.R;
import com.ixronix.util.ImageLoader;
import com.ixronix.util.ImageUtils;
import com.ixronix.util.StringUtils;

class UploadPhotoAdapter extends BaseAdapter {
	
	final UploadFriendCircleActivity owner;
	private ImageLoader imageLoader;
	public UploadPhotoAdapter(UploadFriendCircleActivity activity) {
		this.owner = activity;
		imageLoader  =  ImageLoader.getInstance();
	}
	@Override
	public int getCount() {
		// Count is the map size, and getView looks entries up by position as a key. Keys must
		// therefore be exactly 0..size-1, or a missing key yields null and equals throws.
		return owner.imagePaths.size();
	}
	
	@Override
	public Object getItem(int position) {
		// No item objects or stable ids are exposed; callers work from imagePaths by position
		// instead.
		return null;
	}
	
	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PhotoViewHolder holder = null;
		if (convertView == null) {
			holder = new PhotoViewHolder(owner);
			// Inflating with a null parent ignores the layout params declared on the XML root.
			convertView = LayoutInflater.from(owner.context).inflate(
					R.layout.upload_friendcircle_item, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.iv_pic);
			convertView.setTag(holder);
			
		} else {
			holder = (PhotoViewHolder) convertView.getTag();
		}
		Log.v("adapter poision-->",owner.imagePaths.get(position)+"---"+position);
		if (owner.imagePaths.get(position).equals("")) {
			holder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			holder.imageView.setImageResource(R.drawable.friend_add_icon);
			
		} else {
			holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// Decoding happens on the UI thread during every getView, including for recycled
			// cells, at the 70dp size converted to pixels.
			Bitmap bitmap = ImageUtils.loadSampledBitmap(owner.context,owner.imagePaths.get(position), StringUtils.dpToPx(owner.context,70), StringUtils.dpToPx(owner.context,70));
			holder.imageView.setImageBitmap(bitmap);
		}
		return convertView;
	}

}
