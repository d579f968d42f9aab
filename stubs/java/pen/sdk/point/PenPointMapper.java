/* Stand-in for the RobotPen SDK's pen point (cn.robotpen, not served by any registry), under the
 * name and members the other caller uses: a point in the pen's raw coordinates, scaled into
 * another area. The pen's area is the writing area the connected pen reported for its type;
 * without one it is the whole raw range, 0 to 65535. */
package pen.sdk.point;

import cn.robotpen.pen.model.RobotDevice;
import cn.robotpen.pen.service.RobotRemotePenService;

public final class PenPointMapper {

    private static final int RAW_RANGE = 0xffff;

    private final int x;
    private final int y;
    private final float width;
    private final float height;

    private PenPointMapper(int deviceType, int x, int y) {
        this.x = x;
        this.y = y;
        RobotRemotePenService service = RobotRemotePenService.instance;
        RobotDevice device = service != null ? service.j() : null;
        boolean known = device != null && device.a_4 == deviceType && device.j > 0 && device.k > 0;
        width = known ? device.j : RAW_RANGE;
        height = known ? device.k : RAW_RANGE;
    }

    public static PenPointMapper fromRaw(int deviceType, int x, int y, int pressure, byte state) {
        return new PenPointMapper(deviceType, x, y);
    }

    public float getNormalizedWidth() {
        return width;
    }

    public float getNormalizedHeight() {
        return height;
    }

    /** x in an area areaWidth wide. */
    public float mapX(float areaWidth) {
        return x * areaWidth / width;
    }

    public float mapY(float areaHeight) {
        return y * areaHeight / height;
    }
}
