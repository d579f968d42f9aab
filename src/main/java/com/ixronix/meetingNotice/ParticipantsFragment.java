package com.ixronix.meetingNotice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.ixronix.config.ApiConfig;
import com.ixronix.config.UserSession;
import com.ixronix.http.HttpRequest;
import com.ixronix.http.ResultListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The people asked to the meeting, and each one's answer.
 */
public class ParticipantsFragment extends Fragment implements ResultListener {
    private String meetingId;
    private ArrayAdapter<String> rows;

    public ParticipantsFragment() {
    }

    public ParticipantsFragment(String meetingId) {
        Bundle arguments = new Bundle();
        arguments.putString("aid", meetingId);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        meetingId = requireArguments().getString("aid");
        ListView list = new ListView(getContext());
        rows = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
        list.setAdapter(rows);
        loadParticipants();
        return list;
    }

    void loadParticipants() {
        if (rows != null) {
            UserSession user = new UserSession(getContext());
            user.load();
            new HttpRequest().setCallback(this).request(ApiConfig.scheme + ApiConfig.host + ApiConfig.port + "/"
                    + ApiConfig.appPath + "/clientmeeting/getpublishdetail?sjhm=" + user.getSjhm() + "&meetingid=" + meetingId, getContext());
        }
    }

    @Override
    public void onResult(boolean success, Object result) {
        if (!success || result == null || rows == null) {
            return;
        }
        try {
            JSONObject meeting = new JSONObject(result.toString()).optJSONObject("data");
            JSONArray receivers = meeting == null ? null : meeting.optJSONArray("receivers");
            rows.clear();
            for (int i = 0; receivers != null && i < receivers.length(); i++) {
                JSONObject person = receivers.optJSONObject(i);
                rows.add(person.optString("xm") + "  " + MyMeetingsAdapter.stateOf(person.optString("dqzt")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
