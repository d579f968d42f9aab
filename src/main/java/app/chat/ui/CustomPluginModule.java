package app.chat.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.FileMessage;

import java.util.Locale;

/**
 * The chat panel's own file entry: picks a file with the system's document picker and sends it to
 * the conversation the panel belongs to.
 */
public class CustomPluginModule implements IPluginModule {
    public static final int REQUEST_FILE = 0x51;
    public Conversation.ConversationType conversationType;
    public String targetId;

    @Override
    public Drawable obtainDrawable(Context context) {
        return new ColorDrawable(0xFF2F7CF6);
    }

    @Override
    public String obtainTitle(Context context) {
        return "文件";
    }

    @Override
    public void onClick(Fragment currentFragment) {
        // The chat screen is opened with rong://<package>/conversation/<type>?targetId=<id>.
        Uri data = currentFragment.getActivity().getIntent().getData();
        if (data == null || data.getLastPathSegment() == null) {
            return;
        }
        targetId = data.getQueryParameter("targetId");
        conversationType = Conversation.ConversationType.valueOf(data.getLastPathSegment().toUpperCase(Locale.US));
        currentFragment.startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT).setType("*/*")
                .addCategory(Intent.CATEGORY_OPENABLE), REQUEST_FILE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_FILE && resultCode == Activity.RESULT_OK && data != null && conversationType != null) {
            FileMessage file = FileMessage.obtain(data.getData());
            if (file != null) {
                RongIM.getInstance().sendMediaMessage(Message.obtain(targetId, conversationType, file), null, null, null);
            }
        }
    }
}
