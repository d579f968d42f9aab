/*
 * RecyclerView adapter base holding items in a list and binding them through BaseViewHolder.bind.
 * None of the mutators notifies the RecyclerView, so callers trigger the refresh themselves.
 */
package app.ui.decor;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter {
    public final List<T> items = new ArrayList<>();

    public OnItemClickListener listener;

    // Skips items already present by equals, while addAll appends without checking for duplicates.
    public final void add(T item) {
        if (!items.contains(item)) {
            items.add(item);
        }
    }

    public final void addAll(List<T> data) {
        if (data == null || data.size() == 0) return;
        items.addAll(data);
    }

    public final void remove(T item) {
        if (item == null) {
            return;
        }
        items.remove(item);
    }

    public final List<T> getData() {
        return items;
    }

    // Returns null for positions outside the list instead of throwing.
    public final T getItem(int position) {
        if (items == null || position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        T item = getItem(position);
        // 调 bind方法 获得控件信息 设置值
        BaseViewHolder<T> baseViewHolder = ((BaseViewHolder<T>) holder);
        baseViewHolder.position = position;
        baseViewHolder.item = item;
        baseViewHolder.bind(position, item);
    }
}
