/*
 * Records the group type chosen in CreateGroupActivity's radio group as an int in
 * activity.groupType.
 */
package app.group.callback;

import android.widget.RadioGroup;

import com.ixronix.jytusm.activity.group.CreateGroupActivity;
import com.wizhe.jytusm.R;

public class GroupTypeChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final CreateGroupActivity activity;

    public GroupTypeChangeListener(CreateGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // rb_work stores 1 and rb_normal stores 0. Any other checked id, such as -1 when the
        // selection is cleared, leaves groupType unchanged.
        switch (checkedId) {
            case R.id.rb_work:
                activity.groupType = 1;
                break;
            case R.id.rb_normal:
                activity.groupType = 0;
                break;
        }
    }
}
