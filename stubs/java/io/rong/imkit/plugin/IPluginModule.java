// Stand-in for RongCloud IMKit's IPluginModule: one entry of a conversation's extension panel
// (icon, title, what a tap does and the result of the screen it opened).
package io.rong.imkit.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

public interface IPluginModule {
    Drawable obtainDrawable(Context context);

    String obtainTitle(Context context);

    void onClick(Fragment currentFragment);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
