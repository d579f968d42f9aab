package com.ixronix.meetingNotice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.wizhe.jytusm.R;

import org.json.JSONObject;

/**
 * The meeting published: its content and when it is.
 */
public class InfoFragment extends Fragment {
    private View view;
    private JSONObject meeting;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.legacy_list_item, container, false);
        if (meeting != null) {
            show(meeting);
        }
        return view;
    }

    void show(JSONObject meeting) {
        this.meeting = meeting;
        if (view != null) {
            ((TextView) view.findViewById(R.id.item_title)).setText(meeting.optString("content"));
            ((TextView) view.findViewById(R.id.item_detail)).setText("会议时间:" + meeting.optString("meetingdate"));
        }
    }
}
