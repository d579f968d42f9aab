// Stand-in for RongCloud IMKit's IContainerItemProvider: the message provider the app subclasses
// to draw its own message types in a conversation (and summarise them in the conversation list),
// and the conversation template that names and pictures a conversation.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

public interface IContainerItemProvider {

    View newView(Context context, ViewGroup group);

    abstract class MessageProvider implements IContainerItemProvider {
        public abstract void bindView(View v, int position, MessageContent content, UIMessage message);

        public abstract Spannable getContentSummary(MessageContent content);

        public Spannable getContentSummary(Context context, MessageContent content) {
            return getContentSummary(content);
        }

        public abstract void onItemClick(View view, int position, MessageContent content, UIMessage message);
    }

    interface ConversationProvider {
        String getTitle(String targetId);

        Uri getPortraitUri(String targetId);
    }
}
