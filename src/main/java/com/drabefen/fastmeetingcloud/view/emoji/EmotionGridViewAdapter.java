package com.drabefen.fastmeetingcloud.view.emoji;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.drabefen.fastmeetingcloud.R;

import java.util.List;

/**
 * 表情面板的适配器：每个表情一格，最后一格是删除键
 */
public class EmotionGridViewAdapter extends BaseAdapter {

    public Context context;
    public List<String> emotionNames;
    public int itemWidth;

    public EmotionGridViewAdapter(Context context, List<String> emotionNames, int itemWidth) {
        this.context = context;
        this.emotionNames = emotionNames;
        this.itemWidth = itemWidth;
    }

    @Override
    public int getCount() {
        // 最后一格是删除键
        return emotionNames.size() + 1;
    }

    @Override
    public String getItem(int position) {
        return position < emotionNames.size() ? emotionNames.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            int padding = itemWidth / 8;
            imageView.setPadding(padding, padding, padding, padding);
            imageView.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemWidth));
        }
        if (position == getCount() - 1) {
            imageView.setImageResource(R.drawable.hst_emotion_delete);
        } else {
            imageView.setImageResource(EmotionUtils.getImgByName(emotionNames.get(position)));
        }
        return imageView;
    }
}
