package com.drabefen.manager.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器：数据为一个列表，每一行的视图交给 LayoutView 创建
 */
public class CustomAdapter<T> extends BaseAdapter {

    /**
     * 创建列表行的视图
     */
    public interface LayoutView {
        <T> View setView(int position, View convertView, ViewGroup parent);
    }

    public List<T> mObjects;

    public LayoutView layoutView;

    public CustomAdapter(List<T> objects) {
        this.mObjects = objects == null ? new ArrayList<>() : objects;
    }

    public void setLayoutView(LayoutView layoutView) {
        this.layoutView = layoutView;
    }

    public List<T> getAdapterData() {
        return mObjects;
    }

    /**
     * 只替换数据，不刷新列表
     */
    public void updateData(List<T> objects) {
        this.mObjects = objects == null ? new ArrayList<>() : objects;
    }

    public void updateDataAndNotifyDataChanged(List<T> objects) {
        this.mObjects = objects == null ? new ArrayList<>() : objects;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mObjects.size();
    }

    @Override
    public T getItem(int position) {
        return mObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (layoutView == null) {
            return convertView;
        }
        return layoutView.setView(position, convertView, parent);
    }
}
