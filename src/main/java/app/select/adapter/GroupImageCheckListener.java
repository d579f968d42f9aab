/*
 * Records check-box changes for one row in a ContactSelectAdapter's checkedPositions: ticking
 * stores the row's position mapped to true, and unticking removes that position, so the map holds
 * only ticked rows.
 */
package app.select.adapter;

import android.widget.CompoundButton;

public class GroupImageCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final ContactSelectAdapter adapter;
    public final int position;

    public GroupImageCheckListener(ContactSelectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            adapter.checkedPositions.put(position, true);
        } else {
            adapter.checkedPositions.remove(position);
        }
    }
}
