/*
 * Builds the settings panel from a layout and binds its rows and switches, leaving visibility and
 * the device, feedback and about screens to subclasses. The constructor inflates the views first,
 * then restores stored values before any listener is attached, so the startup restore neither
 * saves nor posts anything. After that, each switch change is saved and announced on the EventBus,
 * and every attached settings view re-reads the stored state when the event arrives. Log upload
 * runs on a pool thread and reports back through a main-looper Handler that drives a progress
 * dialog and then a success or failure dialog.
 */
package com.drabefen.fastmeetingcloud.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.AppCache;
import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.activity.ServerSettingActivity;
import com.drabefen.fastmeetingcloud.dialog.CallSettingDialog;
import com.drabefen.fastmeetingcloud.dialog.NoNetDialog;
import com.drabefen.fastmeetingcloud.dialog.ReceiveDialog;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.model.Feedback;
import com.drabefen.fastmeetingcloud.model.login.ServerManager;
import com.drabefen.fastmeetingcloud.util.XmlUtil;
import com.drabefen.log.Logger;
import com.drabefen.manager.config.ServerConfig;
import com.drabefen.manager.model.ThreadPoolManager;
import com.drabefen.manager.util.HandlerUtils;
import com.drabefen.manager.util.NetUtils;
import com.drabefen.manager.util.ScreenUtils;
import com.drabefen.manager.util.ShareUtil;
import com.drabefen.manager.util.UiHelper;

import analytics.agent.UmsAgent;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 设置主view
 */
public abstract class SettingLayout extends RelativeLayout implements OnClickListener,Handler.Callback {
	public static final String TAG = "Setting";
	/**
	 * Static, so the value is shared by every instance and read elsewhere; initData forces it back
	 * to true each time a settings view is built.
	 */
	public static boolean screenRotateIsOpen = true;
	public static boolean lastScreenRotateIsOpen = true;
	public View rlSetServer;
	// 分享应用
	public View rlShare;
	// 我的设备（音频 视频）
	public View rlMyDevice;
	// 我的拨号设置(免打扰)
	public View rlMyCallSetting;
	// 设置客户端屏幕。方向
	public View rlScreenRotate;
	// 关于
	public View rlAbout;
	// 反馈
	public View rlFeedback;
	// 接收视频线路
	public View rlReceiveVideo;
	// 一键登录WebSite
	public View rlTokenLogin;
	// 上传日志，反馈问题
	public View rlUploadLog;
	/** 免打扰 */
	public View disturbView;
	public CheckBox disturbCheckBox;
	public CheckBox screenRotateCheckBox;
	public CheckBox switchMic;
	public CheckBox switchVideo;
	/**
	 * Receive-video mode, 0 none, 1 Wi-Fi only, 2 Wi-Fi and mobile data; it holds 2 only until
	 * initData reads the stored value.
	 */
	public int receiveVideoType = 2;
	public TextView tvReceiveVideo;
	public TextView tvSetServer;
	public ReceiveDialog receiveVideoTypeDialog;
	public Handler handler;
	public ProgressDialog progressDialog;
	public Feedback feedBack;
	public Dialog uploadFailedDialog;
	public Dialog uploadSuccessDialog;
	public Context context;
	public SettingLayout(Context context) {
		this(context,null);
	}

