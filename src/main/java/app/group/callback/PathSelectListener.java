/*
 * Handles taps on the department path bar. The id -1 reloads the root department list through
 * LoadDeptsCallback. Any other id reloads that department's contents through
 * LoadInviteContactsCallback with a null department, so the path is not extended again.
 */
package app.group.callback;

import com.ixronix.jytusm.activity.group.InviteJoinGroup2Activity;
import com.ixronix.jytusm.view.PathTextView;

public class PathSelectListener implements PathTextView.OnPathClickListener {

    public final InviteJoinGroup2Activity activity;

    public PathSelectListener(InviteJoinGroup2Activity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(String id, int position) {
        //如果点击的是根部门,则加载外层部门列表//
        if (id.equals("-1")) {
            activity.contactApi.loadRootContacts(activity.activity, new LoadDeptsCallback(activity));
        } else {
            //点击的是路径中的其他部门,加载该部门的联系人//
            activity.contactApi.loadContacts(activity.activity, id, new LoadInviteContactsCallback(activity, null));
        }
    }
}
