/*
 * Builds a permission-explanation dialog whose body is a vertical list of TextViews added at run
 * time. The constructor sets the layout and fills two maps keyed by Android permission strings,
 * one with a short name and one with a longer tip. It then shapes the buttons by DialogType.
 * Callers add text afterwards through setSinglePermission or addTextViewByList, which both end in
 * addTextViewFormatted appending to linearLayout. OK dismisses and then notifies the listener,
 * while cancel only dismisses.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.Manifest;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BaseDialog;
import com.drabefen.fastmeetingcloud.util.DensityUtil;
import com.drabefen.manager.util.ResUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PermissionTipsDialog extends BaseDialog {
    @BindView(R.id.permission_tip_layout)
    public LinearLayout linearLayout;
    @BindView(R.id.button_cancel)
    public Button buttonCancel;
    @BindView(R.id.button_ok)
    public Button buttonOk;
    @BindView(R.id.title_textview)
    public TextView titleText;
    /**
     * Short display name per permission, used in the title and body of setSinglePermission.
     * CALL_PHONE and READ_PHONE_STATE map to the same string.
     */
    public HashMap<String, String> permissionName;
    /**
     * Longer explanation per permission, looked up by addTextViewByList. Like permissionName, it
     * maps CALL_PHONE and READ_PHONE_STATE to one shared string.
     */
    public HashMap<String, String> permissionTip;
    /**
     * Optional; it is notified only after onOkClick has dismissed the dialog.
     */
    public IDialogClickListener dialogClickListener;

    public interface IDialogClickListener {
        void onRightButtonClick();
    }

    /**
     * The order of calls matters: initViews reads permissionTip, so initValues must fill the maps
     * before it runs, and performType needs buttonCancel and buttonOk already bound.
     */
    public PermissionTipsDialog(Context context, DialogType type) {
        super(context);
        setContentView(R.layout.dialog_scroll_tips);
        initValues();
        initViews();
        initListener();
        performType(type);
    }

    @Override
    public void initViews() {
        // Reads permissionTip, which is why the constructor runs this only after initValues.
        ArrayList<String> permissionList = new ArrayList<>();
        permissionList.add(permissionTip.get(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        permissionList.add(permissionTip.get(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        permissionList.add(permissionTip.get(Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }

    /**
     * Each entry is looked up in permissionTip. A permission with no entry yields null, which
     * addTextViewFormatted does not attach, so unknown entries are skipped silently. A duplicate
     * entry adds the same row twice.
     */
    public void addTextViewByList(List<String> permissionList) {
        for (String permission : permissionList) {
            addTextViewFormatted(permissionTip.get(permission));
        }
    }

    @Override
    public void initValues() {
        permissionName = new HashMap<>(8);
        permissionTip = new HashMap<>();
        initPermissionName();
        initPermissionsDetail();
        // Taps outside the dialog do not close it, so it is closed through its buttons.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void initListener() {

    }

    @OnClick(R.id.button_cancel)
    public void onCancelClick() {
        dismiss();
    }

    @OnClick({R.id.button_ok})
    public void onOkClick(){
        dismiss();
        if (dialogClickListener != null) {
            dialogClickListener.onRightButtonClick();
        }
    }

    private void initPermissionName() {
        permissionName.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.permission_read_external_s));
        permissionName.put(Manifest.permission.RECORD_AUDIO, getString(R.string.permission_record_audio_s));
        permissionName.put(Manifest.permission.ACCESS_COARSE_LOCATION, getString(R.string.permission_access_location_s));
        permissionName.put(Manifest.permission.CALL_PHONE,getString(R.string.permission_call_phone_s));
        permissionName.put(Manifest.permission.READ_PHONE_STATE,getString(R.string.permission_call_phone_s));
        permissionName.put(Manifest.permission.CAMERA,getString(R.string.permission_camera_s));
        permissionName.put(Manifest.permission.READ_CONTACTS,getString(R.string.permission_read_contacts_s));
        permissionName.put(Manifest.permission.BLUETOOTH,getString(R.string.permission_bluetooth_s));
    }

    private void initPermissionsDetail() {
        permissionTip.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.permission_read_external));
        permissionTip.put(Manifest.permission.RECORD_AUDIO, getString(R.string.permission_record_audio));
        permissionTip.put(Manifest.permission.ACCESS_COARSE_LOCATION, getString(R.string.permission_access_location));
        permissionTip.put(Manifest.permission.CALL_PHONE,getString(R.string.permission_call_phone));
        permissionTip.put(Manifest.permission.READ_PHONE_STATE, getString(R.string.permission_call_phone));
        permissionTip.put(Manifest.permission.CAMERA, getString(R.string.permission_camera));
        permissionTip.put(Manifest.permission.READ_CONTACTS, getString(R.string.permission_read_contacts));
        permissionTip.put(Manifest.permission.BLUETOOTH, getString(R.string.permission_bluetooth));
    }

    /**
     * NO_PMS_CHECK shows the cancel button next to a settings button. NEED_PMS_TIP hides cancel,
     * so OK becomes the only way out. A null or other type matches neither branch and leaves the
     * layout's own button setup.
     */
    private void performType(final DialogType dialogType) {
        if (DialogType.NO_PMS_CHECK.equals(dialogType)) {
            buttonCancel.setVisibility(View.VISIBLE);
            buttonCancel.setText(R.string.hst_cancel);
            buttonOk.setText(R.string.hst_setting);
        } else if (DialogType.NEED_PMS_TIP.equals(dialogType)) {
            buttonCancel.setVisibility(View.GONE);
            buttonOk.setText(R.string.permission_to_deauthor);
        }
    }

    /**
     * The same short name fills both the title format and the body format. A type not in
     * permissionName passes null as the format argument.
     */
    public void setSinglePermission(String type) {
        String permissionText = permissionName.get(type);
        // 设置标题
        titleText.setText(String.format(getString(R.string.permission_none), permissionText));
        // 设置权限具体说明
        String str = String.format(getString(R.string.permission_none_tips), permissionText);
        // The formatted body is never null here, so this row is always added.
        addTextViewFormatted(str);
    }

    public void setDialogClickListener(IDialogClickListener l) {
        this.dialogClickListener = l;
    }

    public enum DialogType {
        NO_PMS_CHECK,
        NEED_PMS_TIP
    }

    /**
     * Resolves strings through the dialog's context; both maps are filled with it.
     */
    private String getString(int resId) {
        return getContext().getString(resId);
    }

    /**
     * Each row is a 16 sp TextView with a 1.2 line-spacing multiplier and 16 dp converted to px
     * above and below. The view is built even for null text, but it is only attached when the text
     * is non-null.
     */
    private void addTextViewFormatted(String permission) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(16f);
        textView.setTextColor(ResUtils.getColor(R.color.textcolor_28282d));
        textView.setLineSpacing(0, 1.2f);
        int customPadding = DensityUtil.dpConvertToPx(16);
        textView.setPadding(0, customPadding, 0, customPadding);
        textView.setText(permission);
        if (permission != null) {
            linearLayout.addView(textView);
        }
    }

    private void setFixDialog() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(displayMetrics);
        int w4 = DensityUtil.dpConvertToPx(400);
        if (displayMetrics.heightPixels > w4) {
            DensityUtil.dpConvertToPx(200);
        }
    }

}
