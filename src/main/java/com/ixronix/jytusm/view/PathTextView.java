package com.ixronix.jytusm.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Breadcrumb of the departments opened so far, e.g. "通讯录 > 教育厅 > 办公室". The first entry has
 * the id "-1". Tapping an entry drops the entries after it and reports its id and position.
 */
public class PathTextView extends AppCompatTextView {
    public static final String SEPARATOR = " > ";
    public final List<String> ids = new ArrayList<>();
    public final List<String> names = new ArrayList<>();
    public OnPathClickListener listener;

    public PathTextView(Context context) {
        super(context);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public PathTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setOnItemClickListener(OnPathClickListener listener) {
        this.listener = listener;
    }

    /** Adds the first entry (id "-1"). */
    public void addPath(String name) {
        addPath("-1", name);
    }

    public void addPath(String id, String name) {
        ids.add(id);
        names.add(name);
        showPath();
    }

    public void showPath() {
        SpannableStringBuilder text = new SpannableStringBuilder();
        for (int i = 0; i < names.size(); i++) {
            if (i > 0) {
                text.append(SEPARATOR);
            }
            int start = text.length();
            text.append(names.get(i));
            if (i < names.size() - 1) {
                text.setSpan(new PathSpan(i), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(text);
    }

    /** Keeps the entries up to position and reports the click. */
    public void selectPath(int position) {
        while (ids.size() > position + 1) {
            ids.remove(ids.size() - 1);
            names.remove(names.size() - 1);
        }
        showPath();
        if (listener != null) {
            listener.onClick(ids.get(position), position);
        }
    }

    public class PathSpan extends ClickableSpan {
        public final int position;

        public PathSpan(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View widget) {
            selectPath(position);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }

    public interface OnPathClickListener {
        void onClick(String id, int position);
    }
}
