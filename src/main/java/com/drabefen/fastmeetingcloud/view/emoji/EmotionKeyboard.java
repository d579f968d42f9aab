/*
 * Switches the area under an EmotionEditText between the system soft keyboard and a grid of
 * emotion icons, keeping the content area from jumping while one replaces the other. A caller gets
 * an instance from with(), then binds the content view, edit text, emotion button and emotion
 * container, and calls build() last. build() needs the edit text and container already bound,
 * because it attaches the edit text to the grid click handler and uses its window token. During a
 * swap, lockContentHeight pins the content view at its current pixel height and
 * unlockContentHeightDelayed gives it back its weight later. The keyboard height measured in
 * portrait is saved in SharedPreferences and reused as the panel height.
 */
package com.drabefen.fastmeetingcloud.view.emoji;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.log.Logger;
import com.drabefen.manager.util.DensityUtil;
import com.drabefen.manager.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情键盘
 */
public class EmotionKeyboard {
    public static final String SHARE_PREFERENCE_NAME = "EmotionKeyboard";
    public static final String SHARE_PREFERENCE_SOFT_INPUT_HEIGHT = "soft_input_height";
    public static final String TAG = "EmotionKeyboard";
    public Activity activity;
    /**
     * 表情面板高度
     */
    public int keyboardHeight;
    /**
     * Text length and cursor position recorded before each edit, used to put the cursor back after
     * the text is re-parsed into emotion spans.
     */
    public int textNumber;
    public int pointPosition;
    /**
     * 表情列数
     */
    public int emotionColumn = 8;
    /**
     * 表情行数
     */
    public int emotionRow = 5;
    /**
     * True in landscape, where the panel height comes from the grid size instead of the stored
     * keyboard height, and the content height is not locked.
     */
    public boolean emotionLandScape = false;

    public EmotionEditText emotionEditText;
    public ViewGroup emotionLayout;
    public InputMethodManager inputManager;
    public SharedPreferences sp;
    public View contentView;
    public ImageButton emotionButton;

    /**
     * Fetches the input method service and the private preferences file that holds the measured
     * keyboard height.
     */
    public static EmotionKeyboard with(Activity activity) {
        EmotionKeyboard emotionKeyboard = new EmotionKeyboard();
        emotionKeyboard.activity = activity;
        emotionKeyboard.inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        emotionKeyboard.sp = activity.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        return emotionKeyboard;
    }

    public EmotionKeyboard bindToContent(View contentView) {
        this.contentView = contentView;
        return this;
    }

