/*
 * Lists a user's video channels. Each row shows the channel name, plus a camera icon and text
 * color that mark the channel as allowed or closed according to BaseUser.isVideoChannelDone.
 * CustomAdapter calls setView, which reuses row views with their holders and refreshes every field
 * through initUI on each bind.
 */
package com.drabefen.fastmeetingcloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.manager.adapter.CustomAdapter;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.util.ResUtils;
import com.drabefen.nativeapi.adaptor.VideoChannel;

import java.util.List;

/**
 * @description: 视频通道适配器
 */
public class VideoChannelListAdapter extends CustomAdapter<VideoChannel> implements CustomAdapter.LayoutView {

    public Context context;

    /**
     * Decides how each row looks; it must be non-null because initUI calls it directly.
     */
    public BaseUser user;

    public VideoChannelListAdapter(Context context, List<VideoChannel> mObjects, BaseUser user) {
        super(mObjects);
        this.context = context;
        this.user = user;
        setLayoutView(this);
    }

    /**
     * Sets both the icon and the color on every bind, so a recycled row never keeps the previous
     * channel's state.
     */
    private void initUI(ViewHolder holder, int position) {
        VideoChannel videoChannel = mObjects.get(position);
        setVideoViewState(holder, user.isVideoChannelDone(videoChannel.id));
        holder.titleTextView.setText(videoChannel.strName);
    }

    /**
     * 设置视频通道处于允许状态或关闭状态
     *
     * @param holder  ViewHolder
     * @param isAllow true 表示允许状态，false 表示关闭状态
     */
    private void setVideoViewState(ViewHolder holder, boolean isAllow) {
        if (isAllow) {
            holder.cameraImageView.setImageResource(R.drawable.hst_ul_camera_applied);
            holder.titleTextView.setTextColor(ResUtils.getColor(R.color.item_open_color));
        } else {
            holder.cameraImageView.setImageResource(R.drawable.hst_ul_camera);
            holder.titleTextView.setTextColor(ResUtils.getColor(R.color.item_close_color));
        }
    }

    @Override
    public View setView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Passing the parent with attachToRoot false keeps the row's layout params while
            // leaving attachment to the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_video_channel, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        initUI(viewHolder, position);
        return convertView;
    }


    /**
     * ButterKnife fills the two fields from the generated binding.
     */
    public static class ViewHolder {
        @BindView(R.id.iv_camera)
        public ImageView cameraImageView;
        @BindView(R.id.tv_title)
        public TextView titleTextView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
