// See ShadowRealTabActivity: ActivityGroup with the framework's real code.
package tabhost;

import android.app.ActivityGroup;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(ActivityGroup.class)
public class ShadowRealActivityGroup extends ShadowActivity {
}
