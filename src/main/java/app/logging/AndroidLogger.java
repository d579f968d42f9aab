/*
 * Logger2 implementation chosen on a Dalvik VM; keeps its given name publicly.
 */
package app.logging;

/**
 * android上的日志输出
 *
 */
public class AndroidLogger extends Logger2 {

    public String name;

    public AndroidLogger(String name) {
        this.name = name;
    }

    @Override
    public void log(String message) {
    }
}
