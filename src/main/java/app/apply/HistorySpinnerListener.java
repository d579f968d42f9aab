/*
 * Keeps ApplySystemHistoryActivity.selectedSysId in step with the spinner by reading the sysid of
 * the chosen sysList entry.
 */
package app.apply;

import android.view.View;
import android.widget.AdapterView;

import com.ixronix.jytusm.activity.ApplySystemHistoryActivity;

public class HistorySpinnerListener implements AdapterView.OnItemSelectedListener {
    public final ApplySystemHistoryActivity activity;

    public HistorySpinnerListener(ApplySystemHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes activity.sysList, which the spinner rows follow.
        activity.selectedSysId = activity.sysList.get(position).get("sysid");
    }

    /**
     * When the selection is cleared, the last chosen id is kept.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
