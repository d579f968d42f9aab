/*
 * Drives a full-screen annotation screen where the user marks up a shared whiteboard with a pencil
 * or an eraser in one of eight colors. onCreateView builds the drawing view, then wires up the
 * color radio buttons and the tool checkboxes. Their listeners update the shared fields colorId
 * and tool, push the choice to the drawing view and the pen point converter, and call
 * setPaletteForState to rebuild the palette. setPaletteForState places the color buttons in one
 * row in landscape or two rows in portrait, and picks drawables that show the current color and
 * tool. Each time the fragment is shown, onHiddenChanged reloads the presenter's whiteboard and
 * resets the tool to the pencil.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BaseFragment;
import com.drabefen.fastmeetingcloud.contract.IMarkWhiteBoardContract;
import com.drabefen.fastmeetingcloud.util.MeetingUtils;
import com.drabefen.fastmeetingcloud.view.MarkFragmentGuidePopupWindow;
import com.drabefen.manager.robotPen.RobotPenWbPointConverter;
import com.drabefen.manager.share.MarkZoomWbView;
import com.drabefen.manager.share.WhiteBoardView;
import com.drabefen.manager.util.ScreenUtils;

import app.util2.TextUtils2;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MarkWhiteBoardFragment extends BaseFragment implements IMarkWhiteBoardContract.IMarkWhiteBoardView, View.OnClickListener {
    @BindView(R.id.rb_black)
    public RadioButton blackRadioButton;
    @BindView(R.id.rb_gray)
    public RadioButton grayRadioButton;
    @BindView(R.id.rb_blue)
    public RadioButton blueRadioButton;
    @BindView(R.id.rb_blue2)
    public RadioButton blue2RadioButton;
    @BindView(R.id.rb_green)
    public RadioButton greenRadioButton;
    @BindView(R.id.rb_orange)
    public RadioButton orangeRadioButton;
    @BindView(R.id.rb_red)
    public RadioButton redRadioButton;
    @BindView(R.id.rb_yellow)
    public RadioButton yellowRadioButton;

    @BindView(R.id.cb_pencil)
    public CheckBox pencilCheckBox;
    @BindView(R.id.cb_eraser)
    public CheckBox eraserCheckBox;

    @BindView(R.id.btn_complete)
    public TextView completeButton;

    @BindView(R.id.ll_wb_operation)
    public LinearLayout operationLinearLayout;
    @BindView(R.id.ll_wb_color)
    public LinearLayout colorLinearLayout;

    @BindView(R.id.ll_wb)
    public LinearLayout whiteBoardLinearLayout;

    @BindView(R.id.ll_wb_color_first_row)
    public LinearLayout firstColorRowLinearLayout;
    @BindView(R.id.ll_wb_color_second_row)
    public LinearLayout secondColorRowLinearLayout;

    /**
     * Holds the eight color buttons in display order, and the portrait layout splits them by this
     * order. It is filled in initListeners, so setPaletteForState and the enable and reset helpers
     * can only run after that.
     */
    public ArrayList<RadioButton> rbColors;

    /**
     * Holds a color resource id, not a resolved color, and each use passes it through
     * getResources().getColor. It keeps its value while the eraser is active, so switching back to
     * the pencil restores the last color.
     */
    public int colorId;
    /**
     * Tool code written by the tool listener: 7 when the pencil is checked, 4 when the eraser is
     * checked, 0 when neither is. setPaletteForState reads it to decide whether the pencil icon
     * shows the current color.
     */
    public int tool;

    public IMarkWhiteBoardContract.IMarkWhiteBoardPresenter markWhiteBoardPresenter;
    public MarkZoomWbView whiteBoardView;

    /**
     * Kept so onConfigurationChanged can switch the guide image after rotation. It stays null
     * until the guide has been shown once in this fragment.
     */
    public MarkFragmentGuidePopupWindow markFragmentGuidPopupWindow;

    @Override
    public View loadLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.activity_mark, null);
    }

    @Override
    public void initViews(View contentView) {

    }

    @Override
    public void initValues() {
        whiteBoardView = new MarkZoomWbView(getActivity(), 3);
        whiteBoardLinearLayout.addView(whiteBoardView);
        // After addView, the parent has given the view LinearLayout params, which are widened here
        // to fill the placeholder in both directions.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) whiteBoardView.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
        whiteBoardView.setLayoutParams(layoutParams);

        // Black is checked before initListeners attaches colorCheckListener, so no callback fires
        // here, and colorId is set by hand to match.
        blackRadioButton.setChecked(true);
        colorId = R.color.whiteBoardBlack;
    }

    @Override
    public void initListeners() {
        blackRadioButton.setOnCheckedChangeListener(colorCheckListener);
        grayRadioButton.setOnCheckedChangeListener(colorCheckListener);
        blueRadioButton.setOnCheckedChangeListener(colorCheckListener);
        blue2RadioButton.setOnCheckedChangeListener(colorCheckListener);
        greenRadioButton.setOnCheckedChangeListener(colorCheckListener);
        yellowRadioButton.setOnCheckedChangeListener(colorCheckListener);
        orangeRadioButton.setOnCheckedChangeListener(colorCheckListener);
        redRadioButton.setOnCheckedChangeListener(colorCheckListener);
        completeButton.setOnClickListener(this);

        pencilCheckBox.setOnCheckedChangeListener(toolsCheckedListener);
        eraserCheckBox.setOnCheckedChangeListener(toolsCheckedListener);

        // 先全部加，具体按屏幕选择显示哪些
        rbColors = new ArrayList<>();
        rbColors.add(blackRadioButton);
        rbColors.add(grayRadioButton);
        rbColors.add(blueRadioButton);
        rbColors.add(blue2RadioButton);
        rbColors.add(greenRadioButton);
        rbColors.add(yellowRadioButton);
        rbColors.add(orangeRadioButton);
        rbColors.add(redRadioButton);

        // MarkZoomWbView handles its own touch events, so it is passed as both the target and the
        // listener. This needs whiteBoardView from initValues.
        whiteBoardView.setOnTouchListener(whiteBoardView);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        RobotPenWbPointConverter.getInstance().setCanDraw(hidden);

        // This can be called before onCreateView has built the drawing view. In that case the
        // method stops here, after only the pen converter call has run.
        if (whiteBoardView == null) {
            return;
        }

        // 设置白板
        if (markWhiteBoardPresenter.getWhiteBoard() != null) {
            // The presenter's whiteboard is reattached on every show and hide so the view draws
            // the current board. If the presenter has none, the view keeps what it had.
            // markWhiteBoardPresenter must already be set by setPresenter at this point.
            whiteBoardView.setWhiteBoard(markWhiteBoardPresenter.getWhiteBoard());
        }

        // 恢复标注界面,默认为铅笔
        if (!hidden) {
            // The guide is marked as shown before the popup opens, so later shows skip it for as
            // long as shouldShowMarkGuide returns false.
            if (MeetingUtils.shouldShowMarkGuide() == true) {
                MeetingUtils.setMarkGuideHaveShow();
                markFragmentGuidPopupWindow = new MarkFragmentGuidePopupWindow(getContext());
                markFragmentGuidPopupWindow.showAtLocation(getView(), Gravity.NO_GRAVITY, 0, 0);
            }
            // Unchecking the eraser and then checking the pencil goes through
            // toolsCheckedListener, which re-enables the colors. If the pencil is already checked,
            // setChecked(true) fires no callback, so tool, isMark and the draw model are set
            // directly below to cover that case.
            eraserCheckBox.setChecked(false);
            pencilCheckBox.setChecked(true);
            tool = 7;
            whiteBoardView.isMark = true;
            // 铅笔，笔触设置为普通笔
            whiteBoardView.setDrawModel(7);
            // Reapplies colorId so the pencil draws in the color that the palette shows as
            // checked.
            whiteBoardView.setColor(getResources().getColor(colorId));

            whiteBoardView.invalidate();
            // Rebuilds the palette so its icons match tool 7 and the current colorId.
            setPaletteForState();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Rotation changes which layout setPaletteForState builds, so the palette is rebuilt from
        // tool and colorId. Then stopDraw(false) is passed to the drawing view, and an open guide
        // swaps to the image for the new orientation.
        setPaletteForState();
        stopDraw(false);
        if(markFragmentGuidPopupWindow != null)
        {
            markFragmentGuidPopupWindow.changeGuideImage();
        }
    }

    @Override
    public void refreshWhiteBoardView() {
        // Returns quietly when no drawing view has been created yet.
        if (null == whiteBoardView) {
            return;
        }
        whiteBoardView.invalidate();
    }

    @Override
    public void stopDraw(boolean stop) {
        // Forwards straight to the drawing view with no null check, so it expects onCreateView to
        // have run.
        whiteBoardView.stopDraw(stop);
    }

    @Override
    public void setPresenter(IMarkWhiteBoardContract.IMarkWhiteBoardPresenter presenter) {
        markWhiteBoardPresenter = presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is stopped together with the fragment, so setPresenter must have been
        // called before the fragment is destroyed.
        markWhiteBoardPresenter.onStop();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_complete) {
            // The finish button only posts the event on the default message bus. Leaving the mark
            // screen is handled by whoever receives it.
            TextUtils2.sendBaseDto(BaseDto.MEETINGACTIVITY_HIDE_SHARE_POP_FRAGMENT, EventBus.getDefault());
        }
    }

    /**
     * 重写 onCreateView 方法，在方法中初始化控件，以及初始化控件的值和控件的相应事件
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // The order matters. initValues creates whiteBoardView and checks black before any
        // listener exists. initListeners then registers the listeners, hands the touch listener to
        // whiteBoardView and fills rbColors, which the palette code relies on.
        initViews(contentView);
        initValues();
        initListeners();
        return contentView;
    }

    /**
     * Maps the checked color button to a color resource, applies the color to the drawing view and
     * the pen converter, then rebuilds the palette. For example, tapping the red button sets
     * colorId to whiteBoardRed, the view draws in red, and the palette shows the red pencil icon
     * and unchecks every other color.
     */
    public CompoundButton.OnCheckedChangeListener colorCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            // Unchecking events are ignored, including those caused by resetUnCheckedRadioButton,
            // so that reset can't re-enter this listener.
            if (!isChecked) {
                return;
            }
            int id = button.getId();
            if (id == R.id.rb_black) {
                colorId = R.color.whiteBoardBlack;
            } else if (id == R.id.rb_gray) {
                colorId = R.color.whiteBoardGray;
            } else if (id == R.id.rb_blue) {
                colorId = R.color.whiteBoardBlue;
            } else if (id == R.id.rb_blue2) {
                colorId = R.color.whiteBoardBlue2;
            } else if (id == R.id.rb_green) {
                colorId = R.color.whiteBoardGreen;
            } else if (id == R.id.rb_yellow) {
                colorId = R.color.whiteBoardYellow;
            } else if (id == R.id.rb_orange) {
                colorId = R.color.whiteBoardOrange;
            } else if (id == R.id.rb_red) {
                colorId = R.color.whiteBoardRed;
            }
            // If the id matches none of the eight buttons, colorId keeps its previous value and
            // that color is applied again.
            int color = getResources().getColor(colorId);
            whiteBoardView.setColor(color);
            // 同步颜色到智能笔
            RobotPenWbPointConverter.getInstance().setColor(color);
            setPaletteForState();
        }
    };

    /**
     * Enables or disables every color button together. The tool listener uses it so colors can
     * only be picked while the pencil is checked.
     */
    private void setColorRadioButtonStatus(boolean enabled) {
        for (int i = 0; i < rbColors.size(); i++){
            rbColors.get(i).setEnabled(enabled);
        }
    }

    /**
     * Keeps the pencil and the eraser mutually exclusive and derives tool from them. Checking one
     * box unchecks the other, which re-enters this listener for that box before the outer call
     * finishes. For example, with the eraser on, checking the pencil runs
     * eraserCheckBox.setChecked(false). That nested call finds the pencil checked, leaves tool at
     * 4, and already rebuilds the palette and switches the draw mode. The outer call then sets
     * tool to 7, enables the colors and repeats both steps.
     */
    public CompoundButton.OnCheckedChangeListener toolsCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            int id = button.getId();
            if (id == R.id.cb_pencil) {
                if (isChecked) {
                    if (eraserCheckBox.isChecked()) {
                        eraserCheckBox.setChecked(false);
                    }
                    tool = 7;

                    // 选中铅笔后颜色可选
                    setColorRadioButtonStatus(true);
                } else {
                    // 取消铅笔后颜色不可选
                    setColorRadioButtonStatus(false);
                }
            } else if (id == R.id.cb_eraser) {
                // Checking the eraser disables the colors only indirectly: unchecking the pencil
                // here re-enters this listener through the pencil's unchecked branch.
                if (isChecked) {
                    if (pencilCheckBox.isChecked()) {
                        pencilCheckBox.setChecked(false);
                    }
                    tool = 4;

                }
            }
            // When both boxes are clear, tool becomes 0, the palette shows the plain pencil icon
            // and changeDrawMode turns marking off.
            if (!pencilCheckBox.isChecked()
                    && !eraserCheckBox.isChecked()) {
                tool = 0;
            }

            setPaletteForState();
            changeDrawMode();
        }
    };

    /**
     * 改变橡皮擦或鼠标的状态
     */
    private void changeDrawMode() {
        // Reads the checkbox states rather than tool, so nested listener calls get the right mode
        // even before tool is updated. When both boxes are checked, no branch matches and the view
        // stays as it was.
        if (eraserCheckBox.isChecked() && !pencilCheckBox.isChecked()) {
            // 橡皮擦
            whiteBoardView.isMark = true;
            whiteBoardView.setDrawModel(2);

        } else if (!eraserCheckBox.isChecked() && pencilCheckBox.isChecked()) {
            // 触屏笔
            whiteBoardView.isMark = true;
            whiteBoardView.setDrawModel(7);

        } else if (!eraserCheckBox.isChecked()
                && !pencilCheckBox.isChecked()) {
            // 鼠标
            whiteBoardView.isMark = false;

        }
    }


    /**
     * Unchecks every color button except the given one, so only one color stays checked even
     * though the buttons are spread over two row layouts. Each setChecked(false) triggers
     * colorCheckListener, which returns at once for an unchecked button. A null argument does
     * nothing.
     */
    private void resetUnCheckedRadioButton(CompoundButton radioButton) {
        if (null == radioButton) {
            return;
        }
        for (int i = 0; i < rbColors.size(); i++) {
            RadioButton button = rbColors.get(i);
            if (!button.equals(radioButton)) {
                button.setChecked(false);
            }
        }
    }

    /**
     * Picks the orientation branch, lays out the palette again, and sets the eraser, color and
     * pencil drawables, with the pencil first showing the icon for colorId. The switch then
     * replaces that with the plain pencil when tool is 0 or 4, so only an active pencil shows its
     * color. For example, colorId red with the eraser on (tool 4) leaves a plain pencil icon,
     * while tool 7 keeps the red pencil.
     */
    private void setPaletteForState() {
        if (ScreenUtils.isPortrait(getContext())) {
            setPortraitLayoutParam();
            setPortraitPaletteDrawable();
            switch (tool) {
                case 0:
                    pencilCheckBox.setBackgroundResource(R.drawable.hst_mark_pencil);
                    break;
                case 4:
                    pencilCheckBox.setBackgroundResource(R.drawable.hst_mark_pencil);
                    break;
            }
        } else {
            setLandscapeLayoutParam();
            setLandscapePaletteDrawable();
            switch (tool) {
                case 0:
                    pencilCheckBox.setBackgroundResource(R.drawable.hst_land_mark_pencil);
                    break;
                case 4:
                    pencilCheckBox.setBackgroundResource(R.drawable.hst_land_mark_pencil);
                    break;
            }
        }
    }

    /**
     * 横屏布局参数
     */
    private void setLandscapeLayoutParam() {
        // 处理铅笔按钮
        LinearLayout.LayoutParams pencilLP = (LinearLayout.LayoutParams) pencilCheckBox.getLayoutParams();
        // The pencil and the eraser share one left margin taken from marginMax_ss; the portrait
        // layout uses marginMid instead.
        pencilLP.setMargins((int) getResources().getDimension(R.dimen.marginMax_ss), 0, 0, 0);
        pencilCheckBox.setLayoutParams(pencilLP);

        // 处理橡皮按钮
        LinearLayout.LayoutParams eraserLP = (LinearLayout.LayoutParams) eraserCheckBox.getLayoutParams();
        eraserLP.setMargins((int) getResources().getDimension(R.dimen.marginMax_ss), 0, 0, 0);
        eraserCheckBox.setLayoutParams(eraserLP);

        // In landscape the operation bar gets a fixed width and height from dimens and a
        // transparent background.
        RelativeLayout.LayoutParams lpWBOperation = (RelativeLayout.LayoutParams) operationLinearLayout.getLayoutParams();
        lpWBOperation.height = (int) getResources().getDimension(R.dimen.mark_palette_height_landscape);
        lpWBOperation.width = (int) getResources().getDimension(R.dimen.mark_palette_width_landscape);
        operationLinearLayout.setLayoutParams(lpWBOperation);
        operationLinearLayout.setBackgroundColor(getResources().getColor(R.color.color_transparent));

        LinearLayout.LayoutParams lpWBColor = (LinearLayout.LayoutParams) colorLinearLayout.getLayoutParams();
        lpWBColor.setMargins((int) getResources().getDimension(R.dimen.margin_min), 0, 0, 0);
        colorLinearLayout.setLayoutParams(lpWBColor);

        // 颜色选择按钮，即RadioButton布局
        firstColorRowLinearLayout.removeAllViews();
        // Both rows are emptied first because a view that still has a parent can't be added again.
        // Landscape then hides the second row and puts all eight buttons in the first, each
        // centered vertically.
        secondColorRowLinearLayout.removeAllViews();
        secondColorRowLinearLayout.setVisibility(View.GONE);
        for (int i = 0; i < rbColors.size(); i++) {
            firstColorRowLinearLayout.addView(rbColors.get(i));
            // The params are read after addView, when they are the LinearLayout params of the row
            // the button now sits in.
            LinearLayout.LayoutParams radioParams = (LinearLayout.LayoutParams)rbColors.get(i).getLayoutParams();
            radioParams.setMargins((int) getResources().getDimension(R.dimen.margin_min), 0, 0, 0);
            radioParams.gravity = Gravity.CENTER_VERTICAL;
            rbColors.get(i).setLayoutParams(radioParams);

        }

    }

    /**
     * Applies the landscape background drawable to each color button. It is called from
     * setLandscapePaletteDrawable on every palette rebuild.
     */
    private void setLandscapeColorCheckButtonDrawable() {
        blackRadioButton.setBackgroundResource(R.drawable.land_mark_color_black_background);
        grayRadioButton.setBackgroundResource(R.drawable.land_mark_color_gray_background);
        blueRadioButton.setBackgroundResource(R.drawable.land_mark_color_blue_background);
        blue2RadioButton.setBackgroundResource(R.drawable.land_mark_color_blue2_background);
        greenRadioButton.setBackgroundResource(R.drawable.land_mark_color_green_background);
        orangeRadioButton.setBackgroundResource(R.drawable.land_mark_color_orange_background);
        redRadioButton.setBackgroundResource(R.drawable.land_mark_color_red_background);
        yellowRadioButton.setBackgroundResource(R.drawable.land_mark_color_yellow_background);
    }

    /**
     * 竖屏，颜色按钮分两行显示
     */
    private void setPortraitLayoutParam() {
        // 处理铅笔按钮
        LinearLayout.LayoutParams pencilLP = (LinearLayout.LayoutParams) pencilCheckBox.getLayoutParams();
        // Portrait uses marginMid for the tool buttons and an operation bar that fills the width
        // at the portrait height.
        pencilLP.setMargins((int) getResources().getDimension(R.dimen.marginMid), 0, 0, 0);
        pencilCheckBox.setLayoutParams(pencilLP);

        // 处理橡皮按钮
        LinearLayout.LayoutParams eraserLP = (LinearLayout.LayoutParams) eraserCheckBox.getLayoutParams();
        eraserLP.setMargins((int) getResources().getDimension(R.dimen.marginMid), 0, 0, 0);
        eraserCheckBox.setLayoutParams(eraserLP);

        RelativeLayout.LayoutParams lpWBOperation = (RelativeLayout.LayoutParams) operationLinearLayout.getLayoutParams();
        lpWBOperation.height = (int) getResources().getDimension(R.dimen.mark_palette_height_portrait);
        lpWBOperation.width = LinearLayout.LayoutParams.MATCH_PARENT;
        operationLinearLayout.setLayoutParams(lpWBOperation);

        LinearLayout.LayoutParams lpWBColor = (LinearLayout.LayoutParams) colorLinearLayout.getLayoutParams();
        lpWBColor.setMargins((int) getResources().getDimension(R.dimen.margin_min), 0, 0, 0);
        lpWBColor.gravity = Gravity.CENTER_VERTICAL;
        colorLinearLayout.setLayoutParams(lpWBColor);

        firstColorRowLinearLayout.removeAllViews();
        secondColorRowLinearLayout.removeAllViews();
        secondColorRowLinearLayout.setVisibility(View.VISIBLE);

        for (int i = 0; i < rbColors.size(); i++) {
            // This is integer half of the list size. With eight buttons, indices 0 to 3 (black,
            // gray, blue, blue2) go in the first row and 4 to 7 in the second. An odd count would
            // put the extra button in the second row.
            if (i < rbColors.size() / 2) {
                firstColorRowLinearLayout.addView(rbColors.get(i));
            } else {
                secondColorRowLinearLayout.addView(rbColors.get(i));
            }
            LinearLayout.LayoutParams radioParams = (LinearLayout.LayoutParams)rbColors.get(i).getLayoutParams();
            // Portrait spacing between color buttons comes from marginMin_x, and unlike landscape
            // no gravity is set here.
            radioParams.setMargins((int) getResources().getDimension(R.dimen.marginMin_x), 0, 0, 0);
            rbColors.get(i).setLayoutParams(radioParams);
        }
    }

    /**
     * Portrait counterpart of setLandscapeColorCheckButtonDrawable, applied on every portrait
     * palette rebuild.
     */
    private void setPortraitColorCheckButtonDrawable() {
        blackRadioButton.setBackgroundResource(R.drawable.mark_color_black_background);
        grayRadioButton.setBackgroundResource(R.drawable.mark_color_gray_background);
        blueRadioButton.setBackgroundResource(R.drawable.mark_color_blue_background);
        blue2RadioButton.setBackgroundResource(R.drawable.mark_color_blue2_background);
        greenRadioButton.setBackgroundResource(R.drawable.mark_color_green_background);
        orangeRadioButton.setBackgroundResource(R.drawable.mark_color_orange_background);
        redRadioButton.setBackgroundResource(R.drawable.mark_color_red_background);
        yellowRadioButton.setBackgroundResource(R.drawable.mark_color_yellow_background);
    }

    /**
     * Sets the portrait drawables, gives the pencil the icon for colorId and unchecks all other
     * color buttons. An unknown colorId falls back to the plain pencil and leaves the color checks
     * as they are.
     */
    private void setPortraitPaletteDrawable() {
        setPortraitColorCheckButtonDrawable();
        eraserCheckBox.setBackgroundResource(R.drawable.mark_eraser_background);
        if (colorId == R.color.whiteBoardBlack) {
            pencilCheckBox.setBackgroundResource(R.drawable.hst_mark_pencil_black);
            resetUnCheckedRadioButton(blackRadioButton);
        } else if (colorId == R.color.whiteBoardGray) {
            pencilCheckBox.setBackgroundResource(R.drawable.hst_mark_pencil_gray);
            resetUnCheckedRadioButton(grayRadioButton);
        } else if (colorId == R.color.whiteBoardBlue) {
            pencilCheckBox.setBackgroundResource(R.drawable.hst_mark_pencil_blue);
            resetUnCheckedRadioButton(blueRadioButton);
        } else if (colorId == R.color.whiteBoardBlue2) {
            pencilCheckBox.setBackgroundResource(R.drawable.hst_mark_pencil_blue2);
            resetUnCheckedRadioButton(blue2RadioButton);
        } else if (colorId == R.color.whiteBoardGreen) {
            pencilCheckBox.setBackgroundResource(R.drawable.hst_mark_pencil_green);
            resetUnCheckedRadioButton(greenRadioButton);
        } else if (colorId == R.color.whiteBoardOrange) {
            pencilCheckBox.setBackgroundResource(R.drawable.hst_mark_pencil_orange);
            resetUnCheckedRadioButton(orangeRadioButton);
        } else if (colorId == R.color.whiteBoardRed) {
            pencilCheckBox.setBackgroundResource(R.drawable.hst_mark_pencil_red);
            resetUnCheckedRadioButton(redRadioButton);
        } else if (colorId == R.color.whiteBoardYellow) {
            pencilCheckBox.setBackgroundResource(R.drawable.hst_mark_pencil_yellow);
            resetUnCheckedRadioButton(yellowRadioButton);
        } else {
            pencilCheckBox.setBackgroundResource(R.drawable.hst_mark_pencil);
        }
    }

    /**
     * Uses the same mapping as the portrait version but with landscape drawables. Adding a color
     * means extending both chains, colorCheckListener and rbColors together.
     */
    private void setLandscapePaletteDrawable() {
        setLandscapeColorCheckButtonDrawable();
        eraserCheckBox.setBackgroundResource(R.drawable.land_mark_eraser_background);
        if (colorId == R.color.whiteBoardBlack) {
            pencilCheckBox.setBackgroundResource(R.drawable.hst_land_mark_pencil_black);
            resetUnCheckedRadioButton(blackRadioButton);
        } else if (colorId == R.color.whiteBoardGray) {
            pencilCheckBox.setBackgroundResource(R.drawable.hst_land_mark_pencil_gray);
            resetUnCheckedRadioButton(grayRadioButton);
        } else if (colorId == R.color.whiteBoardBlue) {
            pencilCheckBox.setBackgroundResource(R.drawable.hst_land_mark_pencil_blue);
            resetUnCheckedRadioButton(blueRadioButton);
        } else if (colorId == R.color.whiteBoardBlue2) {
            pencilCheckBox.setBackgroundResource(R.drawable.hst_land_mark_pencil_blue2);
            resetUnCheckedRadioButton(blue2RadioButton);
        } else if (colorId == R.color.whiteBoardGreen) {
            pencilCheckBox.setBackgroundResource(R.drawable.hst_land_mark_pencil_green);
            resetUnCheckedRadioButton(greenRadioButton);
        } else if (colorId == R.color.whiteBoardOrange) {
            pencilCheckBox.setBackgroundResource(R.drawable.hst_land_mark_pencil_orange);
            resetUnCheckedRadioButton(orangeRadioButton);
        } else if (colorId == R.color.whiteBoardRed) {
            pencilCheckBox.setBackgroundResource(R.drawable.hst_land_mark_pencil_red);
            resetUnCheckedRadioButton(redRadioButton);
        } else if (colorId == R.color.whiteBoardYellow) {
            pencilCheckBox.setBackgroundResource(R.drawable.hst_land_mark_pencil_yellow);
            resetUnCheckedRadioButton(yellowRadioButton);
        } else {
            pencilCheckBox.setBackgroundResource(R.drawable.hst_land_mark_pencil);
        }
    }
}
