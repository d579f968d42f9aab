/*
 * Empty marker type; PenServiceStub stores one and casts it to RobotRemotePenService.
 */
package app.log;

public interface PenServiceHost {
}
