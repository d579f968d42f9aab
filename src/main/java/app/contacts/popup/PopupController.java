/*
 * Wraps one full-screen PopupWindow whose content sits inside an inflated FrameLayout, or
 * alternatively adds the content as a centered overlay through WindowManager. Callers set a view
 * with setContentView2, optionally switch to WindowManager mode, then call show. showInternal
 * configures slide or fade transitions, swaps the view into rootLayout and shows the window at the
 * anchor. The enter and exit transitions notify their listener classes, which dim the background
 * and toggle the meeting menus. PopupDismissListener clears the view and window state after the
 * popup closes, and pendingView keeps the previous content so showPending can switch back to it.
 */
package app.contacts.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.transition.Fade;
import android.transition.Slide;
import android.transition.Transition;
import android.transition.Visibility;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.bravodex.meetingui.widget.BasePopupWindowContentView;
import com.drabefen.fastmeetingcloud.R;

import f.j.b.whiteboard.PopupWindowOwner;
import f.j.b.whiteboard.TransitionCallback;
import f.j.b.whiteboard.TransitionUtils;
import f.j.b.whiteboard.WhiteBoardUiListener;
import common.view.ViewUtils;

public class PopupController implements PopupWindowOwner.PopupWindowCorrelationListener, TransitionCallback {
    public Context context;
    /**
     * Dialog所在 Parent View
     */
    public View anchorView;
    /**
     * 当前显示的内容View
     */
    public View contentView;
    /**
     * 待显示View，【用于界面切换的View对象】
     */
    public View pendingView;
    /**
     * 判断是否使用{@link WindowManager}，【增加层级显示】
     */
    public boolean useWindowManager;
    /**
     * 窗口参数{@link WindowManager.LayoutParams}
     */
    public WindowManager.LayoutParams windowParams;
    /**
     * Set only by the first setUseWindowManager call after creation or after a popup dismissal,
     * and null otherwise.
     */
    public WindowManager windowManager;
    /**
     * 弹窗结束回调函数
     */
    public PopupDismissCallback dismissCallback;
    /**
     * The transition listeners cast this to MeetingMenuController, so any non-null value must be
     * of that type.
     */
    public WhiteBoardUiListener screenController;
    /**
     * 自定义PopupWindow父容器
     */
    public FrameLayout rootLayout;
    /**
     * The four transitions are created once and reused on every show. showInternal resets their
     * edge, duration and interpolator each time.
     */
    public Slide slideEnter;
    public Slide slideExit;
    public Fade fadeEnter;
    public Fade fadeExit;
    /**
     * 自定义Transition动画类型
     */
    public AnimationType animationType;
    public final PopupWindow popupWindow;
    /**
     * PopupWindow相对位置，【默认在底部】
     */
    public int gravity = Gravity.BOTTOM;
    /**
     * 横轴偏移量
     */
    public int offsetX = 0;
    /**
     * 竖轴偏移量
     */
    public int offsetY = 0;
    /**
     * When false, showInternal leaves whatever transitions or animation style the window already
     * has.
     */
    public boolean animated = true;
    /**
     * 动画持续时间
     */
    public long duration = 300;
    /**
     * 点击弹窗外部，是否消失
     */
    public boolean dismissOnTouchOutside = true;
    /**
     * 默认情况下，弹窗背景有明暗变换动画
     */
    public boolean dimBackground = true;

    public PopupController(final Context context) {
        this.context = context;
        popupWindow = new PopupWindow();
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        rootLayout = (FrameLayout)LayoutInflater.from(context).inflate(R.layout.popup_parent_layout, null, true);
        popupWindow.setContentView(rootLayout);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        // Uses the flag's value at construction time, which is true. Later changes affect only
        // PopupClickListener.
        popupWindow.setOutsideTouchable(dismissOnTouchOutside);
        slideEnter = new Slide();
        slideExit = new Slide();
        fadeEnter = new Fade();
        fadeExit = new Fade();
        // Each transition gets its own listener instance. The enter listeners handle both fade and
        // slide, and the exit listeners do the same.
        fadeEnter.addListener(new PopupEnterTransitionListener(this));
        slideEnter.addListener(new PopupEnterTransitionListener(this));
        fadeExit.addListener(new PopupExitTransitionListener(this));
        slideExit.addListener(new PopupExitTransitionListener(this));
        rootLayout.setOnClickListener(new PopupClickListener(this));
        popupWindow.setOnDismissListener(new PopupDismissListener(this));
    }

    /**
     * Switches back to the view saved by setContentView2. With nothing pending, or in
     * WindowManager mode, it dismisses instead.
     */
    public void showPending() {
        if ((this.pendingView == null) || this.useWindowManager) {
            this.dismiss();
        }
        else {
            this.rootLayout.removeAllViews();
            // The orientation layout is chosen before the view is attached, so it appears in the
            // correct layout.
            if (this.pendingView instanceof BasePopupWindowContentView) {
                final BasePopupWindowContentView contentView = (BasePopupWindowContentView)this.pendingView;
                if (ViewUtils.isLandscape(this.context)) {
                    contentView.showLandscapeLayout();
                }
                else {
                    contentView.showPortraitLayout();
                }
            }
            this.rootLayout.addView(this.pendingView);
            this.contentView = this.pendingView;
            this.pendingView = null;
            this.popupWindow.update();
        }
    }

    /**
     * The WindowManager path removes the overlay and leaves WindowManager mode, but PopupWindow's
     * dismiss listener does not run. contentView, windowParams and dismissCallback therefore stay
     * as they are.
     */
    public void dismiss() {
        if (this.useWindowManager && this.windowParams != null && this.windowManager != null) {
            this.windowManager.removeView(this.contentView);
            this.useWindowManager = false;
        }
        else {
            this.popupWindow.dismiss();
        }
    }

