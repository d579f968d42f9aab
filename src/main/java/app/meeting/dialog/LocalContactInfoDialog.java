/*
 * Read-only dialog that shows one contact's details and passes the user's choice back through a
 * DialogInterface.OnClickListener, giving itself as the dialog. Edit, start-call and
 * save-to-phone-book clicks map to the codes 1, 2 and 3. Saving to the phone book needs
 * WRITE_CONTACTS. When it is missing, a PermissionRequestActivity is started with this dialog as
 * callback, and a granted result sends code 3 afterwards.
 */
package app.meeting.dialog;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bravodex.meetingui.activity.PermissionRequestActivity;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.nativeapi.adaptor.CallUserInfo;

import com.drabefen.manager.util.PermissionUtils;

import app.contacts.popup.ToastUtils2;
import meeting.ui.controller.PermissionCallback;

/**
 * Declares DialogInterface and PermissionCallback so this dialog can be handed to the click
 * listener as the dialog argument and to PermissionRequestActivity as the callback.
 */
public class LocalContactInfoDialog extends BaseDialog3 implements View.OnClickListener, DialogInterface, PermissionCallback {

    public final ImageView sivBack;
    public final TextView tvEdit;
    public final TextView tvName;
    public final TextView tvPhone;
    public final TextView tvEmail;
    public final TextView tvRank;
    public final TextView tvCompany;
    public final TextView tvAddress;
    public final View startCallLayout;
    public final TextView savePhoneBookText;

    public CallUserInfo contactInfo;
    /**
     * Optional; with none set, the edit, call and save clicks are ignored.
     */
    public OnClickListener clickListener;

    public LocalContactInfoDialog(@NonNull Context context) {
        super(context);

        setContentView(R.layout.meetingui_local_contact_info_dialog);

        sivBack = findViewById(R.id.back_iv);
        tvEdit = findViewById(R.id.tv_edit);
        tvName = findViewById(R.id.tv_name);
        tvPhone = findViewById(R.id.tv_phone);
        tvEmail = findViewById(R.id.tv_email);
        tvRank = findViewById(R.id.tv_rank);
        tvCompany = findViewById(R.id.tv_company);
        tvAddress = findViewById(R.id.tv_address);
        startCallLayout = findViewById(R.id.layout_start_call);
        savePhoneBookText = findViewById(R.id.tv_save_phone_book);

        sivBack.setOnClickListener(this);
        tvEdit.setOnClickListener(this);
        startCallLayout.setOnClickListener(this);
        savePhoneBookText.setOnClickListener(this);
    }

    /**
     * Nothing is done when the request is sent; only its result is handled.
     */
    @Override
    public void onPermissionsRequested(int requestCode, String[] permissions) {

    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public CallUserInfo getContactInfo() {
        return contactInfo;
    }

    public void setContactInfo(CallUserInfo info) {
        // A null contact is ignored, leaving the previous contact and its text on screen.
        if (info == null) {
            return;
        }

        contactInfo = info;
        tvName.setText(info.userNickname);
        tvPhone.setText(info.userPhoneNumber);
        tvEmail.setText(info.email);
        tvRank.setText(info.rank);
        tvCompany.setText(info.company);
        tvAddress.setText(info.address);
    }

    @Override
    public void onClick(View view) {
        if (view == sivBack) {
            dismiss();
        } else if (view == tvEdit) {
            if (clickListener != null) {
                clickListener.onClick(this, 1);
            }
        } else if (view == startCallLayout) {
            if (clickListener != null) {
                clickListener.onClick(this, 2);
            }
        } else if (view == savePhoneBookText) {
            // Code 3 is sent directly when the permission is already held; otherwise it waits for
            // the request's result.
            boolean hasPermission = PermissionUtils.checkPermissions(getContext(), Manifest.permission.WRITE_CONTACTS);
            if (hasPermission) {
                if (clickListener != null) {
                    clickListener.onClick(this, 3);
                }
            } else {
                String[] permiss = new String[]{Manifest.permission.WRITE_CONTACTS};
                // This request code is matched in onRequestPermissionsResult, and only results
                // carrying it are handled.
                PermissionRequestActivity.start(getContext(), 0xA572, permiss, this);
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is checked, since a single permission was requested. An
        // empty grantResults throws ArrayIndexOutOfBoundsException, which the catch prints instead
        // of letting it propagate.
        if (requestCode == 0xA572) {
            try {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (clickListener != null) {
                        clickListener.onClick(this, 3);
                    }
                } else {
                    ToastUtils2.showToast(getContext(), R.string.meetingui_please_authorize_write_contacts);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
