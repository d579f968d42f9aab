/*
 * Shows group images with an optional selection overlay on each item. getView binds each map's
 * "mediaUrl" Uri to an async image view and shows or hides the check layer according to
 * selectMode. Ticked items are recorded in checkedPositions, keyed by position. A caller may set
 * itemCheckListener to hear check-box taps. Both selectMode and itemCheckListener are read at bind
 * time, so a change reaches a visible item only when that item is bound again.
 */
package app.select.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.wizhe.jytusm.R;

import io.rong.imkit.widget.AsyncImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片适配器
 */
public class GroupImageAdapter extends BaseAdapter {

    public Context context;

    public List<Map<String, Object>> images;

    /**
     * Holds only ticked positions, each mapped to true; unticking removes the key, so containsKey
     * is the check test. Because the keys are positions, a tick stays with its position rather
     * than its image if the list is reordered or shortened.
     */
    public Map<Integer, Boolean> checkedPositions = new HashMap<>();

    //选择模式
    public boolean selectMode;

    public ItemCheckCallback itemCheckListener;

    /**
     * 选择框事件回调
     */
    public interface ItemCheckCallback {
        void onItemCheck(CheckBox checkBox, int position);
    }

    public GroupImageAdapter(Context context, List<Map<String, Object>> images) {
        new ArrayList<>();
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.group_image_item, null);
            GroupImageViewHolder groupImageViewHolder = new GroupImageViewHolder();
            groupImageViewHolder.image = (AsyncImageView) convertView.findViewById(R.id.iv_image);
            groupImageViewHolder.selectLayer = (RelativeLayout) convertView.findViewById(R.id.rl_select);
            groupImageViewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_image);

            convertView.setTag(groupImageViewHolder);
        }

        GroupImageViewHolder groupImageViewHolder = (GroupImageViewHolder) convertView.getTag();

        Map<String, Object> map = images.get(position);
        // The "mediaUrl" value must be a Uri or null; any other type makes the cast throw
        // ClassCastException.
        Uri mediaUrl = (Uri) map.get("mediaUrl");
        groupImageViewHolder.image.setResource(mediaUrl);

        //设置选择框显示状态
        if (selectMode) {
            groupImageViewHolder.selectLayer.setVisibility(View.VISIBLE);
        } else {
            groupImageViewHolder.selectLayer.setVisibility(View.GONE);
        }
        // The listener is rebuilt on each bind so that it captures this item's position. It is
        // attached before the box is reset below, so the reset only writes to this position's
        // entry: setChecked(true) re-puts an existing key, and setChecked(false) removes a key
        // that is already absent.
        CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkedPositions.put(position, true);
                } else {
                    checkedPositions.remove(position);
                }
            }
        };

        //选择框监听器
        groupImageViewHolder.checkBox.setOnCheckedChangeListener(listener);

        //点击事件监听器
        if (itemCheckListener != null) {
            // A click listener runs only on user taps, unlike the check-change listener, which
            // also runs on the programmatic setChecked below; the callback receives the tapped box
            // and this item's position.
            groupImageViewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemCheckListener.onItemCheck((CheckBox) view, position);
                }
            });
        }

        //重置选择框状态
        if (checkedPositions != null && checkedPositions.containsKey(position)) {
            groupImageViewHolder.checkBox.setChecked(true);
        } else {
            groupImageViewHolder.checkBox.setChecked(false);
        }

        return convertView;
    }

    public class GroupImageViewHolder {
        public AsyncImageView image;
        public RelativeLayout selectLayer;
        public CheckBox checkBox;
    }
}
