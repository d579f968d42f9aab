package com.drabefen.fastmeetingcloud.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.drabefen.manager.util.ShareUtil;

/**
 * Manage the login interface of the third party, the login page belongs
 * to the 'fast' method：
 *      1. start the meeting room,please see {@link CloudMeetingOpenApi#enterRoom}
 *      2. join the meeting,please see {@link CloudMeetingOpenApi#joinMeeting}
 *      3. join the meeting anonymous,please see {@link CloudMeetingOpenApi#joinMeetingAnonymous}
 * All calls are delegated to {@link CloudMeetingOpenApiManager}.
 */
public class HstLoginManager implements CloudMeetingOpenApi {

    /**
     * Assigned once in the constructor and never checked for null before the delegating calls
     * below.
     */
    public CloudMeetingOpenApiManager cloudMeetingOpenApiManager;

    /**
     * Created eagerly when the class loads. The field is public and not final, so reassigning it
     * changes what getInstance returns.
     */
    public static HstLoginManager proxy = new HstLoginManager();

    public HstLoginManager() {
        // The cast needs getOpenApi to return a CloudMeetingOpenApiManager. Otherwise
        // ClassCastException is thrown, and because proxy is built during static initialization,
        // HstLoginManager itself fails to load.
        cloudMeetingOpenApiManager = (CloudMeetingOpenApiManager) CloudMeetingOpenApiManager.getOpenApi();
    }

    /**
     * get {@link HstLoginManager} Singleton
     *
     * @return HstLoginManager
     */
    public static HstLoginManager getInstance() {
        // Returns the eagerly built field and never creates an instance lazily. The constructor is
        // public, so other instances can still exist.
        return proxy;
    }

    /**
     * start the meeting room as "Fast" method
     *
     * @param activity the start activity
     * @param roomId the id to start a meeting
     * @param nickname the nickname of the participant
     * @param roomPassword the room password
     * @param svrAddress the server address to start the meeting
     * @param svrPort the server port to start the meeting
     */
    @Override
    public void enterRoom(final Activity activity, final String roomId, final String nickname, final String roomPassword,
                          final String svrAddress, final String svrPort) {
        cloudMeetingOpenApiManager.enterRoom(activity, roomId, nickname, roomPassword, svrAddress, svrPort);
    }

    /**
     * release the SDK
     */
    @Override
    public void hstRelease() {
        cloudMeetingOpenApiManager.hstRelease();
    }

    /**
     * request permissions with your activity
     *
     * @param activity request permission activity
     */
    @Override
    public void hstRequestPermissions(Activity activity) {
        cloudMeetingOpenApiManager.hstRequestPermissions(activity);
    }

    /**
     * Whether to do the horizontal & vertical screen rotation
     *
     * @param context the context
     * @param enable the switch
     */
    @Override
    public void hstSetRotateEnable(Context context, boolean enable) {
        cloudMeetingOpenApiManager.hstSetRotateEnable(context, enable);
    }

    /**
     * initialize the SDK manager
     */
    @Override
    public void init() {
        cloudMeetingOpenApiManager.init();
    }

    /**
     * set lock screen auto return activity
     *
     * @param mainActivity the main activity
     */
    @Override
    public void initLockScreenReceive(Activity mainActivity) {
        cloudMeetingOpenApiManager.initLockScreenReceive(mainActivity);
    }

    /**
     * Initialize the SDK with the application
     *
     * @param application the application in your APP
     */
    @Override
    public void initSDK(Application application) {
        // the privacy protocol is marked as agreed by default
        ShareUtil.setShare(application, "privacy_protocol", true);
        // The privacy flag is written before delegating. Anything initSDK reads from that
        // preference therefore already sees true.
        cloudMeetingOpenApiManager.initSDK(application);
    }

    /**
     * join the meeting by "Fast" method
     *
     * @param activity the join meeting activity
     * @param roomId the id to join a meeting
     * @param nickname the nickname of the participant
     * @param roomPassword the room password
     * @param videoState the initial video and mic state
     */
    @Override
    public void joinMeeting(final Activity activity, final String roomId, final String nickname,
                            final String roomPassword, final int videoState) {
        // This overload carries videoState. The six-argument joinMeeting below carries a server
        // address and port instead.
        cloudMeetingOpenApiManager.joinMeeting(activity, roomId, nickname, roomPassword, videoState);
    }

    /**
     * join the meeting anonymous by "Fast" method
     *
     * @param activity the join meeting activity
     * @param roomId the id to join a meeting
     * @param nickname the nickname of the participant
     * @param roomPassword the room password
     * @param videoState the initial video and mic state
     */
    @Override
    public void joinMeetingAnonymous(final Activity activity, final String roomId, final String nickname,
                                     final String roomPassword, final int videoState) {
        cloudMeetingOpenApiManager.joinMeetingAnonymous(activity, roomId, nickname, roomPassword, videoState);
    }

    /**
     * the request permissions callback
     *
     * @param activity request permissions activity
     * @param requestCode request code
     * @param permissions permissions
     * @param grantResults permission request result. See {@link android.content.pm.PackageManager#PERMISSION_GRANTED}
     */
    @Override
    public void onHstRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                              int[] grantResults) {
        cloudMeetingOpenApiManager.onHstRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    /**
     * Set default address interface
     *
     * @param activity the set server activity
     * @param svrAddress the server address
     * @param svrPort the server port
     * @param listener the callback for that set server address is success
     */
    @Override
    public void setServer(Activity activity, String svrAddress, final String svrPort, OnSetServerListener listener) {
        // Completion is reported only through listener.onSuccess. This class adds no failure
        // callback.
        cloudMeetingOpenApiManager.setServer(activity, svrAddress, svrPort, listener);
    }

    /**
     * join the meeting with the given server address and port
     *
     * @param activity the join meeting activity
     * @param roomId the id to join a meeting
     * @param nickname the nickname of the participant
     * @param roomPassword the room password
     * @param svrAddress the server address to join or enter the meeting room
     * @param svrPort the server port to join or enter the meeting room
     */
    @Override
    public void joinMeeting(Activity activity, String roomId, String nickname, String roomPassword, String svrAddress,
                            String svrPort) {
        // Overload of joinMeeting that takes the server endpoint instead of a video state. Both
        // overloads delegate unchanged.
        cloudMeetingOpenApiManager.joinMeeting(activity, roomId, nickname, roomPassword, svrAddress, svrPort);
    }

}
