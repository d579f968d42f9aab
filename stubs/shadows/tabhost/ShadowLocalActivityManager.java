// Starts the activities of a tab screen (see ShadowRealTabActivity) through Robolectric's activity
// controllers: created and started when their tab is first shown, resumed and paused with their
// screen and as the tabs change, destroyed with it. Their windows' views go into the TabHost.
package tabhost;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

@Implements(LocalActivityManager.class)
public class ShadowLocalActivityManager {
    private final Map<String, ActivityController<? extends Activity>> controllers = new LinkedHashMap<>();
    private final Set<String> resumedIds = new HashSet<>();
    private String currentId;
    private boolean resumed;

    @Implementation
    protected Window startActivity(String id, Intent intent) {
        ActivityController<? extends Activity> controller = controllers.get(id);
        if (controller == null) {
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                controller = Robolectric.buildActivity(type, intent).create().start().postCreate(null);
            } catch (ClassNotFoundException e) {
                throw new IllegalArgumentException(e);
            }
            controllers.put(id, controller);
        }
        if (currentId != null && !currentId.equals(id) && resumedIds.remove(currentId)) {
            controllers.get(currentId).pause();
        }
        currentId = id;
        if (resumed && resumedIds.add(id)) {
            controller.resume();
        }
        return controller.get().getWindow();
    }

    @Implementation
    protected Activity getActivity(String id) {
        ActivityController<? extends Activity> controller = controllers.get(id);
        return controller == null ? null : controller.get();
    }

    @Implementation
    protected Activity getCurrentActivity() {
        return currentId == null ? null : getActivity(currentId);
    }

    @Implementation
    protected String getCurrentId() {
        return currentId;
    }

    @Implementation
    protected void dispatchCreate(Bundle state) {
    }

    @Implementation
    protected Bundle saveInstanceState() {
        return null;
    }

    @Implementation
    protected void dispatchResume() {
        resumed = true;
        if (currentId != null && resumedIds.add(currentId)) {
            controllers.get(currentId).resume();
        }
    }

    @Implementation
    protected void dispatchPause(boolean finishing) {
        resumed = false;
        if (currentId != null && resumedIds.remove(currentId)) {
            controllers.get(currentId).pause();
        }
    }

    @Implementation
    protected void dispatchStop() {
        for (ActivityController<? extends Activity> controller : controllers.values()) {
            controller.stop();
        }
    }

    @Implementation
    protected void dispatchDestroy(boolean finishing) {
        removeAllActivities();
    }

    @Implementation
    protected void removeAllActivities() {
        for (ActivityController<? extends Activity> controller : controllers.values()) {
            controller.destroy();
        }
        controllers.clear();
        resumedIds.clear();
        currentId = null;
    }
}
