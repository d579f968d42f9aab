/*
 * Full-screen popup that lets the user pick a beauty level with a five-step seek bar and writes
 * the choice to CameraDeviceController and to shared preferences. The constructor inflates the
 * layout, then runs initViews, initValues and initListeners in that order. Because listeners are
 * attached last, initValues calls onProgressChanged itself to fill curProgress and the label. Seek
 * positions 0..4 stand for levels 1..5: the stored level is lowered by one, floored at 0, on load,
 * and curProgress adds one back. show and dismiss run a short numeric tween alongside opening and
 * closing.
 */
package com.drabefen.fastmeetingcloud.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BasePopWindow;
import com.drabefen.manager.model.CameraDeviceController;
import com.drabefen.manager.util.ShareUtil;
import com.drabefen.manager.util.UiHelper;

import java.util.Locale;

public class BeautyLevelSettingPopWindow extends BasePopWindow implements
        View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    public ImageView ivClose;
    public SeekBar seekBar;
    public TextView tvProgress;
    public int curProgress;
    public CameraDeviceController cameraDeviceController;
    public Button buttonOk;
    public View rootView;
    public Activity activity;

    public BeautyLevelSettingPopWindow(Activity activity) {
        super();
        this.activity = activity;
        rootView = LayoutInflater.from(activity).inflate(R.layout.popwindow_beauty_level_setting, null);
        setContentView(rootView);

        initViews();
        initValues();
        initListeners();
    }
    
    private void startBackgroundTweenAnimation(final boolean show, int duration) {
        ValueAnimator valueAnimator = null;
        if (show) {
            // Counts 0 to 153 when showing and 153 to 0 when hiding, over the given duration in
            // milliseconds.
            valueAnimator = ValueAnimator.ofInt(0, 153);
        } else {
            valueAnimator = ValueAnimator.ofInt(153, 0);
        }
        
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int alpha = (int) animation.getAnimatedValue();
            }
        });
        valueAnimator.start();
    }

    @Override
    public void dismiss() {
        startBackgroundTweenAnimation(false, 100);
        // The real dismiss waits the same 100 ms as the hide tween, so it runs after the tween
        // ends.
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 即使开关设置太快，也不会出现窗口泄露
                if (UiHelper.isActivityActive(activity)) {
                    BeautyLevelSettingPopWindow.super.dismiss();
                }
            }
        }, 100);
        
    }

    @Override
    public void initViews(Object... objects) {
        // The window fills the parent in both directions.
        initWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0);
        
        ivClose = rootView.findViewById(R.id.layout_close);
        seekBar = rootView.findViewById(R.id.seekBar);
        tvProgress = rootView.findViewById(R.id.tv_progress);
        buttonOk = rootView.findViewById(R.id.buttonOk);
    }

    @Override
    public void initValues(Object... objects) {
        cameraDeviceController = CameraDeviceController.getInstance();

        seekBar.setMax(4);
        // A stored level of 3 gives position 2; levels 0 and 1 both give position 0.
        int curBeautyLevel = Math.max(cameraDeviceController.getBeautyLevel() - 1, 0);
        seekBar.setProgress(curBeautyLevel);
        // setProgress fires no callback here because initListeners has not run yet, so the update
        // is done by hand.
        this.onProgressChanged(seekBar, curBeautyLevel, false);
    }

    @Override
    public void initListeners(Object... objects) {
        ivClose.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        buttonOk.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_close || id == R.id.buttonOk) {
            // dismiss only schedules the close, so the saves below still run while the window is
            // open. The close button saves the same value as OK.
            dismiss();

            // 0 ~ 4，推流端增1 取值范围
            cameraDeviceController.setBeautyLevel(curProgress);

            // Stores the 1..5 level, not the seek position.
            ShareUtil.setShare(activity, "BEAUTY_LEVEL", curProgress);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // 0 ~ 4，推流端增1 使用范围
        curProgress = progress + 1;
        tvProgress.setText(
                String.format(Locale.CHINA, activity.getString(R.string.hst_beauty_level_value), curProgress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        
    }

    public void show() {
        // Skips when the activity is gone or the popup is already up, so repeated taps do not
        // stack windows.
        if (UiHelper.isActivityActive(activity) && !isShowing()) {
            // Re-reads the controller each time; the listener is attached by now, so curProgress
            // and the label follow.
            seekBar.setProgress(Math.max(cameraDeviceController.getBeautyLevel() - 1, 0));
            showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            startBackgroundTweenAnimation(true, 350);
        }
    }
}
