/*
 * Shows a screen where the user turns a custom server address and port on or off, types them or
 * picks them from a history popup, and then leaves. The presenter makes every decision: it is
 * handed the switch state on back, spinner taps, switch changes and history deletions, and it
 * calls back through the view methods to fill fields, enable or disable input, show toasts or the
 * list, and finish. onCreate must start the presenter before initViews reads the switch and field
 * text, and it installs listeners last.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BaseActivity;
import com.drabefen.fastmeetingcloud.contract.IServerSettingContract;
import com.drabefen.fastmeetingcloud.dialog.DialogHelper;
import com.drabefen.fastmeetingcloud.dialog.DoubleButtonDialog;
import com.drabefen.fastmeetingcloud.model.login.ServerParam;
import com.drabefen.fastmeetingcloud.presenter.ServerSettingPresenterImpl;
import com.drabefen.fastmeetingcloud.util.Constant;
import com.drabefen.fastmeetingcloud.util.PackageInfoUtil;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.fastmeetingcloud.view.ServerListPopWindow;
import com.drabefen.manager.util.InputUtils;
import com.drabefen.manager.util.ScreenUtils;
import com.drabefen.manager.util.UiHelper;

import java.util.List;

public class ServerSettingActivity extends BaseActivity implements IServerSettingContract.IServerSettingView, View.OnClickListener{

    @BindView(R.id.back_imageview)
    public ImageView backImageView;
    @BindView(R.id.title_textview)
    public TextView titleTextView;
    @BindView(R.id.server_setting_switch)
    public CheckBox serverSettingSwitch;
    @BindView(R.id.server_address_edittext)
    public EditText serverAddressEditText;
    @BindView(R.id.tv_server_tip)
    public TextView serverTipTextView;
    @BindView(R.id.server_port_edittext)
    public EditText serverPortEditText;
    @BindView(R.id.tv_port_tip)
    public TextView portTipTextView;
    @BindView(R.id.server_input_container)
    public RelativeLayout serverInputContainer;
    @BindView(R.id.spinner_imageview)
    public ImageView spinnerImageView;
    @BindView(R.id.server_address_layout)
    public ConstraintLayout serverAddressLayout;
    @BindView(R.id.server_port_layout)
    public ConstraintLayout serverPortLayout;

    /**
     * Stays null until the history list is first shown, so code that only wants to close it must
     * check for null.
     */
    public ServerListPopWindow serverListPopWindow;
    public IServerSettingContract.IServerSettingPresenter presenter;

    /**
     * Runs both when a field gains focus and when it loses it, and casts the view to EditText, so
     * it may only be attached to EditText views.
     */
    public View.OnFocusChangeListener focusChangeListener = (view, hasFocus) -> UiHelper.setEditTextSelectionToEnd((EditText) view);

    /**
     * Builds the popup once, anchored to the address row, and reuses it for every later showing.
     */
    private ServerListPopWindow getServerListPopWindow() {
        if (serverListPopWindow == null) {
            serverListPopWindow = new ServerListPopWindow(this, serverAddressLayout);
            serverListPopWindow.setServerListItemClickListener(new ServerListListener());
        }
        return serverListPopWindow;
    }

    /**
     * Does not close the screen itself: the presenter gets the switch state and decides whether to
     * call quitServerSetting or report a problem.
     */
    private void onBack() {
        presenter.onBack(serverSettingSwitch.isChecked());
    }

    /**
     * Clearing focus on the surrounding layout, not only disabling the field, keeps a disabled
     * field from holding focus.
     */
    private void setServerAddressDisable() {
        serverAddressEditText.setEnabled(false);
        serverAddressEditText.setFocusableInTouchMode(false);
        serverAddressLayout.clearFocus();
    }

    private void setServerPortDisable() {
        serverPortEditText.setEnabled(false);
        serverPortEditText.setFocusableInTouchMode(false);
        serverPortLayout.clearFocus();
    }

    private void setSwitchCheckedChangeListener() {
        // The order is fixed: the container is shown or hidden before the presenter hears of the
        // change, so the presenter can then enable or disable fields that are already visible.
        serverSettingSwitch.setOnCheckedChangeListener((button, isChecked) -> {
            setServerInputContainerVisiable(isChecked);
            presenter.onSwitchClick(isChecked);
        });
    }

    @Override
    public String getCurAddress() {
        return serverAddressEditText.getText().toString();
    }

    @Override
    public String getCurPort() {
        return serverPortEditText.getText().toString();
    }

    @Override
    public void hideServerList() {
        if (serverListPopWindow != null && serverListPopWindow.isShowing()) {
            serverListPopWindow.dismiss();
        }
    }

    @Override
    public void initListeners() {
        setSwitchCheckedChangeListener();
        spinnerImageView.setOnClickListener(this);
        backImageView.setOnClickListener(this);

        serverAddressEditText.setOnFocusChangeListener(focusChangeListener);
        serverPortEditText.setOnFocusChangeListener(focusChangeListener);

        //服务器地址输入框输入监听
        serverAddressEditText.addTextChangedListener(new TextWatcher() {
            // beforeTextChanged sees the old text and onTextChanged sees the new text, so the
            // second call decides the final visibility. For example, deleting the only character
            // "a" first shows the tip (length 1) and then hides it (length 0).
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (s.length() <= 0) {
                    serverTipTextView.setVisibility(View.INVISIBLE);
                } else {
                    serverTipTextView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() <= 0) {
                    serverTipTextView.setVisibility(View.INVISIBLE);
                } else {
                    serverTipTextView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //服务器端口输入框输入监听
        serverPortEditText.addTextChangedListener(new TextWatcher() {
            // Works like the address watcher: onTextChanged, which sees the new text, sets the
            // port tip's final visibility.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (s.length() <= 0) {
                    portTipTextView.setVisibility(View.INVISIBLE);
                } else {
                    portTipTextView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() <= 0) {
                    portTipTextView.setVisibility(View.INVISIBLE);
                } else {
                    portTipTextView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initValues() {

    }

    @Override
    public void initViews() {
        titleTextView.setText(R.string.hst_setting_server_title);
        // With no else branch, a checked switch leaves the fields and spinner in the state the
        // layout and presenter gave them.
        if(!serverSettingSwitch.isChecked()){
            serverInputContainer.setVisibility(View.GONE);
            setServerPortDisable();
            setServerAddressDisable();
            spinnerImageView.setEnabled(false);
        }
        // The watchers are not attached yet, so text put in place before this point would
        // otherwise leave its tip hidden.
        if (serverAddressEditText.getText().toString().length() > 0) {
            serverTipTextView.setVisibility(View.VISIBLE);
        }
        if (serverPortEditText.getText().toString().length() > 0) {
            portTipTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.spinner_imageview) {
            presenter.onSpinnerClick();
        } else if (viewId == R.id.back_imageview) {
            onBack();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setContentViewWithOrientation(this, R.layout.activity_server_setting);

        // presenter.start() relies on this constructor handing the presenter back through
        // setPresenter, the only place in this class that assigns the field.
        new ServerSettingPresenterImpl(this);
        presenter.start();

        // Views are set up after start() so that this method sees the switch and text values the
        // presenter applied. The switch listener is attached after that, so those values do not
        // fire onSwitchClick.
        initViews();
        initValues();
        initListeners();
    }

    @Override
    public void onDestroy() {
        // Dismisses the popup before the activity goes away, so the window does not outlive it.
        hideServerList();
        super.onDestroy();
    }

    @Override
    public void quitServerSetting() {
        // Hides the keyboard before finishing so it does not stay open over the previous screen.
        InputUtils.hideSoftInput(this, serverAddressEditText);
        finish();
        overridePendingTransition(R.anim.activity_translate8, R.anim.activity_translate7);
    }

    @Override
    public void setServerAddress(String address) {
        serverAddressEditText.setText(address);
        // The address must not be null, because its length is read here. The cursor moves only
        // when the field has focus, which avoids changing the selection of a field the user is not
        // editing.
        if(serverAddressEditText.isFocused()){
            serverAddressEditText.setSelection(address.length());
        }
    }

    @Override
    public void setServerInputAndSoftInputDisable() {
        setServerAddressDisable();
        setServerPortDisable();
        spinnerImageView.setEnabled(false);
        InputUtils.hideSoftInput(this, serverAddressEditText);
    }

    @Override
    public void setServerInputAndSoftInputEnable() {
        serverAddressEditText.setEnabled(true);
        serverPortEditText.setEnabled(true);
        spinnerImageView.setEnabled(true);
        serverAddressEditText.setFocusableInTouchMode(true);
        serverPortEditText.setFocusableInTouchMode(true);
        // Focus and the keyboard always go to the address field, even though both fields are
        // enabled.
        serverAddressEditText.requestFocus();
        InputUtils.showSoftInput(this, serverAddressEditText);
    }

    public void setServerInputContainerVisiable(Boolean visiable){
        if(visiable){
            serverInputContainer.setVisibility(View.VISIBLE);
        }else{
            serverInputContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void setServerPort(String port) {
        serverPortEditText.setText(port);
    }


    /**
     * Once listeners are attached, setChecked also fires the checked-change listener, which
     * repeats the visibility update and notifies the presenter through onSwitchClick.
     */
    @Override
    public void setServerSwitchButtonState(boolean enable) {
        if (serverSettingSwitch.isChecked() != enable) {
            serverSettingSwitch.setChecked(enable);
            setServerInputContainerVisiable(enable);
        }
    }


    @Override
    public void showEntranceConfigFail() {
        ToastUtils.shortToast(getString(R.string.RESULT_NET_ERROR_OR_NOT_SUPPORT));
    }

    @Override
    public void showServerHistoryListEmpty() {
        ToastUtils.shortToast(R.string.hst_no_server_history_list_empty);
    }

    @Override
    public void showServerList(List<ServerParam> list) {
        // Closes the keyboard first so the popup anchored to the address row is not hidden behind
        // it.
        InputUtils.hideSoftInput(this, serverAddressEditText);
        getServerListPopWindow().showAtTopLeftWithTargetView(list);
    }

    @Override
    public void showServerSettingIllegal() {
        ToastUtils.shortToast(R.string.hst_server_setting_illegal);
    }

    @Override
    public void showUseSpecificAppDialog() {
        DialogHelper.showLowVersionApkDialog(this, new DoubleButtonDialog.IOnClickListener() {
            @Override
            public void leftButtonClick(Dialog dialog) {
                // Clearing both fields is the only action here that dismisses the dialog.
                setServerAddress("");
                setServerPort("");
                dialog.dismiss();
            }

            @Override
            public void rightButtonClick(Dialog dialog) {
                // Launches the installed package if there is one, or otherwise opens its download
                // address in a viewer app.
                if (PackageInfoUtil.isPackageExist(ServerSettingActivity.this, Constant.getLowVersionPackageName())) {
                    Intent intent = getPackageManager().getLaunchIntentForPackage(Constant.getLowVersionPackageName());
                    startActivity(intent);
                } else {
                    Uri uri = Uri.parse(Constant.getLowVersionDownloadUrl());
                    Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent1);
                }
            }
        });
    }

    @Override
    public void setPresenter(IServerSettingContract.IServerSettingPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Links popup events back to this screen. Deletions go to the presenter, while picking an item
     * fills both fields directly without asking it.
     */
    public class ServerListListener implements ServerListPopWindow.ServerListClickListener {

        /**
         * The private constructor means only this activity creates the listener, inside
         * getServerListPopWindow.
         */
        private ServerListListener() {}

        @Override
        public void onDeleteButtonClick(ServerParam serverParam) {
            presenter.onServerListDeleteClick(serverParam);
        }

        @Override
        public void onServerListItemClick(String address, String port) {
            serverAddressEditText.setText(address);
            serverPortEditText.setText(port);
            UiHelper.setEditTextSelectionToEnd(serverAddressEditText);
        }
    }
}
