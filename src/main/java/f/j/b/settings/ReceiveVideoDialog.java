/*
 * Bottom sheet for choosing video reception: the no, wifi and wifi-and-data radios map to modes 0,
 * 1 and 2. onCreateView checks the radio that matches GlobalConfig.receiveVideo, and
 * NetTypeCheckedListener sends each new choice through MeetingSettingsManager under the key
 * receiveVideo. Clicking a radio or the back button dismisses the dialog, and onDismiss then runs
 * the callback given to the constructor.
 */
package f.j.b.settings;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.DialogFragment;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import com.ixrodor.meeting.GlobalConfig;
import com.drabefen.fastmeetingcloud.R;

public class ReceiveVideoDialog extends DialogFragment implements View.OnClickListener {

    public ImageView backButton;
    public RadioButton wifiAndDataRadio;
    public RadioButton wifiRadio;
    public RadioButton noRadio;
    public RadioGroup radioGroup;

    /**
     * Holds the last mode sent. It stays 2 until the user picks another option and is not read
     * from GlobalConfig.
     */
    public int receiveMode = 2;

    public interface DismissCallback {
        void onDismissed();
    }

    public DismissCallback dismissCallback;

    public ReceiveVideoDialog() {
    }

    public ReceiveVideoDialog(DismissCallback callback) {
        dismissCallback = callback;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The title feature must be requested before the dialog's content is set, which
        // super.onActivityCreated does, so this call comes first.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //弹出对话框当前界面的宽度充满
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                QMUIDisplayHelper.getScreenHeight(getContext()));
        // Combined with the full-width, screen-height layout set above, bottom gravity anchors the
        // sheet to the bottom edge.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);

        // Touching outside cancels the dialog, which also dismisses it and so runs onDismiss and
        // the callback.
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().setWindowAnimations(R.style.bottom_dialog);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            dismiss();
        }
        // A radio click checks the button first, so the group listener has already reported a
        // changed mode when this dismisses. Clicking the option that is already checked dismisses
        // without a new report.
        if (v.getId() == R.id.rb_receive_video_no || v.getId() == R.id.rb_receive_video_wifi
                || v.getId() == R.id.rb_receive_video_wifi_and_data) {
            dismiss();
        }
    }

    public class NetTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // An id that matches no option, such as -1 after clearCheck, leaves receiveMode
            // unchanged but still sends it again.
            if (checkedId == R.id.rb_receive_video_no) {
                receiveMode = 0;
            } else if (checkedId == R.id.rb_receive_video_wifi) {
                receiveMode = 1;
            } else if (checkedId == R.id.rb_receive_video_wifi_and_data) {
                receiveMode = 2;
            }
            MeetingSettingsManager.SingletonHolder.INSTANCE
                    .notifySettingChanged("receiveVideo", receiveMode);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_receive_video_net_type, null);
        backButton = view.findViewById(R.id.btn_back);
        wifiAndDataRadio = view.findViewById(R.id.rb_receive_video_wifi_and_data);
        wifiRadio = view.findViewById(R.id.rb_receive_video_wifi);
        noRadio = view.findViewById(R.id.rb_receive_video_no);
        radioGroup = view.findViewById(R.id.rg_receive_video);
        backButton.setOnClickListener(this);
        noRadio.setOnClickListener(this);
        wifiRadio.setOnClickListener(this);
        wifiAndDataRadio.setOnClickListener(this);

        GlobalConfig settings = GlobalConfig.SingletonHolder.INSTANCE;

        // Set before the group listener is attached, so showing the current mode sends nothing. A
        // value outside 0 to 2 leaves every option unchecked.
        switch (settings.receiveVideo) {
            case 0:
                noRadio.setChecked(true);
                break;
            case 1:
                wifiRadio.setChecked(true);
                break;
            case 2:
                wifiAndDataRadio.setChecked(true);
                break;
        }

        radioGroup.setOnCheckedChangeListener(new NetTypeCheckedListener());

        // Each radio gets its own drawable so that each keeps its own bounds and checked state.
        // setCompoundDrawables uses the bounds already set, here 24 dp converted to pixels.
        Drawable d_no = getContext().getResources().getDrawable(R.drawable.selector_receive_video_cb);
        Drawable d_wifi = getContext().getResources().getDrawable(R.drawable.selector_receive_video_cb);
        Drawable d_wifi_data = getContext().getResources().getDrawable(R.drawable.selector_receive_video_cb);
        int size = QMUIDisplayHelper.dp2px(getContext(), 24);
        d_no.setBounds(0, 0, size, size);
        d_wifi.setBounds(0, 0, size, size);
        d_wifi_data.setBounds(0, 0, size, size);
        noRadio.setCompoundDrawables(null, null, d_no, null);
        wifiRadio.setCompoundDrawables(null, null, d_wifi, null);
        wifiAndDataRadio.setCompoundDrawables(null, null, d_wifi_data, null);

        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // A dialog recreated by the system has no callback.
        if (dismissCallback != null) {
            // Runs for dismissals by back button, option click or outside touch.
            dismissCallback.onDismissed();
        }
    }
}
