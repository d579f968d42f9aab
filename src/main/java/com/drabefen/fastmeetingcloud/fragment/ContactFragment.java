/*
 * Shows the company contact directory as a pull-to-refresh list of sub-departments and contacts,
 * and opens the search, group, collection, call-menu, invite and department dialogs from it. It is
 * the view side of a presenter contract: onCreateView binds the views, builds the adapter,
 * attaches listeners and starts the presenter, which then calls back into refreshContactsData,
 * showEmptyView, showInviteDialog and the other view methods. Per-contact state changes arrive
 * through an Observer registered on the InstantMeetingOperation singleton and are applied on the
 * main thread. Each time the fragment becomes visible before any data has arrived, it restores the
 * layout and refreshes. onDestroyView removes the observer, releases the presenter and unbinds the
 * views.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.adapter.ContactAdapter;
import com.drabefen.fastmeetingcloud.contract.IContactContract;
import com.drabefen.fastmeetingcloud.dialog.CallMenuDialog;
import com.drabefen.fastmeetingcloud.dialog.CallOutDialog;
import com.drabefen.fastmeetingcloud.dialog.ContactDialog;
import com.drabefen.fastmeetingcloud.dialog.DialogHelper;
import com.drabefen.fastmeetingcloud.dialog.DoubleButtonDialog;
import com.drabefen.fastmeetingcloud.dialog.MyCollectionDialog;
import com.drabefen.fastmeetingcloud.dialog.MyGroupDialog;
import com.drabefen.fastmeetingcloud.dialog.SearchDialog;
import com.drabefen.fastmeetingcloud.util.ClassicsHeaderFooterCompat;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.fastmeetingcloud.view.search.SearchView;
import com.drabefen.log.Logger;
import com.drabefen.manager.beans.DepartmentResultDto;
import com.drabefen.manager.model.Instantmeeting.InstantMeetingOperation;
import com.drabefen.manager.util.HandlerUtils;
import com.drabefen.manager.util.NetUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.model.Contact2;
import app.util2.TextUtils2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;

/**
 * 显示全部成员列表
 */
public class ContactFragment extends Fragment implements IContactContract.IContactView, ContactAdapter.OnItemClickListener, View.OnClickListener, OnRefreshListener {
    /**
     * Log tag used by every Logger call here and by the hidden-state log.
     */
    public static final String TAG = ContactFragment.class.getSimpleName();

    /**
     * Views assigned by ButterKnife.bind in onCreateView and set back to null by unbinder.unbind
     * in onDestroyView, so they are only usable between those two calls.
     */
    @BindView(R.id.btnBack)
    public ImageView btnBack;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;

    @BindView(R.id.search_view)
    public SearchView searchView;
    @BindView(R.id.contacts_list_rv)
    public RecyclerView recyclerView;
    @BindView(R.id.my_group_ll)
    public LinearLayout groupView;
    @BindView(R.id.my_collection_ll)
    public LinearLayout collectionView;


    /**
     * The content container and the empty-state container are shown alternately: showContactsView
     * shows the content and hides the empty one, and showEmptyView does the reverse.
     */
    @BindView(R.id.ll_base_content)
    public LinearLayout baseContentView;
    @BindView(R.id.ll_empty)
    public LinearLayout emptyView;
    @BindView(R.id.iv_empty)
    public ImageView emptyImageView;
    @BindView(R.id.tv_empty)
    public TextView emptyTextView;

    @BindView(R.id.ll_user_data)
    public LinearLayout userDataView;
    /**
     * Its pull gesture lands in onRefresh; the no-network path, refreshContactsData and
     * showEmptyView each call finishRefresh to stop the spinner.
     */
    @BindView(R.id.swipeRefreshLayout)
    public SmartRefreshLayout contactsListRefreshLayout;
    /**
     * Header and footer are passed to ClassicsHeaderFooterCompat in initValues to reset their logo
     * margin.
     */
    @BindView(R.id.header)
    public ClassicsHeader classicsHeader;
    @BindView(R.id.footer)
    public ClassicsFooter classicsFooter;

    /**
     * Host activity, cast from the context in onAttach; dialogs are built on it.
     */
    public Activity activity;
    /**
     * Injected through setPresenter. onCreateView and onDestroyView check it for null, but
     * onHiddenChanged, onItemClick, onRefresh and the force-login dialog call it directly, so it
     * has to be set before those can fire.
     */
    public IContactContract.IContactPresent presenter;

