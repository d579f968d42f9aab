/*
 * Handles taps on the path bar of SelectContacts2Activity by reloading the contact list for the
 * tapped level.
 */
package app.group.callback;

import com.ixronix.jytusm.activity.group.SelectContacts2Activity;
import com.ixronix.jytusm.view.PathTextView;

public class ContactPathClickListener implements PathTextView.OnPathClickListener {

    private final SelectContacts2Activity activity;

    public ContactPathClickListener(SelectContacts2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(String pid, int position) {
        // The pid "-1" marks the root entry, which reloads through ContactsLoadCallback; any other
        // pid loads that department.
        if (pid.equals("-1")) {
            activity.presenter.loadRootContacts(activity.activity, new ContactsLoadCallback(activity));
        } else {
            activity.adapter.clear();
            // The null contact tells DeptContactsCallback not to add a path entry, because the
            // tapped level is already on the path.
            activity.presenter.loadContacts(activity.activity, pid, new DeptContactsCallback(activity, null));
        }
    }
}
