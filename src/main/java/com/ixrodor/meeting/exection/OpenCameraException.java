/*
 * Checked exception that reports why opening a camera failed, tagged with an OpenType reason.
 */
package com.ixrodor.meeting.exection;

public class OpenCameraException extends Exception{

    public final OpenType type;

    public OpenCameraException(OpenType type) {
        // Passing the reason's text makes the exception's own getMessage() match
        // type.getMessage().
        super(type.getMessage());
        this.type = type;
    }

    public enum OpenType {

        PERMISSION_DENIED("应用没有权限访问Camera"),
        INUSE("Camera不可用或者被其它应用程序占用"),
        NOCAMERA("设备没有Camera"),
        TIMEOUT("打开Camera超时"),
        INTERRUPT("被中断");

        public String message;

        OpenType(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}
