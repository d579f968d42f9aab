package app.group.message;

import android.content.Context;

import app.media.loader.core.listener.LoadListener;

/**
 * Holds the data of one load request: the URL as key, the context, a target id as name and a file
 * path.
 */
public class ContextRequest implements LoadListener {

    public final ImController owner;
    public final String key;
    public final Context context;
    public final String name;
    public final String path;

    /**
     * The url is stored as key and targetId as name.
     */
    public ContextRequest(ImController source, String url, Context context, String targetId, String path) {
        this.owner = source;
        this.key = url;
        this.context = context;
        this.name = targetId;
        this.path = path;
    }
}
