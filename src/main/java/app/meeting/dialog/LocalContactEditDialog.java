/*
 * Dialog form for adding or editing one locally stored contact, held through a ContactsDbHelper.
 * Text watchers on the name and phone fields enable the complete button only while both are
 * non-empty. setContactInfo fills the form from a contact, either given by the caller or picked
 * from a ContactListDialog opened by the phone book icon. The complete button validates the name,
 * then, depending on isEditMode, rewrites, moves or inserts the database row and informs the
 * ContactEditListener before closing. The delete button asks for confirmation and removes the row
 * by phone number.
 */
package app.meeting.dialog;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.core.content.ContextCompat;
import android.util.Log;
import com.drabefen.manager.util.PermissionUtils;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.nativeapi.adaptor.CallUserInfo;

import app.contacts.popup.ContactsDbHelper;
import app.contacts.popup.ToastUtils2;

public class LocalContactEditDialog extends BaseDialog3 implements View.OnClickListener, ContactListDialog.OnContactSelectedListener {

    public final TextView tvCancel;
    public final TextView tvComplete;
    public final EditText etName;
    public final EditText etPhone;
    public final EditText etEmail;
    public final EditText etRank;
    public final EditText etCompany;
    public final EditText etAddress;
    public final TextView tvTitle;
    public final Button btnDeleteContact;
    public final ImageView ivPhoneBook;
    /**
     * Chooses the save path in onClick: true updates the contact being edited, false adds a new
     * one and rejects a phone number that is already stored.
     */
    public boolean isEditMode;

    /**
     * 编辑的联系人信息
     */
    public CallUserInfo editingInfo;

    /**
     * 原始的联系人信息
     */
    public CallUserInfo originalInfo;

    public ContactsDbHelper contactDao;
    /**
     * Created on the first phone book click and reused afterwards; its dao and select listener are
     * reassigned on each click.
     */
    public ContactListDialog contactListDialog;
    /**
     * Confirmation dialog built on the first delete click and only shown again on later clicks.
     */
    public BaseDialog2 deleteDialog;
    public ContactEditListener listener;

