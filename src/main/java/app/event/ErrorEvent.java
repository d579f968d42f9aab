package app.event;

import android.content.Context;

import app.SdkConfig;
import app.util3.DeviceUtil;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorEvent extends BaseEvent {
    public String stackTrace;
    public int errorCode;
    public int maxStackDepth = 100;

    public ErrorEvent(Context context, int sessionIndex, int errorCode, Throwable throwable) {
        super(context, sessionIndex);
        if (throwable != null) {
            Throwable cloneThrowable = new Throwable(throwable);
            try {
                StackTraceElement[] stackTraceElements = cloneThrowable.getStackTrace();

                if (stackTraceElements != null && stackTraceElements.length > maxStackDepth) {

                    StackTraceElement[] realElements = new StackTraceElement[maxStackDepth];

                    for (int i = 0; i < maxStackDepth; i++) {
                        realElements[i] = stackTraceElements[i];
                    }
                    cloneThrowable.setStackTrace(realElements);
                }
            } catch (Throwable err) {
                // 记录异常错误不能有异常
                err.printStackTrace();
            }


            StringWriter stringWriter = new StringWriter();
            PrintWriter writer = new PrintWriter(stringWriter);
            cloneThrowable.printStackTrace(writer);
            this.stackTrace = stringWriter.toString();
            this.errorCode = errorCode;

            writer.close();
        }
    }

    /**
     * 构造函数
     * @param maxLength 错误内容的最大长度，不大于0时使用默认值
     */
    public ErrorEvent(Context context, int sessionIndex, String content, int errorCode, int maxLength) {
        super(context, sessionIndex);
        if (content != null) {
            int maximumLength = maxLength > 0 ? maxLength : SdkConfig.maxFieldLength;
            if (content.length() <= maximumLength) {
                this.stackTrace = content;
            } else {
                this.stackTrace = content.substring(0, maximumLength);
            }
        }
        this.errorCode = errorCode;
    }

    @Override
    public boolean putFields(JSONObject jsonObject) throws JSONException {
        DeviceUtil.putString(jsonObject, "er", stackTrace);
        jsonObject.put("ea", errorCode);
        return true;
    }

    @Override
    public EventType getEventType() {
        return EventType.ERROR;
    }
}
