/*
 * Handles the dialog's confirm click by checking the trimmed input text with StringUtils.isIdCard.
 * A valid number is passed to the editor's submitIdCard; otherwise a short toast asks the user to
 * enter it again.
 */
package com.ixronix.util;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class ConfirmClickListener implements View.OnClickListener {
    final IdCardEditor editor;
    final EditText input;

    ConfirmClickListener(IdCardEditor editor, EditText input) {
        this.editor = editor;
        this.input = input;
    }

    @Override
    public void onClick(View v) {

        if (StringUtils.isIdCard(input.getText().toString().trim())) {
            /* 身份证输入正确 */
            editor.submitIdCard(input.getText().toString().trim());
        } else {
            Toast.makeText(editor.context, "您输入的身份证号不正确，请重新输入", Toast.LENGTH_SHORT).show();
        }
    }
}
