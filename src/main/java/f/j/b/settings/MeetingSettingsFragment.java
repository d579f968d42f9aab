/*
 * Dialog that shows the meeting settings. onCreateView fills the checkboxes and the receive-video
 * text from the shared GlobalConfig, then registers this fragment as their listener. Each checkbox
 * change is sent as a key and value through MeetingSettingsManager, using the same keys that
 * GlobalSettingsStore maps into GlobalConfig and the preferences. Row clicks open the
 * receive-video dialog, hand off to the meeting API pages, or share a download link; the
 * receive-video dialog refreshes the text here when it closes.
 */
package f.j.b.settings;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.meeting.MeetingManager;

import com.ixrodor.meeting.GlobalConfig;
import com.ixrodor.meeting.MeetingModule;
import com.ixrodor.meeting.annotation.ReceiveVideo;
import com.drabefen.fastmeetingcloud.R;

import meeting.ui.controller.OrientationManager;

public class MeetingSettingsFragment extends DialogFragment implements
        View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public CheckBox broadcastAudioCheck, broadcastVideoCheck,
            noDisturbCheck, beautyCheck, horFlipCheck, howlCheck,
            orientationCheck;
    public TextView privateStateView, receiveVideoView;
    public View myDeviceRow, feedbackRow, aboutRow, reportLogRow,
            shareAppRow, howlCheckRow, beautyRow, horFlipRow, broadcastVideoRow;
    /**
     * Read when the view is built and when the receive-video text is refreshed; this fragment
     * never writes to it.
     */
    public GlobalConfig config = GlobalConfig.SingletonHolder.INSTANCE;
    public View serverSettingsLayout;

    /**
     * Passed to ReceiveVideoDialog as its dismiss callback, so the text picks up any mode written
     * to config.receiveVideo while the dialog was open.
     */
    public void refreshReceiveVideoText() {
        receiveVideoView.setText(receiveVideoText(config.receiveVideo));
    }

    public final String receiveVideoText(@ReceiveVideo int config) {
        String text;
        // 0 and 1 have their own texts; 2 and any other value, such as 5, fall through to the
        // wifi-and-data text.
        switch (config) {
            case 0:
                text = getString(R.string.meetingui_settings_receive_video_no);
                break;
            case 1:
                text = getString(R.string.meetingui_settings_receive_video_wifi);
                break;
            case 2:
            default:
                text = getString(R.string.meetingui_settings_receive_video_wifi_and_data);
                break;
        }

        return text;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent, so the layout parameters on the XML root are not applied.
        View view = inflater.inflate(R.layout.meeting_settings_fragment,
                null);
        serverSettingsLayout = view.findViewById(R.id.linearServerSettings);
        View serverSetLayout = view.findViewById(R.id.rlServerSetting);
        privateStateView = view.findViewById(R.id.tvPrivateState);
        TextView privateServerView = view.findViewById(R.id.tvPrivateServer);
        // The server settings block starts hidden, and nothing in this class shows it again.
        serverSettingsLayout.setVisibility(View.GONE);
        privateStateView.setOnClickListener(this);

        View receiveVideoLayout = view.findViewById(R.id.rlReceiveVideo);
        receiveVideoView = view.findViewById(R.id.tvReceiveVideo);
        receiveVideoView.setOnClickListener(this);
        View noDisturbingLayout = view.findViewById(R.id.rlNoDisturbing);
        noDisturbCheck = view.findViewById(R.id.cbNoDisturbing);

        View broadcastAudioLayout = view
                .findViewById(R.id.rlBroadcastAudioAtOnce);
        broadcastAudioCheck = view.findViewById(R.id.cbBroadcastAudioAtOnce);
        broadcastVideoRow = view.findViewById(R.id.rlBroadcastVideoAtOnce);
        broadcastVideoCheck = view.findViewById(R.id.cbBroadcastVideoAtOnce);
        howlCheckRow = view.findViewById(R.id.rlHowlCheck);
        howlCheck = view.findViewById(R.id.cbHowlCheck);
        // The howl checkbox is still filled and listened to below, but its row is hidden.
        howlCheckRow.setVisibility(View.GONE);
        beautyRow = view.findViewById(R.id.rlBeautyLevel);
        beautyCheck = view.findViewById(R.id.cbBeautyLevel);
        horFlipRow = view.findViewById(R.id.rlHorFlip);
        horFlipCheck = view.findViewById(R.id.cbHorFlip);
        View orientationRow = view.findViewById(R.id.rlOrientation);
        orientationCheck = view.findViewById(R.id.cbOrientation);

        myDeviceRow = view.findViewById(R.id.rlMyDevice);
        TextView myDeviceView = view.findViewById(R.id.tvMyDevice);

        feedbackRow = view.findViewById(R.id.rlFeedback);

        reportLogRow = view.findViewById(R.id.rlReportLog);

        aboutRow = view.findViewById(R.id.rlAbout);
        shareAppRow = view.findViewById(R.id.rlShareApp);

        // Initial states are set before any listener is registered, so filling the view does not
        // send every value back through notifySettingChanged.
        receiveVideoView.setText(receiveVideoText(config.receiveVideo));
        noDisturbCheck.setChecked(config.callSetting);
        broadcastAudioCheck.setChecked(config.customAudioState);
        broadcastVideoCheck.setChecked(config.customVideoState);
        howlCheck.setChecked(config.howlCheck);
        // Any positive beauty level shows as checked, which matches the 2 or 0 that this checkbox
        // sends.
        beautyCheck.setChecked(config.beautyLevel > 0);
        horFlipCheck.setChecked(config.captureFlip);
        // Checked only for -1, which is ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, the value
        // this checkbox sends when checked.
        orientationCheck.setChecked(config.orientation == -1);

        // In an audio meeting the video, beauty and flip rows are hidden, but their checkboxes
        // still hold the config values.
        boolean audioHost = MeetingModule.getInstance().getMeetingInfo().isAudioMeeting();
        broadcastVideoRow.setVisibility(audioHost ? View.GONE
                : View.VISIBLE);
        beautyRow.setVisibility(audioHost ? View.GONE : View.VISIBLE);
        horFlipRow.setVisibility(audioHost ? View.GONE : View.VISIBLE);

        // 注册监听
        noDisturbCheck.setOnCheckedChangeListener(this);
        broadcastAudioCheck.setOnCheckedChangeListener(this);
        broadcastVideoCheck.setOnCheckedChangeListener(this);
        howlCheck.setOnCheckedChangeListener(this);
        beautyCheck.setOnCheckedChangeListener(this);
        horFlipCheck.setOnCheckedChangeListener(this);
        orientationCheck.setOnCheckedChangeListener(this);
        aboutRow.setOnClickListener(this);
        feedbackRow.setOnClickListener(this);
        myDeviceRow.setOnClickListener(this);
        reportLogRow.setOnClickListener(this);
        shareAppRow.setOnClickListener(this);

        // A NEUTRAL argument set to true hides the share row; with no arguments the row stays
        // visible.
        if (getArguments() != null && getArguments().getBoolean("NEUTRAL", false)) {
            shareAppRow.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        // Each branch maps one checkbox to a settings key. Nothing is written to config here, so a
        // change reaches GlobalConfig only through the manager's listeners.
        MeetingSettingsManager model = MeetingSettingsManager.SingletonHolder.INSTANCE;
        if (id == R.id.cbNoDisturbing) {
            model.notifySettingChanged("callSetting",
                    isChecked);
        } else if (id == R.id.cbBroadcastAudioAtOnce) {
            model.notifySettingChanged("custom_type_audio_state",
                    isChecked);
        } else if (id == R.id.cbBroadcastVideoAtOnce) {
            model.notifySettingChanged("custom_type_video_state",
                    isChecked);
        } else if (id == R.id.cbHowlCheck) {
            model.notifySettingChanged("howl_check",
                    isChecked);
        } else if (id == R.id.cbBeautyLevel) {
            // Sends an Integer rather than a Boolean, because GlobalSettingsStore casts this key
            // to Integer.
            model.notifySettingChanged("BEAUTY_LEVEL",
                    isChecked ? 2 : 0);
        } else if (id == R.id.cbHorFlip) {
            model.notifySettingChanged("capture_flip",
                    isChecked);
        } else if (id == R.id.cbOrientation && getContext() != null) {
            // 屏幕方向
            OrientationManager orientationManager = OrientationManager.getInstance();
            // Checked sends SCREEN_ORIENTATION_UNSPECIFIED, and unchecked sends the orientation
            // that OrientationManager currently holds. A change made while the fragment has no
            // context matches no branch and is not sent.
            int defaultOrientation = orientationManager.orientation;
            model.notifySettingChanged("orientation",
                    isChecked ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                            : defaultOrientation);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvReceiveVideo) {
            // The dialog is a child of this fragment and calls refreshReceiveVideoText when it is
            // dismissed, updating the text after a mode change.
            ReceiveVideoDialog receiveVideoDialog = new ReceiveVideoDialog(this::refreshReceiveVideoText);
            receiveVideoDialog.show(getChildFragmentManager(), "receiveDialog");
        } else if (id == R.id.rlAbout) {
            // The about, feedback, device and log rows all pass the hosting activity to the
            // meeting API; getActivity() is null if the fragment is detached.
            MeetingManager.getInstance().getApi().openAboutPages(getActivity());
        } else if (id == R.id.rlFeedback) {
            MeetingManager.getInstance().getApi().openFeedbackPages(getActivity());
        } else if (id == R.id.rlMyDevice) {
            MeetingManager.getInstance().getApi().openMyDevicesPages(getActivity());
        } else if (id == R.id.rlReportLog) {
            MeetingManager.getInstance().getApi().uploadingLog(getActivity());
        } else if (id == R.id.rlShareApp) {
            // Shares the download link as plain ACTION_SEND text through a chooser, so the user
            // picks the receiving app.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT,
                    "https://www.meeting-download.example/Download.html");
            intent.setType("text/html");
            startActivity(Intent.createChooser(intent,
                    getString(R.string.meetingui_settings_share_app_title)));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
