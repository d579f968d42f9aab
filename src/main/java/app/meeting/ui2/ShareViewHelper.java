/*
 * Package-private hook that share views call when overlaid components are shown or hidden.
 */
package app.meeting.ui2;

public final class ShareViewHelper {

    static void applyOverlayVisibility(ShareView shareView, boolean hidden) {
    }
}
