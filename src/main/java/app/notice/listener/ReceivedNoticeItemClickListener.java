/*
 * Opens the received-notice content screen for the tapped row, passing its notice id, its read
 * flag and the list's notice type.
 */
package app.notice.listener;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixronix.jytusm.activity.notice.ReceivedNoticeContentActivity;
import com.ixronix.jytusm.fragment.notice.ReceivedNoticeListFragment;

public class ReceivedNoticeItemClickListener implements AdapterView.OnItemClickListener {
    public final ReceivedNoticeListFragment fragment;

    public ReceivedNoticeItemClickListener(ReceivedNoticeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both values come from the adapter's items at the tapped position, so position must index
        // that same list.
        String isRead = fragment.noticeAdapter.items.get(position).get("isRead");
        String noticeId = fragment.noticeAdapter.items.get(position).get("noticeId");
        // startActivityForResult with request code 123 sends the result back to this fragment's
        // onActivityResult under that code.
        fragment.startActivityForResult(new Intent(fragment.context, ReceivedNoticeContentActivity.class)
                .putExtra("noticeId", noticeId)
                .putExtra("type", fragment.noticeType)
                .putExtra("isRead", isRead)
        ,123);
    }
}
