/*
 * Process-wide holder for the meeting services: callers assign the public api, listener and
 * releasable fields. getApi then returns that api, or the shared EmptyMeetingApi when none is set,
 * and release forwards to releasable.
 */
package app.meeting;

/**
 * 一些通用的服务，通过方法放入，然后服务内部进行使用。
 *
 */
public class MeetingManager {

    /**
     * Volatile so the double-checked lazy creation in getInstance publishes a fully built object
     * to other threads.
     */
    public volatile static MeetingManager instance;

    public MeetingInfoListener listener;
    /**
     *没有实现的实体
     */
    public final EmptyMeetingApi defaultApi = new EmptyMeetingApi();
    /**
     * 会议的能力扩展
     */
    public MeetingApi api;
    /**
     * 能力扩展的回收
     */
    public Releasable releasable;

    public static MeetingManager getInstance() {
        if (instance == null) {
            synchronized (MeetingManager.class) {
                // Checked again under the lock so two threads racing past the first check create
                // only one instance.
                if (instance == null) {
                    instance = new MeetingManager();
                }
            }
        }
        return instance;
    }


    public MeetingApi getApi() {
        return api == null ? defaultApi : api;
    }

    public void release() {
        // Nothing to release when no releasable was set.
        if(null != releasable) {
            releasable.release();
        }
    }
}
