/*
 * Stores a SelectContactsActivity for use as SelectContactsAdapter's item-click listener; it
 * declares no methods of its own.
 */
package app.group.callback;

import com.ixronix.jytusm.activity.group.SelectContactsActivity;

import app.select.adapter.SelectContactsAdapter;

public class SelectContactsListener implements SelectContactsAdapter.SelectContactsItemClickListener {

    public final SelectContactsActivity activity;

    public SelectContactsListener(SelectContactsActivity activity) {
        this.activity = activity;
    }
}
