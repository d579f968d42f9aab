/*
 * Shows a PromptView over the activity's content container and animates it in and out. The
 * constructor builds all the animations once from the screen size. show picks an enter and exit
 * pair by action count, fills the shared static DialogConfig.currentConfig, attaches the view,
 * expands an action sheet when there are more than two actions and prepares a timer. dismiss later
 * plays the exit chosen by the last show and removes the view when it ends. The showing and
 * exiting flags are shared by both paths and prevent double adds and overlapping exits.
 */
package app.ui.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;

import com.wh.fingerprintlib.R;
import com.wh.fingerprintlib.widget.PromptView;

public class ActionDialog {

    public InputMethodManager inputMethodManager;
    public ViewGroup contentView;
    public PromptView promptView;
    /**
     * showing is true from addView until removal, exiting is true while the exit animation runs,
     * and restartPending is raised when show ends a running timer.
     */
    public boolean showing, exiting, restartPending;
    public ValueAnimator timerAnimator;
    /**
     * Both stay null until the first show assigns one of the prebuilt sets to each.
     */
    public Animation enterAnimation, exitAnimation;
    public AnimationSet enterSet, exitSet,scrollEnterSet;
    public AlphaAnimation fadeOutAnimation;

    public ActionDialog(Activity activity) {
        // Creates the shared default config on first use; it is the view's initial config until
        // show replaces it with currentConfig.
        if (DialogConfig.defaultConfig == null) {
            DialogConfig.defaultConfig = new DialogConfig();
        }
        DialogConfig config = DialogConfig.defaultConfig;
        contentView = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        promptView = new PromptView(activity, config, this);
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        enterSet = new AnimationSet(true);
        // Shrinks from double size to normal around a pivot at half the screen width and 45% of
        // its height, e.g. (540, 864) on a 1080x1920 screen, while fading in.
        ScaleAnimation scaleEnter = new ScaleAnimation(
                2.0f, 1.0f, 2.0f, 1.0f, screenWidth * 0.5f, screenHeight * 0.45f
        );
        enterSet.addAnimation(scaleEnter);
        AlphaAnimation alphaEnter = new AlphaAnimation(0.0f, 1.0f);
        enterSet.addAnimation(alphaEnter);
        enterSet.setDuration(300);
        enterSet.setFillAfter(false);
        enterSet.setInterpolator(new DecelerateInterpolator());
        exitSet = new AnimationSet(true);
        // Mirror of the enter set: the view grows to double size around the same pivot and fades
        // out, accelerating.
        ScaleAnimation scaleExit = new ScaleAnimation(1.0f, 2.0f, 1.0f, 2.0f, screenWidth * 0.5f, screenHeight * 0.45f);
        AlphaAnimation alphaExit = new AlphaAnimation(1.0f, 0f);
        alphaExit.setDuration(200);
        exitSet.addAnimation(scaleExit);
        exitSet.addAnimation(alphaExit);
        exitSet.setDuration(300);
        exitSet.setFillAfter(false);
        exitSet.setInterpolator(new AccelerateInterpolator());

        AlphaAnimation scrollAlpha = new AlphaAnimation(0.0f, 1.0f);
        // The scale stays at 1.0 throughout, so this set only fades the view in over 300 ms.
        ScaleAnimation scrollScale = new ScaleAnimation(
                1.0f, 1.0f, 1.0f, 1.0f, screenWidth * 0.5f, screenHeight * 0.5f
        );
        scrollEnterSet=new AnimationSet(true);
        scrollEnterSet.addAnimation(scrollAlpha);
        scrollEnterSet.addAnimation(scrollScale);
        scrollEnterSet.setDuration(300);
        scrollEnterSet.setFillAfter(false);

        // Plain fade, used as the exit when the action sheet is shown.
        fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setDuration(300);
        fadeOutAnimation.setFillAfter(false);
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        new Handler();
    }

