/*
 * Binds the four views of CallSettingDialog by resource id and clears them again. By default it
 * searches the dialog window's decor view. unbind() sets the dialog's bound fields to null and may
 * be called only once.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class CallSettingDialog_ViewBinding implements Unbinder {
    public CallSettingDialog target;

    public CallSettingDialog_ViewBinding(CallSettingDialog target) {
        // This can only run after the dialog has a window with a content view, because the views
        // are looked up under getWindow().getDecorView().
        this(target, target.getWindow().getDecorView());
    }

    public CallSettingDialog_ViewBinding(CallSettingDialog target, View source) {
        this.target = target;

        // In ButterKnife, findRequiredViewAsType throws if the id is absent or the view is of
        // another type; the quoted field name appears in that error message.
        target.backImageView = Utils.findRequiredViewAsType(source, R.id.back_imageview, "field 'backImageView'", ImageView.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
        target.callSettingSwitch = Utils.findRequiredViewAsType(source, R.id.call_setting_switch,
                "field 'callSettingSwitch'", CheckBox.class);
        target.callSeetingRoot = Utils.findRequiredViewAsType(source, R.id.ll_call_setting,
                "field 'callSeetingRoot'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CallSettingDialog target = this.target;
        // A second unbind hits this check, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields to null drops the dialog's references to its views.
        target.backImageView = null;
        target.titleTextView = null;
        target.callSettingSwitch = null;
        target.callSeetingRoot = null;
    }
}
