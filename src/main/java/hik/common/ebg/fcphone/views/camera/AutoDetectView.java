/*
 * Shows a full-screen camera preview for face capture and takes a picture on its own after a
 * delay. When the preview surface is created, a worker thread opens the front camera through the
 * CameraInterface singleton. Once the camera reports it is open, the preview starts. An automatic
 * capture is scheduled to send the first frame's bytes to the AutoDetectListener 1.5 seconds
 * later. Taps and pinches become focus and zoom requests on CameraMachine. The field mHandler
 * holds at most one pending capture, which a camera switch or surface destruction cancels.
 */
package hik.common.ebg.fcphone.views.camera;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera.CameraInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import hik.common.ebg.facedetect.R;
import hik.common.ebg.facedetect.utils.LogUtils;
import hik.common.ebg.fcphone.utils.ScreenUtils;
import hik.common.ebg.fcphone.views.camera.listener.AutoDetectListener;
import hik.common.ebg.fcphone.views.camera.listener.CameraViewListener;
import hik.common.ebg.fcphone.views.camera.listener.ErrorListener;
import hik.common.ebg.fcphone.views.camera.listener.ReturnListener;
import hik.common.ebg.fcphone.views.camera.state.CameraMachine;

public class AutoDetectView extends FrameLayout implements CameraInterface.CameraOpenOverCallback,
        SurfaceHolder.Callback, CameraViewListener, View.OnClickListener {
	public final String TAG = AutoDetectView.class.getSimpleName();
	public static final int TYPE_PICTURE = 0x001;
	public static final int TYPE_SHORT = 0x003;
	public static final int TYPE_DEFAULT = 0x004;

	/**
	 * Stays 0 until the first onMeasure, then holds the display's height divided by its width; the
	 * preview is started with this value.
	 */
	public float screenProp = 0;// 屏幕高宽比

	public VideoView mVideoView;
	public ImageView mBackImg;
	public FocusView mFocusView;
	public TextView mTipTv;
	public TextView mErrorTip;

	/**
	 * Pixels of pinch change needed for one zoom step, set to a sixteenth of the screen width
	 * (1080 px wide gives 67).
	 */
	public int zoomGradient = 0;
	public boolean firstTouch = true;
	public float firstTouchLength = 0;

	public ReturnListener mListener;
	public AutoDetectListener autoDetectListener;

	public Handler mHandler;
	public CameraMachine machine;
	/**
	 * Created on the constructing thread's looper; cameraHasOpened, which may run on the
	 * camera-opening worker thread, uses it to post view changes.
	 */
	public final Handler handler = new Handler();

	public AutoDetectView(Context context) {
		this(context, null);
	}

	public AutoDetectView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AutoDetectView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initData();
		initView();

	}

	private void initData() {
		// 手势缩放的梯度
		zoomGradient = (int) (ScreenUtils.getScreenWidth(getContext()) / 16f);
		machine = new CameraMachine(getContext(), this);
	}

	private void initView() {
		setWillNotDraw(false);
		View view = LayoutInflater.from(getContext()).inflate(R.layout.ebg_facedetect_auto_detect_view, this);
		mVideoView = (VideoView) view.findViewById(R.id.video_preview);
		mBackImg = (ImageView) view.findViewById(R.id.image_back);
		mFocusView = (FocusView) view.findViewById(R.id.fouce_view);
		mTipTv = (TextView) view.findViewById(R.id.tv_tip);
		mErrorTip = (TextView) view.findViewById(R.id.tv_error_tip);
		mVideoView.getHolder().addCallback(this);
		mBackImg.setOnClickListener(this);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		int width = metrics.widthPixels;
		int height = metrics.heightPixels;
		// Computed only once, so later measure passes keep the first ratio; for example, 2340 by
		// 1080 gives about 2.17.
		if (screenProp == 0) {
			screenProp = (float) height / (float) width;
			LogUtils.d(TAG, "onMeasure: screenProp=" + screenProp);
		}

	}

	private void removeHandler() {
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
			mHandler = null;
		}
	}

	private void setFocusViewWidthAnimation(float x, float y) {
		// The focus indicator is hidden only when the focus callback reports success.
		machine.focus(x, y, new CameraInterface.FocusCallback() {
			@Override
			public void focusSuccess() {
				mFocusView.setVisibility(View.INVISIBLE);
			}
		});
	}

	/**
	 * 自动拍摄照片
	 */
	public void autoTakePhoto() {
		// Drops any earlier pending capture so that only one timer is live; calling this twice
		// within 1.5 seconds restarts the delay.
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
			mHandler = null;
		}
		mHandler = new Handler(Looper.getMainLooper());
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Skips the capture when the view is not hosted directly by an Activity or that
				// Activity is finishing.
				if (!(getContext() instanceof Activity) || ((Activity) getContext()).isFinishing()) {
					return;
				} else {
					if (autoDetectListener != null) {
						autoDetectListener.autocaptureSuccess(CameraInterface.getInstance().getFirstFrame_data());
					}
				}
			}
		}, 1500);
	}

	@Override
	public void cameraHasOpened(final boolean hasFront) {
		// Called from the opening thread; the UI work below is posted to the view's handler
		// instead of being done here.
		CameraInterface.getInstance().doStartPreview(mVideoView.getHolder(), screenProp);
		handler.post(new Runnable() {
			@Override
			public void run() {
				// The tip and back button appear only when the camera reports a front-facing lens.
				if (hasFront) {
					mTipTv.setVisibility(View.VISIBLE);
					mBackImg.setVisibility(View.VISIBLE);
				}
			}
		});

	}

	@Override
	public void confirmState(int state) {
	}

	@Override
	public boolean handlerFocus(float x, float y) {
		mFocusView.setVisibility(View.INVISIBLE);
		return true;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.image_switch) {
			// 切换摄像头
			removeHandler();
			machine.swtich(mVideoView.getHolder(), screenProp);
			// 重新识别拍照
			autoTakePhoto();
		} else if (id == R.id.image_back) {
			if (mListener != null)
				mListener.onReturn();
		}

	}

	@Override
	public void onDetachedFromWindow() {
		if (mVideoView != null) {
			mVideoView.stopPlayback();
			mVideoView.setOnCompletionListener(null);
			mVideoView.setOnPreparedListener(null);
			mVideoView = null;
		}
		super.onDetachedFromWindow();
	}

	public void onPause() {
		resetState(TYPE_PICTURE);
	}

	public void onResume() {
		resetState(TYPE_DEFAULT);
		// resetState runs first so the preview fills the view before the camera starts on its
		// surface.
		machine.start(mVideoView.getHolder(), screenProp);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (event.getPointerCount() == 1) {
				setFocusViewWidthAnimation(event.getX(), event.getY());
			}

			break;

		case MotionEvent.ACTION_UP:
			firstTouch = true;
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() == 1) {
				firstTouch = true;
			}

			// Pinch zoom compares the current finger distance with a baseline taken on the first
			// two-finger move after a reset.
			if (event.getPointerCount() == 2) {
				// 两指间距离
				float x = event.getX(0) - event.getX(1);
				float y = event.getY(0) - event.getY(1);
				float zoom = (float) Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
				if (firstTouch) {
					firstTouchLength = zoom;
					firstTouch = false;
				}
				// The cast applies to the difference, and then integer division by zoomGradient
				// follows. With a baseline of 200, a distance of 340 and a step of 67, this gives
				// 140/67 = 2, so zoom(140) is called and the baseline is reset. A 50 px change
				// gives 0 and keeps the baseline.
				int gradient = (int) (zoom - firstTouchLength) / zoomGradient;
				if (gradient != 0) {
					firstTouch = true;
					machine.zoom(zoom - firstTouchLength);
				}
			}
			break;
		}
		return true;
	}

	@Override
	public void resetState(int type) {
		switch (type) {
		case TYPE_PICTURE:
			break;
		case TYPE_SHORT:
			break;
		// Only the default type changes the layout; the picture and short types leave the view as
		// it is.
		case TYPE_DEFAULT:
			mVideoView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			break;
		}
	}

	public void setErrorListener(ErrorListener errorListener) {
		CameraInterface.getInstance().setErrorListener(errorListener);

	}

	public void setErrorTip(String errorTip) {
		mErrorTip.setText(errorTip);
	}

	public void setReturnListener(ReturnListener listener) {
		this.mListener = listener;
	}

	public void setTakeListener(AutoDetectListener listener) {
		this.autoDetectListener = listener;
	}

	@Override
	public void showPicture(byte[] bitmap, boolean vertical) {

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// Any change in the surface's size or format triggers a new focus pass on the camera.
		CameraInterface.getInstance().handleFocus2();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The camera is opened off the UI thread; cameraHasOpened is then called back with this
		// view. The listener is registered after the open call returns, and the capture timer is
		// scheduled on the main looper.
		new Thread(new Runnable() {
			@Override
			public void run() {
				CameraInterface.getInstance().doOpenCamera(AutoDetectView.this, CameraInfo.CAMERA_FACING_FRONT);
				CameraInterface.getInstance().setCamerafaceChangedListener(new CameraInterface.CameraFaceChangedListener() {
					@Override
					public void onCameraFaceChanged(int type) {
						// Any non-front lens reported by a camera switch also reveals the tip and
						// the back button.
						if (type != CameraInfo.CAMERA_FACING_FRONT) {
							mTipTv.setVisibility(View.VISIBLE);
							mBackImg.setVisibility(View.VISIBLE);
						}
					}
				});

				autoTakePhoto();
			}
		}).start();

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Releasing the camera together with the pending capture stops the timer from reading a
		// frame after the surface has gone.
		CameraInterface.getInstance().doDestroyCamera();
		removeHandler();
	}

}
