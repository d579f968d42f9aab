package com.drabefen.fastmeetingcloud.view.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.drabefen.fastmeetingcloud.callback.ClearCallBack;
import com.drabefen.fastmeetingcloud.callback.SearchCallBack;

/**
 * 会议大厅和联系人界面的搜索框：会议界面的搜索框，搜索和清除通过 SearchCallBack、
 * ClearCallBack 回调。
 */
public class SearchView extends com.bravodex.meetingui.widget.SearchView {

    /**
     * 输入框
     */
    public EditText etSearch;

    public SearchView(Context context) {
        super(context);
        etSearch = editText;
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        etSearch = editText;
    }

    public SearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        etSearch = editText;
    }

    public void setOnClickSearch(SearchCallBack callBack) {
        setOnClickSearch(callBack == null ? null : (SearchListener) callBack::searchAciton);
    }

    public void setOnClearSearch(ClearCallBack callBack) {
        setOnClearSearch(callBack == null ? null : (ClearListener) callBack::clearAciton);
    }

    public void setIvClearVisiable(int visibility) {
        setIvClearVisibility(visibility);
    }

    /**
     * 清空输入，不触发搜索和清除回调
     */
    public void clearInput() {
        listenEnabled = false;
        editText.setText("");
        clearIcon.setVisibility(View.INVISIBLE);
    }

    /**
     * 搜索框只作为入口：输入框不获取焦点，点击交给整个搜索框的点击监听
     */
    public void setSearchEditClickAble() {
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
        editText.setOnClickListener(v -> performClick());
    }
}
