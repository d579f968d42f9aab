/*
 * Lists a user's collected contacts in a dialog built on BaseContactDialog. The list and its
 * sorting go through softUtils. Sorted results come back via refreshUserList, which toggles
 * between the list and an empty view. Multi-select state is read from the InstantMeetingOperation
 * singleton: showSelectView and hideSelectView switch the adapter and a bottom selection bar.
 * Confirming either opens group creation or posts the selection as a quick-call event. Which of
 * the two depends on isCreateGroup.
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
import com.drabefen.fastmeetingcloud.adapter.ContactAdapter;
import com.drabefen.fastmeetingcloud.base.BaseContactDialog;
import com.drabefen.fastmeetingcloud.interfaceclass.CompanyUserSoftImpl;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.manager.model.Instantmeeting.InstantMeetingOperation;
import com.drabefen.manager.util.NetUtils;

import app.model.Contact2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyCollectionDialog extends BaseContactDialog {

    @BindView(R.id.btn_collection_back)
    public Button backBtn;
    @BindView(R.id.btn_contact_cancel)
    public Button contactCancelBtn;
    @BindView(R.id.ll_empty)
    public LinearLayout emptyView;
    @BindView(R.id.recy_collection_member)
    public RecyclerView collectionMemberView;
    public ContactAdapter myCollectionAdapter;

    public List<Contact2> myCollectionList;

    /**
     * The list is stored before initValues runs, because initValues decides on it between the
     * empty view and sorting.
     */
    public MyCollectionDialog(Activity activity, List<Contact2> myCollectionList, boolean isCreateGroup) {
        super(activity, isCreateGroup);
        setContentView(R.layout.dialog_my_collection);
        this.myCollectionList = myCollectionList;
        initViews();
        initValues();
        initListener();
        // This call must come after initValues, which is where softUtils is assigned; on an empty
        // list softUtils is still created, just with no sort list set.
        softUtils.soft();
    }

    @Override
    public void initViews() {
        // These selection-bar views are fields of the base class, looked up by id here, unlike the
        // annotated fields above.
        selectView = (LinearLayout) findViewById(R.id.ll_select_view);
        selectNumberView = (TextView) findViewById(R.id.tv_user_number);
        selectConfimView = (TextView) findViewById(R.id.tv_confim);
        selectNameView = (TextView) findViewById(R.id.tv_user_name);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void initValues() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        collectionMemberView.setLayoutManager(layoutManager);
        // The adapter starts empty; rows arrive only through refreshUserList.
        myCollectionAdapter = new ContactAdapter(context, new ArrayList<Contact2>());
        collectionMemberView.setAdapter(myCollectionAdapter);

        softUtils = new CompanyUserSoftImpl(activity);
        // A null or empty list stops here with the empty view shown, so no sort list is set and
        // refreshUserList may never be called.
        if (myCollectionList == null || myCollectionList.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        softUtils.setSortList(myCollectionList);
    }

    @Override
    public void initListener() {
        backBtn.setOnClickListener(this);
        myCollectionAdapter.setOnItemClickListener(this);
        contactCancelBtn.setOnClickListener(this);
        selectConfimView.setOnClickListener(this);
        myCollectionAdapter.setOnItemCheckListener(this);
        // softUtils reports sorted data back to this dialog, which then runs refreshUserList.
        softUtils.setListListener(this);
        selectView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_collection_back:
                dismiss();
                break;
            case R.id.btn_contact_cancel:
                showReallyCancelDialog();
                break;
            case R.id.tv_confim:
                // The network check covers both branches; offline, only a toast is shown and the
                // dialog stays open.
                if (NetUtils.isNetworkAvailable()) {
                    if (isCreateGroup) {
                        showCreateGroupDialog();
                    } else {
                        // The event carries the current selection; this path closes the dialog,
                        // while group creation opens another dialog instead.
                        EventBus.getDefault().post(new BaseDto(BaseDto.ROOMLISTACTIVITY_MORE_QUICK_CALL, InstantMeetingOperation.getInstance().getSelectUserData()));
                        dismiss();
                    }
                } else {
                    ToastUtils.shortToast(R.string.hst_network_fail);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onItemClick(Object object, int position) {
        // Tapping a row opens a call menu for that contact. When the menu closes, the adapter is
        // redrawn without check boxes.
        CallMenuDialog dialog = new CallMenuDialog(activity, (Contact2) object);
        dialog.show();
        dialog.setOnDismissListener(dialogInterface -> {
            myCollectionAdapter.notifyDataSetChanged(false);
        });
    }

    @Override
    public void refreshUserList(List<Contact2> userList, boolean isShowAllCheck) {
        // The first argument is null and the count is the list size; an empty list still clears
        // the adapter before the empty view is shown.
        myCollectionAdapter.updateData(null, userList, userList.size());

        if (userList.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            collectionMemberView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            collectionMemberView.setVisibility(View.VISIBLE);
            // The selection bar is updated only for a non-empty list.
            showSelectView();
        }
    }

    @Override
    public void showSelectView() {
        // Selection mode comes from the shared singleton, so another screen can leave it on when
        // this dialog opens.
        if (InstantMeetingOperation.getInstance().getSelectState()) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) collectionMemberView.getLayoutParams();
            // The bottom margin keeps the last rows from being hidden under the selection bar that
            // becomes visible below.
            layoutParams.bottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.btn_40);
            collectionMemberView.setLayoutParams(layoutParams);

            myCollectionAdapter.notifyDataSetChanged(true);
            updateSelectData();
            selectView.setVisibility(View.VISIBLE);
            contactCancelBtn.setVisibility(View.VISIBLE);
        } else {
            myCollectionAdapter.notifyDataSetChanged(false);
        }
    }

    @Override
    public void hideSelectView() {
        // Restores the plain rows and hides both the bar and the cancel button; the list's bottom
        // margin set by showSelectView is left as it is.
        myCollectionAdapter.notifyDataSetChanged(false);
        selectView.setVisibility(View.GONE);
        contactCancelBtn.setVisibility(View.GONE);
    }

}
