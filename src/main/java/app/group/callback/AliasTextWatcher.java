/*
 * Reacts to edits of the alias field on EditGroupAliasActivity: any change makes the complete
 * button active, and the delete icon shows only while the field holds text.
 */
package app.group.callback;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.ixronix.jytusm.activity.group.EditGroupAliasActivity;
import com.wizhe.jytusm.R;

public class AliasTextWatcher implements TextWatcher {

    private final EditGroupAliasActivity activity;

    public AliasTextWatcher(EditGroupAliasActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every change, including one that empties the field, turns tv_complete white and
        // clickable; this watcher never disables it again.
        activity.tv_complete.setTextColor(activity.getResources().getColor(R.color.whiteColor));
        activity.tv_complete.setClickable(true);
        if (s.length() > 0) {
            activity.iv_deleteAlias.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's layout space, so the row does not shift
            // as text comes and goes.
            activity.iv_deleteAlias.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
