/*
 * Generic base for ListView-style adapters. It keeps items in a List supplied by the caller and an
 * inflater built from the context, and subclasses supply getView. The list starts null. getCount
 * and getItem treat null as empty, but every mutator uses the list directly, so setList must come
 * first. No mutator calls notifyDataSetChanged, so callers refresh the view themselves.
 */
package com.drabefen.common.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.Collection;
import java.util.List;

public abstract class AbstractAdapter<T> extends BaseAdapter
{
  public Context context;
  public List<T> list;
  public LayoutInflater inflater;
  
  public AbstractAdapter(Context context)
  {
    this.context = context;
    this.inflater = LayoutInflater.from(context);
  }
  
  /**
   * 添加单个对象
   * @param object
   */
  public void add(T object)
  {
    list.add(object);
  }
  
  /**
   * 将对象添加到容器中的指定位置
   * @param object
   * @param location
   */
  public void add(T object, int location)
  {
    list.add(location, object);
  }
  
  /**
   * 批量添加元素，将所有元素插入容器当中
   * @param collection
   */
  public void addCollection(Collection<T> collection)
  {
    list.addAll(collection);
  }
  
  /**
   * 批量添加元素，将所有元素插入容器当中
   * @param collection
   */
  public void addCollection(T ...collection)
  {
    for (T t : collection)
    {
      list.add(t);
    }
  }

  /**
   * 清空容器当中的所有元素
   */
  public void clear()
  {
    list.clear();
  }
  
  public <V extends View> V findViewById(View view, int id)
  {
    // The cast is unchecked, so its type is inferred from the assignment. A mismatch surfaces as a
    // ClassCastException at the caller, not here.
    return (V)view.findViewById(id);
  }
  
  /**
   * @return 元素个数
   */
  public int getCount()
  {
    return null == list ? 0 : list.size();
  }
  
  /**
   * 如果当前索引的元素存在，则返回该元素，反正返回null
   */
  public T getItem(int position)
  {
    // Example: with 3 items, position 3 returns null instead of throwing.
    if(null == list || position >= list.size())
    {
      return null;
    }
    return list.get(position);
  }
  
  public long getItemId(int position)
  {
    return 0;
  }
  
  /**
   * 移除索引指定元素
   * @param location
   */
  public void remove(int location)
  {
    list.remove(location);
  }
  
  /**
   * 清空容器当中的所有元素
   */
  public void removeAll()
  {
    list.clear();
  }
  
  public void setList(List<T> list)
  {
    this.list = list;
  }
}
