/*
 * Abstract control bar that builds its content, a pair of constraint sets and a 300 ms
 * AutoTransition while it is constructed, then starts a menu timer with a 5000 ms timeout and this
 * view as the handler's listener. Subclasses supply the content layout and views and may adjust
 * the transition in setupTransition. The timer stays in menuTimer until stopTimer clears it.
 */
package com.bravodex.meetingui.widget;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.meeting.ui2.MenuTimerHandler;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import android.util.Log;

/**
 * 会中控制按钮
 */
public abstract class BaseMeetingMenuBar extends ConstraintLayout implements Transition.TransitionListener, View.OnClickListener,
        MenuTimerHandler.MenuTimerListener {

    public Context context;

    public ConstraintLayout contentLayout;

    public ConstraintSet showConstraints = new ConstraintSet();
    public ConstraintSet hideConstraints = new ConstraintSet();

    public MenuTimerHandler.MenuTimer menuTimer;

    public long lastActivityTime;

    public boolean autoHideEnabled = true;

    public AutoTransition transitionSet;

    public BaseMeetingMenuBar(Context context) {
        super(context);
        this.context = context;

        // createContentLayout and initViews run from this superclass constructor, so subclass
        // overrides execute before the subclass's own field initializers and constructor body.
        contentLayout = createContentLayout();
        setupLayouts(contentLayout);
        initViews();

        // The timer is created and started only after the views and transition exist, with this
        // view set as the listener of the timer's handler.
        MenuTimerHandler.MenuTimer timer = new MenuTimerHandler.MenuTimer();
        timer.timeoutMillis = 5000;
        timer.handler.listener = this;
        timer.startTimer();
        menuTimer = timer;
    }

    public BaseMeetingMenuBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        contentLayout = createContentLayout();
        setupLayouts(contentLayout);
        initViews();

        MenuTimerHandler.MenuTimer timer = new MenuTimerHandler.MenuTimer();
        timer.timeoutMillis = 5000;
        timer.handler.listener = this;
        timer.startTimer();
        menuTimer = timer;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (transitionSet != null) {
            transitionSet.removeListener(this);
        }
    }

    public abstract void refreshMenu();

    public abstract ConstraintLayout createContentLayout();

    public abstract void initViews();

    /**
     * 在子类重载中来设置转场动画
     */
    public void setupTransition() {

    }

    public final void setupLayouts(ConstraintLayout layout) {
        // Both sets start as identical copies of the content layout's constraints, so show and
        // hide differ only after one of them is changed.
        showConstraints.clone(layout);
        hideConstraints.clone(layout);

        transitionSet = new AutoTransition();
        transitionSet.setDuration(300);
        // Can be set in subclass.
        setupTransition();

        transitionSet.addListener(this);
    }

    /**
     * 取消隐藏菜单
     */
    public void cancelHideTimer() {
        if (this.menuTimer != null) {
            // Removes only pending messages with what 1; the timer stays assigned and startTimer
            // can start it again.
            this.menuTimer.handler.removeMessages(1);
        }
    }

    public void startTimer() {
        if (this.menuTimer != null) {
            this.menuTimer.startTimer();
        }
    }


    public void stopTimer() {
        if (this.menuTimer != null) {
            Log.d("MeetingMenuTimer_Debug", "stopStatisticsTime");
            // Send the stop-statistics message, then drop any pending timer messages.
            Message message = this.menuTimer.handler.obtainMessage();
            message.what = 3;
            this.menuTimer.handler.removeMessages(2);
            this.menuTimer.handler.sendMessage(message);
            this.menuTimer.handler.removeMessages(1);
            this.menuTimer.handler.removeMessages(2);
            // With the field cleared, later calls to startTimer, cancelHideTimer and stopTimer do
            // nothing.
            this.menuTimer = null;
        }
    }

    @Override
    public void onTransitionStart(Transition transition) {

    }

    @Override
    public void onTransitionEnd(Transition transition) {

    }

    @Override
    public void onTransitionCancel(Transition transition) {

    }

    @Override
    public void onTransitionPause(Transition transition) {

    }

    @Override
    public void onTransitionResume(Transition transition) {

    }
}
