/*
 * Handles taps on the three sort buttons of SortDialog. It resets all three backgrounds,
 * highlights the tapped one, stores its string key and closes the dialog.
 */
package com.ixronix.wzlib.wzcontact.view;

import android.view.View;
import android.widget.TextView;

import com.ixronix.wzlib.wzcontact.ColorIds;
import com.ixronix.wzlib.wzcontact.ViewIds;

class SortClickListener implements View.OnClickListener {
    final SortDialog dialog;

    SortClickListener(SortDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Clearing all three first leaves only the tapped button highlighted.
        dialog.resetSortButtons();
       
                // An unrecognized view id leaves sortKey as it was, but the dialog still closes.
                int id = v.getId();
                if (id == ViewIds.sortByNameButton) {
                    dialog.sortKey = "XM";
                    dialog.sortByName.setBackgroundResource(ColorIds.selectedBackground);
                } else if (id == ViewIds.sortByPinyinButton) {
                    dialog.sortKey ="QP"; 
                    dialog.sortByPinyin.setBackgroundResource(ColorIds.selectedBackground);
                }else if(id == ViewIds.sortByIdButton){
                    dialog.sortKey ="_id"; 
                    dialog.sortById.setBackgroundResource(ColorIds.selectedBackground);
                }
          
              dialog.dismiss();
    }

}
