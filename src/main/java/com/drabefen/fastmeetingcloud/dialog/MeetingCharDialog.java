/*
 * Collects settings for an on-screen meeting caption (text, display style, colour, size and
 * vertical position) and starts or stops that caption through MeetingModel. The constructor sets
 * the layout and creates the style and colour pop-up windows. It then runs initViews, initValues
 * and initListener in that order. The listeners registered last copy each picked value into the
 * meetingChar* fields, and the finish button reads those fields when it builds the caption
 * command. The finish label is taken from MeetingModel's current show state, so it names the
 * action the next press will perform.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.view.FontResizeView;
import com.drabefen.fastmeetingcloud.view.PopWindowColorSelect;
import com.drabefen.fastmeetingcloud.view.PopWindowScrollStyle;
import com.drabefen.manager.application.ApplicationInstance;
import com.drabefen.manager.model.MeetingModel;
import com.drabefen.manager.util.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 会议字幕设置对话框
 */
public class MeetingCharDialog extends FullScreenWithStatusBarDialog {
    /**
     * Caption text. If it is empty when the dialog opens, the finish button starts out disabled,
     * and an empty text at send time is replaced by the title string.
     */
    @BindView(R.id.meeting_char_edit_text)
    public EditText meetingCharEdit;
    @BindView(R.id.radio_show_top)
    public RadioButton radioButtonTop;
    @BindView(R.id.radio_show_middle)
    public RadioButton radioButtonMiddle;
    @BindView(R.id.radio_show_bottom)
    public RadioButton radioButtonBottom;
    @BindView(R.id.layout_show_style)
    public RelativeLayout meetingCharShowStyle;
    @BindView(R.id.layout_text_color)
    public RelativeLayout meetingCharTextColor;
    @BindView(R.id.layout_send_to_user)
    public RelativeLayout meetingCharSendTo;
    @BindView(R.id.meeting_char_color_show)
    public ImageView meetingCharColorShow;
    @BindView(R.id.tx_size_show)
    public TextView textSizeView;
    @BindView(R.id.tv_show_style)
    public TextView textViewStyleShow;
    @BindView(R.id.tx_size_slider)
    public FontResizeView sizeSlider;
    @BindView(R.id.meeting_char_finish)
    public TextView meetingCharFinish;

    /** 对话框所属的Activity */
    public WeakReference<Activity> activity;

    /**
     * Slider endpoints. Only these exact values map to the small and large size codes; every other
     * value maps to the middle code.
     */
    public static final int MIN_FONT_SIZE = 14;
    public static final int MAX_FONT_SIZE = 20;
    /**
     * Colour picked in the colour pop-up, as an ARGB int. Its alpha bits are stripped just before
     * the caption is sent.
     */
    public int meetingCharColor;
    /**
     * Display style code: 0 when the style pop-up reports draw style, 1 otherwise.
     */
    public int meetingCharStyle;
    public String meetingCharContent;
    /**
     * Size code sent with the caption: 1 small, 2 middle, 3 large. It starts at 2, the middle
     * code.
     */
    public int meetingCharSize = 2;
    /**
     * Vertical position code, one of STYLE_TOP, STYLE_MIDDLE or STYLE_BOTTOM. It starts at
     * STYLE_MIDDLE.
     */
    public int meetingCharAlign = 1;

    public static final int STYLE_BOTTOM = 2;
    public static final int STYLE_MIDDLE = 1;
    public static final int STYLE_TOP = 0;

    /**
     * Finish button text colours, loaded in initViews. enableColor is applied once text is typed;
     * disableColor is applied when the dialog opens with an empty edit box.
     */
    public int enableColor;
    public int disableColor;

    /**
     * The three position buttons, filled by initValues. checkRadio walks this list to decide which
     * button is checked.
     */
    public List<RadioButton> radioButtonList;

    /** 显示样式的popwindow */
    public PopWindowScrollStyle popWindowScrollStyle;

    /** 颜色popwindow */
    public PopWindowColorSelect popWindowColorSelect;

