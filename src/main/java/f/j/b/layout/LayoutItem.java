/*
 * Holds one layout choice for LayoutAdapter: the layout type and split style it stands for, the
 * image and name resource ids that bind shows, and a selected flag that starts false.
 */
package f.j.b.layout;

import com.ixrodor.meeting.entities.LayoutType;
import com.drabefen.nativeapi.adaptor.RoomWndState;

public class LayoutItem {

    public int imageRes;
    public int nameRes;
    public boolean selected;
    public LayoutType layoutType;
    public RoomWndState.SplitStyle splitStyle;
    public LayoutItem(LayoutType layoutType, RoomWndState.SplitStyle splitStyle, int imageRes, int nameRes) {
        this.layoutType = layoutType;
        this.splitStyle = splitStyle;
        selected = false;
        this.imageRes = imageRes;
        this.nameRes = nameRes;
    }
}
