package app.util4;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.HashMap;

import app.contacts.adapter.ListDataAdapter;

/**
 * Filters a list of friends (maps with "name") by the typed text and shows the matches in the
 * adapter; an empty text shows the whole list.
 */
public class FriendFilter extends Filter {
    public final ListDataAdapter adapter;
    public final ArrayList<HashMap<String, Object>> friends;

    public FriendFilter(ListDataAdapter adapter, ArrayList<HashMap<String, Object>> friends) {
        this.adapter = adapter;
        this.friends = friends;
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        ArrayList<HashMap<String, Object>> matches = new ArrayList<>();
        String text = constraint == null ? "" : constraint.toString().trim();
        for (HashMap<String, Object> friend : friends) {
            if (text.isEmpty() || String.valueOf(friend.get("name")).contains(text)) {
                matches.add(friend);
            }
        }
        FilterResults results = new FilterResults();
        results.values = matches;
        results.count = matches.size();
        return results;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void publishResults(CharSequence constraint, FilterResults results) {
        adapter.setData((ArrayList<HashMap<String, Object>>) results.values);
        adapter.notifyDataSetChanged();
    }
}
