/*
 * Contract for a config source that resolves paths and exposes its region and context.
 */
package app.config2;

import android.content.Context;

public interface AppConfigSource {

    String getString(String path);

    String getInstanceName();

    Region getRegion();

    Context getContext();
}
