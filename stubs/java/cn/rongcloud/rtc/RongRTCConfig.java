// Stand-in for RongCloud RTC's RongRTCConfig: the older engine settings and their builder.
package cn.rongcloud.rtc;

public class RongRTCConfig {

    public enum VideoBitrateMode {
        CQ, VBR, CBR
    }

    public static class Builder {
        boolean microphone = true;
        int audioBitrate;
        int audioSampleRate;
        boolean stereo;
        boolean highProfile;
        boolean hardwareDecode;
        int encodeColor;
        int encodeFrameRate;
        boolean videoTexture;
        VideoBitrateMode bitrateMode;
        boolean hardwareEncode;
        int decodeColor;
        boolean autoReconnect;
        boolean selfCertificate;
        boolean customizedCameraParameter;
        int statusReportInterval;

        public Builder enableMicrophone(boolean enable) {
            microphone = enable;
            return this;
        }

        public Builder setAudioBitrate(int bitrate) {
            audioBitrate = bitrate;
            return this;
        }

        public Builder setAudioSampleRate(int sampleRate) {
            audioSampleRate = sampleRate;
            return this;
        }

        public Builder enableStereo(boolean enable) {
            stereo = enable;
            return this;
        }

        public Builder enableHardWareEncodeHighProfile(boolean enable) {
            highProfile = enable;
            return this;
        }

        public Builder enableHardWareDecode(boolean enable) {
            hardwareDecode = enable;
            return this;
        }

        public Builder setHardWareEncodeColor(int color) {
            encodeColor = color;
            return this;
        }

        public Builder setHardWareEncodeFrameRate(int frameRate) {
            encodeFrameRate = frameRate;
            return this;
        }

        public Builder enableVideoTexture(boolean enable) {
            videoTexture = enable;
            return this;
        }

        public Builder setHardWareEncodeBitrateMode(VideoBitrateMode mode) {
            bitrateMode = mode;
            return this;
        }

        public Builder enableHardWareEncode(boolean enable) {
            hardwareEncode = enable;
            return this;
        }

        public Builder setHardWareDecodeColor(int color) {
            decodeColor = color;
            return this;
        }

        public Builder enableAutoReconnect(boolean enable) {
            autoReconnect = enable;
            return this;
        }

        public Builder enableHttpsSelfCertificate(boolean enable) {
            selfCertificate = enable;
            return this;
        }

        public Builder setCustomizedCameraParameter(boolean customized) {
            customizedCameraParameter = customized;
            return this;
        }

        public Builder setStatusReportInterval(int interval) {
            statusReportInterval = interval;
            return this;
        }
    }
}
