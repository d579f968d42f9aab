/* Stand-in for the Paddle-Lite OCR demo's MainActivity (com.baidu.paddle.lite.demo.ocr, built on a
 * native library that no registry serves): the identity-card check screen. It reads the picture at
 * "bitmapPath" and answers "checkState": 0 when the recognised text holds every text it was asked to
 * find ("name" and "ID" for the front side, "backString" for the back), 1 when it does not, -1 when
 * the picture cannot be read. The OCR engine is not here, so nothing is recognised. */
package com.baidu.paddle.lite.demo.ocr;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String path = intent.getStringExtra("bitmapPath");
        Bitmap bitmap = TextUtils.isEmpty(path) ? null : BitmapFactory.decodeFile(path);
        int checkState;
        if (bitmap == null) {
            checkState = -1;
        } else {
            String text = recognize(bitmap);
            String[] wanted = intent.getBooleanExtra("isUp", false)
                    ? new String[]{intent.getStringExtra("name"), intent.getStringExtra("ID")}
                    : new String[]{intent.getStringExtra("backString")};
            checkState = 0;
            for (String w : wanted) {
                if (TextUtils.isEmpty(w) || !text.contains(w)) {
                    checkState = 1;
                }
            }
        }
        setResult(RESULT_OK, new Intent().putExtra("checkState", checkState));
        finish();
    }

    /** The text the OCR engine reads in bitmap; without the engine there is none. */
    private String recognize(Bitmap bitmap) {
        return "";
    }
}
