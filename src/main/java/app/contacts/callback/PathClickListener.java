/*
 * Handles taps on the contacts path bar. Tag -1 resets to the root, and any other tag reloads that
 * department through ContactsLoadCallback.
 */
package app.contacts.callback;

import app.net.SsoApi;

import com.ixronix.jytusm.fragment.Contacts2TabFragment;
import com.ixronix.jytusm.view.PathTextView;

/**
 * 上方路径点击监听
 */
public class PathClickListener implements PathTextView.OnPathClickListener {

    private final Contacts2TabFragment fragment;

    public PathClickListener(Contacts2TabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(String tag, int i) {
        if (tag.equals("-1")) {
            fragment.resetToRoot();
        } else {
            fragment.ssoApi = new SsoApi(fragment.context);
            // The null dto keeps ContactsLoadCallback from appending the tapped segment to the
            // path again.
            fragment.ssoApi.getDeptByIdAndMobile(fragment.context, tag, new ContactsLoadCallback(fragment, null));
        }
    }
}
