/* Stand-in for the Hikvision face SDK's CameraView (hik.common.ebg.fcphone, not served by any
 * registry): the camera screen's view, with the preview, a tip line, and a bar holding the return
 * and capture buttons. The camera is a device, reached through CameraInterface. */
package hik.common.ebg.fcphone.views.camera;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import hik.common.ebg.fcphone.internal.entity.SelectionSpec;
import hik.common.ebg.fcphone.views.camera.listener.ErrorListener;
import hik.common.ebg.fcphone.views.camera.listener.ReturnListener;
import hik.common.ebg.fcphone.views.camera.listener.TakeListener;

public class CameraView extends FrameLayout implements SurfaceHolder.Callback {

    private final SurfaceView preview;
    private final TextView tip;
    private final LinearLayout captureLayout;
    private final View returnButton;
    private final View captureButton;
    private TakeListener takeListener;
    private ReturnListener returnListener;
    private boolean hasSurface;
    private float screenProp;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        preview = new SurfaceView(context);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        preview.getHolder().addCallback(this);

        tip = new TextView(context);
        tip.setTextColor(Color.WHITE);
        tip.setGravity(Gravity.CENTER);
        LayoutParams tipParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP);
        tipParams.topMargin = (int) (48 * density);
        addView(tip, tipParams);

        captureLayout = new LinearLayout(context);
        captureLayout.setGravity(Gravity.CENTER);
        int size = (int) (64 * density);
        returnButton = button(context, Color.GRAY);
        captureButton = button(context, Color.WHITE);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(size, size);
        buttonParams.leftMargin = buttonParams.rightMargin = (int) (24 * density);
        captureLayout.addView(returnButton, new LinearLayout.LayoutParams(buttonParams));
        captureLayout.addView(captureButton, new LinearLayout.LayoutParams(buttonParams));
        LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        barParams.bottomMargin = (int) (32 * density);
        addView(captureLayout, barParams);

        returnButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (returnListener != null) {
                    returnListener.onReturn();
                }
            }
        });
        captureButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                capture();
            }
        });
    }

    private static View button(Context context, int color) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        View button = new View(context);
        button.setBackground(circle);
        return button;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getMeasuredWidth() > 0) {
            screenProp = (float) getMeasuredHeight() / getMeasuredWidth();
        }
    }

    /** Takes a picture; the capture bar stays unclickable until the screen makes it clickable. */
    public void capture() {
        setCaptureLayoutClickable(false);
        CameraInterface.getInstance().takePicture(takeListener);
    }

    public void onResume() {
        if (hasSurface) {
            openCamera();
        }
    }

    public void onPause() {
        CameraInterface.getInstance().doDestroyCamera();
    }

    private void openCamera() {
        int facing = SelectionSpec.getInstance().typeCamera;
        CameraInterface.getInstance().doOpenCamera(null, facing);
        CameraInterface.getInstance().doStartPreview(preview.getHolder(), screenProp);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        if (getVisibility() == VISIBLE) {
            openCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        CameraInterface.getInstance().handleFocus2();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
        CameraInterface.getInstance().doDestroyCamera();
    }

    public void setTipString(String text) {
        tip.setText(text);
    }

    public void setCaptureBtnVisible(int visibility) {
        captureButton.setVisibility(visibility);
    }

    public void setCaptureLayoutVisible(int visibility) {
        captureLayout.setVisibility(visibility);
    }

    public void setCaptureLayoutClickable(boolean clickable) {
        returnButton.setClickable(clickable);
        captureButton.setClickable(clickable);
    }

    public void setErrorListener(ErrorListener errorListener) {
        CameraInterface.getInstance().setErrorListener(errorListener);
    }

    public void setReturnListener(ReturnListener returnListener) {
        this.returnListener = returnListener;
    }

    public void setTakeListener(TakeListener takeListener) {
        this.takeListener = takeListener;
    }
}
