package lib.reflect.core;

/**
 * A reflective lookup or call failed (class not found or of the wrong type, no such method, call
 * refused); wraps the cause.
 */
public class ReflectionException extends RuntimeException {
    public ReflectionException(Throwable cause) {
        super(cause);
    }
}
