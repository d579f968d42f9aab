/*
 * Shows a full-screen contact search: the search view hands each typed query to searchAciton,
 * which loads the company user data into softUtils and asks it to search, and softUtils reports
 * matches back through refreshUserList, which fills companyUserInfos and the contact adapter. The
 * constructor's call order matters, since initViews finds the selection bar views, initValues
 * builds the list, adapter and softUtils, and initListener then attaches listeners to objects the
 * first two steps created. Confirming a selection either opens the group creation dialog or posts
 * the selected users on the EventBus, depending on isCreateGroup, and only while the network is
 * available.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.adapter.ContactAdapter;
import com.drabefen.fastmeetingcloud.base.BaseContactDialog;
import com.drabefen.fastmeetingcloud.callback.ClearCallBack;
import com.drabefen.fastmeetingcloud.callback.SearchCallBack;
import com.drabefen.fastmeetingcloud.interfaceclass.CompanyUserSoftImpl;
import com.drabefen.fastmeetingcloud.util.AndroidUiHelper;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.fastmeetingcloud.view.search.SearchView;
import com.drabefen.manager.model.Instantmeeting.InstantMeetingOperation;
import com.drabefen.manager.util.NetUtils;

import app.model.Contact2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchDialog extends BaseContactDialog implements ClearCallBack, SearchCallBack {

    /**
     * View fields filled by id from dialog_search; they must be bound before the constructor's
     * init calls run, since every init step reads them.
     */
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.search_view)
    public SearchView searchView;
    @BindView(R.id.rv_search_result)
    public RecyclerView rvSearchResult;
    @BindView(R.id.tv_no_search)
    public TextView noSearchView;

    public SearchDialog(Activity activity, boolean cancelable) {
        super(activity, cancelable);
        // The layout must be set before initViews, because findViewById only finds views inside
        // the content view.
        setContentView(R.layout.dialog_search);
        initViews();
        initValues();
        initListener();
    }

    /**
     * Requires initValues to have run first; contactAdapter and softUtils are still unset before
     * it, so calling this earlier would dereference null fields.
     */
    @Override
    public void initListener() {
        searchView.setOnClearSearch(this);
        searchView.setOnClickSearch(this);
        tvCancel.setOnClickListener(this);
        selectConfimView.setOnClickListener(this);
        contactAdapter.setOnItemClickListener(this);
        contactAdapter.setOnItemCheckListener(this);
        softUtils.setListListener(this);
    }

    @Override
    public void initValues() {
        // Fresh list handed to the adapter below; refreshUserList later clears and refills this
        // same list object.
        companyUserInfos=new ArrayList<>();
        contactAdapter = new ContactAdapter(context, (ArrayList) companyUserInfos);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rvSearchResult.setLayoutManager(layoutManager);
        rvSearchResult.setAdapter(contactAdapter);
        // The cast assumes the dialog's context is an Activity.
        softUtils = new CompanyUserSoftImpl((Activity) context);
    }

    @Override
    public void initViews() {
        selectView = findViewById(R.id.ll_select_view);
        selectNumberView = findViewById(R.id.tv_user_number);
        selectConfimView = findViewById(R.id.tv_confim);
        selectNameView = findViewById(R.id.tv_user_name);
        // The selection bar starts hidden; refreshUserList makes it visible when results arrive
        // while the select state is on.
        selectView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_confim) {
            // Both confirm paths need the network; without it only a toast appears and the dialog
            // stays open.
            if (NetUtils.isNetworkAvailable()) {
                if (isCreateGroup) {
                    showCreateGroupDialog();
                } else {
                    // Posts the selected user data, then closes the dialog.
                    EventBus.getDefault().post(new BaseDto(BaseDto.ROOMLISTACTIVITY_MORE_QUICK_CALL, InstantMeetingOperation.getInstance().getSelectUserData()));
                    dismiss();
                }
            } else {
                ToastUtils.shortToast(R.string.hst_network_fail);
            }
        }
    }

    @Override
    public void hideSelectView() {

    }

    @Override
    public void showSelectView() {

    }

    @Override
    public void refreshUserList(List<Contact2> contacts, boolean isOnlySearch) {
        // Result lists delivered with isOnlySearch false are ignored by this dialog.
        if (isOnlySearch) {
            // On no matches only the visibility changes; companyUserInfos and the adapter keep the
            // previous results, just hidden behind the no-result text.
            if (contacts.isEmpty()) {
                rvSearchResult.setVisibility(View.GONE);
                noSearchView.setVisibility(View.VISIBLE);
            } else {
                rvSearchResult.setVisibility(View.VISIBLE);
                noSearchView.setVisibility(View.GONE);
                companyUserInfos.clear();
                companyUserInfos.addAll(contacts);
                // The same list is passed twice with its size as the count, e.g. 3 matches gives
                // updateData(null, contacts, 3).
                contactAdapter.updateData(null, contacts, contacts.size());
                // The boolean given to the adapter follows the shared select state, and the
                // selection bar is shown only in the true case.
                if (InstantMeetingOperation.getInstance().getSelectState()) {
                    selectView.setVisibility(View.VISIBLE);
                    contactAdapter.notifyDataSetChanged(true);
                } else {
                    contactAdapter.notifyDataSetChanged(false);
                }
            }
        }
    }

    @Override
    public void searchAciton(String query) {
        // The sort source is reset from the current company user data on every query, so each
        // search runs against the latest list.
        softUtils.setSortList(InstantMeetingOperation.getInstance().getCompanyUserData());
        // An empty query skips softUtils entirely: it hides the clear icon and empties the
        // adapter, so no refreshUserList callback follows.
        if (query.isEmpty()) {
            searchView.setIvClearVisiable(View.INVISIBLE);
            contactAdapter.updateData(null, null, 0);
            contactAdapter.notifyDataSetChanged();
        } else {
            searchView.setIvClearVisiable(View.VISIBLE);
            // Matches arrive asynchronously or synchronously through refreshUserList, the listener
            // set in initListener.
            softUtils.searchAndSortKeywordUsers(query, 0, true);
        }
    }

    @Override
    public void clearAciton() {
        // Empties the results, hides the no-result text, then drops the keyboard and focus so the
        // field is idle.
        contactAdapter.updateData(null, null, 0);
        contactAdapter.notifyDataSetChanged();
        noSearchView.setVisibility(View.GONE);
        AndroidUiHelper.hideKeyBoard(context,searchView);
        searchView.clearFocus();
    }

    @Override
    public void onItemClick(Object contactInfo, int from) {
        // The contact menu opens only for the source value 48 and only when selection mode is off;
        // other clicks are ignored here.
        if (from == 48 && !InstantMeetingOperation.getInstance().getSelectState()) {
            showMenuDialog((Contact2) contactInfo);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
        // Window attributes are changed after super.show(), then written back with setAttributes
        // so the dialog fills the screen in both directions.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = LayoutParams.MATCH_PARENT;
        // Zero decor padding lets the content reach the window edges.
        dialogWindow.getDecorView().setPadding(0,0,0,0);
        dialogWindow.setAttributes(layoutParams);
        searchView.etSearch.requestFocus();
        // The keyboard is requested 100 ms later on the decor view's queue, after focus has been
        // moved to the edit text.
        dialogWindow.getDecorView().postDelayed(()->{
            AndroidUiHelper.showKeyBoard(context, searchView.etSearch);
        },100);
    }
}
