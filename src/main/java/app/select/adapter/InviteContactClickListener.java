/*
 * Handles a tap on a row of the invite-to-group contact list. It reaches InviteJoinGroup2Activity
 * through the adapter's callback, which must be an InviteJoinListener. A department row starts
 * loading that department's contacts through the activity's contact API. An RCE user row whose
 * select status is not 2 toggles its check box, its entries in the activity's selected id and name
 * lists, and its select status. It then redraws the list and recolours the two action buttons.
 */
package app.select.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.ixronix.jytusm.activity.group.InviteJoinGroup2Activity;
import com.ixronix.jytusm.adapter.group.InviteJoinGroup2Adapter;
import com.ixronix.jytusm.bean.ContactDTO;
import com.wizhe.jytusm.R;

import app.group.callback.InviteJoinListener;
import app.group.callback.LoadInviteContactsCallback;

public class InviteContactClickListener implements View.OnClickListener {

    public final InviteJoinGroup2Adapter adapter;
    public final ContactDTO contact;

    public InviteContactClickListener(InviteJoinGroup2Adapter adapter, ContactDTO contact) {
        this.adapter = adapter;
        this.contact = contact;
    }

    @Override
    public void onClick(View v) {
        InviteJoinGroup2Adapter.InviteCallback listener = adapter.listener;
        // When no callback is set the tap does nothing; the cast below throws ClassCastException
        // if the callback is some other implementation.
        if (listener != null) {
            InviteJoinListener inviteListener = (InviteJoinListener) listener;
            InviteJoinGroup2Activity activity = inviteListener.activity;
            if (contact.isDept()) {
                // 部门：加载部门下的联系人
                String id = contact.getId();
                activity.contactApi.loadContacts(activity.activity, id, new LoadInviteContactsCallback(activity, contact));
            } else if (contact.isInRCE() && contact.getSelectStatus().intValue() != 2) {
                CheckBox checkBox = (CheckBox) v.findViewById(R.id.cb_contact);
                boolean checked = checkBox.isChecked();
                String rceId = contact.getRceId();
                String name = contact.getName();
                // Ticking sets status 1 and adds the RCE id and name to the activity's lists;
                // unticking sets status 0 and removes them.
                if (!checked) {
                    checkBox.setChecked(true);
                    activity.selectedIds.add(rceId);
                    activity.selectedNames.add(name);
                    contact.setSelectStatus(1);
                } else {
                    checkBox.setChecked(false);
                    activity.selectedIds.remove(rceId);
                    activity.selectedNames.remove(name);
                    contact.setSelectStatus(0);
                }
                activity.inviteAdapter.notifyDataSetChanged();
                // 根据已选人数切换按钮状态
                if (activity.selectedIds.size() >= 1) {
                    activity.tv_watch.setBackgroundColor(activity.getResources().getColor(io.rong.imkit.R.color.mainColor));
                    activity.tv_watch.setTextColor(activity.getResources().getColor(R.color.whiteColor));
                    activity.tv_invite.setBackgroundColor(activity.getResources().getColor(io.rong.imkit.R.color.mainColor));
                    activity.tv_invite.setTextColor(activity.getResources().getColor(R.color.whiteColor));
                    activity.tv_invite.setText("\u7acb\u5373\u9080\u8bf7(" + activity.selectedIds.size() + ")");
                } else {
                    activity.tv_watch.setBackgroundColor(activity.getResources().getColor(R.color.layoutGrayColor1));
                    activity.tv_watch.setTextColor(activity.getResources().getColor(R.color.hintGrayColor));
                    activity.tv_invite.setBackgroundColor(activity.getResources().getColor(R.color.layoutGrayColor1));
                    activity.tv_invite.setTextColor(activity.getResources().getColor(R.color.hintGrayColor));
                    activity.tv_invite.setText("\u7acb\u5373\u9080\u8bf7");
                }
            }
        }
    }
}
