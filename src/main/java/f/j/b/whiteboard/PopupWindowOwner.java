/*
 * Owners accept a correlation listener whose nested interface declares no methods.
 */
package f.j.b.whiteboard;

public interface PopupWindowOwner {
    void setPopupWindowCorrelationListener(PopupWindowCorrelationListener listener);

    interface PopupWindowCorrelationListener {
    }
}
