/*
 * Returns whatever is registered under "DEFAULT_INSTANCE" in InstanceRegistry, read under its
 * lock.
 */
package app.config2;

import app.config2.internal.registry.InstanceRegistry;

public abstract class AppConfig {

    public static AppConfig getInstance() {
        synchronized (InstanceRegistry.lock) {
            return InstanceRegistry.instances.get("DEFAULT_INSTANCE");
        }
    }
}
