package groupavatar;

import android.content.Context;

import java.lang.ref.WeakReference;

import app.media.loader.core.listener.LoadListener;
import groupavatar.config.AppConfig;

/**
 * Makes group portraits out of the members' portraits (see GenerateTask); one shared instance.
 */
public class PortraitGenerator {
    public AppConfig config;
    public WeakReference<Context> contextRef;
    /** Told of every finished portrait besides the request's own listener; may be null. */
    public LoadListener listener;

    public static class Builder {
        public static PortraitGenerator instance = new PortraitGenerator();
    }
}
