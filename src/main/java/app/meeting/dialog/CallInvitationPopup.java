/*
 * Dialog for picking contacts to invite into a call. Contacts are reloaded through
 * ContactsDbHelper each time the dialog starts, and list changes come back through the callback
 * methods, which patch one adapter row in place or reload the list. A search box narrows the list
 * by name or phone through userFilter, and clearing it restores userList. The add menu switches
 * between normal mode, where tapping a row opens a detail dialog whose actions route through
 * onEditDialogAction, and selection mode, where rows are ticked and the many-call button invites
 * every ticked user at once.
 */
package app.meeting.dialog;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contacts.popup.ContactsDbHelper;
import app.contacts.popup.ToastUtils2;
import app.ui.decor.BaseListAdapter;
import app.ui.decor.OnItemClickListener;
import common.view.ViewUtils;

import com.ixrodor.meeting.MeetingModule;
import com.ixrodor.meeting.interfaces.IUserModel;
import com.bravodex.meetingui.widget.SearchView;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.nativeapi.adaptor.CallUserInfo;

import meeting.ui.lists.CallInvitationAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

public class CallInvitationPopup extends BaseDialog3 implements View.OnClickListener, SearchView.SearchListener,
        SearchView.ClearListener,
        ContactsDbHelper.ListUpdateCallback, OnItemClickListener, LocalContactEditDialog.ContactEditListener {
    public ImageView backButton;
    public TextView cancelButton;
    public TextView titleView;
    public ImageView addButton;
    public TextView manyCallButton;
    public SearchView searchView;
    public RecyclerView recyclerView;
    public CallInvitationAdapter adapter;
    public View syncContactView;
    public BaseDialog2 syncDialog;
    public SyncLoadingDialog loadingDialog;
    public LocalContactEditDialog contactEditDialog;
    public LocalContactInfoDialog contactDialog;

    public PopupWindow moreMenu;

    public PhoneCallDialog2 inviteDialog;
    public View emptyView;

    public ContactsDbHelper contactSyncHelper;
    public List<CallUserInfo> userList;
    /**
     * Set once in the constructor from the local user's isBuyServer(1L) result; when true the
     * empty view stays visible and the add button opens no menu.
     */
    public boolean noBuyServer;

    public CallInvitationPopup(@NonNull Context context) {
        super(context);
        setContentView(R.layout.meetingui_call_invitation_popup);

        backButton = findViewById(R.id.back_iv);
        cancelButton = findViewById(R.id.tv_cancel);
        titleView = findViewById(R.id.tv_title);
        addButton = findViewById(R.id.iv_add);
        manyCallButton = findViewById(R.id.tv_many_call);
        searchView = findViewById(R.id.search_view);
        syncContactView = findViewById(R.id.sync_contact_ll);
        recyclerView = findViewById(R.id.recycler_view);
        emptyView = findViewById(R.id.ll_empty);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new CallInvitationAdapter();
        // The adapter reports row taps back to this popup's onItemClick.
        adapter.listener = this;
        recyclerView.setAdapter(adapter);

        backButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        manyCallButton.setOnClickListener(this);
        syncContactView.setOnClickListener(this);
        searchView.setOnClickSearch(this);
        searchView.setOnClearSearch(this);

        contactSyncHelper = new ContactsDbHelper(context);
        contactSyncHelper.setListCallback(this);

        noBuyServer = !((IUserModel) MeetingModule.getInstance().getModel(
                "USER_MODEL")).getLocalUser().isBuyServer(1L);
        if (noBuyServer) {
            ViewUtils.setViewVisibility(emptyView, View.VISIBLE);
        } else {
            ViewUtils.setViewVisibility(emptyView, View.INVISIBLE);
        }
    }

    /**
     * Returns the list to its unsearched state: hides the keyboard bound to the search view's
     * window, drops focus and refills the adapter with the full userList.
     */
    @Override
    public void onClear() {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
        }
        //  显示同步按钮
        ViewUtils.setViewVisibility(syncContactView, View.VISIBLE);
        searchView.clearFocus();
        adapter.items.clear();
        adapter.addAll(userList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Routes clicks by comparing the view with the stored header and sync views; each branch
     * returns, so only one action runs per click.
     */
    @Override
    public void onClick(View v) {
        if (v == backButton) {
            dismiss();
            return;
        }

        // Cancel leaves selection mode, restoring the header that the menu's many-call item
        // changed, and redraws every row with selectionMode off.
        if (v == cancelButton) {
            ViewUtils.setViewVisibility(backButton, View.VISIBLE);
            ViewUtils.setViewVisibility(cancelButton, View.GONE);
            ViewUtils.setViewVisibility(titleView, View.VISIBLE);
            ViewUtils.setViewVisibility(addButton, View.VISIBLE);
            ViewUtils.setViewVisibility(manyCallButton, View.GONE);
            adapter.selectionMode = false;
            adapter.notifyDataSetChanged();
            return;
        }

        if (v == addButton) {  // 弹出新建联系人按钮
            if (noBuyServer) {
                return;
            }
            Context context = getContext();
            // The menu is built on first use and reused; its content is measured with unspecified
            // specs so its width is known before the first showAsDropDown.
            if (moreMenu == null) {
                moreMenu = new PopupWindow(context);
                moreMenu.setBackgroundDrawable(null);
                moreMenu.setOutsideTouchable(true);
                View popView = View.inflate(context, R.layout.meetingui_popup_phone_metting, null);
                popView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                View.OnClickListener clickListener = this::onPopupMenuClick;
                popView.findViewById(R.id.tv_add_contacts).setOnClickListener(clickListener);
                popView.findViewById(R.id.tv_many_call).setOnClickListener(clickListener);
                moreMenu.setContentView(popView);
            }
            // Shifts the menu left by its own width less 4dp so it lines up under the add button;
            // e.g. a 300px-wide menu with dpToPx returning 8 gives an offset of -292.
            int xOffset = -moreMenu.getContentView().getMeasuredWidth() + ViewUtils.dpToPx(context, 4.0F);
            moreMenu.showAsDropDown(addButton, xOffset, 0, Gravity.END);
            return;
        }

        if (v == manyCallButton) {  // 多点呼
            // Copies the selected users into an array for the invite dialog; with none selected
            // only a toast is shown.
            Collection<CallUserInfo> users = adapter.selectedUsers.values();
            if (users != null && users.size() != 0) {
                CallUserInfo[] callUsers = new CallUserInfo[users.size()];
                users.toArray(callUsers);
                showInviteDialog(callUsers);
            } else {
                ToastUtils2.showToast(getContext(), R.string.meetingui_choice_call);
            }
            return;
        }

        if (v == syncContactView) {  // 同步联系人
            Context context = getContext();
            // The confirmation prompt is built once and reused for later taps on the sync row.
            if (syncDialog == null) {
                syncDialog = new BaseDialog2(context);
                syncDialog.setContentView(R.layout.meetingui_dialog_tips);
                ((TextView) syncDialog.findViewById(R.id.tv_content)).setText(R.string.meetingui_sync_phone_doing);
                Button left = syncDialog.findViewById(R.id.left_button);
                Button right = syncDialog.findViewById(R.id.right_button);
                left.setText(R.string.meetingui_cancel);
                right.setText(R.string.meetingui_confirm);
                View.OnClickListener clickListener = view -> {
                    final int clickId = view.getId();
                    if (clickId == R.id.left_button) {
                        syncDialog.dismiss();
                    } else if (clickId == R.id.right_button) {
                        // Confirm closes the prompt first, then syncs only if READ_CONTACTS is
                        // already granted, showing the loading dialog before syncContacts starts.
                        // Without the permission only a toast appears, since nothing here requests
                        // it.
                        syncDialog.dismiss();
                        if (ViewUtils.hasPermission(getContext(), Manifest.permission.READ_CONTACTS)) {
                            showSyncDialog();
                            contactSyncHelper.syncContacts(getContext());
                        } else {
                            ToastUtils2.showToast(getContext(), R.string.meetingui_please_authorize_read_contacts);
                        }
                    }
                };
                left.setOnClickListener(clickListener);
                right.setOnClickListener(clickListener);
            }
            syncDialog.show();
            return;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads contacts each time the dialog starts; onStop releases the helper, which drops
        // the list callback set here again, and closes the menu so it outlives nothing.
        contactSyncHelper.setListCallback(this);
        contactSyncHelper.reloadContacts();
    }

    @Override
    public void onStop() {
        super.onStop();
        contactSyncHelper.release();
        if (moreMenu != null) {
            moreMenu.dismiss();
        }
    }

    /**
     * 根据关键字过滤搜索联系人
     */
    @Override
    public void onSearch(String searchKey) {
        // An empty key restores the full list and the sync row. Any other key hides the sync row
        // and hands the key to userFilter, whose filtering runs off the UI thread and publishes
        // later. With no users loaded, the current list is left untouched.
        if (searchKey.isEmpty()) {
            //显示同步按钮
            ViewUtils.setViewVisibility(syncContactView, View.VISIBLE);
            searchView.setIvClearVisibility(View.INVISIBLE);
            adapter.items.clear();
            adapter.addAll(userList);
            adapter.notifyDataSetChanged();
        } else {
            //  隐藏同步按钮
            ViewUtils.setViewVisibility(syncContactView, View.GONE);
            searchView.setIvClearVisibility(View.VISIBLE);
            if (userList != null && !userList.isEmpty()) {
                userFilter.filter(searchKey);
            }
        }
    }

    /**
     * 添加或编辑联系人
     */
    public final void showEditDialog(boolean isEdit, CallUserInfo userInfo) {
        if (contactEditDialog == null) {
            contactEditDialog = new LocalContactEditDialog(getContext());
        }
        contactEditDialog.setContactDao(contactSyncHelper);
        contactEditDialog.setListener(this);
        contactEditDialog.setEditMode(isEdit);
        if (isEdit) {
            contactEditDialog.tvTitle.setText(R.string.meetingui_edit);
            contactEditDialog.setPhoneBookVisible(View.GONE);
            contactEditDialog.showDeleteButton();
        } else {
            contactEditDialog.tvTitle.setText(R.string.meetingui_add_contacts);
            contactEditDialog.setPhoneBookVisible(View.VISIBLE);
            contactEditDialog.hideDeleteButton();
        }
        contactEditDialog.setContactInfo(userInfo);
        contactEditDialog.show();
    }

    /**
     * 保存联系人弹窗
     */
    public final void showSaveContactDialog(CallUserInfo info) {
        Context context = getContext();
        BaseDialog2 saveDialog = new BaseDialog2(context);
        saveDialog.setContentView(R.layout.meetingui_dialog_tips);
        ((TextView) saveDialog.findViewById(R.id.tv_content)).setText(R.string.meetingui_save_phone_book);
        Button left = saveDialog.findViewById(R.id.left_button);
        Button right = saveDialog.findViewById(R.id.right_button);
        left.setText(R.string.meetingui_cancel);
        right.setText(R.string.meetingui_confirm);
        View.OnClickListener clickListener = view -> {
            final int clickId = view.getId();
            if (clickId == R.id.left_button) {
                saveDialog.dismiss();
            } else if (clickId == R.id.right_button) {
                saveDialog.dismiss();
                if (ViewUtils.hasPermission(getContext(), Manifest.permission.WRITE_CONTACTS)) {
                    if (ContactsDbHelper.exportToSystemContacts(getContext(), info)) {
                        ToastUtils2.showToast(getContext(), R.string.meetingui_save_success);
                    } else {
                        ToastUtils2.showToast(getContext(), R.string.meetingui_save_fail);
                    }
                } else {
                    ToastUtils2.showToast(getContext(), R.string.meetingui_please_authorize_write_contacts);
                }
            }
        };
        left.setOnClickListener(clickListener);
        right.setOnClickListener(clickListener);
        saveDialog.show();
    }

    /**
     * Created on the first sync and reused afterwards.
     */
    public final void showSyncDialog() {
        if (loadingDialog == null) {
            loadingDialog = new SyncLoadingDialog(getContext());
        }
        loadingDialog.show();
    }

    public final void showInviteDialog(CallUserInfo[] callUsers) {
        if (inviteDialog == null) {
            inviteDialog = new PhoneCallDialog2(getContext());
        }
        // Users are set before startInvite so the invite uses the current choice; the same dialog
        // serves both single and many-user calls.
        inviteDialog.setCallUsers(callUsers);
        // 发起呼叫邀请，成功后显示呼叫弹窗
        inviteDialog.startInvite();
    }

    @Override
    public <T> void onItemClick(BaseListAdapter<T> adapter, int position, View view) {
        CallUserInfo userInfo = (CallUserInfo) this.adapter.getItem(position);
        // In selection mode a tap toggles that user's selection and redraws only its row;
        // otherwise it opens the detail dialog, created once with its action listener wired to
        // onEditDialogAction.
        if (this.adapter.selectionMode) {
            // 多选模式下切换选中状态
            if (this.adapter.hasSelect(userInfo)) {
                this.adapter.unSelect(userInfo);
            } else {
                this.adapter.select(userInfo);
            }
            this.adapter.notifyItemChanged(position);
        } else {
            // 显示本地联系人详情界面
            if (contactDialog == null) {
                contactDialog = new LocalContactInfoDialog(getContext());
                contactDialog.setClickListener(this::onEditDialogAction);
            }
            contactDialog.setContactInfo(userInfo);
            contactDialog.show();
        }
    }

    /**
     * 联系人信息弹窗 编辑/呼叫/保存 的响应
     */
    public void onEditDialogAction(DialogInterface dialog, int which) {
        CallUserInfo userInfo = contactDialog.getContactInfo();
        if (which == 1) {
            showEditDialog(true, userInfo);
        } else if (which == 2) {
            showInviteDialog(new CallUserInfo[]{userInfo});
        } else if (which == 3) {
            showSaveContactDialog(userInfo);
        }
    }

    public void onPopupMenuClick(View view) {
        // Closes the menu before acting, so it does not stay over the dialog that opens next.
        if (moreMenu != null) {
            moreMenu.dismiss();
        }
        final int viewId = view.getId();
        if (viewId == R.id.tv_add_contacts) {
            showEditDialog(false, null);
        } else if (viewId == R.id.tv_many_call) {
            ViewUtils.setViewVisibility(backButton, View.GONE);
            ViewUtils.setViewVisibility(cancelButton, View.VISIBLE);
            ViewUtils.setViewVisibility(titleView, View.INVISIBLE);
            ViewUtils.setViewVisibility(addButton, View.GONE);
            ViewUtils.setViewVisibility(manyCallButton, View.VISIBLE);
            adapter.selectionMode = true;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void removeUser(CallUserInfo userInfo) {
        // Null users are ignored. A position of -1 means the user is not in the current, possibly
        // filtered, list, so only an open detail dialog is closed.
        if (userInfo == null) {
            return;
        }
        int position = adapter.getItemPosition(userInfo);
        if (position != -1) {
            adapter.remove(adapter.getItem(position));
            adapter.notifyItemRemoved(position);
        }
        if (contactDialog != null && contactDialog.isShowing()) {
            contactDialog.dismiss();
        }
    }

    /**
     * 新增联系人后重新读取列表
     */
    @Override
    public void updateContact() {
        contactSyncHelper.reloadContacts();
    }

    /**
     * 改了号码的联系人：重新读取列表并更新详情
     */
    @Override
    public void refreshContact(CallUserInfo info) {
        contactSyncHelper.reloadContacts();
        if (contactDialog != null && contactDialog.isShowing()) {
            contactDialog.setContactInfo(info);
        }
    }

    @Override
    public void updateUser(CallUserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        int position = adapter.getItemPosition(userInfo);
        if (position != -1) {
            adapter.items.set(position, userInfo);
            adapter.notifyItemChanged(position);
        }
        if (contactDialog != null && contactDialog.isShowing()) {
            contactDialog.setContactInfo(userInfo);
        }
    }

    /**
     * Keeps users whose nickname or phone number contains the key, ignoring case; e.g. key "AN"
     * becomes "an" and matches nickname "Dana", and key "0000" matches phone "13800001111". Both
     * methods are synchronized on this filter object.
     */
    public final Filter userFilter = new Filter() {
        @Override
        public synchronized FilterResults performFiltering(CharSequence constraint) {
            // Returning null here makes publishResults leave the adapter as it is.
            if (userList == null || userList.isEmpty()) {
                return null;
            }

            String convertToLowerCase = constraint.toString().toLowerCase(Locale.getDefault());
            List<CallUserInfo> filterList = new ArrayList<>();
            CallUserInfo callUserInfo;
            for (int i = 0; i < userList.size(); i++) {
                callUserInfo = userList.get(i);
                boolean nick = !TextUtils.isEmpty(callUserInfo.userNickname)
                        && callUserInfo.userNickname.toLowerCase().contains(convertToLowerCase);
                boolean phone = !TextUtils.isEmpty(callUserInfo.userPhoneNumber)
                        && callUserInfo.userPhoneNumber.toLowerCase().contains(convertToLowerCase);
                if (nick || phone) {
                    filterList.add(callUserInfo);
                }
            }
            FilterResults results = new FilterResults();
            results.values = filterList;
            results.count = filterList.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        public synchronized void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the adapter contents with the filtered list; a null result or a null
            // userList leaves the list unchanged.
            if (userList == null || results == null || results.values == null) {
                return;
            }
            adapter.items.clear();
            adapter.addAll((List) results.values);
            adapter.notifyDataSetChanged();
        }
    };
}
