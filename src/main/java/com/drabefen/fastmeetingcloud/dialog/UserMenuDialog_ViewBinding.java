/*
 * Looks up the thirteen views of the user menu dialog in a root view and stores each one in a
 * field of the dialog, then clears those fields again on unbind. The one-argument constructor uses
 * the dialog window's decor view as that root, so the dialog must already have its content set
 * when it is called. Binding happens once in the constructor. After that, unbind may be called
 * only once, since it drops the held dialog and a second call throws.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class UserMenuDialog_ViewBinding implements Unbinder {
	/**
	 * Dialog whose fields are filled. It is null after unbind, which is how a repeated unbind is
	 * detected.
	 */
	public UserMenuDialog target;

	public UserMenuDialog_ViewBinding(UserMenuDialog target) {
		this(target, target.getWindow().getDecorView());
	}

	public UserMenuDialog_ViewBinding(UserMenuDialog target, View source) {
		this.target = target;

		// Each lookup fails with an exception if the id is missing from source or the view is not
		// of the given class. The quoted field name only appears in that error message.
		target.userNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'userNameTextView'", TextView.class);
		target.mainTextView = Utils.findRequiredViewAsType(source, R.id.main_speaker_text_view, "field 'mainTextView'", TextView.class);
		target.renameTextView = Utils.findRequiredViewAsType(source, R.id.rename_user_text_view, "field 'renameTextView'", TextView.class);
		target.mainSpeakerImageView = Utils.findRequiredViewAsType(source, R.id.main_speaker_Image_view, "field 'mainSpeakerImageView'", ImageView.class);
		target.layoutRename = Utils.findRequiredViewAsType(source, R.id.layout_user_rename, "field 'layoutRename'", RelativeLayout.class);
		target.layoutUserMenu = Utils.findRequiredViewAsType(source, R.id.layout_user_menu, "field 'layoutUserMenu'", LinearLayout.class);
		target.layoutMenuSpeaker = Utils.findRequiredViewAsType(source, R.id.layout_menu_item_speaker, "field 'layoutMenuSpeaker'", LinearLayout.class);
		target.layoutMenuRename = Utils.findRequiredViewAsType(source, R.id.layout_menu_item_rename, "field 'layoutMenuRename'", LinearLayout.class);
		target.renameEditText = Utils.findRequiredViewAsType(source, R.id.rename_edit, "field 'renameEditText'", EditText.class);
		target.renameOkButton = Utils.findRequiredViewAsType(source, R.id.rename_ok, "field 'renameOkButton'", TextView.class);
		target.renameCancelButton = Utils.findRequiredViewAsType(source, R.id.rename_cancel, "field 'renameCancelButton'", TextView.class);
		target.videoTextView = Utils.findRequiredViewAsType(source, R.id.video_text_view, "field 'videoTextView'", TextView.class);
		target.videoImageView = Utils.findRequiredViewAsType(source, R.id.video_Image_view, "field 'videoImageView'", ImageView.class);
	}

	@Override
	public void unbind() {
		UserMenuDialog target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared before the fields are reset, so the binding no longer holds the dialog while the
		// local copy is still used below.
		this.target = null;

		// Nulling each view field stops the dialog from keeping the bound view tree reachable
		// after unbinding.
		target.userNameTextView = null;
		target.mainTextView = null;
		target.renameTextView = null;
		target.mainSpeakerImageView = null;
		target.layoutRename = null;
		target.layoutUserMenu = null;
		target.layoutMenuSpeaker = null;
		target.layoutMenuRename = null;
		target.renameEditText = null;
		target.renameOkButton = null;
		target.renameCancelButton = null;
		target.videoTextView = null;
		target.videoImageView = null;
	}
}
