/*
 * A search box built from an inflated layout, with a text field, a search label and a clear icon
 * that starts hidden. Queries reach the SearchListener in two ways: when Enter is pressed, and
 * after each text edit while listenEnabled is true and the field has focus. The clear icon and the
 * Back key both empty the field, hide the icon and call the ClearListener. Both of them also set
 * listenEnabled to false, and only clearFocus sets it back to true. Until then, typing does not
 * trigger a live search.
 */
package com.bravodex.meetingui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.R;

public class SearchView extends LinearLayout implements View.OnKeyListener, TextWatcher, View.OnClickListener {

    public TextView searchText;
    public EditText editText;
    public ImageView clearIcon;
    /**
     * Set only in initAttributes, so with the one-argument constructor it stays 0 and hint stays
     * null when initView applies them.
     */
    public int textColor;
    public String hint;

    /**
     * Gates live search in afterTextChanged; cleared by a click on the clear icon or by Back,
     * restored by clearFocus.
     */
    public boolean listenEnabled = true;

    public SearchListener searchListener;
    public ClearListener clearListener;
    public Context context;

    public SearchView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public SearchView(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;
        // Must run before initView, which reads textColor and hint when styling the field.
        initAttributes(context, attr);
        initView();
    }

    public SearchView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        this.context = context;
        initAttributes(context, attr);
        initView();
    }

    /**
     * 读取属性值
     */
    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SearchView);
        int defaultBlackColor = androidx.core.content.ContextCompat.getColor(context, R.color.color_808080);
        // Falls back to the grey resource colour when the attribute is absent; hint is null when
        // its attribute is absent.
        textColor = typedArray.getColor(R.styleable.SearchView_textColorSearch, defaultBlackColor);
        hint = typedArray.getString(R.styleable.SearchView_textHintSearch);
        // The TypedArray is released as soon as both values are read.
        typedArray.recycle();
    }

    /**
     * 初始化视图
     */
    public final void initView() {
        // Attaching the layout to this view is what lets the findViewById calls below find the
        // children.
        LayoutInflater.from(context).inflate(R.layout.meetingui_view_search_layout, this);
        searchText = (TextView) findViewById(R.id.tv_search);
        editText = (EditText) findViewById(R.id.et_search);
        clearIcon = (ImageView) findViewById(R.id.iv_clear_text);
        editText.setTextSize(15f);
        editText.setTextColor(textColor);
        editText.setHint(hint);
        // Nothing in this class shows the icon again; callers must do it through
        // setIvClearVisibility.
        clearIcon.setVisibility(View.INVISIBLE);

        clearIcon.setOnClickListener(this);
        editText.setOnKeyListener(this);
        // This registration feeds afterTextChanged, which drives the live search.
        editText.addTextChangedListener(this);
    }

    public void setIvClearVisibility(int visibility) {
        clearIcon.setVisibility(visibility);
    }

    public void setOnClickSearch(SearchListener listener) {
        searchListener = listener;
    }

    public void setOnClearSearch(ClearListener listener) {
        clearListener = listener;
    }

    public EditText getEditView() {
        return editText;
    }

    @Override
    public void onClick(View view) {
        if (view == clearIcon) {
            // Turned off first so that setText("") inside clearText does not send an empty keyword
            // through afterTextChanged.
            listenEnabled = false;
            clearText();
        }
    }

    public void clearText() {
        // A direct call leaves listenEnabled as it is, so if the field is focused and listening,
        // this fires onSearch("").
        editText.setText("");
        clearIcon.setVisibility(View.INVISIBLE);
        if (clearListener != null) {
            clearListener.onClear();
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN counts, so one key press searches once instead of on both down and up.
        // Enter is not consumed, so default key handling still runs.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (searchListener != null) {
                searchListener.onSearch(editText.getText().toString());
            }
        }

        // 监听到了 返回键，就 清空文本
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            listenEnabled = false;
            clearText();
            // Returning true consumes the Back press, so no other handler sees it.
            return true;
        }

        return false;
    }

    @Override
    public void clearFocus() {
        super.clearFocus();
        editText.clearFocus();
        // Re-arms the live search that a clear or Back turned off.
        listenEnabled = true;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The focus check keeps programmatic text changes made while the field is unfocused from
        // triggering a search.
        if (listenEnabled && searchListener != null && editText.hasFocus()) {
            searchListener.onSearch(editable.toString());
        }
    }

    public interface SearchListener {
        void onSearch(String keyword);
    }

    public interface ClearListener {
        void onClear();
    }
}