    public LocalContactEditDialog(@NonNull Context context) {
        super(context);

        setContentView(R.layout.meetingui_local_contact_edit_dialog);

        tvCancel = findViewById(R.id.tv_cancel);
        tvComplete = findViewById(R.id.tv_complete);
        ivPhoneBook = findViewById(R.id.iv_phone_book);
        etName = findViewById(R.id.et_name);
        etPhone = findViewById(R.id.et_phone);
        etEmail = findViewById(R.id.et_email);
        etRank = findViewById(R.id.et_rank);
        etCompany = findViewById(R.id.et_company);
        etAddress = findViewById(R.id.et_address);
        tvTitle = findViewById(R.id.tv_title);
        btnDeleteContact = findViewById(R.id.btn_delete_contact);

        tvCancel.setOnClickListener(this);
        tvComplete.setOnClickListener(this);
        ivPhoneBook.setOnClickListener(this);
        btnDeleteContact.setOnClickListener(this);

        // Both watchers apply the same rule to the two fields, so the button reflects the latest
        // pair whichever field changed. The setText calls in setContactInfo also fire them, so
        // filling the form updates the button.
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean enable = hasRequiredFields(etPhone.getText().toString(), s.toString());
                updateCompleteState(enable);
            }
        });

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean enable = hasRequiredFields(s.toString(), etName.getText().toString());
                updateCompleteState(enable);
            }
        });
    }

    /**
     * Only emptiness is checked, so whitespace counts as filled: a name of one space with the
     * phone "1" enables the button.
     */
    private boolean hasRequiredFields(String phone, String name) {
        return name.length() > 0 && phone.length() > 0;
    }

    /**
     * Enabled state and text colour change together, so a disabled button also shows the grey
     * colour.
     */
    private void updateCompleteState(boolean enable) {
        if (enable) {
            tvComplete.setTextColor(ContextCompat.getColor(getContext(), R.color.color_409CF9));
            tvComplete.setEnabled(true);
        } else {
            tvComplete.setTextColor(ContextCompat.getColor(getContext(), R.color.color_CECECF));
            tvComplete.setEnabled(false);

        }
    }

    public void setContactDao(ContactsDbHelper contactDao) {
        this.contactDao = contactDao;
    }

    public void setListener(ContactEditListener listener) {
        this.listener = listener;
    }

    public void setEditMode(boolean isEditMode) {
        this.isEditMode = isEditMode;
    }

    public void setPhoneBookVisible(int visibility) {
        ivPhoneBook.setVisibility(visibility);
    }

    public void showDeleteButton() {
        btnDeleteContact.setVisibility(View.VISIBLE);
    }

    public void hideDeleteButton() {
        btnDeleteContact.setVisibility(View.GONE);
    }

    /**
     * Keeps the given contact as originalInfo and fills the form from a new CallUserInfo built
     * from it, which later saves write into. ContactListDialog also calls this when a phone book
     * entry is picked, so a pick replaces originalInfo as well. Null clears every field and
     * editingInfo, so a later add-mode save creates a fresh contact.
     */
    public void setContactInfo(CallUserInfo info) {
        originalInfo = info;
        if (info != null) {
            editingInfo = new CallUserInfo(info);

            etName.setText(editingInfo.userNickname);
            etPhone.setText(editingInfo.userPhoneNumber);
            etEmail.setText(editingInfo.email);
            etRank.setText(editingInfo.rank);
            etCompany.setText(editingInfo.company);
            etAddress.setText(editingInfo.address);
        } else {
            editingInfo = null;

            etName.setText("");
            etPhone.setText("");
            etAddress.setText("");
            etCompany.setText("");
            etRank.setText("");
            etEmail.setText("");
        }

    }

    @Override
    public void onClick(View view) {
        if (view == tvCancel) {
            dismiss();
        } else if (view == ivPhoneBook) {
            // Without READ_CONTACTS, only a toast is shown; no permission request is made here.
            if (PermissionUtils.checkPermissions(getContext(), Manifest.permission.READ_CONTACTS)) {
                if (contactListDialog == null) {
                    contactListDialog = new ContactListDialog(getContext());
                }
                contactListDialog.contactDao = contactDao;
                contactListDialog.selectListener = this;
                contactListDialog.show();
            } else {
                ToastUtils2.showToast(getContext(), R.string.meetingui_please_authorize_read_contacts);
            }
        } else if (view == tvComplete) {
            String nameString = etName.getText().toString();
            // Reject names containing characters outside the allowed ranges
            boolean isInvalid = false;
            // Scans the name and stops at the first char outside the listed values and ranges. A
            // control char such as 0x1 fails, while a letter such as 'A' (0x41) falls in
            // 0x20–0xD7FF and passes.
            for (int i = 0; i < nameString.length(); i++) {
                char ic = nameString.charAt(i);
                if (!((ic == 0x0) ||
                        (ic == 0x9) ||
                        (ic == 0xA) ||
                        (ic == 0xD) ||
                        ((ic >= 0x20) && (ic <= 0xD7FF)) ||
                        ((ic >= 0xE000) && (ic <= 0xFFFD)) ||
                        ((ic >= 0x10000) && (ic <= 0x10FFFF)))) {
                    isInvalid = true;
                    break;
                }
            }

            if (isInvalid) {
                ToastUtils2.showToast(getContext(), R.string.meetingui_right_user_name);
                return;
            }

            // With no contactDao, or in edit mode with no contact loaded, the click does nothing
            // and the dialog stays open.
            if (contactDao == null) {
                return;
            }
            if (isEditMode) {
                if (editingInfo == null) {
                    return;
                }
                editingInfo.userNickname = etName.getText().toString();
                editingInfo.userPhoneNumber = etPhone.getText().toString();
                editingInfo.company = etCompany.getText().toString();
                editingInfo.rank = etRank.getText().toString();
                editingInfo.email = etEmail.getText().toString();
                editingInfo.address = etAddress.getText().toString();

                // The lookup uses the phone as it is typed now, so the branch depends on whether
                // that number already has a row, not on whether it was changed.
                boolean hasExisted = contactDao.findByPhone(editingInfo.userPhoneNumber) != null;

                if (hasExisted) {
                    // When the phone already has a row, SQLite replace on the contacts table
                    // rewrites that row with the edited fields.
                    ContentValues values = ContactsDbHelper.obtainValues();
                    contactDao.fillValues(editingInfo, values);
                    contactDao.getDatabase().replace("contacts", null, values);
                    Log.i("PhoneContactHelper", "Update DAO BY CONTACTS ID : Name:" + editingInfo.userNickname);
                    if (listener != null) {
                        listener.updateUser(editingInfo);
                    }
                } else {
                    // When the typed phone has no row, the row under originalInfo's phone is
                    // deleted and the contact is saved under the new number. For example, editing
                    // 100 to 200 removes row 100 and inserts row 200.
                    contactDao.deleteByPhone(originalInfo.userPhoneNumber);
                    contactDao.saveContact(editingInfo);
                    if (listener != null) {
                        listener.refreshContact(editingInfo);
                    }
                }

                // In the new-number case, updateContact is sent only when the saved contact can be
                // read back by its phone.
                if (listener != null) {
                    if (hasExisted) {
                        listener.updateUser(editingInfo);
                    } else {
                        CallUserInfo callUserInfo = contactDao.findByPhone(editingInfo.userPhoneNumber);
                        if (callUserInfo != null) {
                            listener.updateContact();
                        }
                    }
                }
            } else {
                String phone = etPhone.getText().toString();
                // Adding refuses a phone that already has a row, showing a toast and leaving the
                // dialog open.
                boolean exist = contactDao.findByPhone(phone) != null;
                if (exist) {
                    ToastUtils2.showToast(getContext(), R.string.meetingui_user_already_existed);
                    return;
                }

                // An editingInfo left by setContactInfo, for example from a phone book pick, is
                // reused: the six form fields overwrite its matching properties and its other
                // properties stay as they were.
                if (editingInfo == null) {
                    editingInfo = new CallUserInfo();
                }
                editingInfo.userNickname = etName.getText().toString();
                editingInfo.userPhoneNumber = etPhone.getText().toString();
                editingInfo.company = etCompany.getText().toString();
                editingInfo.rank = etRank.getText().toString();
                editingInfo.email = etEmail.getText().toString();
                editingInfo.address = etAddress.getText().toString();

                contactDao.saveContact(editingInfo);

                if (listener != null) {
                    CallUserInfo callUserInfo = contactDao.findByPhone(editingInfo.userPhoneNumber);
                    if (callUserInfo != null) {
                        listener.updateContact();
                    }
                }
            }
            // Reached only after one of the save paths has run; every early return above keeps the
            // dialog open.
            dismiss();
        } else if (view == btnDeleteContact) {

            Context context = getContext();
            if (deleteDialog == null) {
                deleteDialog = new BaseDialog2(context);
                deleteDialog.setContentView(R.layout.meetingui_dialog_tips);
                TextView tvContent = deleteDialog.findViewById(R.id.tv_content);
                tvContent.setText(R.string.meetingui_delete_contact);
                Button leftButton = deleteDialog.findViewById(R.id.left_button);
                Button rightButton = deleteDialog.findViewById(R.id.right_button);
                leftButton.setText(R.string.meetingui_cancel);
                rightButton.setText(R.string.meetingui_confirm);
                // One listener serves both buttons. Either button closes the confirmation, and
                // only the right (confirm) button deletes. Fields are read at click time, so this
                // dialog, built once, still deletes whichever contact is in editingInfo at that
                // moment.
                View.OnClickListener onClickListener = clickedView -> {
                    deleteDialog.dismiss();
                    if (clickedView.getId() == R.id.right_button) {
                        deleteDialog.dismiss();
                        if (contactDao != null && editingInfo != null) {
                            int rows = contactDao.deleteByPhone(editingInfo.userPhoneNumber);
                            // Zero deleted rows counts as failure and keeps the edit dialog open.
                            // On success the listener is told and this dialog closes too.
                            if (rows > 0) {

                                ToastUtils2.showToast(getContext(), R.string.meetingui_delete_success);
                                if (listener != null) {
                                    listener.removeUser(editingInfo);
                                }
                                dismiss();
                            } else {
                                ToastUtils2.showToast(getContext(), R.string.meetingui_delete_fail);
                            }
                        }
                    }
                };
                leftButton.setOnClickListener(onClickListener);
                rightButton.setOnClickListener(onClickListener);
            }
            deleteDialog.show();
        }
    }

    /**
     * Callbacks fired by the save and delete paths: removeUser after a delete, updateUser when an
     * existing phone row is rewritten, refreshContact after a contact is moved to a new number,
     * and updateContact after a save that can be read back.
     */
    public interface ContactEditListener {

        void removeUser(CallUserInfo info);

        void updateUser(CallUserInfo info);

        void updateContact();

        /**
         * Refreshes the contact list and the shown contact details.
         */
        void refreshContact(CallUserInfo info);
    }
}
