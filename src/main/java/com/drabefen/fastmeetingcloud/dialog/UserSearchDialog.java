/*
 * Full-screen dialog for searching users. The user types a keyword and taps the search icon, and
 * the registered ISearchClickListener receives the text. Results come back through
 * refreshSearchUserList and are shown in a list whose item taps go to a listener the caller
 * supplies. The constructor sets the layout, binds views, creates the empty adapter and wires the
 * two icon clicks, in that order, since binding needs the inflated layout and the later steps need
 * the bound views. The soft keyboard opens shortly after show and closes on dismiss, on loss of
 * window focus and when a search starts.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.adapter.UserListAdapter;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.util.InputUtils;
import com.drabefen.manager.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class UserSearchDialog extends FullScreenWithStatusBarDialog implements View.OnClickListener {

    public interface ISearchClickListener {
        void onSearchClick(String keyword);
    }

    @BindView(R.id.back_imageview)
    public ImageView backImageView;
    @BindView(R.id.search_keyword_edittext)
    public EditText searchKeywordEditText;
    @BindView(R.id.right_one_imageview)
    public ImageView searchImageView;
    @BindView(R.id.attend_listview)
    public ListView userListView;

    @BindView(R.id.nav_toolbar)
    public RelativeLayout navToolbar;
    /**
     * Optional. When null, a search tap only hides the keyboard.
     */
    public ISearchClickListener searchClickListener;
    public UserListAdapter searchedAdapter;

    public UserSearchDialog(Context context) {
        super(context, R.style.hst_dialog_screen_with_status_bar_color_accent_white_style);

        setContentView(R.layout.dialog_user_search);

        ButterKnife.bind(this);

        initViews();
        initValues();
        initListener();
    }

    @Override
    public void initViews() {
        // Starts with an empty list so the list view has an adapter before any search result
        // arrives.
        searchedAdapter = new UserListAdapter(getContext(), new ArrayList<BaseUser>());
        userListView.setAdapter(searchedAdapter);
    }

    @Override
    public void initValues() {

    }

    @Override
    public void initListener() {
        searchImageView.setOnClickListener(this);
        backImageView.setOnClickListener(this);
    }

    /**
     * Posts to a Handler on the calling thread's looper and opens the keyboard 200 ms later, so
     * the request is made after show() has returned and the window is on screen.
     */
    private void delayShowSoftInputAfterShow() {
        new Handler().postDelayed(() -> {
            InputUtils.showSoftInput(getContext(), searchKeywordEditText);
        }, 200);
    }

    @Override
    public void show() {
        super.show();
        // 显示软键盘
        delayShowSoftInputAfterShow();
    }

    /**
     * Uses toolbarHeight in portrait and toolbarHeightLand otherwise. The int cast truncates the
     * dimension to whole pixels, so 56.7 becomes 56.
     */
    public void setToolBarHeight() {
    	if (ScreenUtils.isPortrait(getContext())) {
			ViewGroup.LayoutParams params = navToolbar.getLayoutParams();
			params.height = (int) getContext().getResources().getDimension(R.dimen.toolbarHeight);
			navToolbar.setLayoutParams(params);

		} else {
			ViewGroup.LayoutParams params = navToolbar.getLayoutParams();
			params.height = (int) getContext().getResources().getDimension(R.dimen.toolbarHeightLand);
			navToolbar.setLayoutParams(params);
		}
	}

    @Override
    public void dismiss() {
        // ensure hide softInput.
        InputUtils.hideSoftInput(getContext(), searchKeywordEditText);

        super.dismiss();
    }

    public void setSearchClickListener(ISearchClickListener searchClickListener) {
        this.searchClickListener = searchClickListener;
    }

    public void refreshSearchUserList(List<BaseUser> userList) {
        // A null list keeps the adapter's current data and only asks the list to redraw.
        if (null != userList) {
            searchedAdapter.updateDataAndNotifyDataChanged(userList);
        } else {
            searchedAdapter.notifyDataSetChanged();
        }
    }

    public void setSearchUserItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        userListView.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_imageview:
                dismiss();
                break;
            case R.id.right_one_imageview:
                // Any view in this window can be used to hide the keyboard. The keyword is passed
                // on exactly as typed, so it may be an empty string.
                InputUtils.hideSoftInput(getContext(), searchImageView);
                if (null != searchClickListener) {
                    searchClickListener.onSearchClick(searchKeywordEditText.getText().toString());
                }
                break;
        }
    }

    /**
     * This class never calls it; callers use it when a search finds no matching user.
     */
    public void showMatchEmptyToast() {
        ToastUtils.shortToast(R.string.hst_search_user_unfit);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // When another window takes focus, the keyboard is closed so it does not stay open over
        // that window.
        if (!hasFocus) {
            InputUtils.hideSoftInput(getContext(), searchKeywordEditText);
        }
    }
}
