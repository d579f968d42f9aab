package com.drabefen.common.base;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * BaseRecyclerAdapter 的通用 ViewHolder：按 id 查找条目中的控件并缓存
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder
{

  public final SparseArray<View> views = new SparseArray<>();

  public RecyclerViewHolder(View itemView)
  {
    super(itemView);
  }

  public static RecyclerViewHolder createViewHolder(LayoutInflater inflater, int layoutId, ViewGroup parent)
  {
    return new RecyclerViewHolder(inflater.inflate(layoutId, parent, false));
  }

  @SuppressWarnings("unchecked")
  public <T extends View> T view(int viewId)
  {
    View view = views.get(viewId);
    if (view == null)
    {
      view = itemView.findViewById(viewId);
      views.put(viewId, view);
    }
    return (T) view;
  }
}
