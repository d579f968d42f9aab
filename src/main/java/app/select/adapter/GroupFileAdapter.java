/*
 * Shows a discussion group's chat files in a list, one row per map in the supplied list. getView
 * recycles rows through a holder kept in the view tag. It picks an icon from the map's "type"
 * value and fills in the file name, sender, time and size text. The sender's display name comes
 * from the Rong user-info cache, looked up by "senderUserId". The adapter keeps a reference to the
 * list it was given rather than its own copy.
 */
package app.select.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wizhe.jytusm.R;

import app.prefs.AppPreferences;

import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.UserInfo;

import java.util.List;
import java.util.Map;

/**
 * 讨论组聊天文件数据适配器
 */
public class GroupFileAdapter extends BaseAdapter {

    public Context context;

    /**
     * Each map must hold non-null "type", "fileName", "senderUserId", "sentTimeNormal" and "size"
     * values, because getView calls toString on each of them; a missing one throws
     * NullPointerException while the row is being drawn.
     */
    public List<Map<String, Object>> files;

    public AppPreferences fileTypeHelper;

    public GroupFileAdapter(Context context, List<Map<String, Object>> files) {
        this.context = context;
        this.files = files;
        // The preferences helper is built and initialised once per adapter, in the constructor,
        // before any row is drawn.
        fileTypeHelper = new AppPreferences(context);
        fileTypeHelper.initPrefs();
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
        GroupFileViewHolder groupFileViewHolder;
        // A new row is inflated and its child views looked up only when nothing can be recycled;
        // recycled rows reuse the holder stored in their tag, so findViewById runs once per row
        // view rather than once per bind.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.group_file_item, parent, false);
            groupFileViewHolder = new GroupFileViewHolder();
            groupFileViewHolder.icon = (ImageView) convertView.findViewById(R.id.iv_file);
            groupFileViewHolder.fileNameView = (TextView) convertView.findViewById(R.id.tv_fileName);
            groupFileViewHolder.senderView = (TextView) convertView.findViewById(R.id.tv_name);
            groupFileViewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            groupFileViewHolder.sizeView = (TextView) convertView.findViewById(R.id.tv_size);
            convertView.setTag(groupFileViewHolder);
        } else {
            groupFileViewHolder = (GroupFileViewHolder) convertView.getTag();
        }

        Map map = files.get(position);
        String type = map.get("type").toString();
        //文件类型对应图标
        switch (type) {
            case "pdf":
                groupFileViewHolder.icon.setImageResource(io.rong.callkit.R.drawable.rc_file_icon_pdf);
                break;
            case "doc":
            case "docx":
                groupFileViewHolder.icon.setImageResource(io.rong.callkit.R.drawable.rc_file_icon_word);
                break;
            case "xls":
            case "xlsx":
                groupFileViewHolder.icon.setImageResource(io.rong.callkit.R.drawable.rc_file_icon_excel);
                break;
            case "ppt":
            case "pptx":
                groupFileViewHolder.icon.setImageResource(io.rong.callkit.R.drawable.rc_file_icon_ppt);
                break;
            case "txt":
                groupFileViewHolder.icon.setImageResource(io.rong.callkit.R.drawable.rc_file_icon_file);
                break;
            default:
                groupFileViewHolder.icon.setImageResource(io.rong.callkit.R.drawable.rc_file_icon_else);
        }

        groupFileViewHolder.fileNameView.setText(map.get("fileName").toString());

        UserInfo sender = RongUserInfoManager.getInstance().getUserInfo(map.get("senderUserId").toString());
        // When the cache has no entry for the sender id, the sender text is set to empty, which
        // also clears a name left on a recycled row.
        String senderName = "";
        if (sender != null) {
            senderName = sender.getName();
        }

        groupFileViewHolder.senderView.setText(senderName);

        groupFileViewHolder.timeView.setText(map.get("sentTimeNormal").toString());

        groupFileViewHolder.sizeView.setText(map.get("size").toString());

        return convertView;
    }

    public class GroupFileViewHolder {

        public ImageView icon;

        public TextView fileNameView;

        public TextView senderView;

        public TextView timeView;

        public TextView sizeView;

    }
}
