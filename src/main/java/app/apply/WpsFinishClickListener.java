/*
 * Closes the WPS activity whenever the dialog button it is attached to is clicked, whichever
 * button or dialog triggered it.
 */
package app.apply;

import android.content.DialogInterface;

import com.ixronix.jytusm.activity.WpsActivity;

/**
 * @Description: wps 结束点击监听
 */

public class WpsFinishClickListener implements DialogInterface.OnClickListener {

    public final WpsActivity activity;

    public WpsFinishClickListener(WpsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
