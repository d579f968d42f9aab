/*
 * Dismisses a protocol dialog, then finishes the activity held by the given VersionCheckCallback,
 * which closes that screen.
 */
package app.apply;

import android.view.View;

import app.chat.ui.ProtocolDialog;

public class DialogFinishClickListener implements View.OnClickListener{
	public final ProtocolDialog dialog;
	public final VersionCheckCallback holder;

	public DialogFinishClickListener(VersionCheckCallback versionCheckCallback, ProtocolDialog protocolDialog) {
		this.holder=versionCheckCallback;
		this.dialog=protocolDialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		this.holder.activity.finish();
	}
}
