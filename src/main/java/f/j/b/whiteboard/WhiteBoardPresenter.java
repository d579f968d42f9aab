/*
 * Keeps the pen state a whiteboard view draws with: color, width and visibility. It observes
 * ConfigurationNotifier, using ColorEvent to set the color and ToggleEvent to set visibility.
 * setWhiteBoardView links a MarkZoomWbView back to this presenter, and unInitRobot removes both
 * the observer registration and that link.
 */
package f.j.b.whiteboard;

import android.content.Context;
import android.graphics.Color;

import app.contacts.popup.ConfigurationNotifier;

import com.ixrodor.meeting.MeetingModule;
import com.ixrodor.meeting.entities.BaseUser;
import com.ixrodor.meeting.interfaces.IShareModel;
import com.ixrodor.meeting.interfaces.IUserModel;
import com.ixrodor.meeting.interfaces.IWhiteBoardOperation;
import com.bravodex.meetingui.widget.MarkZoomWbView;
import com.bravodex.meetingui.widget.WhiteBoardView;

import java.lang.ref.WeakReference;
import java.util.Observable;
import java.util.Observer;

public class WhiteBoardPresenter implements Observer {

    public BaseUser localUser;
    public IWhiteBoardOperation whiteBoardOperation;
    public WhiteBoardView whiteBoardView;
    /**
     * Weak, so holding the presenter does not keep the context alive; color events that arrive
     * after the context is collected are dropped.
     */
    public WeakReference<Context> contextRef;

    public boolean visible = true;
    public int color = Color.BLACK;
    public int penWidth = 1;

    public WhiteBoardPresenter(Context context) {
        contextRef = new WeakReference<>(context);
        localUser = ((IUserModel) MeetingModule.getInstance().getModel(
                "USER_MODEL")).getLocalUser();
        whiteBoardOperation = ((IShareModel) MeetingModule.getInstance().getModel(
                "SHARE_MODEL")).getWhiteBoardOperation();

        // Registered here; unInitRobot removes it.
        ConfigurationNotifier.INSTANCE.addObserver(this);
    }

    /**
     * 白板视图的画笔颜色、粗细取自本对象
     */
    public void setWhiteBoardView(WhiteBoardView view) {
        this.whiteBoardView = view;
        if (view instanceof MarkZoomWbView) {
            ((MarkZoomWbView) view).presenter = this;
        }
    }

    /**
     * 白板关闭时停止接收画笔事件并放开白板视图
     */
    public void unInitRobot() {
        ConfigurationNotifier.INSTANCE.deleteObserver(this);
        if (whiteBoardView instanceof MarkZoomWbView) {
            ((MarkZoomWbView) whiteBoardView).presenter = null;
        }
        whiteBoardView = null;
    }

    @Override
    public void update(Observable o, Object arg) {
        // A ColorEvent carries a resource id, not a color, so color is set to the value that id
        // resolves to in the context's resources. Without a context the event is ignored.
        if (arg instanceof ColorEvent) {
            int colorRes = ((ColorEvent) arg).colorRes;
            Context context = contextRef.get();
            if (context == null) return;
            color = context.getResources().getColor(colorRes);
        }

        // Checked separately from the color branch; any other argument type, including null,
        // changes nothing.
        if (arg instanceof ToggleEvent) {
            visible = ((ToggleEvent) arg).enabled;
        }
    }

    public static class ToggleEvent {
        public boolean enabled;

        public ToggleEvent(boolean enabled) {
            this.enabled = enabled;
        }
    }

    public static class ColorEvent {
        public int colorRes;

        public ColorEvent(int colorRes) {
            this.colorRes = colorRes;
        }
    }
}
