/*
 * Binds SettingActivity's toolbar and settings layout to their layout ids and clears both in
 * unbind. A lookup fails, naming the quoted field, if its view is missing or has another type.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.view.BackToolBar;
import com.drabefen.fastmeetingcloud.view.JoinMeetingSettingLayout;

public class SettingActivity_ViewBinding implements Unbinder {

	public com.drabefen.fastmeetingcloud.activity.SettingActivity target;

	public SettingActivity_ViewBinding(com.drabefen.fastmeetingcloud.activity.SettingActivity target) {
		// Uses the activity's decor view as the search root, so the content view must already be
		// set.
		this(target, target.getWindow().getDecorView());
	}

	public SettingActivity_ViewBinding(com.drabefen.fastmeetingcloud.activity.SettingActivity target, View source) {
		this.target = target;

		target.toolBar = Utils
				.findRequiredViewAsType(source, R.id.setting_toolbar, "field 'toolBar'", BackToolBar.class);
		target.settingLayout = Utils
				.findRequiredViewAsType(source, R.id.setting_content, "field 'settingLayout'", JoinMeetingSettingLayout.class);
	}

	@Override
	public void unbind() {
		// The target is set to null before the fields are cleared, so calling unbind again throws
		// rather than clearing twice.
		com.drabefen.fastmeetingcloud.activity.SettingActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.toolBar = null;
		target.settingLayout = null;
	}
}
