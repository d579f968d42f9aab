/*
 * Lists one department's sub-departments and users for picking contacts, either to create a group
 * or to start a quick call. The constructor stores the user list and department, then sets up
 * views, the adapter, the sorter and listeners, in that order. show() either refreshes an empty
 * list at once or passes the users to the sorter. Tapping a department opens another ContactDialog
 * for it on top of this one. Confirming a selection either opens the create-group dialog or posts
 * the selected users on the EventBus and closes.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.R2;
import com.drabefen.fastmeetingcloud.adapter.ContactAdapter;
import com.drabefen.fastmeetingcloud.base.BaseContactDialog;
import com.drabefen.fastmeetingcloud.interfaceclass.CompanyUserSoftImpl;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.manager.beans.DepartmentResultDto;
import com.drabefen.manager.model.Instantmeeting.InstantMeetingOperation;
import com.drabefen.manager.util.NetUtils;

import app.model.Contact2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ContactDialog extends BaseContactDialog {

    /**
     * Controls whether hideSelectView brings the search button back. show(false) clears it, and
     * nothing in this class sets it back to true.
     */
    public boolean isShowSearch = true;

    @BindView(R2.id.recyclerview)
    public RecyclerView recyclerView;

    @BindView(R2.id.btn_contact_back)
    public Button contactBackBtn;

    @BindView(R2.id.btn_search)
    public Button searchBtn;

    @BindView(R2.id.btn_contact_cancel)
    public Button cancelButton;

    @BindView(R2.id.tv_department_name)
    public TextView departmentName;

    @BindView(R2.id.ll_empty_view)
    public LinearLayout emptyView;

    /**
     * companyUserInfos and subDepartments are assigned before initViews, which reads the
     * department name. initValues must create softUtils and contactAdapter before initListener
     * wires them up.
     */
    public ContactDialog(Activity activity, List<Contact2> companyUserInfos,
                         DepartmentResultDto.SubDepartments subDepartments, boolean isCreateGroup) {
        super(activity, isCreateGroup);
        this.companyUserInfos = companyUserInfos;
        this.subDepartments = subDepartments;

        setContentView(R.layout.dialog_contact_list);
        initViews();
        initValues();
        initListener();
        softUtils.soft();
    }

    @Override
    public void initViews() {
        selectView = (LinearLayout) findViewById(R.id.ll_select_view);
        selectNumberView = (TextView) findViewById(R.id.tv_user_number);
        selectConfimView = (TextView) findViewById(R.id.tv_confim);
        selectNameView = (TextView) findViewById(R.id.tv_user_name);
        departmentName.setText(subDepartments.getDepName());
        emptyView.setVisibility(View.GONE);
    }

    /**
     * The flag is set after show() has run, so it affects later calls to hideSelectView, not the
     * initial display.
     */
    public void show(boolean isShowSearch) {
        show();
        if (!isShowSearch){
            this.isShowSearch = isShowSearch;
        }
    }

    @Override
    public void show() {
        super.show();
        // An empty list goes straight to refreshUserList. A non-empty one goes to softUtils, which
        // was given this dialog as its list listener.
        if (companyUserInfos.isEmpty()) {
            refreshUserList(companyUserInfos, true);
        } else {
            softUtils.setSortList(companyUserInfos);
        }
    }

    @Override
    public void initValues() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);

        recyclerView.setLayoutManager(layoutManager);
        contactAdapter = new ContactAdapter(context, new ArrayList<>(), new ArrayList<>());
        recyclerView.setAdapter(contactAdapter);

        // The sorter gets the Activity rather than the dialog's context.
        softUtils = new CompanyUserSoftImpl(activity);
    }

    @Override
    public void initListener() {
        selectConfimView.setOnClickListener(this);
        contactAdapter.setOnItemClickListener(this);
        contactAdapter.setOnItemCheckListener(this);
        cancelButton.setOnClickListener(this);
        contactBackBtn.setOnClickListener(this);
        searchBtn.setOnClickListener(this);
        softUtils.setListListener(this);
        selectView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_contact_back) {
            dismiss();

        } else if (id == R.id.btn_search) {
            showSearchDialog();

        } else if (id == R.id.btn_contact_cancel) {
            showReallyCancelDialog();

        } else if (id == R.id.tv_confim) {
            // 网络错误，不允许操作
            if (!NetUtils.isNetworkAvailable()) {
                ToastUtils.shortToast(R.string.hst_network_fail);
                return;
            }
            if (isCreateGroup) {
                showCreateGroupDialog();
            } else {
                // The event hands the selected users to subscribers, then this dialog closes.
                EventBus.getDefault().post(new BaseDto(BaseDto.ROOMLISTACTIVITY_MORE_QUICK_CALL,
                        InstantMeetingOperation.getInstance().getSelectUserData()));
                dismiss();
            }

        }
    }

    @Override
    public void onItemClick(Object bean, int type) {
        // When type is 48, the bean is cast to Contact2 and its menu opens only outside select
        // mode. Any other type is cast to SubDepartments and opens a nested dialog for that
        // department.
        if (type == 48) {
            if (!InstantMeetingOperation.getInstance().getSelectState()) {
                Contact2 contact = (Contact2) bean;
                showMenuDialog(contact);
            }
        } else {
            DepartmentResultDto.SubDepartments subDepartments = (DepartmentResultDto.SubDepartments) bean;
            // 查询该部门的人员
            List<Contact2> userInfoList = InstantMeetingOperation.getInstance()
                    .queryUserByDepartmentID(subDepartments.getDepId());

            // 更新部门人数
            subDepartments.setCurrentDepartmentNumber(InstantMeetingOperation.getInstance()
                    .getDepUserNumberByID(subDepartments.getDepId()));
            ContactDialog contactDialog = new ContactDialog(activity, userInfoList, subDepartments,
                    isCreateGroup);
            contactDialog.show();
        }
    }

    @Override
    public void refreshUserList(List<Contact2> contact2s, boolean isMove) {
        // The empty view appears only when there are no users and no sub-department list. Users
        // together with a null sub-department list still go to the adapter.
        if (contact2s.isEmpty() && subDepartments.getSubDepartments() == null) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            contactAdapter.updateData(subDepartments.getSubDepartments(), contact2s,
                    subDepartments.getCurrentDepartmentNumber());
        }
        // This runs in both branches, so the select bar always matches the current select state
        // after a refresh.
        showSelectView();
    }

    @Override
    public void showSelectView() {
        if (InstantMeetingOperation.getInstance().getSelectState()) {
            // The RecyclerView must sit in a RelativeLayout for this cast to work. The extra
            // bottom margin keeps the last rows visible above the select bar.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
            layoutParams.bottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.btn_40);
            recyclerView.setLayoutParams(layoutParams);
            contactAdapter.notifyDataSetChanged(true);
            updateSelectData();
            selectView.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
            searchBtn.setVisibility(View.GONE);
        } else {
            contactAdapter.notifyDataSetChanged(false);
        }
    }

    @Override
    public void hideSelectView() {
        // Only the visibility of the bar and buttons changes here; the bottom margin set in
        // showSelectView stays in place.
        contactAdapter.notifyDataSetChanged(false);
        selectView.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        if (isShowSearch) {
            searchBtn.setVisibility(View.VISIBLE);
        } else {
            searchBtn.setVisibility(View.GONE);
        }


    }
}
