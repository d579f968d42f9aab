// Stand-in for RongCloud IMKit's FilePlugin: the extension-panel entry that picks a file and
// sends it as a file message to the conversation of the fragment it was tapped in.
package io.rong.imkit.widget.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import io.rong.imkit.R;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.FileMessage;

import java.util.Locale;

public class FilePlugin implements IPluginModule {
    private static final int REQUEST_FILE = 0x46;
    private Conversation.ConversationType conversationType;
    private String targetId;

    @Override
    public Drawable obtainDrawable(Context context) {
        return null;
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.rc_kit_file);
    }

    @Override
    public void onClick(Fragment currentFragment) {
        Uri data = currentFragment.getActivity().getIntent().getData();
        if (data == null || data.getLastPathSegment() == null) {
            return;
        }
        targetId = data.getQueryParameter("targetId");
        conversationType = Conversation.ConversationType.valueOf(data.getLastPathSegment().toUpperCase(Locale.US));
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE);
        currentFragment.startActivityForResult(pick, REQUEST_FILE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_FILE || resultCode != Activity.RESULT_OK || data == null || conversationType == null) {
            return;
        }
        FileMessage file = FileMessage.obtain(data.getData());
        if (file != null) {
            RongIM.getInstance().sendMediaMessage(Message.obtain(targetId, conversationType, file), null, null, null);
        }
    }
}