	public SettingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
		// initView must run first because initData dereferences every view field it fills.
		initData();
	}

	private void initData() {
		screenRotateIsOpen = true;
		setServerVisibility();
		setRotateVisibility();
		setMyDeviceVisibility();
		setLoginTokenVisibility();

		// The "callSetting" preference defaults to true when never written; the same key and
		// default are read again in updateSettingState and on DIS_SWITCH_STATE_CHANGED.
		boolean isDisturb = ShareUtil.getBoolean(context, "callSetting", true);
		// These setChecked calls run before the listeners are attached further down, so restoring
		// stored values neither re-saves them nor posts events.
		disturbCheckBox.setChecked(isDisturb);

		switchMic.setChecked(AppCache.isCustomAudioEnable());
		switchVideo.setChecked(AppCache.isCustomVideoEnable());

		rlSetServer.setOnClickListener(this);
		rlReceiveVideo.setOnClickListener(this);
		rlMyDevice.setOnClickListener(this);
		rlMyCallSetting.setOnClickListener(this);
		rlAbout.setOnClickListener(this);
		rlFeedback.setOnClickListener(this);
		rlShare.setOnClickListener(this);
		rlUploadLog.setOnClickListener(this);
		rlTokenLogin.setOnClickListener(this);

		CheckStateListener stateListener = new CheckStateListener();
		disturbCheckBox.setOnCheckedChangeListener(stateListener);
		screenRotateCheckBox.setOnCheckedChangeListener(stateListener);
		switchMic.setOnCheckedChangeListener(stateListener);
		switchVideo.setOnCheckedChangeListener(stateListener);

		// One dialog is built per view, with the orientation current at construction, and reused
		// by showReceiveVideoTypeDialog.
		receiveVideoTypeDialog = new ReceiveDialog(context, ScreenUtils.isPortrait(getContext()));
		receiveVideoTypeDialog.setLayout(this);
		receiveVideoType = XmlUtil.getReceiveVideo(context);
		receiveVideoTypeDialog.setRadioButtonCheck(receiveVideoType);
		Logger.info(TAG,"isStartRobotService:"+true);
	}

	public abstract void setLoginTokenVisibility();

	private void initView() {
		View view = LayoutInflater.from(context).inflate(R.layout.view_setting_layout, this, true);
		rlSetServer = view.findViewById(R.id.rl_set_server);
		disturbView = view.findViewById(R.id.disturb_view);
		rlScreenRotate = view.findViewById(R.id.rl_screen_rotate);
		rlReceiveVideo = view.findViewById(R.id.rl_receive_video);
		rlMyDevice = view.findViewById(R.id.rl_my_device);
		rlMyCallSetting = view.findViewById(R.id.rl_my_call);
		rlAbout = view.findViewById(R.id.rl_about);
		tvSetServer = (TextView) view.findViewById(R.id.tv_set_server);
		tvReceiveVideo = (TextView) view.findViewById(R.id.tv_receive_video);
		rlFeedback = view.findViewById(R.id.rl_feedback);
		rlShare = view.findViewById(R.id.rl_share);
		rlUploadLog = view.findViewById(R.id.rl_upload_log);
		disturbCheckBox = (CheckBox) view.findViewById(R.id.call_setting_switch);
		screenRotateCheckBox = (CheckBox) view.findViewById(R.id.screen_setting_rotate);
		switchMic = (CheckBox) view.findViewById(R.id.switch_mic);
		switchVideo = (CheckBox) view.findViewById(R.id.switch_video);
		rlTokenLogin = view.findViewById(R.id.rl_login_token);
		rlShare.setVisibility(GONE);
	}



	public abstract void setServerVisibility();

	public abstract void setRotateVisibility();

	public abstract void setMyDeviceVisibility();

	@Override
	public void onClick(View v) {
		// The Activity cast in the server branch requires the context to be an Activity; any other
		// context throws ClassCastException there.
		int id = v.getId();
		if (id == R.id.rl_set_server) {
			//设置服务器
			Intent intent = new Intent(this.context, ServerSettingActivity.class);
			this.context.startActivity(intent);
			((Activity) this.context).overridePendingTransition(R.anim.activity_translate6, R.anim.activity_translate5);
		} else if (id == R.id.rl_receive_video) {
			UmsAgent.onEvent("setting_receive");
			showReceiveVideoTypeDialog();
		} else if (id == R.id.rl_my_device) {
			UmsAgent.onEvent("setting_myDevice");
			showMyDeviceView();
		} else if (id == R.id.rl_about) {
			UmsAgent.onEvent("setting_about");
			showAboutView();
		} else if (id == R.id.rl_feedback) {
			// 意见反馈
			UmsAgent.onEvent("setting_feedback");
			showFeedBackView();
		} else if (id == R.id.rl_upload_log) {
			// 上传日志
			startToUploadLog();
		} else if (id == R.id.rl_my_call) {
			// 我的拨号设置
			UmsAgent.onEvent("setting_calling");
			(new CallSettingDialog(context)).show();
		} else if (id == R.id.rl_login_token) {
			// 一键登录网站
			startTokenLogin();
		} else if (id == R.id.rl_share) {
			// 分享
			Intent shareIntent = new Intent();
			shareIntent.setAction(Intent.ACTION_SEND);
			shareIntent.putExtra(Intent.EXTRA_TEXT, "https://www.download.example/Download.html");
			shareIntent.setType("text/html");
			context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.hst_setting_share_app_title)));
		}
	}

	public abstract void showMyDeviceView();

	public abstract void showFeedBackView();

	public abstract void showAboutView();

	private void showReceiveVideoTypeDialog() {
		// A tap while the dialog is open closes it; otherwise the stored mode is re-read so the
		// radio buttons match it before showing.
		if (receiveVideoTypeDialog.isShowing()) {
			receiveVideoTypeDialog.dismiss();
		} else {
			receiveVideoType = XmlUtil.getReceiveVideo(context);
			UmsAgent.onEvent("setting_receive_load");
			receiveVideoTypeDialog.setRadioButtonCheck(receiveVideoType);
			receiveVideoTypeDialog.show();
		}
	}

	/**
	 * Refreshes every control from stored state; the checkbox listeners fire for any value that
	 * changes, which re-saves it and posts AV_SWITCH_STATE_CHANGED/DIS_SWITCH_STATE_CHANGED.
	 */
	public void updateSettingState() {
		if (ServerManager.getInstance().isUserServerSetting()) {
			tvSetServer.setText(context.getString(R.string.hst_setting_server_opened));
		} else {
			tvSetServer.setText(context.getString(R.string.hst_setting_server_closed));
		}
		receiveVideoType = XmlUtil.getReceiveVideo(context);
		displayReceiveVideoType(receiveVideoType);

		switchMic.setChecked(AppCache.isCustomAudioEnable());
		switchVideo.setChecked(AppCache.isCustomVideoEnable());
		disturbCheckBox.setChecked(ShareUtil.getBoolean(context, "callSetting", true));
	}
	public abstract void receiveVideoTypeChanged(int videoType);

	public void displayReceiveVideoType(int videoType) {
		// Values outside 0..2 leave the text as it was.
		switch (videoType) {
			case 0:
				tvReceiveVideo.setText(context.getString(R.string.hst_receive_video_no));
				break;
			case 1:
				tvReceiveVideo.setText(context.getString(R.string.hst_receive_video_wifi));
				break;
			case 2:
				tvReceiveVideo.setText(context.getString(R.string.hst_receive_video_wifi_and_data));
				break;
			default:
				break;
		}
	}

	private void showUploadResultDialog(boolean result) {
		// Each result dialog is built on first use and reused afterwards; both route their buttons
		// through the shared listener.
		if (result) {
			if (uploadSuccessDialog == null) {
				uploadSuccessDialog = new Dialog(context, R.style.hst_inputRoomPasswordDialog);
				uploadSuccessDialog.setContentView(R.layout.dialog_feedback_success);
				TextView dialogContent = (TextView) uploadSuccessDialog.findViewById(R.id.tv_content);
				dialogContent.setText(R.string.upload_log_completed);
				uploadSuccessDialog.findViewById(R.id.btn_ok).setOnClickListener(listener);
			}
			uploadSuccessDialog.show();
		} else {
			if (uploadFailedDialog == null) {
				uploadFailedDialog = new Dialog(context,
						R.style.hst_inputRoomPasswordDialog);
				uploadFailedDialog.setContentView(R.layout.dialog_feedback_fail);
				TextView dialogContent = (TextView) uploadFailedDialog.findViewById(R.id.tv_content);
				dialogContent.setText(R.string.upload_log_failed);
				uploadFailedDialog.findViewById(R.id.btn_tryout).setOnClickListener(listener);
				uploadFailedDialog.findViewById(R.id.btn_cancel).setOnClickListener(listener);
			}
			uploadFailedDialog.show();
		}
	}

	/**
	 * 上传日志
	 */
	private void startToUploadLog() {
		// Without a network only the no-network dialog appears and nothing is created or started.
		if (!NetUtils.isNetworkAvailable()){
			new NoNetDialog(context,R.style.hst_inputRoomPasswordDialog).show();
			return;
		}
		if (handler == null) {
			// Created on the main looper with this view as callback, so messages sent from the
			// upload thread reach handleMessage on the UI thread.
			handler = new Handler(Looper.getMainLooper(), this);
		}
		if (feedBack == null) {
			feedBack =  new Feedback(context);
		}
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(context);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressDialog.setProgressNumberFormat(null);
			progressDialog.setCancelable(false);
			progressDialog.setMessage(context.getString(R.string.hst_sending));
		}
		progressDialog.show();
		// The dialog object is reused across attempts, so progress is reset here after a previous
		// upload left it partly filled.
		progressDialog.setProgress(0);
		// The upload runs off the UI thread; its only results are messages sent to handler.
		ThreadPoolManager.getInstance().execute(this::uploadFeedbackLog);
	}

	/**
	 * 一键登录网页
	 */
	private void startTokenLogin() {
		String address = ServerConfig.getAddress("WS_USER_CENTER");
		// For an address A the URI becomes A?accessToken=<current token>&origin=android and is
		// opened with ACTION_VIEW.
		String queryToken = address + "?accessToken=" + GlobalData.getAccessToken() + "&origin=android";
		Logger.error(TAG, address);

		Uri webPage = Uri.parse(queryToken);
		Intent intent = new Intent(Intent.ACTION_VIEW, webPage);
		context.startActivity(intent);
	}

	/**
	 * Runs on a pool thread and needs feedBack and handler, which startToUploadLog creates before
	 * scheduling it. The steps run in order: temp directory, XML descriptor, zip of the logs, then
	 * upload, which reports progress through handler.
	 */
	public void uploadFeedbackLog() {
		try {
			File path = feedBack.resetTempDir();
			// Without a directory the upload is abandoned and the UI gets the failure message.
			if (path == null) {
				handler.sendEmptyMessage(Feedback.HANLDER_MSG_FAIL);
				return;
			}
			feedBack.createFeedbackXML(path, "", "",	"User Upload",null);
			feedBack.zipLogFile(path);
			feedBack.upload2PrivateFtp(handler);
		} catch (Throwable e) {
			Logger.error(TAG, e);
			handler.sendEmptyMessage(Feedback.HANLDER_MSG_FAIL);
		}

	}
	
	/**
	 * Shared by both result dialogs: the failure dialog's retry button starts the upload again,
	 * and any other button dismisses whichever result dialogs exist.
	 */
	public View.OnClickListener listener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.btn_tryout) {
				startToUploadLog();
			} else {
				if (uploadSuccessDialog != null) {
					uploadSuccessDialog.dismiss();
				}
				if (uploadFailedDialog != null) {
					uploadFailedDialog.dismiss();
				}
			}
		}
	};

	@Override
	public boolean handleMessage(Message msg) {
		// Messages are ignored once the hosting activity is no longer active, so no dialog is
		// shown on a dead window.
		if (!UiHelper.isActivityActive(UiHelper.scanForActivity(context))) {
			return false;
		}
		if (msg.what == Feedback.HANLDER_MSG_FAIL) {
			if(progressDialog != null && progressDialog.isShowing()){
				progressDialog.dismiss();
			}
			showUploadResultDialog(false);
		} else if (msg.what == Feedback.HANLDER_MSG_TRANSFERRED) {
			if (progressDialog != null && progressDialog.isShowing()) {
				// For TRANSFERRED, arg1 carries the progress value for the horizontal bar.
				progressDialog.setProgress(msg.arg1);
			}
		} else if (msg.what == Feedback.HANLDER_MSG_COMPLETED) {
			if(progressDialog != null && progressDialog.isShowing()){
				progressDialog.dismiss();
			}
			showUploadResultDialog(true);
		} else if (msg.what == Feedback.HANLDER_MSG_START) {
			if (progressDialog != null) {
				progressDialog.setMessage(context.getString(R.string.hst_startUpload));
				progressDialog.setProgress(0);
			}
		}
		// Returning false in every branch lets the Handler also run its own handleMessage.
		return false;
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Subscribed only while attached; onDetachedFromWindow unregisters, so detached panels
		// neither receive events nor stay referenced by the bus.
		EventBus.getDefault().register(this);
	}

	@Subscribe
	public void onEventMainThread(BaseDto dto) {
		switch (dto.getType()) {
			// AV_SWITCH_STATE_CHANGED is posted when the mic or video switch changes,
			// DIS_SWITCH_STATE_CHANGED when the do-not-disturb switch changes; both re-read stored
			// state so every registered settings view stays in sync.
			case BaseDto.AV_SWITCH_STATE_CHANGED:
				// setChecked only fires the listener when the value differs, so this refresh does
				// not repost the event endlessly.
				switchMic.setChecked(AppCache.isCustomAudioEnable());
				switchVideo.setChecked(AppCache.isCustomVideoEnable());
				break;
			case BaseDto.DIS_SWITCH_STATE_CHANGED:
				// Same key and default as initData, so a view that receives the event from another
				// panel shows the saved value.
				boolean isDisturb = ShareUtil.getBoolean(context, "callSetting", true);
				disturbCheckBox.setChecked(isDisturb);
				break;
		}
	}
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventBus.getDefault().unregister(this);
	}

    // 检查框状态变化监听器
	public class CheckStateListener implements CompoundButton.OnCheckedChangeListener{

		/**
		 * Only the enclosing class builds this listener; initData attaches one instance to all
		 * four switches.
		 */
		private CheckStateListener() {}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Branches by identity against the four checkbox fields.
			if (buttonView == screenRotateCheckBox) {
				screenRotateIsOpen = isChecked;
				// Both static flags are updated together on every change of the rotate switch.
				lastScreenRotateIsOpen = isChecked;
				if(screenRotateIsOpen){
					// The event is posted after a 100 ms delay on the main thread.
					HandlerUtils.postDelayedToMain(() -> {
						EventBus.getDefault().post(new BaseDto(BaseDto.SCREEN_ROTATE_OPENED));
					},100L);
					UmsAgent.onEvent("Setting_Screen_Rotate_Open");
				}else {
					// Turning rotation off records only an analytics event, chosen by the
					// orientation at that moment.
					if(ScreenUtils.isPortrait(context)) {
						// 竖屏
						UmsAgent.onEvent("Setting_Screen_Vertical");
					} else {
						UmsAgent.onEvent("Setting_Screen_Horizontal");
					}
				}
			} else if(buttonView == disturbCheckBox){
				// The value is saved before posting, so subscribers that re-read the preference
				// see the new value.
				ShareUtil.setShare(context, "callSetting", isChecked);
				EventBus.getDefault().post(new BaseDto(BaseDto.DIS_SWITCH_STATE_CHANGED));
			} else if (buttonView == switchMic) {
				// Mic and video share one event type; subscribers refresh both switches from
				// AppCache.
				AppCache.setCustomAudioState(isChecked);
				EventBus.getDefault().post(new BaseDto(BaseDto.AV_SWITCH_STATE_CHANGED));
			} else if (buttonView == switchVideo) {
				AppCache.setCustomVideoState(isChecked);
				EventBus.getDefault().post(new BaseDto(BaseDto.AV_SWITCH_STATE_CHANGED));
			}
		}
	}
}
