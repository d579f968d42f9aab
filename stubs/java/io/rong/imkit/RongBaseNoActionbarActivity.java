// Stand-in for RongCloud IMKit's RongBaseNoActionbarActivity: the base of the kit's screens that
// draw their own title bar.
package io.rong.imkit;

import androidx.fragment.app.FragmentActivity;

public class RongBaseNoActionbarActivity extends FragmentActivity {
}
