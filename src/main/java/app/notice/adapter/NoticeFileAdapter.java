package app.notice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixronix.jytusm.fragment.notice.PublishNoticeFragment;
import com.wizhe.jytusm.R;

import app.notice.listener.PublishNoticeListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The attachments added to a notice being written, each a map with "name", "path" and "url"; a
 * row's delete button takes the file out of the list.
 */
public class NoticeFileAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<HashMap<String, String>> files;
    public FileActionListener listener;

    public interface FileActionListener { }

    public NoticeFileAdapter(Context context, ArrayList<HashMap<String, String>> files) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        FileHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.notice_file_item, parent, false);
            holder = new FileHolder();
            holder.nameView = convertView.findViewById(R.id.tv_name);
            holder.deleteView = convertView.findViewById(R.id.tv_delete);
            convertView.setTag(holder);
        } else {
            holder = (FileHolder) convertView.getTag();
        }
        holder.nameView.setText(files.get(position).get("name"));
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                files.remove(position);
                notifyDataSetChanged();
                // With the last file gone, the publish screen's button reads "add" again.
                if (listener != null && files.isEmpty()) {
                    PublishNoticeFragment fragment = ((PublishNoticeListener) listener).fragment;
                    fragment.tv_addFile.setText(fragment.getString(R.string.NoticeActivity_addFile));
                }
            }
        });
        return convertView;
    }

    public class FileHolder {
        public TextView nameView;
        public TextView deleteView;
    }
}
