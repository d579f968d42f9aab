/*
 * A share-choice panel that lists items in a two-column grid, with back and close icons. Both
 * icons report to a single listener supplied by the caller. The adapter is supplied separately.
 * When the configuration changes, the container becomes a fixed-width pane docked at the right
 * edge in landscape, or a full-width sheet at the bottom otherwise, each with its own background.
 * Placement before the first configuration change comes from the inflated layout.
 */
package com.bravodex.meetingui.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import com.drabefen.fastmeetingcloud.R;

import meeting.ui.lists.ShareAdapter;
import app.ui.decor.DividerDecoration;

public class ShareSwitchView extends FrameLayout {
    /**
     * Its layout params are cast to FrameLayout.LayoutParams in onConfigurationChanged, so its
     * parent in the layout must be a FrameLayout.
     */
    public final View container;
    public final ImageView backView;
    public final ImageView closeView;
    public final RecyclerView recyclerView;

    public ShareSwitchView(Context context) {
        super(context);

        inflate(context, R.layout.meetingui_share_switch_view, this);
        container = findViewById(R.id.container);
        backView = findViewById(R.id.back_iv);
        closeView = findViewById(R.id.close_iv);
        recyclerView = findViewById(R.id.recycler_view);
        int spanCount = 2;
        GridLayoutManager layoutManager = new GridLayoutManager(context, spanCount);
        Resources res = context.getResources();
        int color = ContextCompat.getColor(context, R.color.color_transparent);
        int divider = res.getDimensionPixelSize(R.dimen.dp50);
        int width = res.getDimensionPixelSize(R.dimen.dp20);

        // The decoration is added before the layout manager is set; the two dimension sizes and
        // the transparent colour go straight to DividerDecoration.
        DividerDecoration decoration = new DividerDecoration(divider, width, color, true);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Both icons share one listener, so it must tell them apart by comparing the clicked view with
     * backView or closeView.
     */
    public void setChildrenClickListener(OnClickListener clickListener) {
        backView.setOnClickListener(clickListener);
        closeView.setOnClickListener(clickListener);
    }

    public void setAdapter(ShareAdapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        LayoutParams params = (LayoutParams) container.getLayoutParams();
        int background;

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            params.gravity = Gravity.END;
            // getDimensionPixelOffset truncates the 360dp size to whole pixels.
            params.width = getContext().getResources().getDimensionPixelOffset(R.dimen.dp360);
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            background = R.drawable.shape_select_shared_right;
        } else {
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            background = R.drawable.shape_select_shared;
        }

        container.setBackgroundResource(background);
        // The params object was changed in place; this call applies it and requests a new layout,
        // and the background is set first so both show together.
        container.setLayoutParams(params);
    }
}
