/*
 * Handles the server's reply to an ID card update for one editor and number. When the call
 * succeeds and its body parses as JSON with a true success flag, the number is stored, the
 * editor's dialog is dismissed and its callback is told. A false or missing flag shows the
 * server's msg text. A failed call, a null result or an unparsable body shows nothing to the user.
 */
package com.ixronix.util;

import android.util.Log;
import android.widget.Toast;

import com.ixronix.http.ResultListener;

import org.json.JSONException;
import org.json.JSONObject;

class IdCardUpdateCallback implements ResultListener {
    final IdCardEditor editor;
    final String idCard;

    IdCardUpdateCallback(IdCardEditor editor, String idCard) {
        this.editor = editor;
        this.idCard = idCard;
    }

    @Override
    public void onResult(boolean success, Object result) {
        if (success && result != null) {
            try {
                Log.d("onComplete: ", result.toString());
                JSONObject jObj = new JSONObject(result.toString());
                if (jObj.optBoolean("success")) {
                    Toast.makeText(editor.context, "修改成功", Toast.LENGTH_SHORT).show();
                    editor.userStore.setSfzNumber(idCard);
                    editor.dialog.dismiss();

                    if (editor.callback != null)
                        editor.callback.onIdCardChanged(idCard);

                } else {
                    Toast.makeText(editor.context, jObj.optString("msg"), Toast.LENGTH_SHORT).show();

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
