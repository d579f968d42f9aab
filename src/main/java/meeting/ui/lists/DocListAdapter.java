/*
 * RecyclerView adapter for browsing shared documents. Each row shows a file or folder name, with
 * an icon picked from its type and extension, and a tap passes the row's item to docClickListener.
 * The click handler is built once per holder in onCreateViewHolder and looks up the item by the
 * holder's current layout position, so it still finds the right item after rows move.
 */
package meeting.ui.lists;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bravodex.meetingui.widget.MeetingDocListPopupWindow;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.nativeapi.adaptor.WbFileListItem;

import app.ui.decor.BaseListAdapter;
import app.ui.decor.BaseViewHolder;

public class DocListAdapter extends BaseListAdapter {

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_doc_list, parent, false);
        final DocViewHolder viewHolder = new DocViewHolder(view);
        // The listener cast assumes docClickListener is the doc list popup; any other implementation
        // fails with ClassCastException.
        View.OnClickListener onClickListener = v -> {
            if (docClickListener != null) {
                // The position is read at tap time, not at bind time. A tap on a holder with
                // NO_POSITION is dropped.
                int position = viewHolder.getLayoutPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                ((MeetingDocListPopupWindow) docClickListener).openDocItem((WbFileListItem) getItem(position));
            }
        };
        viewHolder.itemView.setOnClickListener(onClickListener);

        return viewHolder;
    }

    public interface DocClickListener {
        void openDocItem(WbFileListItem item);
    }
    /**
     * Optional: while it is null, taps do nothing.
     */
    @Nullable
    public DocClickListener docClickListener;
    /**
     * Static, so binding uses only the item and never the adapter's state.
     */
    public static class DocViewHolder extends BaseViewHolder {

        //图标
        public ImageView iconView;
        //名称
        public TextView nameView;
        //右箭头
        public ImageView arrowView;

        public DocViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.doc_list_icon);
            nameView = itemView.findViewById(R.id.doc_list_text_view);
            arrowView = itemView.findViewById(R.id.doc_list_right_arrow);
        }

        @Override
        public void bind(int position, Object item) {
            WbFileListItem docItem = (WbFileListItem) item;

            nameView.setText(docItem.wszFileDisplayName);

            int drawableRes;
            //文件夹
            if(docItem.fileType == 0) {
                drawableRes = R.mipmap.more_share_doc_folder;
                arrowView.setVisibility(View.VISIBLE);
            } else {
                //文件扩展名
                String extName = docItem.wszFileExName;
                //根据文件扩展名判断
                if(extName == null) {
                    // A file with a null extension gets the unknown icon and leaves the arrow's
                    // visibility as the recycled view had it.
                    drawableRes = R.mipmap.more_share_doc_txt_unknown;
                } else {
                    // String switch matching is case-sensitive, so "PDF" falls through to the
                    // unknown icon.
                    switch (extName) {
                        case "doc" :
                        case "docx" :
                            drawableRes = R.mipmap.more_share_doc_doc;
                            break;
                        case "xls" :
                        case "xlsx" :
                            drawableRes = R.mipmap.more_share_doc_xlsx;
                            break;
                        case "ppt" :
                        case "pptx" :
                            drawableRes = R.mipmap.more_share_doc_ppt;
                            break;
                        case "pdf" :
                            drawableRes = R.mipmap.more_share_doc_pdf;
                            break;
                        case "txt" :
                            drawableRes = R.mipmap.more_share_doc_txt;
                            break;
                        case "jpg" :
                        case "jpeg":
                        case "bmp":
                        case "emf":
                        case "png":
                        case "ico":
                        case "gif":
                            drawableRes = R.mipmap.more_share_pic;
                            break;
                        default:
                            drawableRes = R.mipmap.more_share_doc_txt_unknown;
                    }
                    // Files with an extension hide the arrow with INVISIBLE, so its space in the
                    // row is kept.
                    arrowView.setVisibility(View.INVISIBLE);
                }
            }

            iconView.setImageResource(drawableRes);
        }
    }
}