    public EmotionKeyboard bindToEditText(EmotionEditText emotionEditText) {
        this.emotionEditText = emotionEditText;
        emotionEditText.requestFocus();
        emotionEditText.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // In portrait the weight is restored about 400 ms after the long press: 200 ms for
                // this post plus 200 ms inside unlockContentHeightDelayed.
                if (!emotionLandScape) {
                    lockContentHeight();
                    emotionEditText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            unlockContentHeightDelayed();
                        }
                    }, 200);
                }
                hideEmotionLayout(true);
                // Returning false lets the edit text's own long-press handling, such as selection,
                // still run.
                return false;
            }
        });
        this.emotionEditText.setOnPasteListener(new EmotionEditText.EditablePasteListener() {
            @Override
            public void onEditStringPaste() {
                String s = emotionEditText.getText().toString();
                // Pasted text is re-parsed so emotion names become image spans, and the cursor
                // goes back to where it was before the paste.
                emotionEditText.setText(SpanStringUtils.parseEmotionString(activity, s));
                emotionEditText.setSelection(pointPosition);
            }
        });

        this.emotionEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                textNumber = emotionEditText.getText().length();
                pointPosition = emotionEditText.getSelectionStart();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = emotionEditText.getText().toString();
                // A single edit that adds more than 6 characters is treated as a bulk insert and
                // re-parsed, e.g. length 10 before and 20 after gives 10 > 6; smaller edits are
                // left as typed.
                if ((text.length() - textNumber) > 6) {
                    emotionEditText.setText(SpanStringUtils.parseEmotionString(activity, text));
                    emotionEditText.setSelection(pointPosition);
                }
            }
        });

        this.emotionEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only a finger lift while the panel is visible closes the panel and brings the
                // keyboard back; returning false lets the edit text still handle the touch.
                if (event.getAction() == MotionEvent.ACTION_UP && emotionLayout.isShown()) {
                    if (!emotionLandScape) {
                        lockContentHeight();
                        emotionEditText.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                unlockContentHeightDelayed();
                            }
                        }, 200);
                    }
                    hideEmotionLayout(true);
                }
                return false;
            }
        });
        return this;
    }

    public EmotionKeyboard bindToEmotionButton(ImageButton emotionButton) {
        this.emotionButton = emotionButton;
        emotionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the panel is visible, it is hidden and the keyboard is shown; if the keyboard
                // is up, the panel replaces it with the content locked; otherwise the panel is
                // simply shown. The button stays unclickable until the unlock runnable re-enables
                // it, which blocks repeat taps during the swap.
                if (emotionLayout.isShown()) {
                    if (!emotionLandScape) {
                        lockContentHeight();
                        emotionButton.setClickable(false);
                        unlockContentHeightDelayed();
                    }
                    hideEmotionLayout(true);
                } else {
                    if (isSoftInputShown()) {
                        lockContentHeight();
                        showEmotionLayout();
                        emotionButton.setClickable(false);
                        unlockContentHeightDelayed();
                    } else {
                        hideEmotionLayout(true);
                        showEmotionLayout();
                    }
                }
            }
        });
        return this;
    }

    public EmotionKeyboard setEmotionView(ViewGroup viewGroup) {
        this.emotionLayout = viewGroup;
        return this;
    }

    public EmotionKeyboard build() {
        initEmotion(emotionLayout);
        // ADJUST_RESIZE shrinks the window's visible frame when the keyboard opens, and
        // getSupportSoftInputHeight measures that change; ALWAYS_HIDDEN keeps the keyboard closed
        // on entry.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        hideSoftInput();
        return this;
    }

    private void initEmotion(ViewGroup vg) {
        // The grid is the screen width less 20 dp, split into equal columns, and the height is
        // rows of square cells plus 4 dp gaps. At 1080 px wide, taking 20 dp as 60 px and 4 dp as
        // 12 px: 1020 / 8 = 127 per cell, so the height is 5 * 127 + 12 * 6 = 707.
        int halfScreenWidth = ScreenUtils.getScreenWidth(activity) - DensityUtil.dp2pxOver(activity, 20);
        int patchWidth = DensityUtil.dp2pxOver(activity, 4);
        int gridItemWidth = halfScreenWidth / emotionColumn;
        keyboardHeight = emotionRow * gridItemWidth + patchWidth * (emotionRow + 1);

        List<String> emotionNameList = new ArrayList<>();
        // The grid follows the map's key order.
        for (String key : EmotionUtils.getHSTEmotionMap().keySet()) {
            emotionNameList.add(key);
        }
        // 生成表情界面
        GridView gv = createEmotionGridView(emotionNameList, halfScreenWidth, patchWidth, gridItemWidth, keyboardHeight);

        // 加载完成
        vg.removeAllViews();
        // Clearing first means a rebuild after a rotation replaces the old grid and does not stack
        // a second one.
        vg.addView(gv);
    }

    private GridView createEmotionGridView(List<String> emotionNames, int gvWidth, int padding, int itemWidth, int gvHeight) {
        GridView gv = new GridView(activity);
        gv.setSelector(android.R.color.transparent);
        gv.setNumColumns(emotionColumn);
        gv.setPadding(0, 0, 0, padding);
        gv.setHorizontalSpacing(0);
        gv.setVerticalSpacing(padding);
        gv.setLayoutParams(new ViewGroup.LayoutParams(gvWidth, gvHeight));
        //表情对应的适配器
        EmotionGridViewAdapter emotionGvAdapter = new EmotionGridViewAdapter(activity, emotionNames, itemWidth);
        gv.setAdapter(emotionGvAdapter);
        //设置item点击事件，并和唯一的editText绑定
        GlobalOnItemClickManagerUtils globalInstance = GlobalOnItemClickManagerUtils.getInstance(activity);
        gv.setOnItemClickListener(globalInstance.getOnItemClickListener());
        globalInstance.attachToEditText(this.emotionEditText);

        // 恢复表情布局的高度
        int softInputHeight = getSupportSoftInputHeight();
        if (softInputHeight <= 0) {
            softInputHeight = getKeyBoardHeight();
        }

        if (emotionLandScape) {
            softInputHeight = keyboardHeight + DensityUtil.dp2pxOver(activity, 20);
        }

        emotionLayout.getLayoutParams().height = softInputHeight;
        return gv;
    }

    /**
     * 锁定内容高度，防止跳闪
     */
    private void lockContentHeight() {
        // The cast requires the content view's parent to be a LinearLayout. Fixing the height at
        // its current pixels with weight 0 stops the keyboard or panel from resizing it.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        params.height = contentView.getHeight();
        params.weight = 0.0F;
    }

    /**
     * 释放被锁定的内容高度
     */
    private void unlockContentHeightDelayed() {
        // After 200 ms, weight 1 lets the content fill the free space again, and the emotion
        // button, disabled during the swap, becomes clickable.
        emotionEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((LinearLayout.LayoutParams) contentView.getLayoutParams()).weight = 1.0F;
                emotionButton.setClickable(true);
            }
        }, 200L);
    }

    /**
     * editText直接请求获取焦点，并显示软件盘
     */
    private void showSoftInput() {
        emotionEditText.requestFocus();
        // Posting the show call lets the focus request take effect first.
        emotionEditText.post(new Runnable() {
            @Override
            public void run() {
                inputManager.showSoftInput(emotionEditText, 0);
            }
        });
    }

    private void hideSoftInput() {
        getSupportSoftInputHeight();  //暂时隐藏软键盘的同时，要重新获取下软件盘高度，
        // 否则会因为直接隐藏情表或软键盘，导致跳闪
        inputManager.hideSoftInputFromWindow(emotionEditText.getWindowToken(), 0);
    }

    private void hideEmotionLayout(boolean showSoftInput) {
        // Does nothing when the panel is already hidden, so the icon and keyboard change only on a
        // real state change.
        if (emotionLayout.isShown()) {
            emotionLayout.setVisibility(View.GONE);
            emotionButton.setImageResource(R.drawable.chat_emoji_switcher_close);
            if (showSoftInput) {
                showSoftInput();
            }
        }
    }

    private void showEmotionLayout() {
        int softInputHeight = getSupportSoftInputHeight();
        if (softInputHeight <= 0) {
            softInputHeight = getKeyBoardHeight();
        }

        if (emotionLandScape) {
            softInputHeight = keyboardHeight + DensityUtil.dp2pxOver(activity, 20);
        }
        // The height is read before the keyboard is hidden, because the measurement needs the
        // keyboard still on screen.
        hideSoftInput();
        emotionLayout.getLayoutParams().height = softInputHeight;
        emotionLayout.setVisibility(View.VISIBLE);
        emotionButton.setImageResource(R.drawable.chat_emoji_switcher_open);
    }

    /**
     * Meant for the activity's back handling: true means the press only closed the panel, without
     * reopening the keyboard.
     */
    public boolean interceptBackPress() {
        if (emotionLayout.isShown()) {
            hideEmotionLayout(false);
            return true;
        }
        return false;
    }

    private boolean isSoftInputShown() {
        return getSupportSoftInputHeight() != 0;
    }

    /**
     * getRealMetrics needs API level 17.
     */
    @TargetApi(17)
    private int getSoftButtonsBarHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        // 这个方法获取可能不是真实屏幕的高度
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        // 获取当前屏幕的真实高度
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        // The gap between real and usable display height is taken as the button bar height, e.g.
        // 2340 - 2214 = 126.
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        } else {
            return 0;
        }
    }

    /**
     * 获取软件盘的高度
     */
    private int getSupportSoftInputHeight() {
        Rect r = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        // Root height minus the visible frame's bottom is the area covered at the bottom, e.g.
        // 2340 - 1300 = 1040; minus a 126 px button bar, that gives a keyboard height of 914.
        int softInputHeight = activity.getWindow().getDecorView().getRootView().getHeight() - r.bottom;

        int softButtonsBarHeight = getSoftButtonsBarHeight();
        // 得到键盘的高度
        softInputHeight = softInputHeight - softButtonsBarHeight;

        // Clamped to zero so callers never get a negative height.
        if (softInputHeight < 0) {
            softInputHeight = 0;
            Logger.debug(TAG, "EmotionKeyboard--Warning: value of softInputHeight is below zero!");
        }
        // Only portrait measurements are saved, so a landscape keyboard height never overwrites
        // the portrait panel size.
        if (softInputHeight > 0 && !emotionLandScape) {
            sp.edit().putInt(SHARE_PREFERENCE_SOFT_INPUT_HEIGHT, softInputHeight).apply();
        }
        return softInputHeight;
    }

    public int getKeyBoardHeight() {
        if (!emotionLandScape) {
            // In portrait each call adds 15 dp to keyboardHeight before using it as the default.
            keyboardHeight += DensityUtil.dp2pxOver(activity, 15);
        }
        // A stored measurement always takes priority; the computed height is used only until a
        // keyboard has been measured.
        int softHeight = sp.getInt(SHARE_PREFERENCE_SOFT_INPUT_HEIGHT, keyboardHeight);
        return softHeight;
    }


    /**
     * Landscape uses a 14 by 3 grid; returning to portrait re-parses the text and puts the cursor
     * at the end, and the grid is rebuilt either way.
     */
    public void onConfigurationChanged(Configuration configuration) {
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏处理
            emotionColumn = 14;
            emotionRow = 3;
            emotionLandScape = true;
        } else {
            // 竖屏时恢复
            emotionColumn = 8;
            emotionRow = 5;
            emotionLandScape = false;
            String s = emotionEditText.getText().toString();
            emotionEditText.setText(SpanStringUtils.parseEmotionString(activity, s));
            emotionEditText.setSelection(s.length());
        }

        initEmotion(emotionLayout);
    }

}
