/*
 * Shows shared files in a RecyclerView, one row per FileItemData, and reports the tapped row's
 * resource id and file name to the OnItemClickListener given at construction. onCreateViewHolder
 * inflates item_file_share, and FileShareItem binds its views through ButterKnife.
 * onBindViewHolder then fills in the name and time and installs the tap handler.
 * updateFileShareItemData swaps in a whole new list and redraws every row.
 */
package com.drabefen.fastmeetingcloud.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabefen.fastmeetingcloud.R;

import java.util.ArrayList;

public class FileShareRecyclerAdapter extends RecyclerView.Adapter<FileShareRecyclerAdapter.FileShareItem> {
    public ArrayList<FileItemData> fileShareItemArrayList;
    public OnItemClickListener clickListener;

    public FileShareRecyclerAdapter(ArrayList<FileItemData> fileShareItemData, final OnItemClickListener clickListener) {
        this.fileShareItemArrayList = fileShareItemData;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives and
        // onBindViewHolder is never asked for a row.
        return fileShareItemArrayList != null ? fileShareItemArrayList.size() : 0;
    }

    public void updateFileShareItemData(ArrayList<FileItemData> fileShareItemArrayList){
        this.fileShareItemArrayList = fileShareItemArrayList;
        // No per-item diff is computed, so every visible row is rebound after the swap.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull FileShareItem holder, int position) {

        FileItemData fileItem = fileShareItemArrayList.get(position);
        holder.fileName.setText(fileItem.getFileName());
        holder.recordTime.setText(fileItem.getRecordTime());
        // The lambda captures this bind's fileItem, so a recycled holder gets a handler for its
        // new item. A tap calls clickListener directly, so it must be non-null by the time rows
        // can be tapped.
        holder.fileLayout.setOnClickListener((v) -> clickListener.onItemClick(fileItem.rescId, fileItem.getFileName()));

    }

    @NonNull
    @Override
    public FileShareItem onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View fileShareItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file_share,
                parent,false);

        // ViewHolder construction also runs the ButterKnife binding, so the four view fields are
        // ready before the first bind.
        return new FileShareItem(fileShareItem);
    }

    public static class FileShareItem extends RecyclerView.ViewHolder {
        @BindView(R.id.file_share_preview)
        public ImageView previewImage;
        @BindView(R.id.file_share_name)
        public TextView fileName;
        @BindView(R.id.file_share_time)
        public TextView recordTime;
        @BindView(R.id.file_share_layout)
        public RelativeLayout fileLayout;
        public FileShareItem(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public static class FileItemData {
        public int imagesrc;
        public String recordTime;
        public String fileName;
        public int rescId;

        /**
         * The argument order differs from the field order: rescId comes first, and the second int
         * is stored as imagesrc (read by getImageId). Swapping the two ints still compiles.
         */
        public FileItemData(int rescId, int id, String fileName, String recordTime) {
            this.imagesrc = id;
            this.fileName = fileName;
            this.recordTime = recordTime;
            this.rescId = rescId;
        }

        public String getFileName() {
            return fileName;
        }

        public int getImageId() {
            return imagesrc;
        }

        public String getRecordTime() {
            return recordTime;
        }
    }

    public interface OnItemClickListener {
        /**
         * Receives the rescId and file name of the row whose layout was tapped.
         */
        void onItemClick(int rescId, String fileName);
    }
}
