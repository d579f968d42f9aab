/*
 * Inflates recycler_item_attendee_category rows and wraps each one in an
 * AttendeeCategoryViewHolder, which expects Integer items.
 */
package app.meeting.attendee;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drabefen.fastmeetingcloud.R;

import app.ui.decor.BaseListAdapter;

/**
 * 成员分类适配器
 */
public class AttendeeCategoryAdapter extends BaseListAdapter {

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself, while the parent
        // still supplies the layout params.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.recycler_item_attendee_category, parent, false);
        return new AttendeeCategoryViewHolder(view);
    }

}
