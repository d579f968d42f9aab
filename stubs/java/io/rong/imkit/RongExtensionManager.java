// Stand-in for RongCloud IMKit's RongExtensionManager: the extension modules whose plug-ins fill a
// conversation's input panel; the kit starts with its default module, which an app may replace.
package io.rong.imkit;

import java.util.ArrayList;
import java.util.List;

public class RongExtensionManager {
    private static final RongExtensionManager INSTANCE = new RongExtensionManager();
    private final List<DefaultExtensionModule> modules = new ArrayList<>();

    private RongExtensionManager() {
        modules.add(new DefaultExtensionModule());
    }

    public static RongExtensionManager getInstance() {
        return INSTANCE;
    }

    public List<DefaultExtensionModule> getExtensionModules() {
        return new ArrayList<>(modules);
    }

    public void registerExtensionModule(DefaultExtensionModule module) {
        modules.add(module);
    }

    public void unregisterExtensionModule(DefaultExtensionModule module) {
        modules.remove(module);
    }
}
