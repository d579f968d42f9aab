/*
 * Fragment dialog with one text field, used to change a user's nickname. The confirm button stays
 * disabled until the field has text; on confirm the callback is cast to ContactCallbackHandler,
 * and its owner's user id plus the typed text go to the user model's modifyUserNickname. The
 * dialog closes only when that returns 0; otherwise a toast is shown. The keyboard is shown on
 * start and hidden on stop, and an orientation change re-inflates the layout while keeping the
 * typed text.
 */
package app.meeting.dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.contacts.popup.KeyboardHelper;
import app.contacts.popup.ToastUtils2;
import app.meeting.attendee.ContactCallbackHandler;

import com.ixrodor.meeting.MeetingModule;
import com.ixrodor.meeting.interfaces.IUserModel;
import com.drabefen.fastmeetingcloud.R;

public class SingleInputDialog extends BaseDialogFragment implements View.OnClickListener {
    public TextView titleView;
    public EditText inputView;
    public TextView cancelButton;
    public TextView sureButton;
    public ImageView clearButton;
    public String title;
    public String cancelText;
    public String sureText;
    public String hint;
    public InputCallback callback;
    public KeyboardHelper keyboardHelper;

    /**
     * Starts at -1, which matches no orientation value, so the first configuration change always
     * re-inflates.
     */
    public int lastOrientation = -1;

    public SingleInputDialog() {
    }

    public SingleInputDialog(String title, String cancelText, String sureText, String hint, InputCallback callback) {
        this.title = title;
        this.cancelText = null;
        this.sureText = null;
        this.hint = hint;
        this.callback = callback;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Created on attach, before onStart and onStop use it.
        keyboardHelper = new KeyboardHelper(context);
    }

    public TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Confirm is enabled only while the field has text; the clear button's empty text
            // disables it again.
            if (TextUtils.isEmpty(s.toString())) {
                sureButton.setEnabled(false);
            } else {
                sureButton.setEnabled(true);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Inflates a fresh layout and rebinds every view field to it, so after a re-inflate the fields
     * point at the new views. An empty title or hint becomes "", empty button texts fall back to
     * the cancel and confirm string resources, and confirm starts disabled.
     */
    public final View inflateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_single_input, null);
        titleView = view.findViewById(R.id.tvTitle);
        inputView = view.findViewById(R.id.edtInput);
        clearButton = view.findViewById(R.id.imgClear);
        cancelButton = view.findViewById(R.id.tvCancel);
        sureButton = view.findViewById(R.id.tvSure);
        sureButton.setOnClickListener(this);
        sureButton.setEnabled(false);
        cancelButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        inputView.addTextChangedListener(inputWatcher);
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        if (TextUtils.isEmpty(cancelText)) {
            cancelText = getString(R.string.meetingui_cancel);
        }
        if (TextUtils.isEmpty(sureText)) {
            sureText = getString(R.string.meetingui_confirm);
        }
        if (TextUtils.isEmpty(hint)) {
            hint = "";
        }
        titleView.setText(title);
        cancelButton.setText(cancelText);
        sureButton.setText(sureText);
        inputView.setHint(hint);
        return view;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflateView(inflater);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 横竖屏切换后重新加载布局
        if (lastOrientation != newConfig.orientation) {
            lastOrientation = newConfig.orientation;

            // Text is read before inflateView replaces inputView, then written into the new field;
            // the watcher then re-enables confirm if that text is non-empty.
            String typed = inputView.getText().toString();
            View view = inflateView(LayoutInflater.from(getContext()));
            inputView.setText(typed);
            // The dialog's content is swapped directly to the newly inflated view.
            getDialog().setContentView(view);
        }
    }

    @Override
    public void onClick(View v) {
        // Cancel dismisses only when a callback is set.
        if (v.getId() == R.id.tvCancel) {
            if (callback != null) {
                dismiss();
            }
        } else if (v.getId() == R.id.tvSure) {
            if (callback != null) {
                String nickname = inputView.getText().toString();
                ContactCallbackHandler handler = (ContactCallbackHandler) callback;
                boolean isSucc = ((IUserModel) MeetingModule.getInstance().getModel("USER_MODEL"))
                        .modifyUserNickname(handler.owner.userInfo.getUserId(), nickname) == 0;
                if (isSucc) {
                    dismiss();
                } else {
                    ToastUtils2.showToast(MeetingModule.getInstance().context,
                            R.string.meetingui_permission_not_permitted_admin);
                }
            }
        } else if (v.getId() == R.id.imgClear) {
            inputView.setText("");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Posted to the field's queue, so the keyboard request runs after onStart returns rather
        // than during it.
        inputView.post(() -> keyboardHelper.showSoftInput(inputView));
    }

    @Override
    public void onStop() {
        // Hides the keyboard before the fragment's own stop handling runs.
        keyboardHelper.hideSoftInput(inputView);
        super.onStop();
    }

    public interface InputCallback {

    }

    /**
     * Passes null button texts, so the built dialog shows the default cancel and confirm labels.
     */
    public static class Builder {
        public String title;
        public String hint;
        public InputCallback callback;

        public SingleInputDialog build() {
            return new SingleInputDialog(title, null, null, hint, callback);
        }
    }
}
