/*
 * Full-screen dialog that scans for robot pens over Bluetooth, lists them and connects to the one
 * the user taps. Showing it registers three listeners (scan results, pen state changes, EventBus)
 * and starts a scan behind a coarse-location permission check. Dismissing it removes all three
 * listeners, stops the scanner and cancels every pending timer. A main-thread Handler runs three
 * timeouts: one that switches from scanning to the empty layout, one that ends the pull-to-refresh
 * spinner, and one that gives up on the device in connectingDevice. Scan results and pen state
 * callbacks update the adapter and cancel the matching timeouts.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.adapter.RobotPenAdapter;
import com.drabefen.fastmeetingcloud.callback.NoRepeatItemClickListener;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.fastmeetingcloud.view.BackToolBar;
import com.drabefen.manager.robotPen.RobotPenDevice;
import com.drabefen.manager.robotPen.RobotPenModel;
import com.drabefen.manager.robotPen.RobotPenScanner;
import com.drabefen.manager.util.PermissionUtils;
import com.drabefen.manager.util.ScreenUtils;
import com.drabefen.manager.util.UiHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 机器人笔的扫描与连接对话框
 */
public class RobotPenDialog extends FullScreenWithStatusBarDialog implements BackToolBar.BackListener,
        RobotPenScanner.IScanResultListener, RobotPenModel.IPenStateChangedListener, View.OnClickListener {

    public static final String TAG = "RobotPenDialog";

    /**
     * Values passed to updateLayout; each one picks which of the empty view, device list and
     * scanning overlay is visible.
     */
    public static final int LAYOUT_NO_DEVICE = 0;
    public static final int LAYOUT_DEVICE_LIST = 1;
    public static final int LAYOUT_SCANNING = 2;

    @BindView(R.id.dialog_pen_toolbar)
    public BackToolBar penToolbar;
    @BindView(R.id.dialog_pen_listview)
    public ListView penListView;
    @BindView(R.id.robot_list_layout)
    public View robotListLayout;
    @BindView(R.id.layout_no_robot)
    public View noRobotLayout;
    @BindView(R.id.iv_robot_scanning)
    public ImageView robotScanningView;
    @BindView(R.id.robot_srl_room_list)
    public SwipeRefreshLayout robotSwipeLayout;
    @BindView(R.id.robot_refresh_btn)
    public Button robotRefreshBtn;
    @BindView(R.id.rl_scanning)
    public RelativeLayout scanningRelativilayout;

    /**
     * Created in initValues; its result listener is set in show and cleared in dismiss, so this
     * dialog receives results between those two calls.
     */
    public RobotPenScanner robotPenScanner;
    public RobotPenAdapter robotPenAdapter;
    /**
     * Main-looper handler used for every timeout runnable, so they run on the UI thread and can
     * touch views.
     */
    public Handler uiHandler;
    public RotateAnimation rotateAnimation;

    /**
     * Device with an outstanding connect attempt. While it is non-null, clicks on other
     * disconnected devices are refused. It is cleared by a state change for its address, the
     * connect timeout, a refresh that no longer finds it, or dismiss.
     */
    public RobotPenDevice connectingDevice;

    /**
     * Detail dialog opened by clicking a device in state 6; it is dismissed together with this
     * dialog.
     */
    public RobotInfoDialog robotInfoDialog;

    public RobotPenDialog(Context context, boolean isPortrait) {
        super(context, isPortrait);
        setContentView(R.layout.dialog_robot_pen);
        // Binding must follow setContentView so the views exist. initValues must run before any
        // scan or updateLayout call, because it creates the scanner, handler and animation they
        // use.
        ButterKnife.bind(this);

        initViews();
        initValues();
        initListener();
    }

    /**
     * 检查权限并启动扫描流程<br>
     *     -2:不支持hardware -1:不支持蓝牙 1：扫描所需的权限允许<br>
     */
    private void checkPermissionAndStartScan() {
        // Only the three documented codes are handled; any other return value leaves the dialog
        // open without scanning.
        int checkCode = robotPenScanner.checkPermission(UiHelper.scanForActivity(context));
        switch (checkCode) {
            case -2:
                ToastUtils.shortToast(context, context.getString(R.string.hst_system_not_support));
                // 不支持，直接关闭
                dismiss();
                break;
            case -1:
                ToastUtils.shortToast(context, context.getString(R.string.hst_no_support_bluetooth));

                dismiss();
                break;
            case 1:
                startScanAndUpdateLayout();
                break;
        }
    }

    /**
     * Runs 4 s after a pull-to-refresh. It stops the spinner and shows the empty layout if the
     * scan found nothing. If the device being connected is no longer in the scan results, it drops
     * that device and cancels its connect timeout.
     */
    public Runnable swipeStartRefreshTimeOutRunnable = () -> {
        robotSwipeLayout.setRefreshing(false);

        if (robotPenScanner.getDevices().isEmpty()) {
            updateLayout(LAYOUT_NO_DEVICE);
        }

        if (connectingDevice != null && robotPenScanner.getDevice(connectingDevice.getAddress()) == null) {
            connectingDevice = null;
            removeConnectTimeOutRunnable();
        }
    };

    /**
     * Posted by each scan start and cancelled once updateRobotDevices reports at least one device;
     * otherwise it replaces the scanning overlay with the empty layout.
     */
    public Runnable scanTimeOutRunnable = () -> updateLayout(LAYOUT_NO_DEVICE);

    /**
     * Runs 10 s after a connect attempt if no connected or disconnected state was reported for it.
     * It marks the device disconnected, then frees connectingDevice so another device can be
     * tried.
     */
    public Runnable connectTimeOutRunnable = () -> {
        ToastUtils.shortToast(context, context.getString(R.string.hst_connected_timeout));
        if (connectingDevice != null) {
            connectingDevice.setConnectState(BluetoothProfile.STATE_DISCONNECTED);
        }

        // 只有 swipeRefreshLayout 不处于刷新中才自动发起一次扫描
        if (!robotSwipeLayout.isRefreshing()) {
            robotPenScanner.startScan();
            // This rescan keeps the current layout instead of switching to the scanning overlay,
            // and falls back to the empty layout after 4 s unless devices arrive.
            uiHandler.postDelayed(scanTimeOutRunnable, 4000);
        }

        connectingDevice = null;
    };

    private void removeConnectTimeOutRunnable() {
        uiHandler.removeCallbacks(connectTimeOutRunnable);
    }

    private void showSinglePermissionDialog() {
        PermissionTipsDialog permissionTipsDialog = new PermissionTipsDialog(getContext(), PermissionTipsDialog.DialogType.NEED_PMS_TIP);
        ArrayList<String> tipStringList = new ArrayList<>();
        tipStringList.add(Manifest.permission.ACCESS_COARSE_LOCATION);

        permissionTipsDialog.addTextViewByList(tipStringList);
        // Retrying goes back through checkPermissionAndStartScan, which asks the scanner to check
        // the permission against the host activity.
        permissionTipsDialog.setDialogClickListener(() -> checkPermissionAndStartScan());
        permissionTipsDialog.show();
    }

    /**
     * In LAYOUT_SCANNING the empty view and the list are both hidden and the spinning overlay
     * shows; any other tag stops the spin and hides the overlay.
     */
    private void updateLayout(int layoutTag) {
        noRobotLayout.setVisibility(layoutTag == LAYOUT_NO_DEVICE ? View.VISIBLE : View.GONE);
        robotListLayout.setVisibility(layoutTag == LAYOUT_DEVICE_LIST ? View.VISIBLE : View.GONE);
        if (layoutTag == LAYOUT_SCANNING) {
            scanningRelativilayout.setVisibility(View.VISIBLE);
            robotScanningView.startAnimation(rotateAnimation);
        } else {
            rotateAnimation.cancel();
            robotScanningView.clearAnimation();
            scanningRelativilayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void dismiss() {
        // Cleanup follows super.dismiss. The scan listener is detached before the scan is stopped,
        // then the adapter is emptied, the pen and EventBus listeners are removed and all three
        // timers are cancelled.
        super.dismiss();

        robotInfoDialog.dismiss();

        // 释放Scanner
        robotPenScanner.setScanResultListener(null);
        robotPenScanner.stopScan(true);
        robotPenAdapter.updateDataAndNotifyDataChanged((List<RobotPenDevice>) null);

        RobotPenModel.getInstance().removePenStateChangedListener(this);
        EventBus.getDefault().unregister(this);

        uiHandler.removeCallbacks(scanTimeOutRunnable);
        uiHandler.removeCallbacks(connectTimeOutRunnable);
        uiHandler.removeCallbacks(swipeStartRefreshTimeOutRunnable);

        connectingDevice = null;
        robotSwipeLayout.setRefreshing(false);
    }

    public RobotPenScanner getRobotPenScanner() {
        return robotPenScanner;
    }

    @Override
    public void initListener() {
        penToolbar.setBackListener(this);
        penListView.setOnItemClickListener(new RobotPenItemClickListener());

        // Pull-to-refresh rescans without the scanning overlay, relying on the spinner and a 4 s
        // timeout instead of the 10 s one.
        robotSwipeLayout.setOnRefreshListener(() -> {
            robotPenScanner.startScan();
            uiHandler.postDelayed(swipeStartRefreshTimeOutRunnable, 4000);
        });

        // The refresh button is the only view wired to onClick, which restarts the full scan with
        // the overlay.
        robotRefreshBtn.setOnClickListener(this);
    }

    @Override
    public void initValues() {
        robotPenScanner = new RobotPenScanner();
        uiHandler = new Handler(Looper.getMainLooper());

        // Spins 3,600,000 degrees over 20,000,000 ms. That is 0.18 degrees per ms, or one full
        // turn every 2 s, at constant speed, repeating indefinitely while scanning.
        rotateAnimation = new RotateAnimation(0, 3600000, Animation.RESTART, 0.5f, Animation.RESTART, 0.5f);
        rotateAnimation.setDuration(20000000);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        rotateAnimation.setInterpolator(linearInterpolator);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);

        // The info dialog's orientation is taken from the screen when this dialog is constructed.
        robotInfoDialog = new RobotInfoDialog(context, ScreenUtils.isPortrait(getContext()));
    }

    @Override
    public void initViews() {
        penToolbar.setTitleTextView(context.getString(R.string.hst_my_device));

        robotPenAdapter = new RobotPenAdapter(context, new ArrayList<>());
        penListView.setAdapter(robotPenAdapter);

        robotSwipeLayout.setColorSchemeColors(context.getResources().getColor(R.color.toolbarBackgroundColor));
    }

    @Override
    public void onBack() {
        dismiss();
    }

    @Override
    public void onClick(View v) {
        startScanAndUpdateLayout();
    }

    /**
     * Registered in show and unregistered in dismiss; MAIN mode delivers on the UI thread, so
     * toasts and view changes run directly here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseDto dto) {
        //蓝牙状态改变。
        if (dto.getType() == BaseDto.OPEN_BLUETOOTH_RESPONSE) {
            // For this event, an int value of -1 triggers a rescan and any other value closes the
            // dialog.
            if (dto.getIntValue() == -1) {
                //重新扫描刷新蓝牙列表。
                startScanAndUpdateLayout();
            } else {
                dismiss();
            }
        }

        //蓝牙断开连接。
        if(dto.getType()== BaseDto.STOP_BLUETOOTH_RESPONSE){
            ToastUtils.shortToast(R.string.hst_bluetooth_disconnect);
            dismiss();
        }
    }

    @Override
    public void onPenStateChanged(int state, String address) {
        // Only devices in the current scan results are updated; state reports for unknown
        // addresses are ignored.
        RobotPenDevice device = robotPenScanner.getDevice(address);
        if (device == null) {
            return;
        }

        // 6：已连接
        if (state == 6 || state == BluetoothProfile.STATE_DISCONNECTED) {
            //state==0 提醒蓝 牙已经断开
            if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                // Dismissing does not return from this method, so the device state below is still
                // recorded.
                dismiss();
            }

            device.setConnectState(state);
            robotPenAdapter.notifyDataSetChanged();

            // A connected or disconnected report for the device being connected ends the attempt,
            // and cancelling its timeout keeps the timeout toast from appearing.
            if (connectingDevice != null && connectingDevice.getAddress().equals(device.getAddress())) {
                uiHandler.removeCallbacks(connectTimeOutRunnable);
                connectingDevice = null;
            }
        }
    }

    /**
     * Forwards the toolbar height adjustment to both this dialog's toolbar and the info dialog.
     */
    public void setToolBarHeight() {
        penToolbar.setToolBarHeight();
        robotInfoDialog.setToolBarHeight();
    }

    @Override
    public void show() {
        super.show();

        // The scan listener is set before scanning starts so the first results reach
        // updateRobotDevices.
        robotPenScanner.setScanResultListener(this);
        if (!PermissionUtils.checkPermissions(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            showSinglePermissionDialog();
        } else {
            checkPermissionAndStartScan();
        }

        RobotPenModel.getInstance().addPenStateChangedListener(this);

        // Guarded so a repeated show without dismiss does not register twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Shows the overlay first, then arms a 10 s timeout and starts the scan. Each call queues
     * another timeout, and removeCallbacks in updateRobotDevices drops all of them at once.
     */
    public void startScanAndUpdateLayout() {
        updateLayout(LAYOUT_SCANNING);

        uiHandler.postDelayed(scanTimeOutRunnable, 10000);
        robotPenScanner.startScan();
    }

    @Override
    public void updateRobotDevices(ArrayList<RobotPenDevice> deviceArray) {

        // An empty list keeps the current layout, so the pending timeout can still switch to the
        // empty view; the adapter is refreshed either way.
        if (deviceArray.size() > 0) {
            // 已发现设备，取消扫描超时
            uiHandler.removeCallbacks(scanTimeOutRunnable);

            updateLayout(LAYOUT_DEVICE_LIST);
        }

        robotPenAdapter.updateDataAndNotifyDataChanged(deviceArray);
    }

    public class RobotPenItemClickListener extends NoRepeatItemClickListener {

        private RobotPenItemClickListener() {}

        @Override
        public void onNoRepeatItemClick(AdapterView<?> parent, View view, int position, long id) {
            // 匹配 mac 地址
            Pattern p = Pattern.compile("^([a-fA-F0-9]{2}:){5}([a-fA-F0-9]{2})$");
            // The pattern accepts six colon-separated hex pairs such as "0A:1B:2C:3D:4E:5F"; any
            // other address only gets a toast.
            RobotPenDevice item = robotPenAdapter.getItem(position);

            if (p.matcher(item.getAddress()).matches()) {
                // A disconnected device starts a connection and state 6 opens the info dialog; an
                // item in any other state, such as one already connecting, does nothing.
                if (item.getConnectState() == BluetoothProfile.STATE_DISCONNECTED) {

                    if (connectingDevice != null) {
                        ToastUtils.shortToast(context.getString(R.string.hst_connecting_other_device));
                        return;
                    }

                    //此处添加服务是否启动了的标志位并显示'未启动'问题
                    if (!RobotPenModel.getInstance().connectDevice(item.getAddress())) {
                        ToastUtils.shortToast(R.string.hst_service_not_started);
                        return;
                    }

                    // connectingDevice is set only after the model accepts the request, so a
                    // refused request leaves the dialog free for another try.
                    connectingDevice = item;

                    // 连接
                    item.setConnectState(BluetoothProfile.STATE_CONNECTING);
                    robotPenAdapter.notifyDataSetChanged();

                    // Cancelled by onPenStateChanged, the pull-to-refresh timeout or dismiss;
                    // otherwise connectTimeOutRunnable resets the device after 10 s.
                    uiHandler.postDelayed(connectTimeOutRunnable, 10000);

                } else if (item.getConnectState() == 6) {
                    robotInfoDialog.show();
                }
            } else {
                ToastUtils.shortToast("无法连接该设备");
            }
        }
    }
}
