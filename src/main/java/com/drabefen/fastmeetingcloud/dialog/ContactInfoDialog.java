/*
 * Shows one contact's details in a full-screen dialog and turns taps into actions. Calling and
 * editing go straight to the presenter, back dismisses the dialog, and saving writes the contact
 * into the device phone book. Saving needs WRITE_CONTACTS; without it the presenter is asked to
 * request that permission with code 1001. With the permission, a stored "remind_tip" flag decides
 * whether to save at once or first show a confirm dialog whose checkbox sets that flag. Each
 * action passes the callUserInfo given to setCallUserInfo, which stays null until that is called.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.R2;
import com.drabefen.fastmeetingcloud.contract.IPhoneMeetingContract;
import com.drabefen.fastmeetingcloud.util.PhoneInfoUtils;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.manager.util.ScreenUtils;
import com.drabefen.manager.util.ShareUtil;
import com.drabefen.nativeapi.adaptor.CallUserInfo;

import analytics.agent.UmsAgent;

public class ContactInfoDialog extends FullScreenWithStatusBarDialog implements View.OnClickListener {

    public IPhoneMeetingContract.IPhoneMeetingPresenter presenter;
    /**
     * The contact being shown. Only setCallUserInfo sets it, and it is passed unchanged to the
     * presenter and to the phone-book save.
     */
    public CallUserInfo callUserInfo;
    /**
     * Confirm dialog for saving. It is built once in initValues and reused on each save tap while
     * the reminder flag is off.
     */
    public DoubleButtonDialog saveUserToPhoneBook;
    @BindView(R2.id.btn_back)
    public Button backButton;
    @BindView(R2.id.tv_name)
    public TextView nameTextView;
    @BindView(R2.id.tv_edit)
    public TextView editTextView;
    @BindView(R2.id.tv_phone)
    public TextView phoneTextView;
    @BindView(R2.id.tv_email)
    public TextView emailTextView;
    @BindView(R2.id.tv_rank)
    public TextView rankTextView;
    // 所属单位
    @BindView(R2.id.tv_input_company)
    public TextView inputCompanyTextView;
    // 单位地址
    @BindView(R2.id.tv_address)
    public TextView addressTextView;

    //开启视频会议
    @BindView(R2.id.tv_open_phone_meeting)
    public TextView openPhoneMeetingTextView;
    //保存至手机通讯录
    @BindView(R2.id.tv_save_phone_book)
    public TextView savePhoneBookTextView;

    public ContactInfoDialog(Context context, IPhoneMeetingContract.IPhoneMeetingPresenter presenter) {
        super(context, ScreenUtils.isPortrait(context));
        setContentView(R.layout.dialog_contact_info);
        this.presenter = presenter;
        // context must be assigned before initValues, which reads strings, colors and the reminder
        // flag through it.
        this.context = context;
        initViews();
        initValues();
        initListener();

    }

    @Override
    public void initViews() {

    }

    /**
     * 发起视频通话
     */
    private void callPhoneMeeting() {
        presenter.onCall(callUserInfo);
    }

    /**
     * 编辑信息
     */
    private void editInfo() {
        presenter.onEditContactInfo(callUserInfo);
    }

    /**
     * 保存到手机通讯录
     */
    private void savePhoneBook() {
        // Records an analytics event on every save attempt, before knowing whether the save works.
        UmsAgent.onEvent("more_teleconference_save");
        // The boolean returned by addContact picks the success or the failure toast.
        if (PhoneInfoUtils.addContact(context, callUserInfo)) {
            ToastUtils.shortToast(
                    context.getString(R.string.hst_save_success)
            );
        } else {
            ToastUtils.shortToast(
                    context.getString(R.string.hst_save_fail)
            );
        }
    }

    @Override
    public void initListener() {
        savePhoneBookTextView.setOnClickListener(this);
        openPhoneMeetingTextView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        editTextView.setOnClickListener(this);
    }

    @Override
    public void initValues() {

        // The check listener flips the checkbox and the stored "remind_tip" flag together, keeping
        // them equal. Once the flag is true, later save taps skip this dialog entirely.
        saveUserToPhoneBook = DoubleButtonDialog.initInstance(context)
                .setTitle(context.getString(R.string.hst_login_tip))
                .setContentData(context.getString(R.string.hst_save_phone_book))
                .setLeftButtonText(context.getString(R.string.hst_cancel))
                .setRightButtonText(context.getString(R.string.hst_sure))
                .setLeftButtonColor(context.getResources().getColor(R.color.textcolor_28282d))
                .setRightButtonColor(context.getResources().getColor(R.color.textcolor_3290f6))
                .setCancelViewVisibility(View.VISIBLE)
                .setCheckListener(view -> {
                    if (saveUserToPhoneBook.isCheck()) {
                        saveUserToPhoneBook.setCheckState(false);
                        ShareUtil.setShare(context, "remind_tip", false);
                    } else {
                        saveUserToPhoneBook.setCheckState(true);
                        ShareUtil.setShare(context, "remind_tip", true);
                    }
                }).setListener(new DoubleButtonDialog.IOnClickListener() {
                    @Override
                    public void leftButtonClick(Dialog saveToPhoneBook) {
                        // Cancelling while the checkbox row is visible resets the flag to false,
                        // so declining never mutes the prompt, even with the box ticked.
                        if (saveUserToPhoneBook.getCancelViewVisibility()) {
                            ShareUtil.setShare(context, "remind_tip", false);
                        }
                        saveUserToPhoneBook.dismiss();
                    }

                    @Override
                    public void rightButtonClick(Dialog saveToPhoneBook) {
                        // Confirming saves first and then dismisses the dialog handed to the
                        // callback.
                        savePhoneBook();
                        saveToPhoneBook.dismiss();
                    }
                });
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();

        if (id == R.id.tv_save_phone_book) {
            // Traced cases: with the permission granted and "remind_tip" false (also its value
            // when unset), the confirm dialog opens. With the permission granted and the flag
            // true, the contact is saved at once. Without the permission, only the request is
            // made, so the user must tap again after granting it.
            if (presenter.checkPermissions(Manifest.permission.WRITE_CONTACTS)) {
                if (ShareUtil.getBoolean(context, "remind_tip", false)) {
                    savePhoneBook();
                } else {
                    saveUserToPhoneBook.initShow();
                }
            } else {
                presenter.requestPermissions(Manifest.permission.WRITE_CONTACTS,
                        1001);
            }

        } else if (id == R.id.tv_open_phone_meeting) {
            callPhoneMeeting();
        } else if (id == R.id.tv_edit) {
            editInfo();
        } else if (id == R.id.btn_back) {
            dismiss();
        }
    }

    /**
     * Stores the contact for later actions and copies its name, phone, email, rank, company and
     * address into the text views. A null argument throws on the first field read.
     */
    public void setCallUserInfo(CallUserInfo callUserInfo) {
        this.callUserInfo = callUserInfo;
        nameTextView.setText(callUserInfo.userNickname);
        phoneTextView.setText(callUserInfo.userPhoneNumber);
        emailTextView.setText(callUserInfo.email);
        rankTextView.setText(callUserInfo.rank);
        inputCompanyTextView.setText(callUserInfo.company);
        addressTextView.setText(callUserInfo.address);
    }
}
