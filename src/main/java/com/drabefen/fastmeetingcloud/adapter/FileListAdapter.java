/*
 * Shows WbFileListItem entries in a list widget through CustomAdapter, reusing row views via a
 * tag-stored ViewHolder. Each row shows the display name, an icon chosen from the file type and
 * extension, and a right arrow only for folders.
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
import com.drabefen.nativeapi.adaptor.WbFileListItem;

import java.util.List;

public class FileListAdapter extends CustomAdapter<WbFileListItem> {

    public Context context;

    public FileListAdapter(Context context, List<WbFileListItem> dataList) {
        super(dataList);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated only when no recycled view is offered, and its holder is kept in
        // the tag so later calls skip the view lookups.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_doc, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        WbFileListItem item = getAdapterData().get(position);
        viewHolder.tvName.setText(item.wszFileDisplayName);

        int icon;
        // fileType 0 is shown as a folder with an arrow. Otherwise a null extension gives the
        // unknown icon, and other extensions are matched exactly and case-sensitively, so "PDF"
        // falls to the default unknown icon.
        if (item.fileType== 0){
            icon = R.drawable.hst_file_list_folder;
            viewHolder.ivArrow.setVisibility(View.VISIBLE);
        } else if (item.wszFileExName == null) {
            icon = R.drawable.hst_file_list_unknown;
            viewHolder.ivArrow.setVisibility(View.INVISIBLE);
        } else {
            switch (item.wszFileExName) {
                case "ppt":
                case "pptx":
                    icon = R.drawable.hst_file_list_ppt;
                    break;
                case "doc":
                case "docx":
                    icon = R.drawable.hst_file_list_doc;
                    break;
                case "xls":
                case "xlsx":
                    icon = R.drawable.hst_file_list_xls;
                    break;
                case "pdf":
                    icon = R.drawable.hst_file_list_pdf;
                    break;
                case "txt":
                    icon = R.drawable.hst_file_list_txt;
                    break;
                case "bmp":
                case "emf":
                case "gif":
                case "ico":
                case "jpeg":
                case "jpg":
                case "png":
                    icon = R.drawable.hst_file_list_picture;
                    break;
                default:
                    icon = R.drawable.hst_file_list_unknown;
                    break;
            }

            // Reset on every bind because a recycled view may still show a folder's arrow.
            viewHolder.ivArrow.setVisibility(View.INVISIBLE);
        }
        // Every branch above assigns icon, so it is always set before use.
        viewHolder.ivIco.setImageResource(icon);
        return convertView;
    }

    public class ViewHolder {

        @BindView(R.id.iv_ico)
        public ImageView ivIco;
        @BindView(R.id.iv_arrow)
        public ImageView ivArrow;
        @BindView(R.id.tv_name)
        public TextView tvName;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
