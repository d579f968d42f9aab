/*
 * Full-screen form to add a new contact or edit an existing one, handing the result to a
 * phone-meeting presenter. Callers chain setPresent, setEditStatus and, when editing,
 * setCallUserInfoByEdit, then show. show decides whether the delete button appears and clears the
 * fields in add mode. The complete button is enabled only while both name and phone are non-empty.
 * Saving copies the fields into a CallUserInfo and calls presenter.onAdd with the number the
 * contact had when editing began. In add mode a number already in the local table is rejected with
 * a toast.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.IBasePresenter;
import com.drabefen.fastmeetingcloud.contract.IPhoneMeetingContract;
import com.drabefen.fastmeetingcloud.db.ContactsDao;
import com.drabefen.fastmeetingcloud.model.DropTextWatcher;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.manager.util.ScreenUtils;
import com.drabefen.manager.util.StringUtils;
import com.drabefen.nativeapi.adaptor.CallUserInfo;

public class AddContactsDialog extends FullScreenWithStatusBarDialog implements View.OnClickListener {


    @BindView(5297)
    public TextView completeTextView;
    @BindView(4307)
    public EditText nameEditText;
    @BindView(4309)
    public EditText phoneEditText;
    @BindView(4049)
    public Button deleteContactButton;
    @BindView(4302)
    public EditText addressEditText;
    @BindView(4303)
    public EditText companyEditText;
    @BindView(4304)
    public EditText emailEditText;
    @BindView(4310)
    public EditText rankEditText;
    @BindView(4533)
    public ImageView phoneBookImageView;
    @BindView(5281)
    public TextView cancelTextView;
    @BindView(5439)
    public TextView titleTextView;
    /**
     * Created in initValues; used only for the duplicate-number check when adding.
     */
    public ContactsDao contactsDao;
    /**
     * Chooses between overwriting callUserInfo in place (edit) and creating a new one (add).
     */
    public boolean isEdit = false;
    public CallUserInfo callUserInfo;
    public IPhoneMeetingContract.IPhoneMeetingPresenter presenter;
    public LocalContactsDialog localContactsDialog;
    /**
     * The number the edited contact had before any changes, passed as onAdd's first argument;
     * dismiss resets it to empty.
     */
    public String phone = "";

    public AddContactsDialog(Context context) {
        super(context, ScreenUtils.isPortrait(context));
        setContentView(R.layout.dialog_add_contacts);
        initViews();
        initValues();
        initListener();
    }


    /**
     * Without a presenter nothing happens. In edit mode the fields are written into the same
     * CallUserInfo object given to setCallUserInfoByEdit, so the caller's instance changes too.
     */
    private void addContacts() {
        if (presenter == null) {
            return;
        }
        if (!isEdit) {
            callUserInfo = new CallUserInfo();
        }
        callUserInfo.userNickname = nameEditText.getText().toString();
        callUserInfo.userPhoneNumber = phoneEditText.getText().toString();
        callUserInfo.company = companyEditText.getText().toString();
        callUserInfo.rank = rankEditText.getText().toString();
        callUserInfo.email = emailEditText.getText().toString();
        callUserInfo.address = addressEditText.getText().toString();
        // The duplicate check runs only when adding: adding an already stored number shows a toast
        // and skips onAdd, while an edit is always passed on.
        if (isEdit || contactsDao.queryContactByPhone(callUserInfo.userPhoneNumber) == null) {
            presenter.onAdd(phone, callUserInfo, isEdit);
        } else {
            ToastUtils.shortToast(R.string.hst_user_only_save);
        }
    }

    /**
     * Only emptiness is checked, so a name of a single space with phone "1" still counts as valid.
     */
    private boolean checkFormat(String phone, String name) {
        return phone.length() > 0 && name.length() > 0;
    }

    private void clearData() {

        phoneEditText.setText("");
        nameEditText.setText("");
        addressEditText.setText("");
        companyEditText.setText("");
        rankEditText.setText("");
        emailEditText.setText("");

    }

    /**
     * Needs both a presenter and a contact loaded for editing.
     */
    private void deleteContact() {
        if (presenter == null || callUserInfo == null) {
            return;
        }
        new DoubleButtonDialog(context)
                .setTitle(context.getString(R.string.hst_login_tip))
                .setContentData(context.getString(R.string.hst_delete_contact))
                .setLeftButtonText(context.getString(R.string.hst_cancel))
                .setLeftButtonColor(context.getResources().getColor(R.color.textcolor_28282d))
                .setRightButtonText(context.getString(R.string.hst_sure))
                .setRightButtonColor(context.getResources().getColor(R.color.textcolor_3290f6))
                .setListener(new DoubleButtonDialog.IOnClickListener() {
                    @Override
                    public void leftButtonClick(Dialog dialog) {
                        dialog.dismiss();

                    }

                    @Override
                    public void rightButtonClick(Dialog dialog) {
                        // Only the confirmation dialog is dismissed here; this form stays open.
                        presenter.onDeleteContact(callUserInfo);
                        dialog.dismiss();
                    }
                }).initShow();
    }

    public static AddContactsDialog initInstance(Context context) {

        return new AddContactsDialog(context);
    }

    private void setTextViewState(boolean isState) {
        if (isState) {
            completeTextView.setTextColor(getContext().getResources().getColor(R.color.textcolor_3290f6));
            completeTextView.setEnabled(true);
        } else {
            completeTextView.setTextColor(getContext().getResources().getColor(R.color.textcolor_cececf));
            completeTextView.setEnabled(false);
        }
    }

    /**
     * Clearing phone lets the next setCallUserInfoByEdit capture a fresh original number. Dropping
     * localContactsDialog makes showPhoneBook build a new one.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        localContactsDialog = null;
        phone = "";
    }

    /**
     * Passing true hides the button. show sets this visibility itself, so a value set before show
     * does not last.
     */
    public AddContactsDialog hideDeleteButton(boolean isVisibility) {
        deleteContactButton.setVisibility(isVisibility ? View.GONE : View.VISIBLE);
        return this;
    }

    @Override
    public void initListener() {
        cancelTextView.setOnClickListener(this);
        completeTextView.setOnClickListener(this);
        phoneBookImageView.setOnClickListener(this);
        deleteContactButton.setOnClickListener(this);
        // Each watcher recomputes the state from both fields, so the button tracks whichever field
        // changed last.
        nameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setTextViewState(checkFormat(phoneEditText.getText().toString(), s.toString()));
            }
        });
        nameEditText.addTextChangedListener(new DropTextWatcher(nameEditText));
        phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setTextViewState(checkFormat(s.toString(), nameEditText.getText().toString()));
            }
        });
    }

    @Override
    public void initValues() {
        // Opens the contacts database through ContactsDao's constructor.
        contactsDao = new ContactsDao();
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            dismiss();

        } else if (id == R.id.iv_phone_book) {
            showPhoneBook();

        } else if (id == R.id.tv_complete) {
            // Only the name is checked for emoji; a name containing one is rejected with a toast
            // before any save.
            if (!StringUtils.containsEmoji(nameEditText.getText().toString())) {
                addContacts();
            } else {
                ToastUtils.shortToast(R.string.hst_right_user_name);
            }
        } else if (id == R.id.btn_delete_contact) {
            deleteContact();
        }
    }

    public AddContactsDialog setCallUserInfoByEdit(CallUserInfo item) {
        this.callUserInfo = item;
        // The original number is taken only while phone is empty, so repeated calls keep the first
        // number until dismiss resets it.
        if (phone.isEmpty()) {
            phone = item.userPhoneNumber;
        }
        if (item != null) {
            nameEditText.setText(item.userNickname);
            phoneEditText.setText(item.userPhoneNumber);
            emailEditText.setText(item.email);
            rankEditText.setText(item.rank);
            companyEditText.setText(item.company);
            addressEditText.setText(item.address);
        }
        return this;
    }

    @Override
    public void initViews() {

    }

    public AddContactsDialog setEditStatus(boolean isEdit) {
        this.isEdit = isEdit;
        if (isEdit) {
            titleTextView.setText(context.getString(R.string.hst_main_call_edit_this));
        } else {
            titleTextView.setText(context.getString(R.string.hst_add_contacts));
        }
        return this;
    }

    public AddContactsDialog setPresent(IBasePresenter iBasePresenter) {
        // The cast throws ClassCastException unless the presenter implements
        // IPhoneMeetingPresenter.
        this.presenter = (IPhoneMeetingContract.IPhoneMeetingPresenter) iBasePresenter;
        return this;
    }

    @Override
    public void show() {
        super.show();
        // Delete is offered only when editing with a contact set; this overrides any earlier
        // hideDeleteButton call.
        if (isEdit && callUserInfo != null) {
            deleteContactButton.setVisibility(View.VISIBLE);
        } else {
            deleteContactButton.setVisibility(View.GONE);
            // Clearing the fields fires the text watchers, which leaves the complete button
            // disabled for a new contact.
            clearData();
        }
        nameEditText.requestFocus();
    }

    /**
     * Needs a presenter set beforehand, since it is dereferenced without a check.
     */
    public void showPhoneBook() {
        if (this.presenter.checkPermissions(Manifest.permission.READ_CONTACTS)) {
            // The same LocalContactsDialog is reused across calls until this dialog is dismissed.
            if (localContactsDialog == null) {
                localContactsDialog = new LocalContactsDialog(context);
            }
            localContactsDialog.setAddContactsDialog(this);
            localContactsDialog.show();
        } else {
            // Without READ_CONTACTS the presenter requests it instead, and the phone book is not
            // opened on this click.
            this.presenter.requestPermissions(Manifest.permission.READ_CONTACTS, 1000);
        }

    }

}
