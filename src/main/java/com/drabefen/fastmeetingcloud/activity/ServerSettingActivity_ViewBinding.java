/*
 * Finds each of the eleven views ServerSettingActivity reads by its layout id and stores it in the
 * matching public field. unbind clears them again. Each lookup requires the view to be present and
 * of the stated type, and the quoted field name is used in the error message if it is not.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class ServerSettingActivity_ViewBinding implements Unbinder {

	public com.drabefen.fastmeetingcloud.activity.ServerSettingActivity target;

	/**
	 * Searches the activity's whole window, starting at its decor view, so it must run after the
	 * content view has been set.
	 */
	public ServerSettingActivity_ViewBinding(com.drabefen.fastmeetingcloud.activity.ServerSettingActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public ServerSettingActivity_ViewBinding(com.drabefen.fastmeetingcloud.activity.ServerSettingActivity target, View source) {
		this.target = target;

		target.backImageView = Utils
				.findRequiredViewAsType(source, R.id.back_imageview, "field 'backImageView'", ImageView.class);
		target.titleTextView = Utils
				.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
		target.serverSettingSwitch = Utils
				.findRequiredViewAsType(source, R.id.server_setting_switch, "field 'serverSettingSwitch'", CheckBox.class);
		target.serverAddressEditText = Utils
				.findRequiredViewAsType(source, R.id.server_address_edittext, "field 'serverAddressEditText'", EditText.class);
		target.serverTipTextView = Utils
				.findRequiredViewAsType(source, R.id.tv_server_tip, "field 'serverTipTextView'", TextView.class);
		target.serverPortEditText = Utils
				.findRequiredViewAsType(source, R.id.server_port_edittext, "field 'serverPortEditText'", EditText.class);
		target.portTipTextView = Utils
				.findRequiredViewAsType(source, R.id.tv_port_tip, "field 'portTipTextView'", TextView.class);
		target.serverInputContainer = Utils
				.findRequiredViewAsType(source, R.id.server_input_container, "field 'serverInputContainer'", RelativeLayout.class);
		target.spinnerImageView = Utils
				.findRequiredViewAsType(source, R.id.spinner_imageview, "field 'spinnerImageView'", ImageView.class);
		target.serverAddressLayout = Utils
				.findRequiredViewAsType(source, R.id.server_address_layout, "field 'serverAddressLayout'", ConstraintLayout.class);
		target.serverPortLayout = Utils
				.findRequiredViewAsType(source, R.id.server_port_layout, "field 'serverPortLayout'", ConstraintLayout.class);
	}

	@Override
	public void unbind() {
		// target is cleared before the fields, so a second call finds null and throws instead of
		// running twice.
		com.drabefen.fastmeetingcloud.activity.ServerSettingActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		// Nulling every field releases the views. Any use of them afterwards in the activity will
		// hit null.
		target.backImageView = null;
		target.titleTextView = null;
		target.serverSettingSwitch = null;
		target.serverAddressEditText = null;
		target.serverTipTextView = null;
		target.serverPortEditText = null;
		target.portTipTextView = null;
		target.serverInputContainer = null;
		target.spinnerImageView = null;
		target.serverAddressLayout = null;
		target.serverPortLayout = null;
	}
}
