/*
 * Cancel-button handler of the delete confirmation dialog; it sends the delete request for one
 * moment. The GET URL is built from the AppConstants host parts, with the moment's getAuthor value
 * as AID and AppConstants.pendingValue as CH. The response goes to DeleteMomentResponseCallback,
 * which also dismisses the dialog.
 */
package com.ixronix.friendcircle;

import com.ixronix.MessageDialog;
import com.ixronix.OnCancelListener;
import com.ixronix.http.HttpAsyncTask;
import com.ixronix.config.AppConstants;

class DeleteConfirmListener implements OnCancelListener {

    final DeleteMomentClickListener parent;
    final MessageDialog dialog;

    DeleteConfirmListener(DeleteMomentClickListener parent, MessageDialog dialog){
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {
        String url = AppConstants.httpsPrefix + AppConstants.defaultHost
                + AppConstants.defaultSuffix + "/" + AppConstants.flowName
                + "/servlet/Pyq?ACTION=DELCOMMMENT&AID="
                + parent.moment.getAuthor() + "&CH="
                + AppConstants.pendingValue;
        new HttpAsyncTask().setResultListener(new DeleteMomentResponseCallback(this))
            .getSigned(url, parent.adapter.activity.context);
    }
}