    public MeetingCharDialog(Activity activity) {
        // The orientation at the moment of construction is passed to the base dialog.
        super(activity, ScreenUtils.isPortrait(activity));
        // Held weakly so the dialog does not keep the activity alive. The pop-ups are rebuilt from
        // this activity if their fields are ever null.
        this.activity = new WeakReference<>(activity);
        setContentView(R.layout.dialog_meeting_char_view);
        popWindowScrollStyle = new PopWindowScrollStyle(activity);
        popWindowColorSelect = new PopWindowColorSelect(activity);

        // Order matters: initViews uses the finish button, initValues must fill radioButtonList
        // before any radio click reaches checkRadio, and initListener needs both pop-ups created
        // above.
        initViews();
        initValues();
        initListener();
    }

    @OnClick(R.id.layout_show_style)
    public void onShowStylePopWindow() {
        // Fallback that rebuilds the pop-up from the activity when the field is null. It gives up
        // only when the weak-reference field itself is null.
        if (popWindowScrollStyle == null) {
            if (MeetingCharDialog.this.activity == null) {
                return;
            }
            popWindowScrollStyle = new PopWindowScrollStyle(MeetingCharDialog.this.activity.get());
        }
        // The pop-up is anchored to the dialog's decor view; nothing is shown while the dialog has
        // no window.
        Window window = getWindow();
        if (window != null) {
            popWindowScrollStyle.show(window.getDecorView());
        }
    }

    @OnClick({R.id.radio_show_top, R.id.radio_show_middle, R.id.radio_show_bottom})
    public void onRadioButtonClick(View radioButton) {
        int id = radioButton.getId();
        // Checks the clicked button and clears the other two, then records the position code.
        // Example: tapping the bottom button sets meetingCharAlign to 2.
        checkRadio(id);
        if (id == R.id.radio_show_top) {
            meetingCharAlign = STYLE_TOP;
        } else if (id == R.id.radio_show_middle) {
            meetingCharAlign = STYLE_MIDDLE;
        } else if (id == R.id.radio_show_bottom) {
            meetingCharAlign = STYLE_BOTTOM;
        }
    }

    @OnClick(R.id.layout_text_color)
    public void onColorSelectPopWindow() {
        if (popWindowColorSelect == null) {
            if (MeetingCharDialog.this.activity == null) {
                return;
            }
            popWindowColorSelect = new PopWindowColorSelect(MeetingCharDialog.this.activity.get());
        }
        Window window = getWindow();
        if (window != null) {
            popWindowColorSelect.show(window.getDecorView());
        }
    }

    @OnClick(R.id.layout_send_to_user)
    public void onSendToUserClick() {
        new SelectUserDialog(MeetingCharDialog.this.activity.get(), true, null).show();
    }

    /**
     * Sets checked only on the button whose id equals checkedId, so at most one of the three is
     * checked. An id that matches none clears all three.
     */
    private void checkRadio(int checkedId) {
        for (RadioButton radioButton : radioButtonList) {
            radioButton.setChecked(radioButton.getId() == checkedId);
        }
    }

    public PopWindowScrollStyle.OnStyleSelectListener styleSelectListener = new PopWindowScrollStyle.OnStyleSelectListener() {
        @Override
        public void styleChange(boolean isDrawStyle) {
            // Draw style maps to code 0 and the scroll label; any other choice maps to code 1 and
            // the fixed label.
            meetingCharStyle = (!isDrawStyle) ? 1 : 0;
            int resId = (isDrawStyle) ? R.string.hst_meeting_char_style_scroll : R.string.hst_meeting_char_style_fix;
            textViewStyleShow.setText(resId);
        }
    };

    public PopWindowColorSelect.OnColorChangeListener colorChangeListener = new PopWindowColorSelect.OnColorChangeListener() {
        @Override
        public void meetingCharColorChange(int color) {
            meetingCharColor = color;
            // The preview's background must be a GradientDrawable, or the cast throws. Recolouring
            // its fill shows the picked colour at full ARGB.
            GradientDrawable drawable = (GradientDrawable)meetingCharColorShow.getBackground();
            drawable.setColor(color);
            meetingCharColorShow.setBackground(drawable);
        }
    };

    @Override
    public void initListener() {
        sizeSlider.setOnFontChangeListener(fontChangeListener);
        popWindowScrollStyle.setSelectListener(styleSelectListener);
        popWindowColorSelect.setColorChangeListener(colorChangeListener);

        meetingCharEdit.addTextChangedListener(editTextWatcher);
    }

