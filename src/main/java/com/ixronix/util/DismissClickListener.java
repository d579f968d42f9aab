/*
 * Click handler that dismisses the editor's dialog, so showDialog must have set that field first.
 */
package com.ixronix.util;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final IdCardEditor editor;

    DismissClickListener(IdCardEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        editor.dialog.dismiss();
    }
}
