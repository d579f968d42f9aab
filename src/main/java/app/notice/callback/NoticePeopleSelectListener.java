/*
 * Holds the people picker activity for the adapter's selection callback interface; this class
 * declares no callback methods.
 */
package app.notice.callback;

import com.ixronix.jytusm.activity.notice.SelectNoticePeopleActivity;
import com.ixronix.jytusm.adapter.notice.SelectNoticePeopleAdapter;

public class NoticePeopleSelectListener implements SelectNoticePeopleAdapter.SelectNoticeCallback {

    public final SelectNoticePeopleActivity activity;

    public NoticePeopleSelectListener(SelectNoticePeopleActivity activity) {
        this.activity = activity;
    }
}
