/*
 * View holder base; the adapter stores position and item before calling bind.
 */
package app.ui.decor;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

@SuppressWarnings({"WeakerAccess", "unused"})
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public int position;
    public T item;

    public BaseViewHolder(View v) {
        super(v);
    }

    /**
     * 传入 item 的数据
     *
     * @param item
     */
    public abstract void bind(int position, T item);

}
