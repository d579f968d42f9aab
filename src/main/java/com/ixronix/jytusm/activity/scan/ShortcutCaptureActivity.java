/*
 * Runs a camera QR scanner and routes each decoded text to a login or lookup flow. onCreate
 * initialises CameraManager, wires the buttons and requests camera permission. onResume opens the
 * camera at once if the preview surface exists; otherwise surfaceCreated does it. initCamera then
 * creates the CaptureActivityHandler that drives decoding, and album images go to QrCodeDecodeTask
 * instead. handleDecodeResult gives feedback, routes the text through handleScanResult and always
 * finishes. onPause stops the decode thread and releases the camera, so each resume starts with a
 * fresh handler.
 */
package com.ixronix.jytusm.activity.scan;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Base64;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.camera.CameraManager;
import com.google.zxing.decoding.InactivityTimer;
import com.ixronix.qrcode.android.zxing.view.ViewfinderView;
import com.ixronix.jytusm.activity.IndexTabActivity;
import com.wizhe.jytusm.R;

import analytics.agent.AppUtils2;
import app.net.ResponseCallback;
import app.net.SsoApi;
import app.prefs.AppPreferences;
import app.scan.CaptureActivityHandler;
import app.scan.callback.QrCodeDecodeTask;
import app.util2.TextUtils2;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ShortcutCaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    /**
     * Created by initCamera and set back to null in onPause; it holds the decode thread that
     * onPause shuts down.
     */
    public CaptureActivityHandler captureHandler;
    /**
     * True between surfaceCreated and surfaceDestroyed; onResume checks it to choose between
     * opening the camera now and waiting for the surface callback.
     */
    public boolean hasSurface;
    /**
     * Reset to null on every resume together with characterSet; this class assigns neither any
     * other value before passing them to the handler.
     */
    public Vector<BarcodeFormat> decodeFormats;
    public String characterSet;
    public InactivityTimer inactivityTimer;
    public MediaPlayer beepPlayer;
    /**
     * Recomputed on each resume from the ringer mode; when false, the beep is skipped even if
     * beepPlayer exists.
     */
    public boolean playBeep;
    public boolean vibrate;

    public ViewfinderView viewfinderView;
    public ImageButton flashButton;
    public TextView albumView;
    /**
     * Changes only after setFlashLight reports success, so it follows the real torch state.
     */
    public boolean flashOn = false;
    public ImageView backButton;
    public Bitmap scanBitmap;
    public ProgressDialog progressDialog;

    /**
     * Supplies the stored mobile number sent with the sso and audit requests.
     */
    public AppPreferences loginHelper;
    public SsoApi apiClient;

    /**
     * This activity, kept for the anonymous listeners and callbacks that build Intents and toasts.
     */
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner);

        // Must run before any CameraManager.get() call made by the flash, resume and pause paths.
        CameraManager.init(getApplication());

        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_content);
        backButton = (ImageView) findViewById(R.id.btn_back);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        flashButton = (ImageButton) findViewById(R.id.btn_flash);
        flashButton.setOnClickListener(flashClickListener);

        // The album view id comes from the Rong call kit resources.
        albumView = (TextView) findViewById(io.rong.callkit.R.id.tv_album);
        albumView.setOnClickListener(albumClickListener);

        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        context = this;

        // 登录信息
        loginHelper = new AppPreferences(this);
        // initPrefs runs right after construction, so getMobile in handleScanResult reads loaded
        // preferences.
        loginHelper.initPrefs();

        // 请求相机权限
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 4);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode){
            case 4: {
                // 如果请求被取消，则结果数组为空
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        // 权限被拒绝
                        finish();
                    }
                }
                return;
            }
        }
    }

    public View.OnClickListener flashClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // Asks for the opposite of flashOn. A false return means no flash was switched, so
                // the icon and flag stay as they are. Example: with flashOn false, a successful
                // call shows flash_on and sets flashOn to true.
                if (!CameraManager.get().setFlashLight(!flashOn)) {
                    Toast.makeText(context, R.string.note_no_flashlight, Toast.LENGTH_SHORT).show();
                } else if (flashOn) {
                    flashButton.setImageResource(R.drawable.flash_off);
                    flashOn = false;
                } else {
                    flashButton.setImageResource(R.drawable.flash_on);
                    flashOn = true;
                }
            } catch (Exception e) {
                // An exception from the camera leaves the flag unchanged and is only logged.
                e.printStackTrace();
            }
        }
    };

    public View.OnClickListener albumClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Intent innerIntent = new Intent(Intent.ACTION_GET_CONTENT); // "android.intent.action.GET_CONTENT"
            innerIntent.setType("image/*");
            // Request code 100 ties the picked image back to onActivityResult.
            startActivityForResult(innerIntent, 100);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Decoding starts only for an accepted pick with code 100; cancelled picks and other codes
        // go straight to super.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                Uri uri = data.getData();
                // The user cannot cancel this dialog; this method shows it and does not dismiss
                // it.
                progressDialog = new ProgressDialog(context);
                progressDialog.setMessage("正在扫描...");
                progressDialog.setCancelable(false);
                progressDialog.show();

                // QrCodeDecodeTask gets this activity and the picked Uri and runs on the UI
                // thread, not in the background.
                runOnUiThread(new QrCodeDecodeTask(this, uri));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.scanner_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // With a live surface the camera opens now. Otherwise this activity registers as the
        // surface callback and surfaceCreated opens the camera. PUSH_BUFFERS is the preview type
        // older platform versions need; newer ones set it themselves.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;

        playBeep = true;
        // 获取系统的AudioService
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);

        // A silent or vibrate ringer turns the beep off for this resume, and initBeepSound then
        // builds no player if none exists yet.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();

        vibrate = true;

    }

    @Override
    public void onPause() {
        super.onPause();
        // The steps run in this order. The state is set to DONE before the preview stops. Quit is
        // then posted to the decode thread's handler, and join waits until that thread ends.
        // Queued decode_succeeded and decode_failed messages are removed so none are handled after
        // the pause.
        if (captureHandler != null) {
            // 停止预览并结束解码线程
            captureHandler.state = CaptureActivityHandler.State.DONE;
            CameraManager.get().stopPreview();
            Message.obtain(captureHandler.decodeThread.getHandler(), R.id.quit).sendToTarget();
            try {
                captureHandler.decodeThread.join();
            } catch (InterruptedException e) {
            }
            captureHandler.removeMessages(R.id.decode_succeeded);
            captureHandler.removeMessages(R.id.decode_failed);
            // Nulling the handler lets initCamera build a new one on the next resume.
            captureHandler = null;
        }
        // The driver is closed on every pause, even when no handler was ever created.
        CameraManager.get().closeDriver();
    }

    @Override
    public void onDestroy() {
        // Stops the InactivityTimer created in onCreate, once per activity.
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Stops the camera from being opened twice for one surface.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so the next onResume registers for the surface callback again instead of opening
        // the camera on a destroyed surface.
        hasSurface = false;
    }

    /**
     * 处理扫描结果
     *
     * @param result
     */
    public void handleDecodeResult(Result result) {
        // Feedback comes first. The timer is told of activity, and the beep plays only when
        // enabled and its player was prepared. The phone then vibrates for 200 ms, since vibrate
        // is set true on every resume.
        inactivityTimer.onActivity();
        if (playBeep && beepPlayer != null) {
            beepPlayer.start();
        }
        // 震动
        if (vibrate) {
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(200);
        }
        // 识别成功打开自定页面

        String uuid = result.getText();

        // An empty text only shows a toast. In either case finish runs next, so the scanner closes
        // after every decode; an activity that handleScanResult started stays open.
        if (TextUtils.isEmpty(uuid)) {
            Toast.makeText(context, R.string.note_scan_failed, Toast.LENGTH_SHORT).show();
        } else {
            handleScanResult(uuid);
        }

        finish();
    }

    public final void handleScanResult(String uuid) {
        // Fields in sso codes are separated by '&', and the third field is compared with the
        // installed version name. Example: "sso&x&2.1" splits into three parts. If
        // AppUtils2.isVersionNewer(installed name, "2.1") returns true, IndexTabActivity opens
        // with isUpdate=true and no request is sent. Codes with fewer than three fields skip this
        // check.
        if(uuid.startsWith("sso")){
            String[] uid = uuid.split("&");
            if(uid.length >= 3){
                if(AppUtils2.isVersionNewer(AppUtils2.getVersionNameOrEmpty(context), uid[2])){
                    Intent mainIntent = new Intent(context, IndexTabActivity.class);
                    mainIntent.putExtra("isUpdate", true);

                    startActivity(mainIntent);
                    return;
                }
            }

            apiClient = new SsoApi(context);
            // The whole scanned text and the stored mobile go to SsoApi.scanCode. A reply with
            // code 0 opens ScanCodeLoginConfirmActivity with the same text as its uuid extra, and
            // any other code shows msg in a toast.
            apiClient.scanCode(context, uuid, loginHelper.getMobile(), new ResponseCallback.StringCallback() {
                @Override
                public void onFailure(Call request, Exception e) {
                    TextUtils2.describeException(e, "");
                }

                @Override
                public void onSuccess(Object response) {
                    String body = (String)response;
                    try {
                        JSONObject object = new JSONObject(body);
                        if(object.optInt("code") == 0){
                            Intent intent = new Intent(context,
                                    ScanCodeLoginConfirmActivity.class);
                            intent.putExtra("uuid", uuid);
                            startActivity(intent);
                        }else {
                            Toast.makeText(context, object.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }else if(uuid.startsWith("RCE_LOGIN@")){
            // RCE codes are handled only while the Rong IM client reports CONNECTED; otherwise a
            // toast asks the user to sign in to the IM first.
            if(RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED)){
                int start = uuid.indexOf("@");
                int end = uuid.lastIndexOf("@");
                // The token is the text between the first and last '@'. Example: "RCE_LOGIN@abc@"
                // gives start 9, end 13 and token "abc". With a single '@', start equals end and
                // the token is empty.
                String token = end > start ? uuid.substring(start + 1, end) : "";

                startActivity(new Intent(context, ScanRCELoginConfirmActivity.class).putExtra("token", token));
            }else {
                Toast.makeText(context, "请先登录手机端IM", Toast.LENGTH_SHORT).show();
            }
        }else if(uuid.startsWith("v01")){

            // The three-character prefix is dropped, and if fewer than seven characters remain,
            // handling ends with no message.
            String txtContent = uuid.substring(3);
            if (txtContent.length() < 7) {
                return;
            }
            // Characters at indexes 1, 3 and 5 are removed, then '.', '-' and '*' become '+', '/'
            // and '='. Example: "aXbYcZdef" becomes "abcdef" before the swap.
            StringBuilder sb = new StringBuilder();
            sb.append(txtContent.substring(0, 1));
            sb.append(txtContent.substring(2, 3));
            sb.append(txtContent.substring(4, 5));
            sb.append(txtContent.substring(6));
            txtContent = sb.toString().replace('.', '+').replace('-', '/').replace('*', '=');

            byte[] bTxt;
            String txt = "";
            // Bad Base64 or an unsupported charset leaves txt empty; the exception is only logged.
            try {
                bTxt = Base64.decode(txtContent, Base64.DEFAULT);
                txt = new String(bTxt, "utf-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                e.printStackTrace();
            }

            JSONObject obj = null;
            String app = "";
            String act = "";
            String data = "";
            // app, data and act are read in that order, so a missing key throws and leaves the
            // keys after it as empty strings.
            try {
                obj = new JSONObject(txt);
                app = obj.getString("app");
                data = obj.getString("data");
                act = obj.getString("act");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Handled only when this app's package name starts with the code's app value. An act
            // of "audit" sends the stored mobile and data to scanLogin, and any other act goes
            // with data to getGuidInfo. Both replies count as success on a true "success" field,
            // unlike the code-0 check in the sso branch, and otherwise show msg.
            if(AppUtils2.getAppPackageName(context).startsWith(app)){
                if(act.equals("audit")){
                    apiClient = new SsoApi(context);
                    apiClient.scanLogin(loginHelper.getMobile(), data, new ResponseCallback.StringCallback() {
                        @Override
                        public void onFailure(Call request, Exception e) {
                            TextUtils2.describeException(e, "");
                        }

                        @Override
                        public void onSuccess(Object response) {
                            String body = (String)response;
                            try {
                                JSONObject object = new JSONObject(body);
                                if(object.optBoolean("success")){
                                    Toast.makeText(context, "验证成功", Toast.LENGTH_SHORT).show();
                                }else{
                                    Toast.makeText(context, object.getString("msg"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }else{
                    apiClient = new SsoApi(context);
                    apiClient.getGuidInfo(act, data, new ResponseCallback.StringCallback() {
                        @Override
                        public void onFailure(Call request, Exception e) {
                            TextUtils2.describeException(e, "");
                        }

                        @Override
                        public void onSuccess(Object response) {
                            String body = (String)response;
                            try {
                                JSONObject object = new JSONObject(body);
                                if(object.optBoolean("success")){
                                    Toast.makeText(context, "验证成功", Toast.LENGTH_SHORT).show();
                                }else{
                                    Toast.makeText(context, object.getString("msg"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }

        }else {
            // Any other text opens ScanOtherActivity with no extras.
            startActivity(new Intent(context, ScanOtherActivity.class));
        }
    }

    /**
     * 初始化相机设备
     *
     * @param surfaceHolder
     */
    public final void initCamera(SurfaceHolder surfaceHolder) {
        try {
            // An IOException or RuntimeException from openDriver returns before any handler is
            // made, so decoding starts only after a later call succeeds.
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        // An existing handler is reused, so repeated calls do not create a second one.
        if (captureHandler == null) {
            captureHandler = new CaptureActivityHandler(this, decodeFormats, characterSet);
        }
    }

    /**
     * 初始话声音
     */
    private void initBeepSound() {
        // A player is built only when beeps are enabled and none exists yet, so this runs at most
        // once per player. The hardware volume keys are pointed at the music stream that the beep
        // uses.
        if (playBeep && beepPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            beepPlayer = new MediaPlayer();
            beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            beepPlayer.setOnCompletionListener(beepCompletionListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                // The player reads the raw beep resource from its offset and length inside the
                // package file, and the descriptor is closed afterwards. The volume is 0.1 on both
                // channels. On IOException beepPlayer stays null and handleDecodeResult skips the
                // beep.
                beepPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                beepPlayer.setVolume(0.1f, 0.1f);
                beepPlayer.prepare();
            } catch (IOException ioe) {
                beepPlayer = null;
            }
        }
    }

    public final MediaPlayer.OnCompletionListener beepCompletionListener = new MediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(MediaPlayer mp) {
            // Rewinding on completion lets the next start() play the beep from the beginning.
            mp.seekTo(0);
        }
    };
}
