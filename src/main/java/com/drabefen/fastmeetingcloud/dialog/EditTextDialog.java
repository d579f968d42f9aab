/*
 * A non-cancellable dialog with a clearable text field and two buttons. Clicks go to an
 * IOnClickListener together with the dialog itself, so the handler can read getContent and close
 * it. The constructor sets the layout, then runs initViews, initValues and initListener in that
 * order. The button fields must already be bound when initListener runs, and showing the dialog
 * moves focus into the text field.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BaseDialog;
import com.drabefen.fastmeetingcloud.view.EditTextClear;

public class EditTextDialog extends BaseDialog implements View.OnClickListener {

    @BindView(R.id.content_edittext)
    public EditTextClear contentTextView;

    @BindView(R.id.left_button)
    public Button leftButton;

    @BindView(R.id.right_button)
    public Button rightButton;

    public IOnClickListener listener;

    /**
     * Returns the field's current text, which is an empty string when nothing has been typed.
     */
    public String getContent() {
        return contentTextView.getText().toString();
    }

    public EditTextDialog(Context context) {
        super(context, R.style.HstNormalDialog);
        setContentView(R.layout.dialog_edit_text);

        initViews();
        initValues();
        initListener();
    }


    @Override
    public void initViews() {

    }

    @Override
    public void initValues() {
        // With cancelling off, the back key does not dismiss the dialog, so it closes only when
        // code reacts to a button.
        setCancelable(false);
    }

    @Override
    public void initListener() {
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks are told apart by view id; with no listener set, both buttons do nothing and the
        // dialog stays open.
        switch (v.getId()) {
            case R.id.left_button:
                if (listener != null) {
                    listener.leftButtonClick(this);
                }
                break;

            case R.id.right_button:
                if (listener != null) {
                    listener.rightButtonClick(this);
                }
                break;

            default:
                break;
        }
    }

    public void setOnClickListener(IOnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        // Focus is requested after super.show, so the field is in a showing window when it takes
        // focus.
        contentTextView.requestFocus();
    }

    public interface IOnClickListener {
        void leftButtonClick(EditTextDialog dialog);
        void rightButtonClick(EditTextDialog dialog);
    }
}
