package cn.rongcloud.rtc.custom;

import android.content.Context;
import android.media.AudioTrack;

import cn.rongcloud.rtc.CenterManager;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.callback.RongRTCResultUICallBack;
import cn.rongcloud.rtc.core.OnAudioBufferAvailableListener;
import cn.rongcloud.rtc.stream.local.RongRTCAVOutputStream;
import cn.rongcloud.rtc.stream.local.RongRTCLocalSourceManager;
import cn.rongcloud.rtc.user.RongRTCLocalUser;
import cn.rongcloud.rtc.utils.AudioBufferStream;
import cn.rongcloud.rtc.utils.AudioUtil;
import cn.rongcloud.rtc.utils.TimeCorrector;

import java.nio.ByteBuffer;

/**
 * Sender，用于将视频文件对应音频和图像数据订正发回。
 */
public class RongRTCVideoFileSender implements OnFrameAvailableListener, OnPcmAvailableListener, OnAudioBufferAvailableListener {

    public static final String VIDEO_TAG = "RongRTCFileVideo";
    /**
     * Tick of the fallback clock thread that drives currentTimestamp when there is no audio
     * decoder.
     */
    public static final int TIME_INTERVAL_MILLIS = 10;

    public AudioTrack mAudioTrack;
    public AudioBufferStream mAudioBufferStream;
    public MediaAudioDecoder mAudioDecoder;
    public MediaVideoDecoder mVideoDecoder;
    public OnSendListener mOnSendListener;
    public String filePath;
    public RongRTCAVOutputStream mOutputStream;
    //Video and Audio sync after pts optimized
    public long currentTimestamp;
    //使用文件音频播放替换麦克风音频
    public boolean replace = false;

    public static final int STATE_UNINITIALIZED = 0;
    public static final int STATE_INITIALIZED = 1;
    public static final int STATE_START = 2;
    public static final int STATE_RELEASED = 3;
    /**
     * release() acts only from STATE_INITIALIZED or STATE_START, so it runs its teardown at most
     * once.
     */
    public int mState = STATE_UNINITIALIZED;

    //开启本地播放
    public boolean playback = true;

    public RongRTCVideoFileSender(String filePath) {
        this.filePath = filePath;
    }

    private void handleError() {
        if (mOnSendListener != null)
            mOnSendListener.onSendFailed();
    }


    private void initAudio(Context context) {
        MediaAudioDecoder audioDecoder = new MediaAudioDecoder();
        boolean isInit = audioDecoder.init(filePath, context);
        if (!isInit) {
            handleError();
            return;
        }
        // output: configured sample rate, 2 or 1 channels, 2 bytes per sample
        AudioBufferStream audioBufferStream = new AudioBufferStream(
                audioDecoder.getSampleRate(),
                audioDecoder.getChannelCount(),
                audioDecoder.getAudioFormat(),
                CenterManager.getInstance().getCenterConfig().getAudioSampleRate(),
                CenterManager.getInstance().getCenterConfig().isStereo() ? 2 : 1,
                2
        );
        audioBufferStream.setOnAudioReadListener(new AudioBufferStream.OnAudioReadListener() {
            @Override
            public void onAudioRead(long currentTimeMills) {
                // This is the clock onFrame compares frame pts against.
                currentTimestamp = currentTimeMills;
            }
        });
        RongRTCLocalSourceManager.getInstance().registerAudioBufferListener(this);
        audioDecoder.setPcmAvailableListener(this);
        mAudioDecoder = audioDecoder;
        mAudioBufferStream = audioBufferStream;

        mAudioTrack = AudioUtil.createAudioTrack(audioDecoder.getMediaFormat(), 0);
    }

    private void initVideo(Context context) {
        mVideoDecoder = MediaVideoDecoder.create();
        mVideoDecoder.init(filePath, context);
        mVideoDecoder.setFrameListener(this);
    }

    public RongRTCAVOutputStream getOutputStream() {
        return mOutputStream;
    }

    public void init(Context context, boolean replace) {
        this.replace = replace;
        mOutputStream = new RongRTCAVOutputStream(RCRTCMediaType.VIDEO, VIDEO_TAG);
        initAudio(context);
        initVideo(context);
        mState = STATE_INITIALIZED;
    }

    @Override
    public void onAudioBuffer(ByteBuffer byteBuffer, int bufferSize, int sampleRate, int channel, int audioFormat) {
        if (mAudioBufferStream == null) {
            return;
        }
        // Sample frames for 16-bit PCM: 1920 bytes of stereo is 1920 / (2 * 2) = 480 frames. On
        // null, the microphone buffer is left as it is.
        byte[] data = mAudioBufferStream.read(bufferSize / (channel * 2));
        if (data == null) {
            return;
        }
        if (replace) {
            // Clear first so the file audio overwrites the microphone data.
            byteBuffer.clear();
            byteBuffer.put(data);
        } else {
            AudioUtil.mixAsShort(data, byteBuffer);
        }
    }

