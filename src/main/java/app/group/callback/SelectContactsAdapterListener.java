/*
 * Implements SelectContacts2Adapter.SelectContactsCallback and keeps the SelectContacts2Activity
 * it was created with in a public final field.
 */
package app.group.callback;

import com.ixronix.jytusm.activity.group.SelectContacts2Activity;
import com.ixronix.jytusm.adapter.group.SelectContacts2Adapter;

public class SelectContactsAdapterListener implements SelectContacts2Adapter.SelectContactsCallback {

    public final SelectContacts2Activity activity;

    public SelectContactsAdapterListener(SelectContacts2Activity activity) {
        this.activity = activity;
    }
}
