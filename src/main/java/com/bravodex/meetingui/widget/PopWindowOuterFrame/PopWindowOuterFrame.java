/*
 * Frames a popup panel with a title bar and a close button, placing the panel below a horizontal
 * guideline in portrait or right of a vertical guideline in landscape. Each constructor stores the
 * context and runs initView, which finds the child views, wires the close button, registers with
 * the shared ConfigurationNotifier and applies the layout for the current orientation. Later
 * orientation changes arrive through update and swap the layout. Detaching from the window
 * unregisters the observer.
 */
package com.bravodex.meetingui.widget.PopWindowOuterFrame;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Constraints;

import common.view.ViewUtils;

import com.drabefen.fastmeetingcloud.R;

import app.meeting.ui.MenuPopupListener;
import app.contacts.popup.ConfigurationNotifier;

import java.util.Observable;
import java.util.Observer;

public class PopWindowOuterFrame extends ConstraintLayout implements Observer {

    public Context context;
    /**
     * Only checked for null here; when set, it must be a MenuPopupListener, because the close
     * click casts it to reach that listener's controller.
     */
    public PopWindowOuterFrame.OnClickCallBack onClickCallBack;

    public LinearLayout linearLayout;
    public RelativeLayout relativeLayout;
    //标题栏
    public TextView titleView;

    //关闭按钮
    public ImageView closeButton;

    public PopWindowOuterFrame(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public PopWindowOuterFrame(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public PopWindowOuterFrame(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the addObserver in initView, so the notifier stops calling update on a frame
        // that has left the window.
        ConfigurationNotifier.INSTANCE.deleteObserver(this);
    }

    /**
     * Needs the context field set beforehand because inflate uses it; each constructor assigns
     * context before calling this.
     */
    public final void initView() {
        inflate(context, R.layout.layout_pop_window_outer_frame, this);
        linearLayout = findViewById(R.id.ll_layout);
        relativeLayout = findViewById(R.id.rl_layout);
        titleView = findViewById(R.id.tv_title);
        closeButton = findViewById(R.id.im_close);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a callback the close button does nothing; with one, it dismisses the
                // popup owned by the listener's controller.
                if (onClickCallBack != null){
                    ((MenuPopupListener) onClickCallBack).controller.animationPopup.dismiss();
                }

            }
        });

        ConfigurationNotifier.INSTANCE.addObserver(this);
        if (ViewUtils.isPortrait(context)) {
            setTopLayout();
        } else {
            setLeftLayout();
        }
    }

    //横屏布局
    public final void setLeftLayout() {
        // Match-constraint sizes let the constraints decide the panel's size, here the area to
        // the right of the vertical guideline.
        ConstraintLayout.LayoutParams params = new Constraints.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);

        params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        // The left edge sits on the vertical guideline and the other three edges on the parent, so
        // the panel fills the full-height strip right of the guideline.
        params.leftToLeft = R.id.guideline_vertical_left;
        linearLayout.setBackgroundResource(R.drawable.shape_select_shared_right);
        linearLayout.setLayoutParams(params);
    }

    public void setOnClickCallBack(PopWindowOuterFrame.OnClickCallBack onClickCallBack) {
        this.onClickCallBack = onClickCallBack;
    }

    public void setTitle(String text) {
        titleView.setText(text);
    }

    public void setTitle(@StringRes int resId) {
        titleView.setText(resId);
    }


    //竖屏布局
    public final void setTopLayout() {
        // The top edge sits on the horizontal guideline and the rest on the parent, so the panel
        // spans the full width below it, with a different background drawable from the landscape
        // layout.
        ConstraintLayout.LayoutParams params = new Constraints.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
        params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        params.topToTop = R.id.guideline_horizontal_top;
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        linearLayout.setBackgroundResource(R.drawable.shape_select_shared);
        linearLayout.setLayoutParams(params);
    }

    @Override
    public void update(Observable observable, Object o) {
        // Any other notification payload is ignored; every orientation other than landscape,
        // including undefined, gets the portrait layout.
        if (o instanceof Configuration) {
            int orientation = ((Configuration) o).orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setLeftLayout();
            } else {
                setTopLayout();

            }
        }
    }


    public interface OnClickCallBack {
    }
}
