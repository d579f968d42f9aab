/*
 * Serves config values for one package. The first lookup lazily builds a RemoteConfigSource under
 * sourceLock and reads the region from it. Each getString then normalizes the path and tries three
 * things in turn: the cache, a resolver registered for that exact path, and the source. Resolvers
 * receive this object, so they can call getRegion or getContext.
 */
package app.config.source;

import android.content.Context;

import app.config.ConfigBase;
import app.config2.ConfigResolverRegistry;
import app.config2.Region;

import java.util.HashMap;
import java.util.Map;

/**
 * @hide
 */
public class DefaultAppConfig extends ConfigBase {

  public volatile ConfigSource source;
  public final Object sourceLock = new Object();

  public final Context context;

  public final String packageName;

  public Region region = Region.UNSET;

  public final Map<String, String> cache = new HashMap<>();

  public DefaultAppConfig(Context context, String packageName) {
    this.context = context;
    this.packageName = packageName;
  }

  @Override
  public String getInstanceName() {
    return "DEFAULT_INSTANCE";
  }

  @Override
  public String getString(String path) {
    initSource();

    // strip leading slashes, then normalise to a single one
    int pathIndex = 0;
    // Skips leading slashes before one slash is prefixed, so "//a/b" and "a/b" both become "/a/b",
    // and an all-slash path becomes "/".
    for (int pathLength = path.length(); pathIndex < pathLength; pathIndex++) {
      if (path.charAt(pathIndex) != '/') {
        break;
      }
    }
    path = "/" + path.substring(pathIndex);

    String value = cache.get(path);
    if (value == null) {
      if (ConfigResolverRegistry.resolvers.containsKey(path)) {
        ConfigResolverRegistry.Resolver resolver = ConfigResolverRegistry.resolvers.get(path);
        if (resolver != null) {
          value = resolver.resolve(this);
        }
      }
      // A missing resolver, or one that returns null, falls through to the source, which yields
      // null for an absent path.
      if (value == null) {
        value = source.getString(path, null);
      }
    }
    return value;
  }

  /**
   * Because source is volatile, the unlocked check skips the lock once it is set. The region is
   * filled in inside the same lock.
   */
  public final void initSource() {
    if (source == null) {
      synchronized (sourceLock) {
        if (source == null) {
          source = new RemoteConfigSource(context, packageName);
        }
        if (region == Region.UNSET && source != null) {
          region = Region.fromConfig(source.getString("/region", null), source.getString("/agcgw/url", null));
        }
      }
    }
  }

  @Override
  public Region getRegion() {
    if (region == Region.UNSET && source == null) {
      initSource();
    }
    return region;
  }

  @Override
  public Context getContext() {
    return context;
  }

}
