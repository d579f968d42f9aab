package app.select.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wizhe.jytusm.R;

import app.prefs.AppPreferences;

import java.util.List;
import java.util.Map;

/**
 * Messages found by a chat search, each a map with "senderUserId", "content" and
 * "sentTimeNormal"; the keyword is marked in the content, and the sender's name comes from the
 * cached "idAndName" map, or the id while no name is cached.
 */
public class MessageListAdapter extends BaseAdapter {

    public Context context;
    public List<Map<String, String>> items;
    public String keyword;
    public AppPreferences prefs;

    public MessageListAdapter(Context context, List<Map<String, String>> items, String keyword) {
        this.context = context;
        this.items = items;
        this.keyword = keyword;
        prefs = new AppPreferences(context);
        prefs.initPrefs();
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
        MessageHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.message_list_item, parent, false);
            holder = new MessageHolder();
            holder.nameView = convertView.findViewById(R.id.tv_name);
            holder.contentView = convertView.findViewById(R.id.tv_content);
            holder.timeView = convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (MessageHolder) convertView.getTag();
        }
        Map<String, String> item = items.get(position);
        String senderId = item.get("senderUserId");
        String name = prefs.getMap("idAndName").get(senderId);
        holder.nameView.setText(name == null ? senderId : name);
        String content = item.get("content");
        SpannableString text = new SpannableString(content);
        int start = keyword == null || keyword.isEmpty() ? -1 : content.indexOf(keyword);
        // Every occurrence of the keyword is coloured.
        while (start >= 0) {
            text.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.mainColor)),
                    start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = content.indexOf(keyword, start + keyword.length());
        }
        holder.contentView.setText(text);
        holder.timeView.setText(item.get("sentTimeNormal"));
        return convertView;
    }

    public class MessageHolder {
        public TextView nameView;
        public TextView contentView;
        public TextView timeView;
    }
}
