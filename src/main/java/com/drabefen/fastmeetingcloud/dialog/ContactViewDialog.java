/*
 * Shows the company contact tree for picking people, either for a call or for a new group, as the
 * view side of a select-user presenter. show decides between an empty failure screen and loading
 * data. If isCurFMServer is true and login has not passed, it shows the failure screen. Otherwise
 * it starts the presenter and either requests online user data or calls initData on cached company
 * users. The presenter pushes results back through refreshContactsData, showContactDialog and
 * showEmptyView. Selected users live in the InstantMeetingOperation singleton, which dismiss
 * clears after stopping the presenter.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.R2;
import com.drabefen.fastmeetingcloud.adapter.ContactAdapter;
import com.drabefen.fastmeetingcloud.base.BaseContactDialog;
import com.drabefen.fastmeetingcloud.contract.ISelectUserContract;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.model.login.ServerManager;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.fastmeetingcloud.view.search.SearchView;
import com.drabefen.manager.beans.DepartmentResultDto;
import com.drabefen.manager.model.Instantmeeting.InstantMeetingOperation;
import com.drabefen.manager.util.NetUtils;
import com.drabefen.manager.util.ScreenUtils;

import app.model.Contact2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ContactViewDialog extends BaseContactDialog implements ISelectUserContract.ISelectUserView {

	/**
	 * Set only through setPresenter. show, dismiss and the click handlers use it without a null
	 * check, so it must be set before the dialog is shown or dismissed.
	 */
	public ISelectUserContract.ISelectUserPresent presenter;

	/**
	 * Backing lists handed to the adapter in initValues. Later data arrives through
	 * contactAdapter.updateData.
	 */
	public List<Contact2> notGroupedCompanyUserInfos;

	public List<DepartmentResultDto.SubDepartments> departmentsList;
	@BindView(R2.id.search_view)
	public SearchView searchView;
	@BindView(R2.id.contacts_list_rv)
	public RecyclerView recyclerView;
	@BindView(R2.id.my_collection_ll)
	public LinearLayout collectionView;
	@BindView(R2.id.ll_base_content)
	public LinearLayout baseContentView;
	@BindView(R2.id.ll_empty)
	public LinearLayout emptyView;
	@BindView(R2.id.iv_empty)
	public ImageView emptyImageView;
	@BindView(R2.id.tv_empty)
	public TextView emptyTextView;
	@BindView(R2.id.back_imageview)
	public ImageView backImageview;
	@BindView(R2.id.close_imageview)
	public ImageView closeImageview;
	@BindView(R2.id.title_textview)
	public TextView titleTextview;
	@BindView(R2.id.ll_user_data)
	public LinearLayout llUserData;
	@BindView(R2.id.tv_tag)
	public TextView tvTag;
	@BindView(R2.id.tv_limit)
	public TextView tvLimit;

	/**
	 * initViews runs before initListener because the listeners attach to selectView and
	 * selectConfimView found there. initValues also runs first, because it creates the adapter
	 * that gets listeners.
	 */
	public ContactViewDialog(Activity activity, boolean isCreateGroup) {
		super(activity, ScreenUtils.isPortrait(activity));
		setContentView(R.layout.dialog_contact_view);
		this.isCreateGroup = isCreateGroup;
		this.activity = activity;
		initViews();
		initValues();
		initListener();
	}

	/**
	 * 我的收藏
	 */
	private void turnToMyCollection() {
		// Reads the collected users from the shared singleton and opens a new dialog that keeps
		// the same group-or-call mode.
		List<Contact2> contactList = InstantMeetingOperation.getInstance().getCollectionUserData(true);
		new MyCollectionDialog(activity, contactList, isCreateGroup).show();
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// Every dismiss stops the presenter and clears the shared selection, including back,
		// confirm-to-call and dismissSelf.
		presenter.onStop();
		InstantMeetingOperation.getInstance().clearSelectUserData();
	}

	@Override
	public void dismissSelf() {
		dismiss();
	}

	@Override
	public WeakReference<Activity> getWeakReferenceActivity() {
		// Returns a new WeakReference on each call.
		return new WeakReference<>(activity);
	}

	@Override
	public void initListener() {
		contactAdapter.setOnItemClickListener(this);
		collectionView.setOnClickListener(this);
		selectConfimView.setOnClickListener(this);
		contactAdapter.setOnItemCheckListener(this);
		searchView.setOnClickListener(this);
		backImageview.setOnClickListener(this);
		closeImageview.setOnClickListener(this);
		selectView.setOnClickListener(this);
	}

	@Override
	public void initValues() {
		notGroupedCompanyUserInfos = new ArrayList<>();
		departmentsList = new ArrayList<>();
		// The cast relies on departmentsList being an ArrayList, which the line above ensures.
		contactAdapter = new ContactAdapter(context, notGroupedCompanyUserInfos, (ArrayList<DepartmentResultDto.SubDepartments>) departmentsList);
		LinearLayoutManager lm = new LinearLayoutManager(context);
		recyclerView.setLayoutManager(lm);
		recyclerView.setAdapter(contactAdapter);
		contactAdapter.notifyDataSetChanged(true);
	}

	@Override
	public void initViews() {
		selectView = findViewById(R.id.ll_select_view);
		selectNumberView = findViewById(R.id.tv_user_number);
		selectConfimView = findViewById(R.id.tv_confim);
		selectNameView = findViewById(R.id.tv_user_name);
		searchView.setSearchEditClickAble();
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.my_collection_ll) {
			turnToMyCollection();
		} else if (id == R.id.search_view) {
			showSearchDialog();
		} else if (id == R.id.tv_confim) {
			// Offline, this only shows a toast. Online in group mode, it opens the create-group
			// dialog and stays open. Online in call mode, it reads the selection for
			// presenter.onCall before dismiss clears it.
			if (NetUtils.isNetworkAvailable()) {
				if (isCreateGroup) {
					showCreateGroupDialog();
				} else {
					presenter.onCall(InstantMeetingOperation.getInstance().getSelectUserData(), true);
					dismiss();
				}
			} else {
				ToastUtils.shortToast(R.string.hst_network_fail);
			}
		} else if (id == R.id.back_imageview) {
			dismiss();
		} else if (id == R.id.close_imageview) {
			showReallyCancelDialog();
		}
	}

	@Override
	public void onItemClick(Object data, int type) {
		// 49 is the department item type
		if (type == 49) {
			// Only department rows drill down to sub-departments; other item types do nothing
			// here.
			presenter.getNextSubDepartments((DepartmentResultDto.SubDepartments) data);
		}
	}

	@Override
	public void refreshUserList(List<Contact2> users, boolean clearDepartment) {

	}

	@Override
	public void refreshContactsData(ArrayList<DepartmentResultDto.SubDepartments> departmentsData, List<Contact2> usersData, boolean isHtml) {
		// Turns selection state on in the singleton, then gives the adapter the new departments
		// and users plus the total company user count. After that, the presenter updates the
		// selection for the current mode.
		InstantMeetingOperation.getInstance().setSelectState(true);
		contactAdapter.updateData(departmentsData, usersData, InstantMeetingOperation.getInstance().getCompanyUserData().size());
		contactAdapter.notifyDataSetChanged(true);
		presenter.onSelectUserChange(isCreateGroup);
	}

	@Override
	public void setPresenter(ISelectUserContract.ISelectUserPresent presenter) {
		this.presenter = presenter;
	}

	@Override
	public void show() {
		super.show();
		// Without login on this server kind, the failure screen is shown and the presenter is
		// never started.
		if (ServerManager.getInstance().isCurFMServer() && !GlobalData.getLoginPass()) {
			showEmptyView(true);
		} else {
			presenter.start();
			// An empty company-user cache triggers a network request; otherwise initData works
			// from the cached data.
			if (InstantMeetingOperation.getInstance().getCompanyUserData().isEmpty()) {
				presenter.requestUserOnlineData();
			} else {
				presenter.initData();
			}
		}
	}

	@Override
	public void showContactDialog(DepartmentResultDto.SubDepartments departments, List<Contact2> userInfos) {
		// Sets the department's member count from the singleton's per-department count before
		// opening the sub-department dialog.
		departments.setCurrentDepartmentNumber(InstantMeetingOperation.getInstance().getDepUserNumberByID(departments.getDepId()));
		new ContactDialog(activity, userInfos, departments, isCreateGroup).show();
	}

	@Override
	public void showEmptyView(boolean showFailure) {
		// Hides the selection bar, search and content and shows the empty panel. showFailure picks
		// the failure image and text; otherwise the empty-list ones are used.
		selectView.setVisibility(View.GONE);
		searchView.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
		baseContentView.setVisibility(View.GONE);
		if (showFailure) {
			emptyImageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.hst_contact_failure));
			emptyTextView.setText(activity.getString(R.string.hst_fail_contacts));
		} else {
			emptyImageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.hst_contact_empty));
			emptyTextView.setText(activity.getString(R.string.hst_empty_contacts));
		}
	}

	@Override
	public void showNoPermissDialog() {
		// Info dialog with only the right button. Tapping it just dismisses the dialog.
		new DoubleButtonDialog(getContext())
				.setTitle(context.getString(R.string.hst_login_tip))
				.setRightButtonColor(context.getResources().getColor(R.color.textcolor_f05b5b))
				.setContentData(context.getString(R.string.hst_only_by_chair))
				.setRightButtonText(context.getString(R.string.hst_sure))
				.hideLeftButton()
				.setListener(new DoubleButtonDialog.IOnClickListener() {
					@Override
					public void leftButtonClick(Dialog dialog) {
					}

					@Override
					public void rightButtonClick(Dialog dialog) {
						dialog.dismiss();
					}
				}).initShow();
	}

	@Override
	public void showSelectView() {
		emptyView.setVisibility(View.GONE);
		searchView.setVisibility(View.VISIBLE);
		baseContentView.setVisibility(View.VISIBLE);
		// The title is the current department's name when the singleton holds a department, and a
		// fixed fallback title otherwise.
		if (InstantMeetingOperation.getInstance().getDepartmentData() != null) {
			titleTextview.setText(InstantMeetingOperation.getInstance().getDepartmentData().getDepName());
		} else {
			titleTextview.setText("\u4f01\u4e1a\u901a\u8baf\u5f55");
		}
		updateSelectData();
	}

	@Override
	public void hideSelectView() {
	}

}
