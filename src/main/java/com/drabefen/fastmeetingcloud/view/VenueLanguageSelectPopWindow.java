/*
 * Shows a full-screen popup holding a VenueLanguageSelectView list plus close and OK buttons. The
 * constructor inflates the layout and sets it as content, then finds the views before attaching
 * listeners, which need them. setData fills the list and preselects the current language. OK
 * toasts the chosen TranslateLanguage and passes it to the callback as a Message's obj. show and
 * the delayed dismiss both check that the activity is still active.
 */
package com.drabefen.fastmeetingcloud.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BasePopWindow;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.manager.util.UiHelper;
import com.drabefen.nativeapi.adaptor.TranslateLanguage;

import java.util.Arrays;
import java.util.List;

public class VenueLanguageSelectPopWindow extends BasePopWindow implements View.OnClickListener {
    public ImageView ivClose;
    public Button btnOk;
    public VenueLanguageSelectView selectView;

    public Handler.Callback callback;
    public Activity activity;
    public View rootView;

    public VenueLanguageSelectPopWindow(Activity activity) {
        this.activity = activity;
        rootView = LayoutInflater.from(activity).inflate(R.layout.popwindow_venue_language_select, null);
        setContentView(rootView);
        initViews();
        initValues();
        initListeners();
    }

    private void startBackgroundTweenAnimation(boolean isShow, int duration) {
        ValueAnimator maskAnimator;
        if (isShow) {
            maskAnimator = ValueAnimator.ofInt(0, 153);
        } else {
            maskAnimator = ValueAnimator.ofInt(153, 0);
        }

        maskAnimator.setDuration(duration);
        maskAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int alpha = (int) animation.getAnimatedValue();
            }
        });
        maskAnimator.start();
    }

    @Override
    public void dismiss() {
        startBackgroundTweenAnimation(false, 100);
        // The real dismiss runs 100 ms later, matching the fade-out length, and is skipped once
        // the activity is no longer active; it goes through the outer class's super because a
        // plain dismiss() would re-enter this override.
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (UiHelper.isActivityActive(activity)) {
                    VenueLanguageSelectPopWindow.super.dismiss();
                }
            }
        }, 100);
    }

    @Override
    public void initListeners(Object... args) {
        ivClose.setOnClickListener(this);
        btnOk.setOnClickListener(this);
    }

    @Override
    public void initValues(Object... args) {

    }

    @Override
    public void initViews(Object... args) {
        initWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0);
        // Views are looked up in rootView, so it must be inflated before this runs, as the
        // constructor does.
        ivClose = rootView.findViewById(R.id.layout_close);
        selectView = rootView.findViewById(R.id.recyclerView);
        btnOk = rootView.findViewById(R.id.btn_ok);
    }

    @Override
    public void onClick(View v) {
        // Every click dismisses first; the close button has no case and only dismisses, and OK
        // with no valid selection also stops after dismissing.
        dismiss();
        switch (v.getId()) {
            case R.id.btn_ok:
                TranslateLanguage item = selectView.getSelectedItem();
                if (item == null) {
                    return;
                }
                ToastUtils.shortToast(activity.getString(R.string.selected_format_for_str, item.languageDesc));
                if (callback != null) {
                    // The selected language travels in obj of a pooled Message; the callback's
                    // return value is ignored.
                    Message message = Message.obtain();
                    message.obj = item;
                    callback.handleMessage(message);
                }
                break;
        }
    }

    public void setCallback(Handler.Callback callback) {
        this.callback = callback;
    }

    public void setData(TranslateLanguage[] languageArray, String languageCode) {
        List<TranslateLanguage> list = null;
        // A null array gives a null list, which the view shows as empty.
        if (languageArray != null) {
            list = Arrays.asList(languageArray);
        }
        selectView.setData(list, languageCode);
    }

    public void show() {
        // Shown only while the activity is active and the popup is not already showing, centred on
        // the decor view, with a 350 ms fade-in.
        if (UiHelper.isActivityActive(activity) && !isShowing()) {
            showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            startBackgroundTweenAnimation(true, 350);
        }
    }
}
