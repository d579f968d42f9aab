package app.notice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wizhe.jytusm.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The attachments of a notice, each a map with "name" and "url"; a row shows the name.
 */
public class ReceivedFileAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<HashMap<String, String>> files;

    public ReceivedFileAdapter(Context context, ArrayList<HashMap<String, String>> files) {
        this.context = context;
        this.files = files;
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public Object getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView nameView;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.received_file_item, parent, false);
            nameView = convertView.findViewById(R.id.tv_name);
            convertView.setTag(nameView);
        } else {
            nameView = (TextView) convertView.getTag();
        }
        nameView.setText(files.get(position).get("name"));
        return convertView;
    }
}
