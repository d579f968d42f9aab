package com.ixronix.clientMeeting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixronix.meetingNotice.MeetingNotice;
import com.wizhe.jytusm.R;

/**
 * The meeting of a published notice: what, when, where, who chairs it, and who published it.
 */
public class MeetingInfoFragment extends Fragment {
    private MeetingNotice notice;

    public MeetingInfoFragment() {
    }

    public MeetingInfoFragment(MeetingNotice notice) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("meetingNoticeBean", notice);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        notice = (MeetingNotice) requireArguments().getSerializable("meetingNoticeBean");
        View view = inflater.inflate(R.layout.legacy_list_item, container, false);
        ((TextView) view.findViewById(R.id.item_title)).setText(notice.getContent());
        ((TextView) view.findViewById(R.id.item_detail)).setText("会议时间:" + notice.getMeetingTime()
                + "\n会议地点:" + notice.getPlace() + "\n主持人:" + notice.getHost()
                + "\n发布人:" + notice.getUnit() + "-" + notice.getName());
        return view;
    }
}
