package app.notice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wizhe.jytusm.R;

import app.util4.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Notice rows, each a map with "content", "publisher" and "time"; a received notice also carries
 * "isRead", and "0" marks it unread.
 */
public class NoticeAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<HashMap<String, String>> items;
    /**
     * The list type the rows were loaded for.
     */
    public int type;

    public NoticeAdapter(Context context, ArrayList<HashMap<String, String>> items, int type) {
        this.context = context;
        this.items = items;
        this.type = type;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NoticeHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.notice_item, parent, false);
            holder = new NoticeHolder();
            holder.contentView = convertView.findViewById(R.id.tv_content);
            holder.publisherView = convertView.findViewById(R.id.tv_publisher);
            holder.timeView = convertView.findViewById(R.id.tv_time);
            holder.statusView = convertView.findViewById(R.id.tv_status);
            convertView.setTag(holder);
        } else {
            holder = (NoticeHolder) convertView.getTag();
        }
        HashMap<String, String> item = items.get(position);
        String time = item.get("time");
        holder.contentView.setText(item.get("content"));
        holder.publisherView.setText(item.get("publisher"));
        // Seconds are dropped, as on the detail screen: "2020-01-01 10:00:00" shows "2020-01-01 10:00".
        holder.timeView.setText(CommonUtils.isNotEmpty(time) && time.length() > 3 ? time.substring(0, time.length() - 3) : time);
        if ("0".equals(item.get("isRead"))) {
            holder.statusView.setVisibility(View.VISIBLE);
            holder.statusView.setText("未读");
        } else {
            holder.statusView.setVisibility(View.GONE);
        }
        return convertView;
    }

    public class NoticeHolder {
        public TextView contentView;
        public TextView publisherView;
        public TextView timeView;
        public TextView statusView;
    }
}
