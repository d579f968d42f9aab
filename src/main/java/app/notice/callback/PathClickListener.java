/*
 * Handles clicks on the breadcrumb path of the people picker. The root id "-1" refreshes the top
 * level and hides the select-all bar, and any other id reloads that level's contacts.
 */
package app.notice.callback;

import android.view.View;

import com.ixronix.jytusm.activity.notice.SelectNoticePeopleActivity;
import com.ixronix.jytusm.view.PathTextView;

public class PathClickListener implements PathTextView.OnPathClickListener {

    public final SelectNoticePeopleActivity activity;

    public PathClickListener(SelectNoticePeopleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(String id, int position) {
        if (id.equals("-1")) {
            SelectNoticePeopleActivity.refresh(activity);
            activity.ll_selectAll.setVisibility(View.INVISIBLE);
        } else {
            // Selections are cleared before the reload. A null contact is passed so
            // ContactLoadCallback does not add the clicked crumb to the path again.
            activity.adapter.checkedStates.clear();
            activity.deptPresenter.loadContacts(activity.activity, id, new ContactLoadCallback(activity, null));
        }
    }
}
