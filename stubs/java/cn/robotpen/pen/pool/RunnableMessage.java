/* Stand-in for the RobotPen SDK's RunnableMessage (cn.robotpen.pen.pool, not served by any
 * registry): one pen point on its way to a client's listener on the main thread; messages are
 * pooled, as points arrive many times a second. */
package cn.robotpen.pen.pool;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;

import app.pen.remote.PenServiceListener;

public final class RunnableMessage implements Runnable {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ArrayDeque<RunnableMessage> POOL = new ArrayDeque<>();
    private static final int POOL_SIZE = 50;

    private PenServiceListener listener;
    private boolean point;
    private int deviceType;
    private float x;
    private float y;
    private int pressure;
    private byte state;
    private int angle;

    private RunnableMessage() {
    }

    public static RunnableMessage obtain(int deviceType, int x, int y, int pressure, byte state, PenServiceListener listener) {
        RunnableMessage message = take();
        message.set(false, deviceType, x, y, pressure, state, 0, listener);
        return message;
    }

    public static RunnableMessage obtain(int deviceType, float x, float y, int pressure, byte state, int angle, PenServiceListener listener) {
        RunnableMessage message = take();
        message.set(true, deviceType, x, y, pressure, state, angle, listener);
        return message;
    }

    private static RunnableMessage take() {
        synchronized (POOL) {
            RunnableMessage message = POOL.poll();
            return message != null ? message : new RunnableMessage();
        }
    }

    private void set(boolean point, int deviceType, float x, float y, int pressure, byte state, int angle, PenServiceListener listener) {
        this.point = point;
        this.deviceType = deviceType;
        this.x = x;
        this.y = y;
        this.pressure = pressure;
        this.state = state;
        this.angle = angle;
        this.listener = listener;
    }

    public void sendToTarget() {
        MAIN.post(this);
    }

    @Override
    public void run() {
        if (point) {
            listener.onPenPointPositionChanged(deviceType, x, y, pressure, state, angle);
        } else {
            listener.onPenPositionChanged(deviceType, (int) x, (int) y, pressure, state);
        }
        listener = null;
        synchronized (POOL) {
            if (POOL.size() < POOL_SIZE) {
                POOL.push(this);
            }
        }
    }
}
