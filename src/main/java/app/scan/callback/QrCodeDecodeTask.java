/*
 * Decodes a QR code from an image chosen by Uri and hands the text to the capture activity. It
 * loads the image as a bitmap, stores it in the activity's scanBitmap, binarizes it with ZXing and
 * runs the QR reader with a UTF8 character-set hint. The progress dialog is dismissed in both
 * outcomes. A decoded result is passed on and closes the activity; otherwise a short toast reports
 * failure.
 */
package app.scan.callback;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.decoding.RGBLuminanceSource;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.util.BitmapUtil;
import com.ixronix.jytusm.activity.scan.ShortcutCaptureActivity;
import com.wizhe.jytusm.R;

import java.util.Hashtable;

public class QrCodeDecodeTask implements Runnable {
    public final ShortcutCaptureActivity activity;
    public final Uri uri;

    public QrCodeDecodeTask(ShortcutCaptureActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public void run() {
        Result result = null;
        // With a null uri no decode is attempted, result stays null and the failure toast is
        // shown.
        if (uri != null) {
            // 解析所选图片中的二维码
            Hashtable<DecodeHintType, String> hints = new Hashtable<>();
            hints.put(DecodeHintType.CHARACTER_SET, "UTF8");
            // The two 500 values are the size arguments passed to the helper, and the returned
            // bitmap is also kept on the activity.
            Bitmap bitmap = activity.scanBitmap = BitmapUtil.decodeUri(activity, uri, 500, 500);
            RGBLuminanceSource source = new RGBLuminanceSource(bitmap);
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
            QRCodeReader reader = new QRCodeReader();
            try {
                result = reader.decode(binaryBitmap, hints);
            } catch (NotFoundException e) {
                e.printStackTrace();
            } catch (ChecksumException e) {
                e.printStackTrace();
            } catch (FormatException e) {
                e.printStackTrace();
            }
        }
        activity.progressDialog.dismiss();
        if (result != null) {
            // 数据返回
            activity.handleScanResult(result.getText());
            // The activity finishes only after handleScanResult has received the decoded text.
            activity.finish();
        } else {
            Toast.makeText(activity.context, R.string.note_identify_failed, Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
