package com.drabefen.fastmeetingcloud.fragment;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.adapter.UserListAdapter;
import com.drabefen.fastmeetingcloud.base.BaseFragment;
import com.drabefen.fastmeetingcloud.callback.ClearCallBack;
import com.drabefen.fastmeetingcloud.callback.SearchCallBack;
import com.drabefen.fastmeetingcloud.view.search.SearchView;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.model.UserModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议中的参会人列表：标题栏（返回、标题）、搜索框和用户列表，按昵称搜索
 */
public class UserFragment extends BaseFragment implements SearchCallBack, ClearCallBack {

    public Toolbar userToolbar;
    public ImageView backImageView;
    public TextView titleTextView;
    public SearchView searchView;
    public ListView userListView;

    public UserListAdapter adapter;

    @Override
    public View loadLayout(LayoutInflater inflater, ViewGroup container) {
        android.content.Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        Toolbar toolbar = new Toolbar(context);
        toolbar.setId(R.id.user_toolbar);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        ImageView back = new ImageView(context);
        back.setId(R.id.back_imageview);
        back.setImageResource(android.R.drawable.ic_media_previous);
        TextView title = new TextView(context);
        title.setId(R.id.title_textview);
        title.setTextColor(Color.BLACK);
        title.setText(R.string.hst_top_title_attendee);
        bar.addView(back);
        bar.addView(title);
        toolbar.addView(bar);
        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        SearchView search = new SearchView(context);
        search.setId(R.id.search_view);
        root.addView(search, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        ListView list = new ListView(context);
        list.setId(R.id.attender_listview);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initViews(view);
        initListeners();
        initValues();
        return view;
    }

    @Override
    public void initViews(View view) {
        adapter = new UserListAdapter(getContext(), new ArrayList<>());
        userListView.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        backImageView.setOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });
        searchView.setOnClickSearch((SearchCallBack) this);
        searchView.setOnClearSearch((ClearCallBack) this);
    }

    @Override
    public void initValues() {
        refreshUsers();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUsers();
    }

    public void refreshUsers() {
        if (adapter != null) {
            adapter.updateDataAndNotifyDataChanged(UserModel.getInstance().getVisibleUsersByLocal());
        }
    }

    @Override
    public void searchAciton(String value) {
        List<BaseUser> result = new ArrayList<>();
        for (BaseUser user : UserModel.getInstance().getVisibleUsersByLocal()) {
            if (value == null || value.isEmpty() || user.getNickName().contains(value)) {
                result.add(user);
            }
        }
        searchView.setIvClearVisiable(value == null || value.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        adapter.updateDataAndNotifyDataChanged(result);
    }

    @Override
    public void clearAciton() {
        refreshUsers();
    }
}