    public void dismiss() {
        // Does nothing when the prompt is not shown or an exit is already running, so repeated
        // calls are ignored.
        if (!showing || exiting){
            return;
        }
        // Without touchOutside, or before any show has chosen an exit animation, the view is
        // removed at once with no animation.
        if (!promptView.config.touchOutside || exitAnimation == null) {
            if (showing && !exiting) {
                contentView.removeView(promptView);
                showing = false;
            }
            return;
        }
        // In state 102 the exit waits config.timestamp milliseconds before it starts, and in any
        // other state it starts at once. The offset is set on every call because the same
        // animation object is reused.
        if (promptView.state == 102) {
            exitAnimation.setStartOffset(promptView.config.timestamp);
        } else {
            exitAnimation.setStartOffset(0);
        }

        if (promptView.state == 110) {
            // In state 110 the drawable is cast to an AnimationDrawable and stopped so its frames
            // do not keep running during the exit.
            AnimationDrawable animDrawable = (AnimationDrawable) promptView.getDrawable();
            animDrawable.stop();
        }
        if (promptView.sheetVisible){
            // Collapses the sheet from full to zero height over 300 ms, alongside the exit
            // animation.
            ValueAnimator animator = ObjectAnimator.ofFloat(1.0f, 0.0f);
            animator.setDuration(300);
            animator.addUpdateListener(new PromptRadiusAnimListener(promptView));
            animator.start();
        }
        promptView.startAnimation(exitAnimation);
        exitAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Set at the start so that a dismiss during the animation returns early.
                exiting = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The view is removed only at the end so that the exit animation stays visible
                // until it finishes.
                contentView.removeView(promptView);
                exiting = showing = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * @param message       消息内容
     * @param enableTimeout 是否播放入场动画
     * @param actions       操作按钮
     */
    public void show(String message, final boolean enableTimeout, DialogParams... actions) {
        // More than two actions use the fade pair built for the sheet; two or fewer use the
        // scale-and-fade pair.
        if (actions.length>2){
            promptView.getScrollY();
            enterAnimation=scrollEnterSet;
            exitAnimation=fadeOutAnimation;
        }else {
            enterAnimation=enterSet;
            exitAnimation=exitSet;
        }
        // Builds currentConfig once with fixed defaults; later calls reuse the same shared object
        // and overwrite its text and icon each time.
        if (DialogConfig.currentConfig == null) {
            DialogConfig config = new DialogConfig();
            config.buttonColor = Color.WHITE;
            config.width = 255;
            config.backgroundColor = Color.GRAY;
            config.titleSize = 15;
            config.showing = true;
            DialogConfig.currentConfig = config;
        }
        DialogConfig configInterface = DialogConfig.currentConfig;
        configInterface.text = message;
        //默认警告icon图标
        configInterface.iconRes = R.mipmap.ic_prompt_alert_warn;
        if (contentView != null) {
            // Hides the soft keyboard for this window before the prompt appears.
            inputMethodManager.hideSoftInputFromWindow(contentView.getWindowToken(), 0);
        }
        if (promptView.config != configInterface) {
            promptView.config = configInterface;
        }
        // Adds the view only when it is not already showing, so a repeated show updates the
        // existing view. The enter animation runs only on this first add, and only when
        // touchOutside and enableTimeout are both true.
        if (!showing) {
            contentView.addView(promptView);
            showing = true;
            if (promptView.config.touchOutside) {
                if (enterAnimation != null && enableTimeout) {
                    promptView.startAnimation(enterAnimation);
                }
            }
        }

        promptView.actions = actions;
        // Every show resets the view to state 107.
        promptView.state = 107;
        promptView.sheetVisible = actions.length > 2;
        ValueAnimator stateAnimator = promptView.stateAnimator;
        // A running state animation is ended, which jumps it to its final value, so it cannot
        // overwrite the new state afterwards.
        if (stateAnimator != null && stateAnimator.isRunning()) {
            promptView.stateAnimator.end();
        }
        promptView.setImageDrawable(promptView.getResources().getDrawable(promptView.config.iconRes));
        // Half the icon's minimum size, using integer division: an icon 75 pixels wide gives 37.
        promptView.halfIconWidth = promptView.getDrawable().getMinimumWidth() / 2;
        promptView.halfIconHeight = promptView.getDrawable().getMinimumHeight() / 2;
        //操作多于两个时展开操作列表
        if (promptView.sheetVisible) {
            DialogConfig config = promptView.config;
            // Sheet height in pixels is the base height times 1.5 plus one item height per action,
            // scaled by density; e.g. base 40, item 50, three actions and density 2 give (60 +
            // 150) × 2 = 420.
            promptView.sheetHeight = (config.baseHeight * 1.5f + config.itemHeight * promptView.actions.length) * promptView.density;
            // Grows the drawn sheet from zero to that height over 300 ms.
            ValueAnimator sheetAnimator = ObjectAnimator.ofFloat(0.0f, 1.0f);
            sheetAnimator.setDuration(300);
            sheetAnimator.addUpdateListener(new PromptRadiusListener(promptView));
            sheetAnimator.start();
        }
        promptView.invalidate();
        // The timer is created only once, taking its duration from the config that is current at
        // that moment; TimerListener receives this dialog.
        if (timerAnimator == null) {
            timerAnimator = ValueAnimator.ofInt(0, 1);
            timerAnimator.setDuration(promptView.config.durationMillis);
            timerAnimator.addListener(new TimerListener(this));
        } else {
            if (timerAnimator.isRunning()) {
                // restartPending is set before end(), since ValueAnimator.end() calls its
                // listeners' end callback immediately, so the listener can see the flag during
                // that call.
                restartPending = true;
                timerAnimator.end();
            }
        }
    }
}