    public TextWatcher editTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // This branch only enables the finish button. The disabled state is set by
            // updateUIOnStart when the dialog opens with empty text.
            if (editable.length() != 0) {
                meetingCharFinish.setTextColor(enableColor);
                meetingCharFinish.setClickable(true);
            }
        }
    };

    public FontResizeView.OnFontChangeListener fontChangeListener = new FontResizeView.OnFontChangeListener() {
        @Override
        public void onFontChange(float size) {
            // Fractional sizes are truncated first: 19.9 becomes 19 and shows as middle, while
            // exactly 20.0 shows as large.
            int intSize = (int) size;
            setShowWordBySize(intSize);
        }
    };

    private void setShowWordBySize(int size) {
        // Example: 14 gives the small label and code 1, 20 gives the large label and code 3, and
        // 15 to 19 give the middle label and code 2.
        if (size == MIN_FONT_SIZE) {
            textSizeView.setText(R.string.hst_meeting_char_size_small);
            meetingCharSize = 1;
        } else if ((size == MAX_FONT_SIZE)) {
            textSizeView.setText(R.string.hst_meeting_char_size_big);
            meetingCharSize = 3;
        } else {
            textSizeView.setText(R.string.hst_meeting_char_size_middle);
            meetingCharSize = 2;
        }
    }

    @Override
    public void initValues() {
        // The list is rebuilt on each call, so repeated calls do not add the same buttons twice.
        if (radioButtonList == null) {
            radioButtonList = new ArrayList<>();
        }
        radioButtonList.clear();
        radioButtonList.add(radioButtonTop);
        radioButtonList.add(radioButtonMiddle);
        radioButtonList.add(radioButtonBottom);
    }

    @OnClick(R.id.meeting_char_finish)
    public void onButtonFinish() {
        // The state is read before sending. If a caption is showing, the press stops it and the
        // label becomes start; otherwise the caption is sent and the label becomes stop.
        boolean isMeetingCharShow = MeetingModel.getInstance().isMeetingCharShow();
        int resId = (!isMeetingCharShow) ? R.string.hst_meeting_char_stop : R.string.hst_meeting_char_start;
        meetingCharFinish.setText(resId);
        sendMeetingCharCmd(isMeetingCharShow);
    }

    @Override
    public void initViews() {
        // The colours come from the application's resources rather than the dialog context.
        // updateUIOnStart then sets the initial label and enabled state.
        Resources resources = ApplicationInstance.getInstance().getApplication().getResources();
        disableColor = resources.getColor(R.color.textcolor_808082);
        enableColor = resources.getColor(R.color.textcolor_4c8ef0);

        updateUIOnStart();
    }

    private void sendMeetingCharCmd(boolean isShow) {
        // When a caption is showing, only the close command is sent; the text and picked settings
        // are ignored.
        if (isShow) {
            MeetingModel.getInstance().writeCloseMeetingChar();
        } else {
            String content = meetingCharEdit.getText().toString();
            // An empty text falls back to the title string, so the caption is never sent blank.
            if (content.isEmpty()) {
                content = getContext().getString(R.string.hst_meeting_char_title);
            }
            long userId = 100;
            // 去掉颜色中的透明度位
            this.meetingCharColor &= 0xFFFFFF;
            MeetingModel.getInstance().writeMeetingChar(null, meetingCharStyle, meetingCharAlign,
                    userId, content, 0, meetingCharColor, meetingCharSize);
        }
    }

    private void updateUIOnStart() {
        boolean isShow = MeetingModel.getInstance().isMeetingCharShow();
        // The label names the next action: start while no caption is showing, stop while one is.
        int resId = (!isShow) ? R.string.hst_meeting_char_start : R.string.hst_meeting_char_stop;
        meetingCharFinish.setText(resId);

        // Only the empty case is handled here. With text already present, the button keeps
        // whatever state it already had.
        if (meetingCharEdit.getText().length() == 0) {
            meetingCharFinish.setTextColor(disableColor);
            meetingCharFinish.setClickable(false);
        }
    }

    @OnClick(R.id.back_imageview)
    public void backButtonClick() {
        // Closes the dialog without sending anything.
        dismiss();
    }
}
