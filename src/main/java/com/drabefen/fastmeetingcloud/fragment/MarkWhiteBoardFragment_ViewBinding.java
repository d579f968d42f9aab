/*
 * Binds the views of the whiteboard marking panel into a MarkWhiteBoardFragment and later releases
 * them, following the ButterKnife Unbinder pattern. The constructor looks up every view once, by
 * id, from the given root and stores each one in the target fragment's fields. unbind() reverses
 * this by clearing the same fields. Create the binding only after the layout has been inflated,
 * and call unbind() once, when the views are torn down.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class MarkWhiteBoardFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; it is set to null by unbind(), which is how a second unbind() is
     * detected.
     */
    public MarkWhiteBoardFragment target;

    /**
     * source must be the inflated root that contains every id below, because the lookups search
     * only inside it.
     */
    public MarkWhiteBoardFragment_ViewBinding(MarkWhiteBoardFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // requested class, so a layout missing any of these views fails here rather than later
        // with a null field; the quoted string only names the field in that error message.
        target.blackRadioButton = Utils.findRequiredViewAsType(source, R.id.rb_black, "field 'blackRadioButton'", RadioButton.class);
        target.grayRadioButton = Utils.findRequiredViewAsType(source, R.id.rb_gray, "field 'grayRadioButton'", RadioButton.class);
        target.blueRadioButton = Utils.findRequiredViewAsType(source, R.id.rb_blue, "field 'blueRadioButton'", RadioButton.class);
        target.blue2RadioButton = Utils.findRequiredViewAsType(source, R.id.rb_blue2, "field 'blue2RadioButton'", RadioButton.class);
        target.greenRadioButton = Utils.findRequiredViewAsType(source, R.id.rb_green, "field 'greenRadioButton'", RadioButton.class);
        target.yellowRadioButton = Utils.findRequiredViewAsType(source, R.id.rb_yellow, "field 'yellowRadioButton'", RadioButton.class);
        target.orangeRadioButton = Utils.findRequiredViewAsType(source, R.id.rb_orange, "field 'orangeRadioButton'", RadioButton.class);
        target.redRadioButton = Utils.findRequiredViewAsType(source, R.id.rb_red, "field 'redRadioButton'", RadioButton.class);
        target.pencilCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_pencil, "field 'pencilCheckBox'", CheckBox.class);
        target.eraserCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_eraser, "field 'eraserCheckBox'", CheckBox.class);
        target.completeButton = Utils.findRequiredViewAsType(source, R.id.btn_complete, "field 'completeButton'", TextView.class);
        target.whiteBoardLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_white_board, "field 'whiteBoardLinearLayout'", LinearLayout.class);
        target.colorLinearLayout = Utils.findRequiredViewAsType(source, R.id.color_linear_layout, "field 'colorLinearLayout'", LinearLayout.class);
        target.operationLinearLayout = Utils.findRequiredViewAsType(source, R.id.operation_linear_layout, "field 'operationLinearLayout'", LinearLayout.class);
        target.firstColorRowLinearLayout = Utils.findRequiredViewAsType(source, R.id.color_row_first_linear_layout, "field 'firstColorRowLinearLayout'", LinearLayout.class);
        target.secondColorRowLinearLayout = Utils.findRequiredViewAsType(source, R.id.color_row_second_linear_layout, "field 'secondColorRowLinearLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MarkWhiteBoardFragment target = this.target;
        // A second unbind() fails loudly instead of silently nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its own reference first, so it no longer holds the fragment even
        // though the fields are cleared afterwards through the local copy.
        this.target = null;

        target.blackRadioButton = null;
        target.grayRadioButton = null;
        target.blueRadioButton = null;
        target.blue2RadioButton = null;
        target.greenRadioButton = null;
        target.yellowRadioButton = null;
        target.orangeRadioButton = null;
        target.redRadioButton = null;
        target.pencilCheckBox = null;
        target.eraserCheckBox = null;
        target.completeButton = null;
        target.whiteBoardLinearLayout = null;
        target.colorLinearLayout = null;
        target.operationLinearLayout = null;
        target.firstColorRowLinearLayout = null;
        target.secondColorRowLinearLayout = null;
    }
}
