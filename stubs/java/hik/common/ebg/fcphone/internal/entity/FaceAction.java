/* Stand-in for the Hikvision face SDK's FaceAction (hik.common.ebg.fcphone, not served by any
 * registry): one liveness action (an engine action type) to be seen count times within timeoutMs. */
package hik.common.ebg.fcphone.internal.entity;

public class FaceAction {

    public int detectType;
    public int count;
    public int timeoutMs;

    public FaceAction(int detectType, int count, int timeoutMs) {
        this.detectType = detectType;
        this.count = count;
        this.timeoutMs = timeoutMs;
    }

    @Override
    public String toString() {
        return "FaceAction{detectType=" + detectType + ", count=" + count + ", timeoutMs=" + timeoutMs + "}";
    }
}
