/*
 * Pen menu dialog with two layouts: a menu with rename and disconnect, and a rename form with an
 * input field, OK and cancel. show always returns to the menu and lets outside touches cancel the
 * dialog. Rename swaps to the form, blocks outside cancel, clears the field, focuses it and opens
 * the soft keyboard. Disconnect calls RobotPenModel and dismisses. OK passes the typed text to
 * editDeviceName, and both OK and cancel hide the keyboard and dismiss. A text watcher disables OK
 * and greys it out while the field is empty.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BaseDialog;
import com.drabefen.fastmeetingcloud.model.DropTextWatcher;
import com.drabefen.log.Logger;
import com.drabefen.manager.robotPen.RobotPenModel;
import com.drabefen.manager.util.UiHelper;

public class RobotInfoMoreDialog extends BaseDialog implements View.OnClickListener{

    @BindView(R.id.layout_robot_more_menu)
    public LinearLayout layoutRobotMore;

    @BindView(R.id.layout_robot_rename)
    public RelativeLayout layoutRobotRename;

    @BindView(R.id.tv_robot_edit_name)
    public TextView ivRobotEditName;

    @BindView(R.id.tv_robot_disconnect)
    public TextView tvRobotDisconnect;

    @BindView(R.id.robot_rename_edit)
    public EditText editRobotRename;

    @BindView(R.id.robot_rename_ok)
    public TextView tvRobotRenameOk;

    @BindView(R.id.robot_rename_cancel)
    public TextView tvRobotRenameCancel;

    /**
     * Found from the constructor context by UiHelper.scanForActivity, before any use. It supplies
     * colors, the input method service and the window whose flags dealRename clears.
     */
    public Activity activity;

    public TextWatcher editTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the field rather than s; both refer to the same edit text.
            if (editRobotRename.getText().length() <= 0) {
                tvRobotRenameOk.setClickable(false);
                tvRobotRenameOk.setTextColor(activity.getResources().getColor(R.color.textcolor_adb0b5));
            } else {
                tvRobotRenameOk.setClickable(true);
                tvRobotRenameOk.setTextColor(activity.getResources().getColor(R.color.textcolor_f05b5b));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public RobotInfoMoreDialog(Context context) {
        super(context);
        activity = UiHelper.scanForActivity(context);
        setContentView(R.layout.dialog_robot_more);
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
    public void show() {
        super.show();
        // Reset on every show, because dealRename turns outside cancel off.
        setCanceledOnTouchOutside(true);
        layoutRobotMore.setVisibility(View.VISIBLE);
        layoutRobotRename.setVisibility(View.GONE);
    }

    @Override
    public void initListener() {
        editRobotRename.addTextChangedListener(editTextWatcher);
        editRobotRename.addTextChangedListener(new DropTextWatcher(editRobotRename));
        // Caps the name at 16 characters, for typed text and for setText alike.
        editRobotRename.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        ivRobotEditName.setOnClickListener(this);
        tvRobotDisconnect.setOnClickListener(this);
        tvRobotRenameOk.setOnClickListener(this);
        tvRobotRenameCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Edit name and disconnect return early and skip the keyboard code below; OK and cancel
        // fall through, so both hide the keyboard and dismiss.
        int id = v.getId();
        if (id == R.id.tv_robot_edit_name) {
            dealRename();
            return;
        } else if (id == R.id.tv_robot_disconnect) {
            RobotPenModel.getInstance().disConnectDevice();
            dismiss();
            return;
        } else if (id == R.id.robot_rename_ok) {
            RobotPenModel.getInstance().editDeviceName(editRobotRename.getText().toString());
        }

        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // 隐藏软键盘
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        dismiss();
    }

    private void dealRename() {
        layoutRobotMore.setVisibility(View.GONE);
        layoutRobotRename.setVisibility(View.VISIBLE);
        setCanceledOnTouchOutside(false);
        try {
            // A failure to reach the activity window is logged, and the rename form still opens.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        } catch (Exception e) {
            Logger.warn("exception", "get window failure");
        }
        // Each rename starts from an empty field, which also fires the watcher.
        editRobotRename.setText("");
        // The field must be focusable and focused, or showSoftInput has no focused view to open
        // the keyboard for.
        editRobotRename.setFocusableInTouchMode(true);
        editRobotRename.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editRobotRename, 0);
    }
}