    /**
     * These two lists start empty and are passed to ContactAdapter as its initial data; later data
     * reaches the adapter through updateData.
     */
    public List<Contact2> notGroupedCompanyUserInfos;
    public List<DepartmentResultDto.SubDepartments> subDepartments;

    /**
     * Created in initValues, so userStateObserver, the dialog dismiss listeners and
     * refreshContactsData depend on initValues having run.
     */
    public ContactAdapter contactAdapter;

    /**
     * 邀请界面
     */
    public CallOutDialog callOutDialog;

    /**
     * 用于解绑
     */
    public Unbinder unbinder;

    /**
     * Set to true by refreshContactsData. While it is false, each time the fragment becomes
     * visible it resets the layout and starts an automatic refresh.
     */
    public boolean dataHasAcquired;

    /**
     * Handles change notifications from InstantMeetingOperation. Only Contact2 arguments are acted
     * on, and the row update is posted to the main thread because RecyclerView adapters may only
     * be changed there.
     */
    public Observer userStateObserver = new Observer() {
        @Override
        public void update(Observable observable, Object arg) {
            if (arg instanceof Contact2) {
                HandlerUtils.postToMain(() -> contactAdapter.updateItem((Contact2) arg));
            }
        }
    };


    /**
     * 显示搜索界面
     */
    private void showSearchDialog() {
        // Each tap creates and shows a new dialog; no reference to it is kept.
        SearchDialog searchDialog = new SearchDialog(activity, false);
        searchDialog.show();

    }

    /**
     * 显示我的收藏界面
     */
    private void turnToMyCollection() {
        // Collected contacts are fetched at tap time. When the dialog closes, the whole adapter is
        // redrawn so that changes made in the dialog appear in the list.
        List<Contact2> collectionUserDatas = InstantMeetingOperation.getInstance().getCollectionUserData(true);
        MyCollectionDialog collectionDialog = new MyCollectionDialog(activity, collectionUserDatas, false);
        collectionDialog.setOnDismissListener(dialoginterface -> contactAdapter.notifyDataSetChanged());
        collectionDialog.show();
    }

    /**
     * 关闭邀请对话框
     */
    @Override
    public void dismissInviteDialog() {
        // Only the dialog last opened by showInviteDialog is tracked; the null and isShowing
        // checks make this a no-op when none was opened or it is already closed.
        if (callOutDialog != null && callOutDialog.isShowing()) {
            callOutDialog.dismiss();
        }
    }

    @Override
    public WeakReference<Activity> getWeakReferenceActivity() {
        // Builds a new wrapper on each call; getActivity returns null while the fragment is
        // detached, so the reference can hold null.
        return new WeakReference<>(getActivity());
    }

    /**
     * Has to run after initValues because it attaches this fragment as the adapter's click
     * listener. The observer registered here is removed in onDestroyView.
     */
    public void initListeners() {
        Logger.info(TAG, "initListeners");
        contactAdapter.setOnItemClickListener(this);
        collectionView.setOnClickListener(this);
        groupView.setOnClickListener(this);
        contactsListRefreshLayout.setOnRefreshListener(this);
        // Only pull-down refresh is used; load-more is turned off.
        contactsListRefreshLayout.setEnableLoadMore(false);
        searchView.setOnClickListener(this);
        InstantMeetingOperation.getInstance().addObserver(userStateObserver);
    }

    /**
     * Creates the empty backing lists and the adapter and attaches them to the RecyclerView with a
     * vertical LinearLayoutManager. The cast to ArrayList holds because the list was just created
     * as one.
     */
    public void initValues() {
        Logger.info(TAG, "initValues");
        notGroupedCompanyUserInfos = new ArrayList<>();
        subDepartments = new ArrayList<>();
        contactAdapter = new ContactAdapter(activity, notGroupedCompanyUserInfos,
                (ArrayList<DepartmentResultDto.SubDepartments>) subDepartments);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(contactAdapter);

        /**
         * 重置刷新logo的margin值
         */
        ClassicsHeaderFooterCompat.resetRefreshLogoRightMargin(classicsHeader, classicsFooter);
    }

    /**
     * Sets the default title; showContactsView later replaces it with the department name when one
     * is known.
     */
    public void initViews() {
        Logger.info(TAG, "initViews");
        tvTitle.setText(R.string.hst_contacts);
        searchView.setSearchEditClickAble();
    }

