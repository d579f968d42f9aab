package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BasePopWindow;
import com.drabefen.manager.util.ScreenUtils;

/**
 * 标注界面的引导图，竖屏与横屏各一张，抬起手指时关闭
 */
public class MarkFragmentGuidePopupWindow extends BasePopWindow implements View.OnTouchListener {

    public Context context;
    public ImageView guideImageView;

    public MarkFragmentGuidePopupWindow(Context context) {
        this.context = context;
        guideImageView = new ImageView(context);
        guideImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        setContentView(guideImageView);
        initViews();
        initValues();
        initListeners();
    }

    /**
     * 按当前屏幕方向切换引导图
     */
    public void changeGuideImage() {
        if (ScreenUtils.isPortrait(context)) {
            guideImageView.setImageResource(R.drawable.hst_mark_guide_port);
        } else {
            guideImageView.setImageResource(R.drawable.hst_mark_guide_land);
        }
    }

    @Override
    public void initListeners(Object... args) {
        guideImageView.setOnTouchListener(this);
    }

    @Override
    public void initValues(Object... args) {
        changeGuideImage();
    }

    @Override
    public void initViews(Object... args) {
        initWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            dismiss();
        }
        return true;
    }
}
