/*
 * Main invitation dialog: it browses the organization tree one department at a time, collects
 * picked contacts in its own ContactSelection, and invites them. Each department load goes through
 * MeetingApi.loadOrganizationTree, which answers through showDepartment. A department stack and a
 * scroll-position stack let the back button climb back up. The search and favorites popups are
 * created on first use with the same selection and invite callback, so picks made in them appear
 * here and a successful invite from any of them closes this dialog. Its onStop then clears the
 * selection and dismisses the child popups. The static inviteContacts holds the checks and the API
 * call that all three dialogs use.
 */
package app.meeting.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrodor.meeting.MeetingModule;
import com.ixrodor.meeting.interfaces.IUserModel;
import com.bravodex.meetingui.widget.SearchView;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.nativeapi.adaptor.RolePermission;
import com.drabefen.nativeapi.interfaces.RolePermissionEngine;

import app.model.Contact2;
import app.model.Entity;
import app.model.TreeNode;
import app.meeting.MeetingApi;
import app.meeting.MeetingManager;
import app.meeting.OnlineStateListener;
import app.meeting.OrganizationCallback;
import app.contacts.popup.ToastUtils2;
import app.ui.decor.BaseListAdapter;
import app.ui.decor.OnItemClickListener;
import common.view.ViewUtils;
import meeting.ui.lists.ContactsAdapter;
import meeting.ui.lists.SelectedContactAdapter;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;

/**
 * 邀请联系人界面
 */
