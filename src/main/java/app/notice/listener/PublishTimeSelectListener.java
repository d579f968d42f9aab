/*
 * Stores the time chosen in the time picker on the publish fragment and shows it on the view that
 * was tapped.
 */
package app.notice.listener;

import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.ixronix.jytusm.fragment.notice.PublishNoticeFragment;

import java.util.Date;

import analytics.agent.AppUtils2;

public class PublishTimeSelectListener implements OnTimeSelectListener {
    public final PublishNoticeFragment fragment;

    public PublishTimeSelectListener(PublishNoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        ((TextView) v).setText(AppUtils2.formatDate(date, "yyyy年M月d日  H:mm"));
        // The same date is formatted twice: hour 9 and minute 5 appear as "9:05" on screen, while
        // sendTime gets "09:05:00", with seconds always written as 00.
        fragment.sendTime = AppUtils2.formatDate(date, "yyyy-MM-dd HH:mm:00");
        fragment.scheduledDate = date;
    }
}
