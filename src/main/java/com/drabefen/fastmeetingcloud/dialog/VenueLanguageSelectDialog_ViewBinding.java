/*
 * Looks up the language list view and the OK button of the venue language dialog in a root view,
 * assigns them to the dialog, and nulls them on unbind. A lookup throws if an id is missing or the
 * view class differs. A second unbind throws because the target is already cleared.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.view.VenueLanguageSelectView;

public class VenueLanguageSelectDialog_ViewBinding implements Unbinder {
	public VenueLanguageSelectDialog target;

	public VenueLanguageSelectDialog_ViewBinding(VenueLanguageSelectDialog target) {
		this(target, target.getWindow().getDecorView());
	}

	public VenueLanguageSelectDialog_ViewBinding(VenueLanguageSelectDialog target, View source) {
		this.target = target;

		target.selectView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'selectView'", VenueLanguageSelectView.class);
		target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
	}

	@Override
	public void unbind() {
		VenueLanguageSelectDialog target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.selectView = null;
		target.btnOk = null;
	}
}
