// Stand-in for RongCloud RTC's RCRTCConfigImpl: the engine settings, each a field that is either
// the server's value or one the app set locally.
package cn.rongcloud.rtc.center.config;

import cn.rongcloud.rtc.api.RCRTCConfig;
import cn.rongcloud.rtc.config.RCConfigField;

public class RCRTCConfigImpl implements RCRTCConfig {
    private final RCConfigField<Boolean> microphoneEnable = new RCConfigField<>(true);
    private final RCConfigField<Integer> audioBitrate = new RCConfigField<>(null);
    private final RCConfigField<Integer> audioSampleRate = new RCConfigField<>(null);
    private final RCConfigField<Boolean> stereo = new RCConfigField<>(false);
    private final RCConfigField<Boolean> encoderHighProfile = new RCConfigField<>(false);
    private final RCConfigField<Boolean> hardWareDecoder = new RCConfigField<>(false);
    private final RCConfigField<Integer> encoderColor = new RCConfigField<>(null);
    private final RCConfigField<Integer> encoderFrameRate = new RCConfigField<>(null);
    private final RCConfigField<Boolean> encoderTexture = new RCConfigField<>(false);
    private final RCConfigField<VideoBitrateMode> encoderBitMode = new RCConfigField<>(null);
    private final RCConfigField<Boolean> hardWareEncoder = new RCConfigField<>(false);
    private final RCConfigField<Integer> decoderColor = new RCConfigField<>(null);
    private final RCConfigField<Boolean> autoReconnect = new RCConfigField<>(true);
    private final RCConfigField<Boolean> selfCertificate = new RCConfigField<>(false);
    private final RCConfigField<Boolean> customizedCameraParameter = new RCConfigField<>(false);
    private final RCConfigField<Integer> statusReportInterval = new RCConfigField<>(null);

    public RCConfigField<Boolean> isMicrophoneEnable() {
        return microphoneEnable;
    }

    public RCConfigField<Integer> getAudioBitrate() {
        return audioBitrate;
    }

    public RCConfigField<Integer> getAudioSampleRate() {
        return audioSampleRate;
    }

    public RCConfigField<Boolean> isStereo() {
        return stereo;
    }

    public RCConfigField<Boolean> isEncoderHighProfile() {
        return encoderHighProfile;
    }

    public RCConfigField<Boolean> isHardWareDecoder() {
        return hardWareDecoder;
    }

    public RCConfigField<Integer> getEncoderColor() {
        return encoderColor;
    }

    public RCConfigField<Integer> getEncoderFrameRate() {
        return encoderFrameRate;
    }

    public RCConfigField<Boolean> isEncoderTexture() {
        return encoderTexture;
    }

    public RCConfigField<VideoBitrateMode> getEncoderBitMode() {
        return encoderBitMode;
    }

    public RCConfigField<Boolean> isHardWareEncoder() {
        return hardWareEncoder;
    }

    public RCConfigField<Integer> getDecoderColor() {
        return decoderColor;
    }

    public RCConfigField<Boolean> isAutoReconnect() {
        return autoReconnect;
    }

    public RCConfigField<Boolean> isSelfCertificate() {
        return selfCertificate;
    }

    public RCConfigField<Boolean> getCustomizedCameraParameter() {
        return customizedCameraParameter;
    }

    public RCConfigField<Integer> getStatusReportInterval() {
        return statusReportInterval;
    }
}
