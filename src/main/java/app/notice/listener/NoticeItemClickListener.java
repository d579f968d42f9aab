/*
 * Opens NoticeDetailActivity for the tapped row of the notice list.
 */
package app.notice.listener;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixronix.jytusm.activity.notice.NoticeDetailActivity;
import com.ixronix.jytusm.fragment.notice.NoticeListFragment;

public class NoticeItemClickListener implements AdapterView.OnItemClickListener {
    public final NoticeListFragment fragment;

    public NoticeItemClickListener(NoticeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The notice id comes from the map at the tapped position in fragment.notices, which
        // NoticeListCallback fills under "noticeId"; the list's type is passed along as "type".
        fragment.startActivity(new Intent(fragment.context, NoticeDetailActivity.class)
                .putExtra("noticeId", fragment.notices.get(position).get("noticeId"))
                .putExtra("type", fragment.type)
        );
    }
}
