package result;

/**
 * The outcome of an operation: a value, or the exception that made it fail.
 */
public final class Result2 {
    public final Object value;
    public final Throwable exception;

    private Result2(Object value, Throwable exception) {
        this.value = value;
        this.exception = exception;
    }

    public static Result2 failure(Throwable exception) {
        return new Result2(null, exception);
    }
}
