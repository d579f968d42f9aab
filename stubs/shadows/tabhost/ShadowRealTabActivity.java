// Robolectric's own shadows of TabActivity and ActivityGroup hand out a TabHost of their own and no
// current activity, so tab screens (the older generation's main tabs) never show their tab
// activities. With these shadows TabActivity and ActivityGroup run the framework's code (the
// TabHost of the layout and its LocalActivityManager), and ShadowLocalActivityManager starts the
// tab activities, which Robolectric's ActivityThread cannot.
package tabhost;

import android.app.TabActivity;

import org.robolectric.annotation.Implements;

@Implements(TabActivity.class)
public class ShadowRealTabActivity extends ShadowRealActivityGroup {
}
