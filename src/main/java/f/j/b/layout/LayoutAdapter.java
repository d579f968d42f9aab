/*
 * Shows layout choices as a RecyclerView list. onCreateViewHolder inflates each row and sends
 * clicks to the listener, and LayoutViewHolder.bind draws a LayoutItem's image, its name and, when
 * the item is selected, a mask over the image. setSelectedPosition rewrites the selected flag of
 * every item so that at most one is set, and bind turns that flag into mask visibility.
 */
package f.j.b.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.decor.BaseListAdapter;
import app.ui.decor.BaseViewHolder;

import com.drabefen.fastmeetingcloud.R;

public class LayoutAdapter extends BaseListAdapter {

    public void setSelectedPosition(int selectedPosition) {
        // An out-of-range index, including -1, leaves every flag as it was. With 3 items, position
        // 1 makes only item 1 selected, and position 3 changes nothing. Only the flags change
        // here; a row shows its new flag when bind next runs for it.
        if (selectedPosition >= 0 && selectedPosition < items.size()) {
            for (int i = 0, size = items.size(); i < size; i++) {
                ((LayoutItem) items.get(i)).selected = (i == selectedPosition);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.recycler_item_layout, parent, false);
        LayoutViewHolder viewHolder = new LayoutViewHolder(view);

        viewHolder.itemView.setOnClickListener(v -> {
            if (null != listener) {
                // A holder that is being removed or is not yet laid out reports NO_POSITION. Such
                // clicks are dropped instead of passing -1 to the listener.
                int adapterPosition = viewHolder.getLayoutPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                listener.onItemClick(LayoutAdapter.this,
                    adapterPosition, viewHolder.itemView);
            }
        });
        return viewHolder;
    }

    public static class LayoutViewHolder extends BaseViewHolder {
        public ImageView logoView;
        public ImageView logoMaskView;
        public TextView nameView;

        public LayoutViewHolder(@NonNull View itemView) {
            super(itemView);

            logoView = itemView.findViewById(R.id.imgLayoutLogo);
            logoMaskView = itemView.findViewById(R.id.imgLayoutLogoMask);
            nameView = itemView.findViewById(R.id.tvLayoutName);
        }

        @Override
        public void bind(int position, Object data) {
            LayoutItem layoutItem = (LayoutItem) data;
            logoView.setImageResource(layoutItem.imageRes);
            nameView.setText(layoutItem.nameRes);
            logoMaskView.setVisibility(layoutItem.selected ? View.VISIBLE : View.GONE);
        }
    }
}
