package app.util3;

import android.util.Log;

import app.util2.TextUtils2;

public final class Logger2 {

    public String tag = "default";
    public boolean enabled = true;
    public int level = Log.VERBOSE;

    public Logger2(String tag) {
        this.tag = tag;
    }

    public void logException(Exception ex) {
        if (this.enabled) {
            if (level <= Log.ERROR) {
                String caller = getCallerLocation();
                final StackTraceElement[] stackTraceElements = ex.getStackTrace();
                String message = caller != null ? (caller + " - " + ex + "\r\n") : TextUtils2.describeException(ex, "\r\n");
                if (stackTraceElements != null && stackTraceElements.length > 0){
                    for (StackTraceElement stackTraceElement : stackTraceElements) {
                        if (stackTraceElement != null){
                            message += stackTraceElement.getFileName() + "("+ stackTraceElement.getLineNumber() + ")";
                        }
                    }
                }
            }
        }
    }

    public final String getCallerLocation() {
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        if (stackTraceElements == null) {
            return null;
        }

        for (StackTraceElement stackTraceElement : stackTraceElements) {
            if (!stackTraceElement.isNativeMethod() && !stackTraceElement.getClassName().equals(Thread.class.getName()) && !stackTraceElement.getClassName().equals(Logger2.class.getName())) {
                return TextUtils2.toBuilder("[").append(Thread.currentThread().getName()).append("(").append(Thread.currentThread().getId()).append("): ").append(stackTraceElement.getFileName()).append(":").append(stackTraceElement.getLineNumber()).append("]").toString();
            }
        }
        return null;
    }

    public void logError(Object value){
        if (this.enabled) {
            printError(value);
        }
    }

    public void printError(Object value){
        if (level <= Log.ERROR) {
            String caller = getCallerLocation();
            String message = caller == null ? value.toString() : caller + " - " + value;
        }
    }

    public void logInfo(Object value){
        if (this.enabled && level <= Log.INFO) {
            String caller = getCallerLocation();
            String message = caller == null ? value.toString() : caller + " - " + value;
        }
    }

    public void logWarn(Object value){
        if (this.enabled) {
            printWarn(value);
        }
    }

    public void printWarn(Object value){
        if (level <= Log.WARN) {
            String caller = getCallerLocation();
            String message = caller == null ? value.toString() : caller + " - " + value;
        }
    }

    public void logDebug(Object value){
        if (this.enabled) {
            printDebug(value);
        }
    }

    public void printDebug(Object value){
        if (level <= Log.DEBUG) {
            String caller = getCallerLocation();
            String message = caller == null ? value.toString() : caller + " - " + value;
        }
    }
}
