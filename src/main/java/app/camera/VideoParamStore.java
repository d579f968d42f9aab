package app.camera;

import com.ixrodor.meeting.utils.SharedPreferencesHelper;
import com.drabefen.nativeapi.adaptor.VideoParam;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds per-user and per-room video parameter overrides; the cache starts empty with capacity 5,
 * and loaded starts false.
 */
public class VideoParamStore {

    public boolean loaded = false;
    public SharedPreferencesHelper preferences;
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
        /**
         * Built with a null token, which the constructor ignores.
         */
        public static final VideoParamStore INSTANCE = new VideoParamStore(null);
    }

}
