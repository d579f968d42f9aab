/*
 * Holds the AttendeeCategoryView found in a category row and shows an Integer category on it.
 */
package app.meeting.attendee;

import android.view.View;

import androidx.annotation.NonNull;

import com.bravodex.meetingui.attendee.AttendeeCategoryView;
import com.drabefen.fastmeetingcloud.R;

import app.ui.decor.BaseViewHolder;

public class AttendeeCategoryViewHolder extends BaseViewHolder {

    public AttendeeCategoryView categoryView;

    public AttendeeCategoryViewHolder(@NonNull View itemView) {
        super(itemView);
        categoryView = itemView.findViewById(R.id.categoryView);
    }

    @Override
    public void bind(int position, Object bindItem) {
        // The bound item must be an Integer, because any other type throws ClassCastException at
        // this cast.
        Integer category = (Integer) bindItem;
        categoryView.setCategory(category);
    }
}
