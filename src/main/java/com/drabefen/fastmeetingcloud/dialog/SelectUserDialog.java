/*
 * Presents a full-screen attendee picker. show loads the locally visible users into the list
 * adapter and into searchPresenter, typed queries go to searchPresenter, and its result lists come
 * back through softListListener straight into the adapter. Tapping a row hands that user to the
 * presenter when one was supplied and then closes the dialog, while clearing the search puts the
 * full visible list back.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.adapter.UserListAdapter;
import com.drabefen.fastmeetingcloud.callback.ClearCallBack;
import com.drabefen.fastmeetingcloud.callback.SearchCallBack;
import com.drabefen.fastmeetingcloud.contract.IChatFragmentContract;
import com.drabefen.fastmeetingcloud.interfaceclass.BaseSoftUtils;
import com.drabefen.fastmeetingcloud.interfaceclass.BaseUserSoftImpl;
import com.drabefen.fastmeetingcloud.util.AndroidUiHelper;
import com.drabefen.fastmeetingcloud.view.search.SearchView;
import com.drabefen.manager.application.ApplicationInstance;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.model.UserModel;
import com.drabefen.manager.util.ScreenUtils;

import java.util.ArrayList;

public class SelectUserDialog extends FullScreenWithStatusBarDialog implements ClearCallBack, SearchCallBack, View.OnClickListener {

    @BindView(R.id.back_imageview)
    public ImageView backImageview;
    @BindView(R.id.title_textview)
    public TextView titleTextview;
    @BindView(R.id.attender_listview)
    public ListView attenderListview;
    @BindView(R.id.toolbar_linearlayout)
    public LinearLayout toolbarLinearlayout;
    @BindView(R.id.search_view)
    public SearchView searchView;

    public Activity activity;
    public UserListAdapter adapter;
    public IChatFragmentContract.IChatPresenter presenter;
    public BaseSoftUtils<BaseUser> searchPresenter;
    /**
     * Reads adapter when called, not when created, and ignores the isSearch flag, so every list
     * searchPresenter reports replaces the adapter's contents.
     */
    public BaseSoftUtils.SoftListListener<BaseUser> softListListener = (baseUserList, isSearch) -> adapter.updateDataAndNotifyDataChanged(baseUserList);

    public SelectUserDialog(Activity activity, boolean cancelable, IChatFragmentContract.IChatPresenter presenter) {
        super(activity, cancelable);
        this.presenter = presenter;
        this.activity = activity;
        setContentView(R.layout.dialog_chat_user);
        // Order matters: initViews creates the adapter, initValues creates searchPresenter, and
        // initListener registers the listener on searchPresenter, which would be null if run
        // first.
        initViews();
        initValues();
        initListener();
    }

    @Override
    public void initListener() {
        searchView.setOnClearSearch(this);
        searchView.setOnClickSearch(this);
        backImageview.setOnClickListener(this);
        // The dialog closes on any row tap, even when no presenter was passed in.
        attenderListview.setOnItemClickListener((parent, view, position, id) -> {
            if (presenter != null) {
                presenter.saveUserId(adapter.getItem(position));
            }
            dismiss();
        });
        searchPresenter.setListListener(softListListener);
    }

    @Override
    public void initValues() {
        // Must exist before initListener, which attaches softListListener to it.
        searchPresenter = new BaseUserSoftImpl(activity);
    }

    @Override
    public void initViews() {
        // Starts empty; show fills it with the visible users.
        adapter = new UserListAdapter(getContext(), new ArrayList<>(), true);
        attenderListview.setAdapter(adapter);
        titleTextview.setText(R.string.hst_top_title_attendee);
        // 如果是手机版本就重新设置高度
        if (ScreenUtils.isPhone()) {
            setToolBarHeight();
        }
    }

    /**
     * 按横竖屏设置工具栏的高度
     */
    private void setToolBarHeight() {
        // getDimension returns pixels as a float, and the int cast truncates, so 56.7 becomes 56;
        // portrait and landscape read different dimension resources.
        if (ScreenUtils.isPortrait(context)) {
            ViewGroup.LayoutParams layoutParams = toolbarLinearlayout.getLayoutParams();
            int height = (int) context.getResources().getDimension(R.dimen.toolbarHeight);
            layoutParams.height = height;
            toolbarLinearlayout.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = toolbarLinearlayout.getLayoutParams();
            int height = (int) context.getResources().getDimension(R.dimen.toolbarHeightLand);
            layoutParams.height = height;
            toolbarLinearlayout.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void searchAciton(String query) {
        // No empty-query case here, so an empty string is still passed to searchPresenter.
        searchPresenter.searchAndSortKeywordUsers(query, 0, true);
    }

    @Override
    public void clearAciton() {
        searchView.clearFocus();
        // Restores the full list directly instead of going through searchPresenter.
        adapter.updateDataAndNotifyDataChanged(UserModel.getInstance().getVisibleUsersByLocal());
        // The keyboard is hidden through the application context rather than the dialog's own.
        AndroidUiHelper.hideKeyBoard(ApplicationInstance.getInstance().getApplicationContext(),searchView);
    }

    @Override
    public void show() {
        super.show();
        // The adapter first shows the list as fetched; searchPresenter then gets its own fetch as
        // the base for later searches, and soft() is run on it.
        adapter.updateDataAndNotifyDataChanged(UserModel.getInstance().getVisibleUsersByLocal());
        searchPresenter.setSortList(UserModel.getInstance().getVisibleUsersByLocal());
        searchPresenter.soft();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_imageview) {
            dismiss();
        }
    }
}
