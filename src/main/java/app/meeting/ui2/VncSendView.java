/*
 * ShareView for the sending side of a Vnc share. createView inflates a fixed layout, which is
 * returned as the main view once a bean is bound. There is no state view, and attachShareBean and
 * updateState ignore their argument.
 */
package app.meeting.ui2;

import android.content.Context;
import android.view.View;

import com.ixrodor.meeting.entities.BaseShareBean;
import com.ixrodor.meeting.entities.VncShareBean;
import com.drabefen.fastmeetingcloud.R;

public class VncSendView implements ShareView {

    public VncShareBean shareBean;

    public View sendView;

    @Override
    public void bindShareBean(BaseShareBean shareBean) {
        this.shareBean = (VncShareBean)shareBean;
    }

    @Override
    public void attachShareBean(BaseShareBean shareBean) {

    }

    @Override
    public View getMainView() {
        if (shareBean == null) {
            return null;
        }
        return sendView;
    }

    @Override
    public View getStateView() {
        return null;
    }

    @Override
    public void setOverlayVisible(boolean visible) {
        ShareViewHelper.applyOverlayVisibility(this, visible);
    }

    @Override
    public void release() {
        // Clearing the bean makes getMainView return null until the next bind, although the
        // inflated view is kept.
        shareBean = null;
    }

    @Override
    public void updateState(BaseShareBean shareBean) {
    }

    @Override
    public void createView(Context context) {
        sendView = View.inflate(context, R.layout.meetingui_layout_vnc_send, null);
    }
}
