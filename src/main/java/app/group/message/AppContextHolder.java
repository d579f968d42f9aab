/*
 * Wraps an Android Context as the AppConfig that ImController hands to the shared portrait
 * generator.
 */
package app.group.message;

import android.content.Context;

import groupavatar.config.AppConfig;

public class AppContextHolder implements AppConfig {

    public final Context context;

    public AppContextHolder(
            ImController manager,
            Context context
    ) {
        this.context = context;
    }

}
