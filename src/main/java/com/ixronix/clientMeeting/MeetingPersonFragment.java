package com.ixronix.clientMeeting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.ixronix.config.ApiConfig;
import com.ixronix.http.HttpRequest;
import com.ixronix.http.ResultListener;
import com.ixronix.meetingNotice.MeetingNotice;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The people a published notice went to, and whether each confirmed it.
 */
public class MeetingPersonFragment extends Fragment implements ResultListener {
    private MeetingNotice notice;
    private ArrayAdapter<String> rows;

    public MeetingPersonFragment() {
    }

    public MeetingPersonFragment(MeetingNotice notice) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("meetingNoticeBean", notice);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        notice = (MeetingNotice) requireArguments().getSerializable("meetingNoticeBean");
        ListView list = new ListView(getContext());
        rows = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
        list.setAdapter(rows);
        loadPersons();
        return list;
    }

    void loadPersons() {
        if (rows != null) {
            new HttpRequest().setOnResultListener(this).request(ApiConfig.protocol + ApiConfig.host + ApiConfig.port + "/" + ApiConfig.appPath
                    + "/clientmeetingpro/meetingry?aid=" + notice.getId(), getContext());
        }
    }

    @Override
    public void onResult(boolean success, Object result) {
        if (!success || result == null || rows == null) {
            return;
        }
        try {
            JSONArray persons = new JSONObject(result.toString()).optJSONArray("data");
            rows.clear();
            for (int i = 0; persons != null && i < persons.length(); i++) {
                JSONObject person = persons.optJSONObject(i);
                rows.add(person.optString("xm") + "  " + ("1".equals(person.optString("dqzt")) ? "已确认" : "未确认"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
