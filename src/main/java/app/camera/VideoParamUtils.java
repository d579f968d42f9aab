/*
 * Builds the outgoing video parameters. It starts from the configured values, then uses a record
 * cached for the current user and room if one exists, otherwise caps the size. The bitrate is
 * clamped around a value derived from size and frame rate.
 */
package app.camera;

import android.util.Size;

import com.ixrodor.meeting.MeetingModule;
import com.ixrodor.meeting.entities.BaseUser;
import com.ixrodor.meeting.interfaces.IUserModel;
import com.drabefen.nativeapi.adaptor.VideoParam;
import com.drabefen.nativeapi.interfaces.ConfConfig;

public final class VideoParamUtils {

    // 根据分辨率，帧率计算码率并返回
    public static int calcBitrate(int width, int height, int frameRate) {
        // An area of 76800 pixels gives ratio 1. The bitrate doubles for each tripling of area:
        // 640x480 gives ratio 4, factor 2^(log3 4) ≈ 2.40, and at 15 fps about 360000. A zero area
        // gives factor 0.
        double ratio = (double) (width * height) / 76800;
        double factor = Math.pow(2.0, Math.log(ratio) / Math.log(3.0));
        return (int) (factor * 10000 * frameRate);
    }

    /**
     * Returns the smallest-area size among the three, with ties going to the later comparison.
     */
    public static Size pickSmallestSize(Size frontSize, Size backSize, Size defaultSize) {
        int backArea = backSize.getWidth() * backSize.getHeight();
        int defaultArea = defaultSize.getWidth() * defaultSize.getHeight();
        int frontArea = frontSize.getWidth() * frontSize.getHeight();
        // Example: front 640x480, back 1280x720, default 320x240 gives 76800 < 921600, then 76800
        // < 307200, so default wins.
        if (defaultArea < backArea) {
            return defaultArea < frontArea ? defaultSize : frontSize;
        } else {
            return backArea < frontArea ? backSize : frontSize;
        }
    }

    // 读取本地配置的参数，跟默认的码率比较，超过1.3倍或者低于0.5倍范围
    public static int clampBitrate(int video_bitrate, int bitrate) {
        // Keeps the value within half to 1.3 times the base: with base 150000, 200000 becomes
        // 195000 and 50000 becomes 75000.
        double maxBitrate = bitrate * 1.3;
        int minBitrate = bitrate / 2;
        if (video_bitrate > maxBitrate) {
            video_bitrate = (int) maxBitrate;
        } else if (video_bitrate < minBitrate) {
            video_bitrate = minBitrate;
        }
        return video_bitrate;
    }

    public static VideoParam getVideoParam() {
        VideoParam videoParam = ConfConfig.getInstance().readVideoParam((byte) 0);

        IUserModel userModel = (IUserModel) MeetingModule.getInstance().getModel("USER_MODEL");
        BaseUser localUser = null;
        if (userModel != null) {
            localUser = userModel.getLocalUser();
        }

        // Without a local user the id is -1; without meeting info no record can match.
        long userId = localUser == null ? -1 : localUser.getUserId();
        VideoParamStore store = VideoParamStore.SingletonHolder.INSTANCE;
        boolean hasMeeting = MeetingModule.getInstance().getMeetingInfo() != null;
        long roomId = hasMeeting ? MeetingModule.getInstance().getMeetingInfo().roomId : 0;
        VideoParam targetParam = null;

        for (VideoParamStore.VideoParamRecord record : store.cachedParams) {
            if (record != null && hasMeeting && record.userId == userId && record.roomId == roomId) {
                targetParam = record.videoParam;
                break;
            }
        }

        if (targetParam == null) {
            // With no cached record, the configured size is capped at 640x480.
            videoParam.width = Math.min(videoParam.width, 640);
            videoParam.heigth = Math.min(videoParam.heigth, 480);
        } else {
            int fps = targetParam.frameRate;
            videoParam.frameRate = fps;
            videoParam.bitrate = targetParam.bitrate;
            videoParam.encoderID = targetParam.encoderID;
            videoParam.width = targetParam.width;
            videoParam.heigth = targetParam.heigth;
            videoParam.denoise = targetParam.denoise;
            videoParam.showSysTime = targetParam.showSysTime;
            videoParam.encoderMode = targetParam.encoderMode;

            // A stored frame rate below 1 becomes 15, so the bitrate calculation gets a positive
            // rate.
            if (fps < 1) {
                videoParam.frameRate = 15;
            }
        }

        MeetingModule meetingModule = MeetingModule.getInstance();
        if (meetingModule != null && meetingModule.getMeetingInfo() != null) {
            meetingModule.getMeetingInfo().isCultivate();
        }
        int bitrate = videoParam.bitrate;
        int baseRate = calcBitrate(videoParam.width, videoParam.heigth, videoParam.frameRate);
        videoParam.bitrate = clampBitrate(bitrate, baseRate);
        // The encoder id is set to 3 whatever was configured or cached.
        videoParam.encoderID = 3;

        return videoParam;
    }

}
