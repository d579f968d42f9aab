package app.group.message;

import android.content.Context;

import app.media.loader.core.listener.LoadListener;

/**
 * Holds the data of one group portrait request: the file name prefix, the context, the group id
 * and the group name.
 */
public class ContextRequest implements LoadListener {

    public final ImController owner;
    public final String fileNamePrefix;
    public final Context context;
    public final String groupId;
    public final String groupName;

    public ContextRequest(ImController source, String fileNamePrefix, Context context, String groupId, String groupName) {
        this.owner = source;
        this.fileNamePrefix = fileNamePrefix;
        this.context = context;
        this.groupId = groupId;
        this.groupName = groupName;
    }
}