    /**
     * Inflated without a parent, so the root's layout params are not resolved against the
     * container.
     */
    public View loadLayout(LayoutInflater inflater) {
        Logger.info(TAG, "loadLayout");
        return inflater.inflate(R.layout.fragment_contact, null);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is cast to Activity and kept for building dialogs; a host context that is
        // not an Activity would throw ClassCastException here.
        activity = (Activity) context;
        Logger.info(TAG, "onAttach");
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. The three ids match the views wired in initListeners; any other
        // id does nothing.
        switch (v.getId()) {
            case R.id.my_group_ll:
                showGroupDialog();
                break;
            case R.id.my_collection_ll:
                turnToMyCollection();
                break;

            case R.id.search_view:
                showSearchDialog();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View return_View = this.loadLayout(inflater);
        Logger.info(TAG, "onCreateView");

        // ButterKnife fills the annotated fields through ContactFragment_ViewBinding; the returned
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, return_View);

        // The order matters: views are bound before initViews, and the adapter created in
        // initValues has to exist before initListeners and before the presenter starts delivering
        // data.
        initViews();
        initValues();
        initListeners();
        if (presenter != null) {
            presenter.start();
        }
        return return_View;
    }

    @Override
    public void onDestroy() {
        Logger.info(TAG, "onDestroy");
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        Logger.info(TAG, "onDestroyView");
        super.onDestroyView();
        // Removes the observer so the singleton stops notifying this fragment once its views are
        // gone.
        InstantMeetingOperation.getInstance().deleteObserver(userStateObserver);

        if (presenter != null) {
            presenter.releaseAll();
        }
        // After this every bound view field is null, which is why refreshContactsData checks the
        // refresh layout.
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        TextUtils2.logInfoBool("onHiddenChanged", hidden, TAG);
        // While hidden, the presenter's instant listener is off; it is registered again when the
        // fragment is shown.
        if (hidden) {
            /**
             * 禁用即时事件监听
             */
            presenter.unRegisterInstantListener();
        } else {
            /**
             * 启用即时事件监听
             */
            presenter.registerInstantListener();

            // Until the first data arrives, showing the fragment restores the normal layout (which
            // showEmptyView may have hidden) and starts an automatic refresh, which goes to
            // onRefresh.
            if(!dataHasAcquired)
            {
                baseContentView.setVisibility(View.VISIBLE);
                groupView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                searchView.setVisibility(View.VISIBLE);
                contactsListRefreshLayout.autoRefresh();
            }

        }
    }