public class InvitationPopup extends BaseDialog3 implements View.OnClickListener, OnItemClickListener,
        ContactsAdapter.SelectionListener, OrganizationCallback,
        OnlineStateListener, ContactSelection.SelectionListener {

    public ImageView backButton;
    public ImageView closeButton;
    public TextView titleText;
    public SearchView searchView;

    public View collectionLayout;
    public View emptyLayout;
    public TextView emptyText;
    public LinearLayoutManager layoutManager;
    public RecyclerView contactsList;
    public ContactsAdapter contactsAdapter;

    public TextView labelText;
    public TextView countText;
    public RecyclerView selectedList;
    public SelectedContactAdapter selectedAdapter;

    public TextView inviteButton;

    /**
     * Confirmation dialog for the close button, built on first use and reused afterwards.
     */
    public BaseDialog2 tipsDialog;
    public ContactSelection selection;
    /** 部门信息记录 */
    public final Stack<TreeNode> departmentStack = new Stack<>();
    /** 用户视图一级位置信息*/
    public int scrollPosition;
    /**
     * For each department entered, holds the first visible row of the list it was entered from;
     * the back button pops it into scrollPosition.
     */
    public final Stack<Integer> scrollPositionStack = new Stack<>();

    public SearchPopup searchPopup;
    public FavoritePopup favoritePopup;
    /**
     * 邀请成功后关闭界面
     */
    public final Handler.Callback inviteCallback = new Handler.Callback() {
        // Dismisses this dialog after a successful invite. The child popups get this same
        // callback, and dismissing triggers onStop, which closes them as well.
        public boolean handleMessage(Message message) {
            dismiss();
            return false;
        }
    };


    public InvitationPopup(Context context) {
        super(context);

        setContentView(R.layout.meetingui_invitation_popup);

        backButton = findViewById(R.id.back_iv);
        closeButton = findViewById(R.id.close_iv);
        titleText = findViewById(R.id.title_tv);
        searchView = findViewById(R.id.search_view);

        collectionLayout = findViewById(R.id.my_collection_ll);
        labelText = findViewById(R.id.label_tv);

        contactsList = findViewById(R.id.contacts_list_rv);
        findViewById(R.id.ll_select_view);
        countText = findViewById(R.id.tv_user_number);
        inviteButton = findViewById(R.id.tv_confirm);
        selectedList = findViewById(R.id.selected_recycle_view);
        emptyLayout = findViewById(R.id.ll_empty);
        emptyText = findViewById(R.id.tv_empty);

        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        collectionLayout.setOnClickListener(this);
        inviteButton.setOnClickListener(this);

        searchView.setOnClickListener(this);
        // Here the search box only opens SearchPopup: the text field is hidden and a tap on the
        // view is handled in onClick.
        searchView.editText.setVisibility(View.GONE);
        searchView.searchText.setVisibility(View.VISIBLE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        selectedList.setLayoutManager(linearLayoutManager);
        selectedAdapter = new SelectedContactAdapter();
        selectedList.setAdapter(selectedAdapter);

        contactsAdapter = new ContactsAdapter();
        contactsAdapter.listener = this;
        contactsAdapter.selectionListener = this;
        layoutManager = new LinearLayoutManager(context);
        contactsList.setLayoutManager(layoutManager);
        contactsList.setAdapter(contactsAdapter);

        // This dialog owns the selection and hands it to each child popup when that popup is
        // created.
        selection = new ContactSelection();
        contactsAdapter.selector = selection;
    }

    @Override
    public void onContactRemoved(Contact2 contact) {
        selectedAdapter.removeContact(contact);
        int size = selectedAdapter.getItemCount();
        countText.setText(String.valueOf(size));
        // This dialog redraws the affected row itself, so changes made in the search or favorites
        // popups also update the check marks here.
        contactsAdapter.updateItem(contact);

        // Invite is enabled only while at least one contact is selected.
        inviteButton.setEnabled(size > 0);
    }

    @Override
    public <T> void onCheckChanged(BaseListAdapter<T> adapter, int position, boolean isChecked) {
        // Row redraws are left to onContactAdded and onContactRemoved, which call updateItem.
        Entity entity = (Entity) adapter.getItem(position);
        if (entity instanceof Contact2) {
            Contact2 contact = (Contact2) entity;
            if (isChecked) {
                selection.addSelected(contact);
            } else {
                selection.removeSelected(contact);
            }
        }
    }

    @Override
    public void onContactAdded(Contact2 contact) {
        selectedAdapter.addContact(contact);
        int size = selectedAdapter.getItemCount();
        countText.setText(String.valueOf(size));
        contactsAdapter.updateItem(contact);

        inviteButton.setEnabled(size > 0);

    }

    @Override
    public <T> void onItemClick(BaseListAdapter<T> adapter, int position, View view) {
        Entity entity = (Entity) adapter.getItem(position);
        if (entity instanceof Contact2) {
            Contact2 contact = (Contact2) entity;
            if (selection.isSelected(contact)) {
                selection.removeSelected(contact);
            } else {
                selection.addSelected(contact);
            }
        } else if (entity instanceof TreeNode) {
            TreeNode node = (TreeNode) entity;
            // Remembers how far the list was scrolled before descending; the child department
            // arrives later through showDepartment.
            int position2 = layoutManager.findFirstVisibleItemPosition();
            scrollPositionStack.push(position2);
            api().loadOrganizationTree(node.nodeId, this);
        }
    }

    /**
     * Shared by all three invitation dialogs. The checks run in this order: an empty selection,
     * the local user's ONLINE_INVITATION permission, then removal of contacts already in the
     * meeting. Each failure shows a toast and stops. The callback runs only when the API returns
     * 0.
     */
    public static void inviteContacts(Context context, Collection<Contact2> contacts, Handler.Callback callback) {
        //contact为空的处理
        if (contacts == null || contacts.size() == 0) {
            ToastUtils2.showToast(context, R.string.meetingui_choice_call);
            return;
        }
        //用户权限的处理
        MeetingModule module = MeetingModule.getInstance();
        IUserModel userModel = (IUserModel) module.getModel("USER_MODEL");
        RolePermissionEngine engine = RolePermissionEngine.getInstance();
        // The permission is checked for the local user's id, taken from the meeting module's user
        // model.
        boolean success = engine.hasPermissions(userModel.getLocalUser().getUserId(),
                new RolePermission[]{RolePermission.ONLINE_INVITATION});
        if (!success) {
            ToastUtils2.showToast(context, R.string.meetingui_permission_not_permitted_admin);
            return;
        }
        //邀请用户的列表中，已经在会议中的用户则从列表中移除
        LinkedList<Contact2> contacts2 = new LinkedList<>(contacts);
        // Works on a copy because callers pass selection.getSelected(), a live view of the
        // selection map; removing through that view's iterator would also drop those contacts from
        // the selection.
        Iterator<Contact2> it = contacts2.iterator();
        while (it.hasNext()) {
            Contact2 c = it.next();
            // A contact counts as already in the meeting when the user model knows its userId.
            boolean exists = userModel.getUser(c.userId) != null;
            if (exists) {
                it.remove();
            }
        }
        if (contacts2.size() == 0) {
            //若新用户的列表为空，即被邀请的用户均已在会议中
            ToastUtils2.showToast(context, R.string.meetingui_already_in_meeting_mention);
            return;
        }
        //返回结果：0：发送成功；1：与上次邀请时间距离太近
        MeetingApi api = MeetingManager.getInstance().getApi();
        // Codes other than 0 and 1 show no message and leave the dialog open.
        int conflictCode = api.inviteUsers(module.getMeetingInfo().inviteCode, contacts2);
        //判断是否邀请成功
        if (conflictCode == 0) {
            ToastUtils2.showToast(context, R.string.meetingui_start_call_invite);
            if (callback != null) {
                // Passes a null message; inviteCallback ignores its argument.
                callback.handleMessage(null);
            }
        } else if (conflictCode == 1) {
            ToastUtils2.showToast(context, R.string.meetingui_invite_interval_limit);
        }
    }

    @Override
    public void onCleared() {
        selectedAdapter.clear();
        selectedAdapter.notifyDataSetChanged();
        countText.setText(String.valueOf(0));
    }

    @Override
    public void showDepartment(TreeNode department, List<Entity> entities) {
        // Pushes every department shown, including the root, so the stack size is the depth: 1 at
        // the root and more inside sub-departments.
        departmentStack.push(department);
        //设置标题
        titleText.setText(department.label);
        //设置联系人列表布局
        contactsAdapter.setCountAndNotify(department.kind);
        contactsAdapter.clear();
        contactsAdapter.addAll(entities);
        // The list then scrolls to scrollPosition, which only the back button changes, so going
        // back restores the row saved when the parent was left.
        contactsAdapter.notifyDataSetChanged();
        //设置RecyclerView在原来的位置
        layoutManager.scrollToPositionWithOffset(scrollPosition, 0);
        //设置当前是否有联系人
        if (contactsAdapter.getItemCount() == 0) {
            ViewUtils.setVisibility(emptyLayout, View.VISIBLE);
            emptyText.setText(R.string.meetingui_empty_contacts);
        } else {
            ViewUtils.setVisibility(emptyLayout, View.INVISIBLE);
        }
        //判断当前是否处于子部门
        if (departmentStack.size() > 1) {
            //子部门时，隐藏搜索框、收藏入口和标签
            ViewUtils.setVisibility(searchView, View.GONE);
            ViewUtils.setVisibility(collectionLayout, View.GONE);
            ViewUtils.setVisibility(labelText, View.GONE);
        } else {
            ViewUtils.setVisibility(searchView, View.VISIBLE);
            ViewUtils.setVisibility(collectionLayout, View.VISIBLE);
            ViewUtils.setVisibility(labelText, View.VISIBLE);
        }

    }

    /**
     * 部门视图时，返回键回到上级部门视图或者关闭视图。
     */
    @Override
    public void onClick(View view) {
        if (view == backButton) {
            //使用部门栈和位置栈返回上级部门
            if (departmentStack.size() <= 1) {
                dismiss();

            } else {
                if (scrollPositionStack.size() > 0) {
                    Integer position = scrollPositionStack.pop();
                    scrollPosition = position == null ? 0 : position;
                }
                // Drops the current department and also pops its parent, because showDepartment
                // pushes the parent again when it arrives. Example: the stack [root, A, B] becomes
                // [root], A is loaded, and showing A makes it [root, A].
                departmentStack.pop();
                TreeNode node = departmentStack.pop();
                api().loadOrganizationTree(node.nodeId, this);
            }

        } else if (view == closeButton) {
            Context context = getContext();

            // Built once. The left button only closes the tips, and the right button closes the
            // tips and this dialog.
            if (tipsDialog == null) {
                tipsDialog = new BaseDialog2(context);
                tipsDialog.setContentView(R.layout.meetingui_dialog_tips);

                TextView contentText = tipsDialog.findViewById(R.id.tv_content);
                contentText.setText(R.string.meetingui_cancel_tip);

                Button leftButton = tipsDialog.findViewById(R.id.left_button);
                Button rightButton = tipsDialog.findViewById(R.id.right_button);
                leftButton.setText(R.string.meetingui_cancel);
                rightButton.setText(R.string.meetingui_confirm);

                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int id = view.getId();
                        if (id == R.id.left_button) {
                            tipsDialog.dismiss();
                        } else if (id == R.id.right_button) {
                            tipsDialog.dismiss();
                            dismiss();
                        }
                    }
                };

                leftButton.setOnClickListener(onClickListener);
                rightButton.setOnClickListener(onClickListener);

            }
            tipsDialog.show();
        } else if (view == searchView) {
            // Created on first use and kept, with this selection and callback, so reopening shows
            // the same dialog.
            if (searchPopup == null) {
                searchPopup = new SearchPopup(getContext(), selection);
                searchPopup.inviteCallback = inviteCallback;
            }
            searchPopup.show();
        } else if (view == collectionLayout) {
            if (favoritePopup == null) {
                favoritePopup = new FavoritePopup(getContext(), selection);
                favoritePopup.inviteCallback = inviteCallback;
            }
            favoritePopup.show();

        } else if (view == inviteButton) {
            inviteContacts(getContext(), selection.getSelected(), inviteCallback);
        }
    }

    // 显示加载中提示并加载根部门
    @Override
    public void onStart() {
        super.onStart();

        // The empty layout serves as a loading notice until the root department arrives in
        // showDepartment.
        ViewUtils.setVisibility(emptyLayout, View.VISIBLE);

        selectedAdapter.clear();
        selectedAdapter.notifyDataSetChanged();
        emptyText.setText(R.string.meetingui_loading);

        MeetingApi api = MeetingManager.getInstance().getApi();

        api.addOnlineUserStateChangeListener(this);

        // Node id 0 loads the root, and its showDepartment call puts the first entry on the
        // department stack.
        api.loadOrganizationTree(0, this);

        selection.addListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Resets navigation and selection, so the next show starts at the root with nothing
        // selected.
        departmentStack.clear();
        scrollPositionStack.clear();
        selection.selectedContacts.clear();
        // Every listener still registered, including any open child popup, is told the selection
        // was cleared before the listener list is emptied.
        for (ContactSelection.SelectionListener listener : selection.listeners) {
            listener.onCleared();
        }
        selection.listeners.clear();

        selection.removeListener(this);
        api().removeOnlineUserStateChangeListener(this);

        // Child dialogs close together with this one, which also runs their onStop and
        // unsubscribes them.
        if (searchPopup != null) {
            searchPopup.dismiss();
        }

        if (favoritePopup != null) {
            favoritePopup.dismiss();
        }

        if (tipsDialog != null) {
            tipsDialog.dismiss();
        }
    }

    @Override
    public void onUserOnlineStateChanged(Contact2 contact) {
        contactsAdapter.updateItem(contact);
    }

    private static MeetingApi api() {
        return MeetingManager.getInstance().getApi();
    }
}
