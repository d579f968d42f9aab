/*
 * Keeps the rename screen's controls in step with the name field. Non-empty text shows the delete
 * icon and makes the submit text white and clickable; empty text hides the icon and greys submit
 * out and disables it.
 */
package app.group.callback;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.ixronix.jytusm.activity.group.EditGroupNameActivity;
import com.wizhe.jytusm.R;

public class GroupNameWatcher implements TextWatcher {

    public final EditGroupNameActivity activity;

    public GroupNameWatcher(EditGroupNameActivity activity) {
        this.activity = activity;
    }


    /**
     * Left empty; the TextWatcher interface requires it.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        // Only the length is checked, so a name made only of spaces still counts as non-empty and
        // enables submit.
        if (charSequence.length() > 0) {
            activity.iv_deleteGroupName.setVisibility(View.VISIBLE);
            activity.tv_submit.setTextColor(activity.getResources().getColor(R.color.whiteColor));
            activity.tv_submit.setClickable(true);
        } else {
            activity.iv_deleteGroupName.setVisibility(View.INVISIBLE);
            activity.tv_submit.setTextColor(activity.getResources().getColor(R.color.hintGrayColor));
            activity.tv_submit.setClickable(false);
        }
    }

    /**
     * Left empty; all updates happen in onTextChanged.
     */
    @Override
    public void afterTextChanged(Editable editable) {


    }
}
