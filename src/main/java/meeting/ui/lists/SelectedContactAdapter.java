/*
 * Adapter that lists chosen Contact2 entries by name, each row a bare TextView. addContact appends
 * one entry and removeContact drops one. Each reports a single-row change so the view updates just
 * that row, while clear leaves notifying to the caller.
 */
package meeting.ui.lists;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drabefen.fastmeetingcloud.R;

import app.model.Contact2;
import app.ui.decor.BaseListAdapter;
import app.ui.decor.BaseViewHolder;

public class SelectedContactAdapter extends BaseListAdapter {

    public void addContact(Contact2 contact) {
        if (items == null || contact == null) {
            return;
        }

        // Appends at the end: with 3 items, the contact goes to index 3 and one insertion at 3 is
        // reported. The same contact can be added twice.
        int posStart = items.size();
        items.add(posStart, contact);
        notifyItemRangeInserted(posStart, 1);
    }

    /**
     * Sends no change notification; the caller must refresh the adapter.
     */
    public void clear() {
        items.clear();
    }

    public void removeContact(Contact2 contact) {
        if (items == null) {
            return;
        }
        // indexOf and remove both compare with equals, so the first equal entry is the one removed
        // and reported.
        int posStart = items.indexOf(contact);
        if (posStart == -1) {
            return;
        }
        items.remove(contact);
        notifyItemRangeRemoved(posStart, 1);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.meetingui_item_selected_contact, parent, false);
        return new SelectedContactViewHolder(view);
    }

    public static class SelectedContactViewHolder extends BaseViewHolder {

        public TextView nameView;

        public SelectedContactViewHolder(@NonNull View itemView) {
            super(itemView);
            // The inflated layout root is cast straight to TextView, so the item layout must be a
            // single TextView.
            nameView = (TextView) itemView;
        }

        @Override
        public void bind(int position, Object item) {
            Contact2 contact = (Contact2) item;
            nameView.setText(contact.name);
        }
    }
}