    /**
     * Throws on null. The current content moves into pendingView so showPending can restore it.
     * Nothing is displayed until show is called.
     */
    public PopupController setContentView2(final View contentView) {
        if (contentView == null) {
            throw new RuntimeException("contentView cannot null");
        }
        this.pendingView = this.contentView;
        this.contentView = contentView;
        if (contentView instanceof PopupWindowOwner) {
            ((PopupWindowOwner)contentView).setPopupWindowCorrelationListener(this);
        }
        return this;
    }

    /**
     * 默认情况下弹窗在底部显示，若使用{@link #setUseWindowManager(boolean)}
     * <p>
     * 则本页面弹窗在屏幕中央显示
     */
    public PopupController setUseWindowManager(final boolean useWindowManager) {
        this.useWindowManager = useWindowManager;
        if (this.windowParams == null) {
            this.windowParams = new WindowManager.LayoutParams();
            this.windowParams.gravity = Gravity.CENTER;
            this.windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            this.windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            this.windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                    | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
            this.windowParams.format = PixelFormat.TRANSLUCENT;
            this.windowParams.windowAnimations = 0;
            this.windowManager = (WindowManager)this.context.getSystemService(Context.WINDOW_SERVICE);
        }
        return this;
    }

    /**
     * The overlay path needs windowParams and windowManager. PopupDismissListener nulls both after
     * a popup dismissal, so a true flag alone sends show down the popup path until
     * setUseWindowManager runs again.
     */
    public void show() {
        if (this.contentView == null) {
            throw new NullPointerException("contentView cannot null, please call #setContentView(...)# set contentView view");
        }
        if (this.useWindowManager && this.windowManager != null && this.windowParams != null) {
            this.windowManager.addView(this.contentView, this.windowParams);
        }
        else {
            this.showInternal(this.contentView, false);
        }
    }

    /**
     * isUpdate true keeps the existing children and adds contentView on top of them. False
     * replaces them.
     */
    public final void showInternal(final View contentView, final boolean isUpdate) {
        if (contentView == null) {
            throw new NullPointerException("contentView cannot null");
        }
        if (this.animated) {
            // From API 23 the window uses Transition objects. Earlier versions fall back to the
            // animation style below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Visibility enterTransition;
                Visibility exitTransition;
                if (this.animationType == AnimationType.FADE) {
                    this.popupWindow.setEnterTransition(null);
                    this.popupWindow.setExitTransition(null);
                    enterTransition = this.fadeEnter;
                    exitTransition = this.fadeExit;
                }
                else {
                    // A null animationType is treated as a slide. Landscape slides from the bottom
                    // edge and portrait from the end edge.
                    if (ViewUtils.isLandscape(this.context)) {
                        this.slideEnter.setSlideEdge(Gravity.BOTTOM);
                        this.slideExit.setSlideEdge(Gravity.BOTTOM);
                    }
                    else {
                        this.slideEnter.setSlideEdge(Gravity.END);
                        this.slideExit.setSlideEdge(Gravity.END);
                    }
                    enterTransition = this.slideEnter;
                    exitTransition = this.slideExit;
                }
                enterTransition.setDuration(this.duration);
                exitTransition.setDuration(this.duration);
                enterTransition.setInterpolator(new AccelerateDecelerateInterpolator());
                exitTransition.setInterpolator(new AccelerateDecelerateInterpolator());
                this.popupWindow.setEnterTransition(enterTransition);
                this.popupWindow.setExitTransition(exitTransition);
                // animationType and duration are reset after each animated show on this path. For
                // example, setting duration to 500 affects only the next show, after which it
                // returns to 300 with a slide.
                this.animationType = null;
                this.duration = 300L;
            }
            else {
                this.popupWindow.setAnimationStyle(R.style.vertical_popup_style);
            }
        }
        if (!isUpdate) {
            this.rootLayout.removeAllViews();
        }
        this.rootLayout.addView(contentView);
        this.popupWindow.update();
        // If the window is already showing, only its content is swapped. The anchor, gravity and
        // offsets are not applied again.
        if (this.popupWindow.isShowing()) {
            return;
        }
        // Falls back to the activity's decor view. A non-Activity context must set anchorView
        // first, or this throws.
        if (this.anchorView == null) {
            if (!(this.context instanceof Activity)) {
                throw new NullPointerException("parent view cannot null,please call #setAtLocation(...)# set parent view");
            }
            this.anchorView = ((Activity)this.context).getWindow().getDecorView();
        }
        this.popupWindow.showAtLocation(this.anchorView, this.gravity, this.offsetX, this.offsetY);
    }

    /**
     * PopupDismissListener calls it at most once per assignment and then clears it.
     */
    public interface PopupDismissCallback {
        void onDismissed();
    }

    /**
     * 弹窗动画类型枚举类
     */
    public enum AnimationType {
        SLIDE,
        FADE
    }

    /**
     * Forwards the controller's own transition events to TransitionUtils.
     */
    @Override
    public void onTransitionStart(final Transition transition) {
        TransitionUtils.notifyStart(this, transition);
    }

    @Override
    public void onTransitionEnd(final Transition transition) {
        TransitionUtils.notifyEnd(this, transition);
    }

    @Override
    public void onTransitionCancel(final Transition transition) {
        TransitionUtils.notifyCancel(this, transition);
    }

    @Override
    public void onTransitionPause(final Transition transition) {
        TransitionUtils.notifyPause(this, transition);
    }

    @Override
    public void onTransitionResume(final Transition transition) {
        TransitionUtils.notifyResume(this, transition);
    }

}
