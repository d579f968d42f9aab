package app.scan;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.camera.CameraManager;
import com.google.zxing.common.HybridBinarizer;
import com.ixronix.jytusm.activity.scan.ShortcutCaptureActivity;
import com.wizhe.jytusm.R;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Drives the scanner: starts the preview and a decode thread, hands preview frames to the thread
 * and gives a found code to the activity; a frame without a code asks for the next one.
 */
public class CaptureActivityHandler extends Handler {

    public enum State {
        PREVIEW, SUCCESS, DONE
    }

    public final ShortcutCaptureActivity activity;
    public final DecodeThread decodeThread;
    public State state;

    public CaptureActivityHandler(ShortcutCaptureActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        this.activity = activity;
        decodeThread = new DecodeThread(this, decodeFormats, characterSet);
        decodeThread.start();
        state = State.SUCCESS;
        CameraManager.get().startPreview();
        requestFrame();
    }

    /** The next preview frame goes to the decode thread. */
    public void requestFrame() {
        if (state == State.DONE) {
            return;
        }
        state = State.PREVIEW;
        CameraManager.get().requestPreviewFrame(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                Camera.Size size = camera.getParameters().getPreviewSize();
                Message.obtain(decodeThread.getHandler(), R.id.decode, size.width, size.height, data).sendToTarget();
            }
        });
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.decode_succeeded) {
            state = State.SUCCESS;
            activity.handleDecodeResult((Result) message.obj);
        } else if (message.what == R.id.decode_failed) {
            requestFrame();
        }
    }

    /** Decodes the frames it is sent on its own looper until told to quit. */
    public static class DecodeThread extends Thread {
        public final CaptureActivityHandler resultHandler;
        public final MultiFormatReader reader = new MultiFormatReader();
        public Handler handler;
        public final Object ready = new Object();

        public DecodeThread(CaptureActivityHandler resultHandler, Vector<BarcodeFormat> decodeFormats, String characterSet) {
            this.resultHandler = resultHandler;
            Hashtable<DecodeHintType, Object> hints = new Hashtable<>();
            Vector<BarcodeFormat> formats = decodeFormats;
            if (formats == null || formats.isEmpty()) {
                formats = new Vector<>();
                formats.add(BarcodeFormat.QR_CODE);
            }
            hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
            if (characterSet != null) {
                hints.put(DecodeHintType.CHARACTER_SET, characterSet);
            }
            reader.setHints(hints);
        }

        public Handler getHandler() {
            synchronized (ready) {
                while (handler == null) {
                    try {
                        ready.wait();
                    } catch (InterruptedException e) {
                        return null;
                    }
                }
                return handler;
            }
        }

        @Override
        public void run() {
            Looper.prepare();
            synchronized (ready) {
                handler = new Handler() {
                    @Override
                    public void handleMessage(Message message) {
                        if (message.what == R.id.decode) {
                            decode((byte[]) message.obj, message.arg1, message.arg2);
                        } else if (message.what == R.id.quit) {
                            Looper.myLooper().quit();
                        }
                    }
                };
                ready.notifyAll();
            }
            Looper.loop();
        }

        public void decode(byte[] data, int width, int height) {
            Result result = null;
            try {
                PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
                result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (ReaderException e) {
                // no code in this frame
            } finally {
                reader.reset();
            }
            if (result != null) {
                Message.obtain(resultHandler, R.id.decode_succeeded, result).sendToTarget();
            } else {
                Message.obtain(resultHandler, R.id.decode_failed).sendToTarget();
            }
        }
    }
}
