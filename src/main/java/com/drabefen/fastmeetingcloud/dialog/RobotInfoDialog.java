/*
 * Full-screen page for the connected pen, with name, address and battery views and a button that
 * opens RobotInfoMoreDialog. The constructor inflates the layout and binds the views with
 * ButterKnife before calling initViews, initValues and initListener, which all use those views.
 * show reads the connected device from RobotPenModel and registers this dialog for pen state and
 * battery callbacks. dismiss closes the menu dialog, removes the state listener and resets the
 * battery view to 0. Pen state 0 or 3 closes the page, and state 6 reads the battery again.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;


import cn.robotpen.pen.model.RobotDevice;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.view.BackToolBar;
import com.drabefen.fastmeetingcloud.view.BatteryView;
import com.drabefen.manager.robotPen.RobotPenModel;

public class RobotInfoDialog extends FullScreenWithStatusBarDialog implements BackToolBar.BackListener, RobotPenModel.IPenStateChangedListener, RobotPenModel.IPenBatteryChangerListener, View.OnClickListener {

    public static final String TAG = "RobotInfoDialog";
    @BindView(R.id.info_robot_toolbar)
    public BackToolBar penToolbar;

    @BindView(R.id.info_robot_name)
    public TextView infoRobotName;

    @BindView(R.id.info_robot_address)
    public TextView infoRobotAddress;

    @BindView(R.id.info_robot_battery)
    public BatteryView infoRobotBattery;

    @BindView(R.id.robot_info_more)
    public ImageView robotInfoMore;

    /**
     * Created once in initValues and reused for every click on the menu button.
     */
    public RobotInfoMoreDialog robotInfoMoreDialog;

    public RobotInfoDialog(Context context, boolean fullScreen) {
        super(context, fullScreen);
        setContentView(R.layout.dialog_robot_info);
        // Must come before the init calls, since they dereference the bound fields.
        ButterKnife.bind(this);

        initViews();
        initValues();
        initListener();
    }

    @Override
    public void initViews() {
        penToolbar.setTitleTextView(context.getString(R.string.hst_my_device));
    }

    @Override
    public void initValues() {
        robotInfoMoreDialog = new RobotInfoMoreDialog(context);
    }

    @Override
    public void initListener() {
        penToolbar.setBackListener(this);
        robotInfoMore.setOnClickListener(this);
    }

    @Override
    public void onBack() {
        dismiss();
    }

    @Override
    public void show() {
        super.show();
        RobotDevice penDevice = RobotPenModel.getInstance().getConnectedDevice();
        // With no connected device the views keep their previous content and no listeners are
        // added, so no updates arrive until the next show.
        if (penDevice == null) {
            return;
        }
        infoRobotName.setText(penDevice.b);
        infoRobotAddress.setText(penDevice.c);
        infoRobotBattery.setBattery(penDevice.a().a);
        RobotPenModel.getInstance().addPenStateChangedListener(this);
        RobotPenModel.getInstance().addPenBatteryChangeListener(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Also closes the menu dialog, so it cannot stay open over a closed page.
        robotInfoMoreDialog.dismiss();
        RobotPenModel.getInstance().removePenStateChangedListener(this);
        RobotPenModel.getInstance().addPenBatteryChangeListener(null);
        infoRobotBattery.setBattery(0);
    }

    @Override
    public void onPenStateChanged(int state, String mac) {
        switch (state) {
            case 0:
            case 3:
                dismiss();
                break;
            case 6:
                RobotDevice penDevice = RobotPenModel.getInstance().getConnectedDevice();
                if (penDevice != null) {
                    infoRobotBattery.setBattery(penDevice.a().a);
                }
                break;
            default:
        }
    }

    @Override
    public void onBatteryChange(int battery) {
        infoRobotBattery.setBattery(battery);
    }

    @Override
    public void onClick(View v) {
        robotInfoMoreDialog.show();
    }

    public void setToolBarHeight() {
        penToolbar.setToolBarHeight();
    }
}
