/*
 * Callback that receives the adapter, the clicked position and the view.
 */
package app.ui.decor;

import android.view.View;

public interface OnItemClickListener {
    <T> void onItemClick(BaseListAdapter<T> adapter, int position, View view);
}
