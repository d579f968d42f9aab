/*
 * A full-screen picker over the phone's contacts. On a show with nothing loaded, it reads the
 * contacts on a thread pool and passes them to onlineUserPresent, whose list listener is this
 * dialog's refreshUserList. data is the list drawn by the adapter. tempData keeps the last full
 * list, so clearing the search restores it without reading contacts again. Tapping a row hands
 * that contact to the AddContactsDialog given through setAddContactsDialog and closes the dialog.
 * Each show registers with EventBus and each dismiss unregisters, so shows and dismisses must
 * alternate.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.adapter.LocalMemberAdapter;
import com.drabefen.fastmeetingcloud.callback.ClearCallBack;
import com.drabefen.fastmeetingcloud.callback.SearchCallBack;
import com.drabefen.fastmeetingcloud.interfaceclass.BaseSoftUtils;
import com.drabefen.fastmeetingcloud.interfaceclass.CallUserInfoSoftImpl;
import com.drabefen.fastmeetingcloud.util.AndroidUiHelper;
import com.drabefen.fastmeetingcloud.util.PhoneInfoUtils;
import com.drabefen.fastmeetingcloud.view.search.SearchView;
import com.drabefen.log.Logger;
import com.drabefen.manager.model.ThreadPoolManager;
import com.drabefen.manager.util.ScreenUtils;
import com.drabefen.nativeapi.adaptor.CallUserInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocalContactsDialog extends FullScreenWithStatusBarDialog implements BaseSoftUtils.SoftListListener<CallUserInfo>, SearchCallBack, ClearCallBack, View.OnClickListener {
    @BindView(R.id.btn_back)
    public Button backButton;
    @BindView(R.id.sv_member_search)
    public SearchView searchView;
    @BindView(R.id.lv_local_member)
    public RecyclerView localMemberView;
    @BindView(R.id.srl_contacts_list)
    public SwipeRefreshLayout contactsListRefreshLayout;
    /**
     * Set when loadContacts starts and cleared when refreshUserList delivers a list.
     */
    public boolean isLoading = false;

    public LocalMemberAdapter localMemberAdapter;
    /**
     * Given to the adapter in initValues and never reassigned after that. It is cleared and
     * refilled in place, then followed by notifyDataSetChanged.
     */
    public List<CallUserInfo> data;
    /**
     * Changed only by refreshUserList when fromPage is false, and copied back into data by
     * clearAciton. While it is empty, show treats the contacts as not loaded.
     */
    public List<CallUserInfo> tempData;
    public BaseSoftUtils<CallUserInfo> onlineUserPresent;
    public AddContactsDialog addContactsDialog;
    public LocalContactsDialog(Context context) {
        super(context, ScreenUtils.isPortrait(context));
        setContentView(R.layout.dialog_local_contacts);
        this.context = context;
        // The order matters: initListener uses the adapter and onlineUserPresent that initValues
        // creates, and initValues sets the adapter on the RecyclerView.
        initViews();
        initValues();
        initListener();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        searchView.clearInput();
        // Pairs with the register in show. EventBus refuses to register the same subscriber twice,
        // so a dismiss must come between two shows.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initViews() {

        localMemberView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        Drawable drawable = context.getResources().getDrawable(R.drawable.divider_inset);
        // A missing divider drawable stops setup with an exception instead of showing the list
        // without dividers.
        if (drawable == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        } else {
            itemDecoration.setDrawable(drawable);
            localMemberView.addItemDecoration(itemDecoration);
            localMemberView.setNestedScrollingEnabled(false);
            localMemberView.setFocusable(false);
        }
        contactsListRefreshLayout.setColorSchemeColors(getContext().getResources().getColor(R.color.toolbarBackgroundColor));
    }

    @Override
    public void initValues() {
        data = new ArrayList<>();
        tempData = new ArrayList<>();
        localMemberAdapter = new LocalMemberAdapter(context, data);
        // The cast requires an Activity as the dialog's context. Any other Context throws
        // ClassCastException here.
        onlineUserPresent = new CallUserInfoSoftImpl((Activity) context);
        localMemberView.setAdapter(localMemberAdapter);
    }

    @Override
    public void initListener() {
        //列表点击
        localMemberAdapter.setOnItemClickListener((view, position) -> {
            if (addContactsDialog != null){
                addContactsDialog.setCallUserInfoByEdit(data.get(position));
                dismiss();
            }
        });
        backButton.setOnClickListener(this);

        // This dialog receives onlineUserPresent's lists through refreshUserList.
        onlineUserPresent.setListListener(this);
        searchView.setOnClearSearch(this);
        searchView.setOnClickSearch(this);
    }

    /**
     * 加载本地人员信息
     */
    private void loadContacts() {
        // Turns on the refresh spinner and moves the contact read off the calling thread.
        // refreshUserList turns the spinner off again.
        isLoading = true;
        contactsListRefreshLayout.setRefreshing(true);
        ThreadPoolManager.getInstance().execute(getLocalDataTask);
    }

    /**
     * Runs on a pool thread: it logs whether it is on the main thread, reads all contacts through
     * PhoneInfoUtils, hands the list to onlineUserPresent and calls its soft method.
     */
    public Runnable getLocalDataTask = () -> {
        Logger.info("Dialog", new StringBuilder("isMainThread:")
                .append(Looper.getMainLooper() == Looper.myLooper()).toString());
        final List<CallUserInfo> localContactsData = PhoneInfoUtils.getAllContacts(context);
        onlineUserPresent.setSortList(localContactsData);
        onlineUserPresent.soft();
    };

    @Override
    public void refreshUserList(List<CallUserInfo> userInfos, boolean fromPage) {
        // With fromPage false the full copy in tempData is replaced too. With fromPage true only
        // the shown list changes. Example: 50 contacts arrive with fromPage false, so both lists
        // hold 50. A later call with 3 users and fromPage true shows 3, while tempData still holds
        // 50.
        if (!fromPage) {
            tempData.clear();
            tempData.addAll(userInfos);
        }

        isLoading = false;
        contactsListRefreshLayout.setRefreshing(false);
        this.data.clear();
        this.data.addAll(userInfos);
        localMemberAdapter.notifyDataSetChanged();
    }

    @Override
    public void show() {
        super.show();
        EventBus.getDefault().register(this);
        // An empty tempData means no full list has arrived yet, so the contacts are read.
        // Otherwise the kept list is redrawn without reading them again.
        if (tempData != null && tempData.size() <= 0){
            loadContacts();
        }else {
            localMemberAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            dismiss();
        }
    }

    @Override
    public void searchAciton(String text) {
        // The clear icon is shown only while there is text. The search call below still runs when
        // the text is empty.
        if (text.isEmpty()) {
            searchView.setIvClearVisiable(View.INVISIBLE);
        } else {
            searchView.setIvClearVisiable(View.VISIBLE);
        }
        onlineUserPresent.searchAndSortKeywordUsers(text, 0, true);
    }

    @Override
    public void clearAciton() {
        // Restores the full list from tempData without reading contacts again, then hides the
        // keyboard and takes focus off the search box.
        data.clear();
        data.addAll(tempData);
        localMemberAdapter.notifyDataSetChanged();
        AndroidUiHelper.hideKeyBoard(context, searchView);
        searchView.clearFocus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseDto dto) {
        switch (dto.getType()) {
            // GAIN_CONTACTS_SUCCESS re-runs refreshUserList on the current list, which also resets
            // tempData to it.
            case BaseDto.GAIN_CONTACTS_SUCCESS:
                // pass a copy, refreshUserList clears data before refilling it
                refreshUserList(new ArrayList<>(data), false);
                break;
        }
    }

    /**
     * Until this is called, row taps are ignored.
     */
    public void setAddContactsDialog(AddContactsDialog addContactsDialog) {
        this.addContactsDialog = addContactsDialog;
    }
}
