/*
 * Generic RecyclerView adapter base. Its add, update and remove helpers send fine-grained change
 * notifications, and binding is forwarded to an abstract method that also gets the item. Clicks
 * are opt-in: a subclass calls setListener on a holder, and the listener receives the position and
 * item at click time.
 */
package com.drabefen.common.base;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 的数据适配器通用基类
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder>
{

  public OnRvItemClickListener<T> itemClickListener;
  public OnRvItemLongClickListener<T> itemLongClickListener;
  public Context context;
  public LayoutInflater inflater;
  public List<T> list;

  public BaseRecyclerAdapter(Context context)
  {
    this.context = context;
    inflater = LayoutInflater.from(context);
    list = new ArrayList<>();
  }

  public BaseRecyclerAdapter(Context context, List<T> list)
  {
    this.context = context;
    this.inflater = LayoutInflater.from(context);
    // The given list is kept as is, not copied, so outside changes to it show without
    // notifications.
    this.list = list;
  }

  public void clear()
  {
    clear(true);
  }

  public void clear(boolean refresh)
  {
    if (list == null)
    {
      return;
    }
    list.clear();
    if (refresh)
    {
      notifyDataSetChanged();
    }
  }

  public T getItem(int position)
  {
    if (list == null || position < 0 || position >= list.size())
    {
      return null;
    }
    return list.get(position);
  }

  @Override
  public int getItemCount()
  {
    return list == null ? 0 : list.size();
  }

  @Override
  public long getItemId(int position)
  {
    // Ids equal positions, so an item's id changes when earlier items are added or removed.
    return position;
  }

  public List<T> getList()
  {
    return list;
  }

  public void addItem(T object)
  {
    if (list == null)
    {
      return;
    }

    if (object != null)
    {
      // Null objects are ignored. Example: with 3 items, the new one goes to index 3 and a
      // one-item insert at 3 is reported.
      int lastIndex = list.size();
      list.add(lastIndex, object);
      notifyItemRangeInserted(lastIndex, 1);
    }
  }

  public void addItems(List<T> objects)
  {
    if (list == null)
    {
      return;
    }
    if (objects == null || objects.isEmpty())
    {
      return;
    }

    // With 3 items, adding 2 reports an insert at positions 3 and 4.
    int lastIndex = list.size();
    list.addAll(objects);
    notifyItemRangeInserted(lastIndex, objects.size());
  }

  public void updateItem(T object)
  {
    if (list == null || object == null)
    {
      return;
    }
    // indexOf uses equals and takes the first match. The list is left unchanged, which suits
    // objects modified in place.
    int index = list.indexOf(object);
    if (index != -1)
    {
      notifyItemChanged(index);
    }
  }

  public void removeItem(int position)
  {
    if (list == null || position < 0 || position >= list.size())
    {
      return;
    }
    list.remove(position);
    notifyItemRangeRemoved(position, 1);
  }

  public void removeItem(T object)
  {
    if (list == null)
    {
      return;
    }
    // remove(object) removes the same first equal element that indexOf found, so the notified
    // index matches.
    int index = list.indexOf(object);
    if (index != -1)
    {
      list.remove(object);
      notifyItemRangeRemoved(index, 1);
    }
  }

  public void setList(List<T> list)
  {
    // Swaps the list without any change notification.
    this.list = list;
  }

  public void setOnItemClick(OnRvItemClickListener<T> listener)
  {
    this.itemClickListener = listener;
  }

  public void setOnItemLongClickListener(OnRvItemLongClickListener<T> listener)
  {
    this.itemLongClickListener = listener;
  }

  public void setListener(final RecyclerViewHolder holder)
  {
    holder.itemView.setOnClickListener(v ->
                                       {
                                         if (itemClickListener != null)
                                         {
                                           // Read at click time, so the position reflects moves
                                           // since binding. An unbound holder gives -1, getItem
                                           // returns null, and the click is ignored.
                                           int position = holder.getAdapterPosition();
                                           T object = getItem(position);
                                           if (object != null)
                                           {
                                             itemClickListener.onRvItemClick(position, object);
                                           }
                                         }
                                       });
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position)
  {
    // The item is null when position is out of range, so implementations must handle null.
    onBindViewHolder(holder, position, getItem(position));
  }

  /**
   * @param holder
   * @param position
   * @param object   keep null safe..
   */
  public abstract <H extends RecyclerViewHolder> void onBindViewHolder(final H holder, final int position,
                                                                       final T object);

  public interface OnRvItemClickListener<T>
  {
    void onRvItemClick(int position, T object);
  }

  public interface OnRvItemLongClickListener<T>
  {
    void onRvItemLongClick(int position, T object);
  }
}
