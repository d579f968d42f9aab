/*
 * Static map from exact normalized paths to resolvers that DefaultAppConfig consults before its
 * source.
 */
package app.config2;

import java.util.HashMap;
import java.util.Map;

public final class ConfigResolverRegistry {

    public static final Map<String, Resolver> resolvers = new HashMap<>();

    public interface Resolver {
        String resolve(final AppConfigSource config);

    }
}
