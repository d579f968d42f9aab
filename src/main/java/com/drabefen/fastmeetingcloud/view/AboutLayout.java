/*
 * Builds the About screen as a self-inflating RelativeLayout: the constructor inflates the layout,
 * makes this view the click handler for its rows and shows the app version and the update red
 * point. Tapping the update row locks the row, shows a progress dialog and asks CheckUpdateManager
 * for a result. The callback closes that dialog, then shows a tip or an update dialog and records
 * updatability in CheckUpdateHelper. The service-phone row asks for confirmation through a
 * SureDialog whose listener dials only when the SIM is ready. The privacy button opens a web page
 * in a browser.
 */
package com.drabefen.fastmeetingcloud.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.dialog.CheckUpdateProgressDialog;
import com.drabefen.fastmeetingcloud.dialog.PrivateUpdateDialog;
import com.drabefen.fastmeetingcloud.dialog.PublicUpdateDialog;
import com.drabefen.fastmeetingcloud.dialog.SureDialog;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.model.login.ServerManager;
import com.drabefen.fastmeetingcloud.model.update.CheckUpdateHelper;
import com.drabefen.fastmeetingcloud.model.update.CheckUpdateManager;
import com.drabefen.fastmeetingcloud.model.update.UpdateResponse;
import com.drabefen.fastmeetingcloud.util.AndroidUiHelper;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.log.Logger;

import analytics.agent.UmsAgent;

public class AboutLayout extends RelativeLayout implements View.OnClickListener {

    public static final String TAG = "AboutLayout";
    public Context context;
    public RelativeLayout rlCheckUpgrade;
    public RelativeLayout rlServicePhone;
    public TextView tvVersion;
    public TextView tvPhoneNumber;
    public ImageView ivRedPoint;
    public SureDialog callSureDialog;
    public CheckUpdateProgressDialog checkUpdateDialog;
    public ImageView logoImageView;
    public TextView copyrightText;
    public Button btnPrivacy;

    public AboutLayout(Context context) {
        this(context, null);
    }

