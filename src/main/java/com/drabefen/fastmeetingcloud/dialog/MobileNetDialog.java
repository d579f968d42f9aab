/*
 * A yes-or-no prompt shown while the device is on mobile data: continuing only closes it, and
 * exiting also posts the normal quit-room event on the default EventBus. The view fields are
 * filled by ButterKnife, and the constructor wires them in a fixed order. The "don't show again"
 * checkbox has no behaviour of its own here; a caller attaches one through
 * setNoTipCheckBoxChangedListener.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BaseDialog;
import com.drabefen.log.Logger;

import app.util2.TextUtils2;

import org.greenrobot.eventbus.EventBus;

public class MobileNetDialog extends BaseDialog implements View.OnClickListener {

    /**
     * The checkbox's change listener is left to the caller; onClick never reads its state.
     */
    @BindView(R.id.no_tip_radiobutton)
    public CheckBox noTipCheckBox;
    @BindView(R.id.continue_textview)
    public TextView continueTextView;
    @BindView(R.id.exit_textview)
    public TextView exitTextView;

    public MobileNetDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_mobile_net);
        // Binding has to follow setContentView, because the views are looked up in the layout it
        // inflates; initListener, called next, needs the bound views to be non-null.
        ButterKnife.bind(this);
        initViews();
        initValues();
        initListener();
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initValues() {

    }

    @Override
    public void initListener() {
        // Only the two text buttons get this dialog as their click listener, so onClick sees just
        // these ids or falls to default.
        continueTextView.setOnClickListener(this);
        exitTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.continue_textview:
                dismiss();
                break;
            case R.id.exit_textview:
                dismiss();
                // Posts the quit event after closing the dialog; the continue button only closes
                // it.
                TextUtils2.sendBaseDto(BaseDto.MEETINGACTIVITY_QUIT_ROOM_NORMAL, EventBus.getDefault());
                break;
            default:
                break;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.info("MobileNetDialog", "DetachedFromWindow called ");
    }

    /**
     * Call this after construction, because the checkbox is bound in the constructor; a null
     * listener is passed straight to the view.
     */
    public void setNoTipCheckBoxChangedListener(CompoundButton.OnCheckedChangeListener listener) {
        noTipCheckBox.setOnCheckedChangeListener(listener);
    }
}
