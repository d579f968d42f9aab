package app.event;

import android.content.Context;

import app.util3.DeviceUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PageViewEvent extends BaseEvent {

    public String referrer;
    public String pageId;
    public Long duration = null;

    @Override
    public EventType getEventType() {
        return EventType.PAGE_VIEW;
    }

    public PageViewEvent(Context context, String referrer, String pageId, int sessionIndex, Long duration) {
        super(context, sessionIndex);
        this.referrer = referrer;
        this.pageId = pageId;
        this.duration = duration;
    }
    @Override
    public boolean putFields(JSONObject json) throws JSONException {
        DeviceUtil.putString(json, "pi", pageId);
        DeviceUtil.putString(json, "rf", referrer);
        if (duration != null) {
            json.put("du", duration);
        }
        return true;
    }
}
