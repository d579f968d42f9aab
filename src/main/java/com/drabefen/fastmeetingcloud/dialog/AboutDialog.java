/*
 * Full-screen dialog that shows the About page with a back toolbar. The constructor inflates the
 * layout before binding views, then sets the title, hides the update item and wires the back
 * button, which dismisses the dialog.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.content.Context;
import android.view.View;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.view.AboutLayout;
import com.drabefen.fastmeetingcloud.view.BackToolBar;

public class AboutDialog extends FullScreenWithStatusBarDialog implements BackToolBar.BackListener {

    public BackToolBar toolBar;
    public AboutLayout aboutLayout;


    /**
     * setContentView must come first, because initViews looks up the toolbar and content by id.
     * initValues and initListener then need those views non-null.
     */
    public AboutDialog(Context context, boolean isVertical) {
        super(context, isVertical);
        setContentView(R.layout.activity_about);
        initViews();
        initValues();
        initListener();
    }

    @Override
    public void initListener() {
        toolBar.setBackListener(this);
    }

    @Override
    public void initValues() {
        toolBar.setTitleTextView(context.getString(R.string.hst_about));
        // Hides the update entry of the shared About layout inside this dialog.
        aboutLayout.setUpdateItemVisibility(View.GONE);
    }

    @Override
    public void initViews() {
        toolBar = findViewById(R.id.about_toolbar);
        aboutLayout = findViewById(R.id.about_content);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onBack() {
        this.dismiss();
    }

    /**
     * Delegates to the toolbar; call after construction, when toolBar is bound.
     */
    public void setToolBarHeight() {
        toolBar.setToolBarHeight();
    }
}
