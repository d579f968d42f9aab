/* Stand-in for the RobotPen SDK's OffLineNoteHead (cn.robotpen.pen.model, not served by any
 * registry): the head of one note stored on the pen, built from the pen's sync packets. */
package cn.robotpen.pen.model;

import org.json.JSONException;
import org.json.JSONObject;

public class OffLineNoteHead {

    public final int createTime;
    public final int deviceType;
    public final int noteId;
    /** Packets of the note; data length in bytes; the remaining head values of some pens. */
    public int c;
    public int d;
    public int f;
    public int g;
    public int h;

    public OffLineNoteHead(int createTime, int deviceType, int noteId) {
        this.createTime = createTime;
        this.deviceType = deviceType;
        this.noteId = noteId;
    }

    /** The head as JSON text, as the service hands it to its clients. */
    public String a() {
        try {
            return new JSONObject().put("createTime", createTime).put("deviceType", deviceType)
                    .put("noteId", noteId).put("packets", c).put("dataLength", d)
                    .put("f", f).put("g", g).put("h", h).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
