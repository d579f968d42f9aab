/*
 * Click handler that finishes the Activity the editor's context refers to, so the editor must be
 * built with an Activity context.
 */
package com.ixronix.util;

import android.app.Activity;
import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final IdCardEditor editor;

    CancelClickListener(IdCardEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        ((Activity) editor.context).finish();
    }
}