    @Override
    public void onItemClick(Object object, int position) {
        // When the position equals 48, the clicked object is cast to Contact2 and may open the
        // call menu. Any other value casts it to SubDepartments and asks the presenter for the
        // next level, so a mismatched object would throw ClassCastException.
        if (position == 48) {
            /**
             * 勾选时不允许拨打
             */
            if (!InstantMeetingOperation.getInstance().getSelectState()) {
                showMenuDialog((Contact2) object);
            }

        } else {
            presenter.getNextSubDepartments((DepartmentResultDto.SubDepartments) object);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // With no network the spinner is stopped at once and a toast is shown. Otherwise the
        // presenter's request is expected to end in refreshContactsData or showEmptyView, and both
        // of those stop the spinner.
        if (NetUtils.isNetworkAvailable()) {
            presenter.requestUserOnlineData();
        } else {
            ToastUtils.shortToast(R.string.hst_network_fail);
            contactsListRefreshLayout.finishRefresh();
        }
    }

    /**
     * 刷新页面数据
     */
    @Override
    public void refreshContactsData(ArrayList<DepartmentResultDto.SubDepartments> subDepartments, List<Contact2> userInfos) {
        // Set before the view check, so data counts as acquired even when it arrives after the
        // view is gone.
        dataHasAcquired = true;
        // The refresh layout is null after unbind, so a presenter callback arriving after
        // onDestroyView touches no views.
        if (contactsListRefreshLayout == null) {
            return;
        }
        // Stops the spinner, switches to the content layout, and hands the adapter the new lists
        // plus the size of the full company user list, not of userInfos. requestLayout then asks
        // the list to measure itself again for the new rows.
        contactsListRefreshLayout.finishRefresh();
        showContactsView();
        contactAdapter.updateData(subDepartments, userInfos, InstantMeetingOperation.getInstance().getCompanyUserData().size());
        recyclerView.requestLayout();
    }

    /**
     * 显示当前部门已选联系人列表
     */
    @Override
    public void showContactDialog(DepartmentResultDto.SubDepartments subDepartment, List<Contact2> contact2s) {

        // Refreshes the department's current member number from the singleton, looked up by its
        // id, before the dialog reads it.
        subDepartment.setCurrentDepartmentNumber(InstantMeetingOperation.getInstance().getDepUserNumberByID(subDepartment.getDepId()));
        ContactDialog dialog = new ContactDialog(getActivity(), contact2s, subDepartment, false);
        dialog.show();

    }

    /**
     * 显示通讯录功能主界面
     */
    @Override
    public void showContactsView() {
        // Besides switching layouts, this re-enables pull-to-refresh and attaches this fragment as
        // its listener again.
        groupView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        searchView.setVisibility(View.VISIBLE);
        baseContentView.setVisibility(View.VISIBLE);
        contactsListRefreshLayout.setEnabled(true);
        contactsListRefreshLayout.setOnRefreshListener(this);

        // The title shows the current department's name when department data exists, and the
        // generic contacts title otherwise.
        if (InstantMeetingOperation.getInstance().getDepartmentData() != null) {
            tvTitle.setText(InstantMeetingOperation.getInstance().getDepartmentData().getDepName());
        } else {
            tvTitle.setText(getResources().getString(R.string.hst_contacts));
        }

        contactAdapter.notifyDataSetChanged(false);

    }

    /**
     * 显示空页面
     *
     * @param type 显示页面的原因
     */
    @Override
    public void showEmptyView(int type) {
        // Only the search view is null-checked; the lines after it use the other bound views
        // directly.
        if (null != searchView) {
            searchView.setVisibility(View.GONE);
        }

        emptyView.setVisibility(View.VISIBLE);
        contactsListRefreshLayout.finishRefresh();
        baseContentView.setVisibility(View.GONE);
        // Only types 20822 and 20901 set an image and a message, each with its own string. Any
        // other type shows the empty layout with whatever image and text it already held.
        switch (type) {
            case 20822:
                emptyImageView.setImageDrawable(getResources().getDrawable(R.drawable.hst_contact_empty));
                emptyTextView.setText(getString(R.string.hst_contact_no_premiss));
                break;
            case 20901:
                emptyImageView.setImageDrawable(getResources().getDrawable(R.drawable.hst_contact_empty));
                emptyTextView.setText(getString(R.string.hst_empty_contacts));
                break;
        }
    }

    /**
     * 显示强制用户退出对话框
     */
    @Override
    public void showForceDialog() {
        // The left button dismisses the dialog, shows a toast and posts the exit event. The right
        // button asks the presenter to force the login and then dismisses the dialog.
        DialogHelper.showForceLoginDialog(activity, new DoubleButtonDialog.IOnClickListener() {
            @Override
            public void leftButtonClick(Dialog dialog) {
                dialog.dismiss();
                ToastUtils.shortToast(R.string.hst_loading_relogin);
                // The exit event is posted on the default EventBus to start re-login elsewhere.
                TextUtils2.sendBaseDto(BaseDto.MEETINGACTIVITY_EXIT_TO_ACCOUNT, EventBus.getDefault());
            }

            @Override
            public void rightButtonClick(Dialog dialog) {
                presenter.forceLoginPaas();
                dialog.dismiss();
            }
        });
    }

    /**
     * 显示我的分组列表
     */
    @Override
    public void showGroupDialog() {
        // A new dialog is built on the host activity for each tap.
        MyGroupDialog groupDialog = new MyGroupDialog(activity);
        groupDialog.show();
    }

    /**
     * 显示邀请对话框
     */
    @Override
    public void showInviteDialog(ArrayList<Contact2> contact2s) {
        // Stored in callOutDialog so that dismissInviteDialog can close it; the dialog receives
        // the presenter. A later call replaces the reference.
        callOutDialog = new CallOutDialog(activity, presenter);
        callOutDialog.setCallParam(contact2s);
        callOutDialog.show();
    }

    /**
     * 显示选择部门或者个人的拨打菜单界面
     *
     * @param userInfo 选中的联系人信息数据
     */
    @Override
    public void showMenuDialog(Contact2 userInfo) {

        // activity is null before onAttach, and then no menu is shown. Once the menu closes, the
        // list is redrawn.
        if (activity != null) {
            CallMenuDialog dialog = new CallMenuDialog(activity, userInfo);
            dialog.show();
            dialog.setOnDismissListener(dialoginterface -> contactAdapter.notifyDataSetChanged(false));
        }
    }

    @Override
    public void setPresenter(IContactContract.IContactPresent presenter) {
        Logger.info(TAG, "setPresenter");
        // Only stores the reference; onCreateView starts the presenter, so it has to be set before
        // the view is created for start to run.
        this.presenter = presenter;
    }


}