    /**
     * initView must run before initData, because initData attaches listeners to and fills the
     * views that initView looks up; reversing them would dereference null fields.
     */
    public AboutLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        initView();
        initData();
    }

    private void initView() {
        // With attachToRoot true the inflated children are added to this layout, so the lookups
        // below search this view's own children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_about_layout, this, true);
        rlCheckUpgrade = view.findViewById(R.id.rl_check_upgrade);
        rlServicePhone = view.findViewById(R.id.rl_service_phone);
        tvVersion = view.findViewById(R.id.tv_version);
        tvPhoneNumber = view.findViewById(R.id.tv_service_phone);
        ivRedPoint = view.findViewById(R.id.iv_upgrade_red_point);
        copyrightText = view.findViewById(R.id.about_copyright_text);
        logoImageView = view.findViewById(R.id.iv_about_logo);
        btnPrivacy = view.findViewById(R.id.btn_privacy);
        if (!ServerManager.getInstance().isCurFMServer()) {
            btnPrivacy.setVisibility(INVISIBLE);
        }
        btnPrivacy.setVisibility(GONE);
        rlServicePhone.setVisibility(GONE);
        logoImageView.setImageDrawable(getResources().getDrawable(R.drawable.hst_neutral_about_logo));
        copyrightText.setText(getResources().getText(R.string.hst_copyright));
    }

    private void initData() {
        rlCheckUpgrade.setOnClickListener(this);
        rlServicePhone.setOnClickListener(this);
        btnPrivacy.setOnClickListener(this);
        displayAPPVersion();
        // The red point starts from the state cached in CheckUpdateManager and is later changed by
        // the results of a manual check.
        setRedPointVisibility(CheckUpdateManager.isUpdatable());
        callSureDialog = new SureDialog(context, R.style.hst_inputRoomPasswordDialog);
        callSureDialog.setClickListener(callSureClick);
        initCheckUpdateProgressDialog();
    }

    /**
     * Field initializers run after the super constructor but before the rest of the constructor
     * body, so this listener is already set when initData passes it to the SureDialog.
     */
    public SureDialog.ClickListener callSureClick = dialog -> callServicePhone();

    private void callServicePhone() {
        int status = getSIMStatus();
        // Any SIM state other than READY, such as absent or locked, only shows a toast, and no
        // call is started.
        if (TelephonyManager.SIM_STATE_READY != status) {
            ToastUtils.shortToast(context.getString(R.string.hst_simError));
            return;
        }
        String number = context.getString(R.string.hst_servicePhoneNumber);
        AndroidUiHelper.turnToPhone(context, number);
    }

    private int getSIMStatus() {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getSimState();
    }

    private void initCheckUpdateProgressDialog() {
        checkUpdateDialog = new CheckUpdateProgressDialog(context);
        // Dismissing the progress dialog is what makes the update row clickable again, undoing the
        // lock taken in onCheckUpdate.
        checkUpdateDialog.setOnDismissListener(dialog -> rlCheckUpgrade.setClickable(true));

        // Back does not close the dialog here: it changes the message, marks it as canceling and
        // asks the manager to cancel, leaving the dismissal to a callback such as checkCanceled.
        checkUpdateDialog.setOnBackPressedCallback(() -> {
            checkUpdateDialog.setMessage(
                    context.getString(R.string.hst_cancel_check_update_tips));
            checkUpdateDialog.setCanceling(true);
            CheckUpdateManager.cancelCheckUpdate();
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_check_upgrade) {
            onCheckUpdate();
        } else if (id == R.id.rl_service_phone) {
            // The confirmation text is built from the number currently shown, giving the callSure
            // string, a colon, the number and a question mark.
            callSureDialog.show();
            callSureDialog.setMessage(
                    context.getString(R.string.hst_callSure) + ":" + tvPhoneNumber.getText().toString()
                            + "?");
        } else if (id == R.id.btn_privacy) {
            UmsAgent.onEvent("setting_about_privacy");
            startPrivacyActivity();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only a real portrait or landscape change reapplies the privacy button margin; an
        // undefined orientation is ignored.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
            case Configuration.ORIENTATION_LANDSCAPE:
                setPrivacyBtnMarginBottom();
                break;
            case Configuration.ORIENTATION_UNDEFINED:
            default:
                break;
        }
    }

    private void onCheckUpdate() {
        // Clickability acts as a re-entry guard, so a second tap while a check is running starts
        // no second request.
        if (!rlCheckUpgrade.isClickable()) {
            return;
        }
        rlCheckUpgrade.setClickable(false);

        checkUpdate();
    }

    private void checkUpdate() {
        checkUpdateDialog.setMessage(context.getString(R.string.hst_checkingUpdate));
        checkUpdateDialog.show();
        CheckUpdateManager.checkUpdate(new CheckUpdateManager.CheckUpdateCallBack() {
            @Override
            public void checkCanceled() {
                checkUpdateDialog.dismiss();
            }

            @Override
            public void checkFail(CheckUpdateManager.CheckUpdateState state) {
                // The dialog is dismissed only if it is still showing, so a failure that arrives
                // after it has closed does not dismiss it again.
                if (checkUpdateDialog.isShowing()) {
                    checkUpdateDialog.dismiss();
                }
                switch (state) {
                    // Only the already-latest result clears both the red point and the stored
                    // flag; every other failure state shows a generic message and keeps the
                    // previous flag.
                    case LOCAL_VERSION_LATEST:
                        showTipDialog(context.getString(R.string.hst_noNeedUpdate));
                        setRedPointVisibility(false);
                        CheckUpdateHelper.setUpdatable(false);
                        break;
                    default:
                        showTipDialog(context.getString(R.string.hst_checkUpdateFail));
                        break;
                }
            }

            @Override
            public void checkSuccess(UpdateResponse updateResponse) {
                checkUpdateDialog.dismiss();
                // The flag and red point are set before the update dialog opens, so they already
                // show the update even if the user closes that dialog without updating.
                CheckUpdateHelper.setUpdatable(true);
                setRedPointVisibility(true);
                showUpdateDialog(updateResponse);
            }
        });
    }

    private void displayAPPVersion() {
        PackageManager pm = context.getPackageManager();
        PackageInfo pi;
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
            // A versionName of "2.3" displays as "V2.3"; a null or empty name leaves the text from
            // the layout unchanged.
            if (!TextUtils.isEmpty(pi.versionName)) {
                tvVersion.setText("V" + pi.versionName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void showTipDialog(String tip) {
        // A null tip becomes an empty string so the dialog still opens with blank text.
        if (tip == null) {
            tip = "";
        }
        // A new dialog is created on every call and is not kept in a field; its OK button is its
        // only way to close.
        Dialog dialog = new Dialog(context, R.style.hst_inputRoomPasswordDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tip, null);
        dialog.setContentView(view);
        dialog.show();
        TextView tvTip = view.findViewById(R.id.tv_tip);
        Button btnOk = view.findViewById(R.id.btn_ok);
        tvTip.setText(tip);
        btnOk.setOnClickListener(v -> dialog.dismiss());
    }

    private void setRedPointVisibility(boolean isVisible) {
        // INVISIBLE instead of GONE keeps the point's space in the layout, so the row does not
        // shift when it toggles.
        int visibility = isVisible ? View.VISIBLE : View.INVISIBLE;
        ivRedPoint.setVisibility(visibility);
    }

    /**
     * Lets a host screen hide or show the whole update row with any View visibility constant.
     */
    public void setUpdateItemVisibility(int visibility) {
        rlCheckUpgrade.setVisibility(visibility);
    }

    private void showUpdateDialog(UpdateResponse updateResponse) {
        // The private-server dialog is used only when the current server is not the FM server and
        // is an old private server; every other case gets the public dialog. Both casts require
        // the context to be an Activity.
        if (!ServerManager.getInstance().isCurFMServer() && GlobalData.isOldPrivateServer()) {
            PrivateUpdateDialog privateUpdateDialog = new PrivateUpdateDialog(
                    (Activity) context, R.style.hst_inputRoomPasswordDialog);
            privateUpdateDialog.setUpdateResponse(updateResponse);
            privateUpdateDialog.show();
        } else {
            PublicUpdateDialog privateUpdateDialog = new PublicUpdateDialog(
                    (Activity) context, R.style.hst_inputRoomPasswordDialog);
            privateUpdateDialog.setUpdateResponse(updateResponse);
            privateUpdateDialog.show();
        }
    }

    private void startPrivacyActivity() {
        // When no app can handle the VIEW intent, the error is logged and a toast tells the user
        // that no browser is available.
        try {
            Uri hardwareUri = Uri.parse("http://www.vendor.example/Privacy.html");
            Intent intent = new Intent(Intent.ACTION_VIEW, hardwareUri);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.error(TAG, e);
            ToastUtils.shortToast(R.string.hst_has_no_browser);
        }
    }

    public void setPrivacyBtnMarginBottom() {
        // The cast requires the button's parent to be a LinearLayout. The margin value comes from
        // the marginBottom dimension but is applied as the top margin.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
                btnPrivacy.getLayoutParams();
        layoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.marginBottom);
        btnPrivacy.setLayoutParams(layoutParams);
    }
}
