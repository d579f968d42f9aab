/*
 * Process-wide cache of per-user, per-room video parameters, reached through SingletonHolder. init
 * loads the saved JSON list once. cacheParam moves a user/room pair to the front, keeps at most
 * five records and saves the list. Before init the records stay in memory only, because
 * preferences is still null.
 */
package app.camera;

import android.content.Context;

import com.ixrodor.meeting.utils.JsonUtils;
import com.ixrodor.meeting.utils.SharedPreferencesHelper;
import com.drabefen.nativeapi.adaptor.VideoParam;

import java.util.ArrayList;
import java.util.List;

public class VideoParamStore {

    public boolean loaded = false;
    public SharedPreferencesHelper preferences;
    /**
     * Newest record first; getVideoParam scans it for the current user and room.
     */
    public List<VideoParamRecord> cachedParams = new ArrayList<>(5);

    public VideoParamStore(ParamListToken token) {}

    public static class VideoParamRecord {
        public long userId;
        public long roomId;
        public VideoParam videoParam;

        public VideoParamRecord(long userId, long roomId, VideoParam videoParam) {
            this.userId = userId;
            this.roomId = roomId;
            this.videoParam = videoParam;
        }
    }

    public static class SingletonHolder {
        public static final VideoParamStore INSTANCE = new VideoParamStore(null);
    }

    public static VideoParamStore getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Loads the stored records once per process.
     */
    public synchronized void init(Context context) {
        // A null context leaves loaded false, so a later call can still load.
        if (loaded || context == null) {
            return;
        }
        preferences = new SharedPreferencesHelper(context, "video_param_store");
        String json = preferences.getString("video_params", null);
        if (json != null) {
            List<VideoParamRecord> records = JsonUtils.parseJson(json, new ParamListToken(this).getType());
            if (records != null) {
                cachedParams.addAll(records);
            }
        }
        loaded = true;
    }

    /**
     * Keeps the latest params of a user in a room, at most five records, and stores them.
     */
    public synchronized void cacheParam(long userId, long roomId, VideoParam videoParam) {
        // Walks backwards so removals don't shift entries still to be visited; null entries go
        // too.
        for (int i = cachedParams.size() - 1; i >= 0; i--) {
            VideoParamRecord record = cachedParams.get(i);
            if (record == null || record.userId == userId && record.roomId == roomId) {
                cachedParams.remove(i);
            }
        }
        cachedParams.add(0, new VideoParamRecord(userId, roomId, videoParam));
        // With five records already stored, adding one drops the oldest, which sits at the end.
        while (cachedParams.size() > 5) {
            cachedParams.remove(cachedParams.size() - 1);
        }
        if (preferences != null) {
            preferences.putString("video_params", JsonUtils.parseJson(cachedParams));
        }
    }
}
