/*
 * Fragment subclass that exposes a gesture tracker and a gesture configuration as public fields.
 */
package app.gesture.fragment;

import androidx.fragment.app.Fragment;

import app.lib.gesture.config.GestureConfig;
import app.lib.gesture.tracker.GestureTracker;

public class GestureFragment extends Fragment {

    public GestureTracker gestureTracker;
    public GestureConfig gestureConfig;
}
