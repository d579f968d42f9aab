// Stand-in for RongCloud RTC's RCRTCVideoStreamConfig: a video stream's frame rate and size.
package cn.rongcloud.rtc.api.stream;

public interface RCRTCVideoStreamConfig {

    enum VideoFps {
        FPS_15, FPS_24, FPS_30
    }

    enum VideoResolution {
        RESOLUTION_240_320(240, 320), RESOLUTION_480_640(480, 640), RESOLUTION_720_1280(720, 1280);

        private final int width;
        private final int height;

        VideoResolution(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public String getLabel() {
            return width + "x" + height;
        }
    }

    VideoFps getVideoFps();

    VideoResolution getVideoResolution();
}