    @Override
    public void onFrame(byte[] buffer, int offset, int count, int flags, long pts) {
        try {
            if (mState == STATE_RELEASED) {
                return;
            }
            RongRTCAVOutputStream outputStream = mOutputStream;
            if (outputStream == null) {
                return;
            }

            // Within ±25 ms the frame is written at once. A frame later than that is dropped. A
            // frame earlier is held: pts 1040 against clock 1000 sleeps 40 ms, blocking the
            // calling thread.
            long currentDiff = pts - currentTimestamp;
            if (currentDiff >= -25 && currentDiff <= 25) {
                // 写入视频数据
                outputStream.writeByteBuffer(buffer, offset, count, flags);
            } else if (currentDiff < -25) {
                //此时音频帧在前，视频帧在后，丢弃视频帧
                return;
            } else {
                //此时音频帧在后，视频帧在前，此处等待
                Thread.sleep(currentDiff);
                //写入视频帧
                outputStream.writeByteBuffer(buffer, offset, count, flags);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            // Restores the interrupt flag so the caller can still see it.
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void onFrameEnd() {
        // With an audio decoder, onPcmEnd releases instead, so the end is taken from the audio.
        if (mAudioDecoder == null) {
            release();
        }
    }

    @Override
    public void onPcm(byte[] data, long pts) {
        if (mAudioBufferStream != null) {
            mAudioBufferStream.write(data);
        }
        if (mAudioTrack != null && playback) {
            try {
                // The blocking write holds this callback until the track accepts the data. An
                // IllegalStateException, for example after the track is released, is ignored.
                mAudioTrack.write(ByteBuffer.wrap(data), data.length, AudioTrack.WRITE_BLOCKING);
            }catch (IllegalStateException e){

            }

        }
    }

    @Override
    public void onPcmEnd() {
        release();
    }

    public void release() {
        if (mState == STATE_RELEASED || mState == STATE_UNINITIALIZED) {
            return;
        }
        // Set first so repeated calls, onFrame and the clock thread stop early.
        mState = STATE_RELEASED;
        //结束时回调
        if (mOnSendListener != null) {
            // Called before teardown, while the stream is still published.
            mOnSendListener.onSendComplete(mOutputStream);
        }

        RongRTCLocalSourceManager.getInstance().unregisterAudioBufferListener(this);

        final RongRTCLocalUser localUser = CenterManager.getInstance().getLocalUser();
        if (localUser != null) {
            localUser.unpublishAVStream(mOutputStream, null);
        }

        if (mVideoDecoder != null) {
            mVideoDecoder.stop();
            mVideoDecoder = null;
        }

        if (mAudioDecoder != null) {
            mAudioDecoder.stop();
            mAudioDecoder = null;
        }

        if (mAudioTrack != null) {
            mAudioTrack.pause();
            mAudioTrack.flush();
            mAudioTrack.release();
        }

        if (mAudioBufferStream != null) {
            mAudioBufferStream.release();
            mAudioBufferStream = null;
        }
    }

    public void setOnSendListener(OnSendListener onSendListener) {
        this.mOnSendListener = onSendListener;
    }


    public void setPlayback(boolean playback) {
        this.playback = playback;
    }

    public void start() {
        if (mState != STATE_INITIALIZED) {
            handleError();
            return;
        }
        // Set before the local user check, so a failure here leaves the state at STATE_START.
        mState = STATE_START;
        final RongRTCLocalUser localUser = CenterManager.getInstance().getLocalUser();
        if (localUser == null) {
            handleError();
            return;
        }
        localUser.publishAVStream(mOutputStream, new RongRTCResultUICallBack() {
            @Override
            public void onUiSuccess() {
                // Decoders start only once publishing succeeded, so no frames are written to an
                // unpublished stream.
                if (mVideoDecoder != null)
                    mVideoDecoder.start();
                if (mAudioDecoder != null)
                    mAudioDecoder.start();
                else {
                    new Thread(){
                        @Override
                        public void run() {
                            TimeCorrector timeCorrector = new TimeCorrector(TIME_INTERVAL_MILLIS);
                            // Runs until release moves the state away from STATE_START.
                            while (!Thread.interrupted() && mState == STATE_START){
                                currentTimestamp =  timeCorrector.waitToNextInterval();
                            }
                        }
                    }.start();
                }
                if (mOnSendListener != null)
                    mOnSendListener.onSendStart(mOutputStream);
            }

            @Override
            public void onUiFailed(RTCErrorCode errorCode) {
                release();
                handleError();
            }
        });

    }
}
