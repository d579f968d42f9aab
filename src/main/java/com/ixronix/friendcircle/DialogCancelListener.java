/*
 * Ok-button handler of the delete confirmation dialog. It only dismisses the dialog, so no request
 * is sent and the moment stays in the list.
 */
package com.ixronix.friendcircle;

import com.ixronix.MessageDialog;
import com.ixronix.OnOkListener;

class DialogCancelListener implements OnOkListener {

    final DeleteMomentClickListener parent;
    final MessageDialog dialog;

    DialogCancelListener(DeleteMomentClickListener parent, MessageDialog dialog){
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onOk() {
        dialog.dismiss();
    }
}
