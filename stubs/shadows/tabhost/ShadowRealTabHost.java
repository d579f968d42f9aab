// See ShadowRealTabActivity: TabHost and its TabSpec with the framework's real code, in place of
// Robolectric's shadows, which keep the tabs in a list of their own and show no tab content.
package tabhost;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

@Implements(TabHost.class)
public class ShadowRealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class ShadowRealTabSpec {
    }
}
