// Stand-in for RongCloud RTC's RCFileVideoOutStreamImpl: a video stream handle fed from a media
// file (played locally and repeated as asked).
package cn.rongcloud.rtc.center.stream;

import android.content.Context;

import cn.rongcloud.rtc.api.stream.RCRTCFileVideoOutputStream;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.stream.local.RongRTCAVOutputStream;

public class RCFileVideoOutStreamImpl extends RCVideoOutStreamImpl implements RCRTCFileVideoOutputStream {
    private final String filePath;
    private final boolean localPlay;
    private final boolean autoRepeat;

    public RCFileVideoOutStreamImpl(Context context, String filePath, boolean localPlay, boolean autoRepeat, String tag, RongRTCAVOutputStream outputStream) {
        super(tag, RCRTCMediaType.VIDEO, outputStream);
        this.filePath = filePath;
        this.localPlay = localPlay;
        this.autoRepeat = autoRepeat;
    }
}
