/*
 * Generic RecyclerView adapter base holding a data list, a selected-items list and listener fields
 * for subclasses. Data changes go through updateData, which replaces the contents in place, or
 * addDataToLast, which appends and reports only the inserted range; selection is tested by equals
 * against selectedInfoList.
 */
package com.drabefen.fastmeetingcloud.base;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_HEAD = 0;
    public static final int TYPE_BODY = 1;
    public static final int TYPE_FOOT = 2;
    public static final int TYPE_GRID_THREE = 3;
    public Context context;

    /**
     * 数据源
     */
    public List<T> dataList;

    public OnSelectUserCountChangeListener onSelectUserCountChangeListener;



    public OnItemClickListener onItemClickListener;

    /**
     * 被选中数据
     */
    public List<T> selectedInfoList;

    /**
     * 是否需要选中状态
     */
    public Boolean needSelectState = false;

    /**
     * The passed list is kept rather than copied and must be non-null, since getItemCount reads
     * its size; later updates change that same list object.
     */
    public BaseRecyclerAdapter(Context context, List<T> dataList) {
        this.context = context;
        this.dataList = dataList;
        selectedInfoList = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * 更新数据
     */
    public void updateData(List<T> dataList) {
        // Contents are replaced inside the existing list, so the caller's original list changes
        // too; passing the adapter's own list empties it, because it is cleared before the copy.
        this.dataList.clear();
        this.dataList.addAll(dataList);
        this.notifyDataSetChanged();
    }

    /**
     * 追加数据
     */
    public void addDataToLast(List<T> dataList) {
        // The new items start at the old size; they are reported as inserted there.
        int start = this.dataList.size();
        // Example: 5 existing items plus 3 new ones give an insert notice at position 5 for 3
        // items.
        this.dataList.addAll(dataList);
        this.notifyItemRangeInserted(start, dataList.size());
    }

    /**
     * 判断该用户是否被选中
     */
    public boolean isSelectedUser(T userInfo) {
        // Matching is by equals through indexOf; the empty check only returns false early.
        if (selectedInfoList.size() <= 0) {
            return false;
        }
        int index = selectedInfoList.indexOf(userInfo);
        return index >= 0;
    }

    /**
     * 设置item项监听器
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 设置是否需要选中状态
     */
    public void needSelect(Boolean needSelectState) {
        this.needSelectState = needSelectState;
    }

    /**
     * 获得被选中的用户
     */
    public List<T> getSelectedInfoList() {
        return selectedInfoList;
    }

    /**
     * 设置选中数量变化监听器
     */
    public void setOnSelectUserCountChangeListener(OnSelectUserCountChangeListener onSelectUserCountChangeListener) {
        this.onSelectUserCountChangeListener = onSelectUserCountChangeListener;
    }

    public void cleanSelectedInfoList() {
        selectedInfoList.clear();
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    public interface OnSelectUserCountChangeListener {
        void onCountChange(int currentCount);
    }
}
