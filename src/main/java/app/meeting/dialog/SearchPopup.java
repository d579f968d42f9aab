/*
 * Searches all contacts by name and lets the user add results to a ContactSelection shared with
 * the caller. Each non-empty query fetches the full contact list from MeetingApi and runs
 * contactFilter. Matching happens on the Filter's worker thread, and the results are posted to the
 * list on the UI thread. While started, the dialog follows the selection to keep its strip and
 * count in step, and follows online-state changes to redraw rows. Confirm invites the whole
 * selection through InvitationPopup.inviteContacts.
 */
package app.meeting.dialog;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravodex.meetingui.widget.SearchView;
import com.drabefen.fastmeetingcloud.R;

import app.model.Contact2;
import app.model.Entity;
import app.meeting.MeetingApi;
import app.meeting.MeetingManager;
import app.meeting.OnlineStateListener;
import app.ui.decor.BaseListAdapter;
import app.ui.decor.OnItemClickListener;
import common.view.ViewUtils;
import meeting.ui.lists.ContactsAdapter;
import meeting.ui.lists.SelectedContactAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 联系人搜索界面
 */
public class SearchPopup extends BaseDialog3 implements View.OnClickListener,
        OnItemClickListener, ContactsAdapter.SelectionListener, SearchView.SearchListener,
        SearchView.ClearListener, ContactSelection.SelectionListener,OnlineStateListener {
    /** 搜索控件 */
    public SearchView searchView;
    /** 取消按钮 */
    public TextView cancelButton;

    /** 联系人列表 */
    public LinearLayoutManager contactsLayoutManager;
    public RecyclerView contactsList;
    public ContactsAdapter contactsAdapter;
    public TextView emptyText;

    /** 多选数据 */
    public ContactSelection selection;
    public RecyclerView selectedList;
    public SelectedContactAdapter selectedAdapter;
    public TextView countText;
    public TextView confirmButton;
    /** 邀请结果 */
    public Handler.Callback inviteCallback;

    /**
     * Snapshot of all contacts taken by the latest non-empty search; the filter reads it on its
     * worker thread.
     */
    public List<Contact2> allContacts;

    public SearchPopup(Context context, ContactSelection selection) {
        super(context);

        this.selection = selection;

        setContentView(R.layout.meetingui_contact_search_popup);

        searchView = findViewById(R.id.search_view);
        cancelButton = findViewById(R.id.cancel_tv);

        contactsList = findViewById(R.id.contacts_list_rv);
        emptyText = findViewById(R.id.tv_empty);

        findViewById(R.id.ll_select_view);
        countText = findViewById(R.id.tv_user_number);
        confirmButton = findViewById(R.id.tv_confirm);

        selectedList = findViewById(R.id.selected_recycle_view);

        contactsAdapter = new ContactsAdapter(false);
        contactsAdapter.listener = this;
        contactsAdapter.selectionListener = this;
        contactsLayoutManager = new LinearLayoutManager(context);
        contactsList.setLayoutManager(contactsLayoutManager);
        // The adapter reads the shared selection to draw check state.
        contactsAdapter.selector = this.selection;
        contactsList.setAdapter(contactsAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        selectedList.setLayoutManager(linearLayoutManager);
        selectedAdapter = new SelectedContactAdapter();
        selectedList.setAdapter(selectedAdapter);

        // Submitted queries go to onSearch, and the clear icon goes to onClear.
        searchView.setOnClickSearch(this);
        searchView.setOnClearSearch(this);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();

        // Each time the dialog is shown, it focuses the field and opens the soft keyboard so the
        // user can type at once.
        searchView.editText.requestFocus();
        Context context = getContext();
        ViewUtils.setDefaultInputMethod(context.getApplicationContext());
        EditText editText = searchView.editText;
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, 0);
    }

    @Override
    public void onContactAdded(Contact2 contact) {
        selectedAdapter.addContact(contact);
        countText.setText(String.valueOf(selectedAdapter.getItemCount()));
    }
//移除联系人时更新已选列表
    @Override
    public void onContactRemoved(Contact2 contact) {
        selectedAdapter.removeContact(contact);
        countText.setText(String.valueOf(selectedAdapter.getItemCount()));
    }
//清空已选联系人列表
    @Override
    public void onCleared() {
        selectedAdapter.clear();
        selectedAdapter.notifyDataSetChanged();
        countText.setText(String.valueOf(0));
    }

    /**
     * 联系人列表点击处理
     */
    @Override
    public <T> void onItemClick(BaseListAdapter<T> adapter, int position, View view) {
        Entity entity = (Entity) adapter.getItem(position);
        if (entity instanceof Contact2) {
            Contact2 contact = (Contact2) entity;
            // A tap flips the current state and always redraws the row.
            if (selection.isSelected(contact)) {
                selection.removeSelected(contact);
            } else {
                selection.addSelected(contact);
            }
            adapter.notifyItemChanged(position);
        }
    }
//勾选状态变化后的操作
    @Override
    public <T> void onCheckChanged(BaseListAdapter<T> adapter, int position, boolean isChecked) {
        Entity entity = (Entity) adapter.getItem(position);
        if (entity instanceof Contact2) {
            Contact2 contact = (Contact2) entity;
            boolean result = false;
            if (isChecked) {
                result = selection.addSelected(contact);
            } else {
                result =selection.removeSelected(contact);
            }
            // Redraws the row only when the add or removal returned true.
            if (result) {
                adapter.notifyItemChanged(position);
            }

        }
    }

    /**
     * 清除搜索输入框后，搜索结果界面也一同清除
     */
    @Override
    public void onClear() {
        // Hides the keyboard, the empty notice and the results together, so a cleared search
        // leaves a blank list.
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
        }
        ViewUtils.setVisibility(emptyText, View.INVISIBLE);
        searchView.clearFocus();
        contactsAdapter.clear();
        contactsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSearch(String text) {
        // An empty query clears the results without running the filter.
        if (text.isEmpty()) {
            searchView.setIvClearVisibility(View.INVISIBLE);
            contactsAdapter.clear();
            contactsAdapter.notifyDataSetChanged();
        } else {
            searchView.setIvClearVisibility(View.VISIBLE);
            // Contacts are fetched again on every search; when there are none, the filter is not
            // run and earlier results stay on screen.
            allContacts = MeetingManager.getInstance().getApi().getAllContacts();
            if (allContacts != null && !allContacts.isEmpty()) {
                contactFilter.filter(text);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == cancelButton) {
            dismiss();

        } else if (view == confirmButton) {
            InvitationPopup.inviteContacts(getContext(), selection.getSelected(), inviteCallback);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each showing starts with an empty query.
        searchView.clearText();

        MeetingApi api = MeetingManager.getInstance().getApi();

        api.addOnlineUserStateChangeListener(this);

        // Copies the live selection view into the strip, then subscribes, so existing picks show
        // once.
        selectedAdapter.clear();
        selectedAdapter.addAll(new java.util.ArrayList<>(selection.getSelected()));
        selectedAdapter.notifyDataSetChanged();
        countText.setText(String.valueOf(selectedAdapter.getItemCount()));

        selection.addListener(this);

    }

    @Override
    public void onStop() {
        super.onStop();

        MeetingManager.getInstance().getApi().removeOnlineUserStateChangeListener(this);
        selection.removeListener(this);
    }

    @Override
    public void onUserOnlineStateChanged(Contact2 contact) {
        contactsAdapter.updateItem(contact);
    }

    /**
     * Case-insensitive substring match on contact names. Example: the query "Li" becomes "li" and
     * matches a contact named "Alice", because "alice" contains "li".
     */
    public final Filter contactFilter = new Filter() {

        @Override
        public synchronized FilterResults performFiltering(CharSequence constaint) {

            if (allContacts != null && !allContacts.isEmpty()) {

                String text = constaint.toString().toLowerCase(Locale.getDefault());

                ArrayList<Contact2> results = new ArrayList<>();
                ArrayList<Contact2> contact2s = new ArrayList<>();

                for (Contact2 contact : allContacts) {
                    boolean matched = false;

                    String name = contact.name;
                    if (!TextUtils.isEmpty(name) && name.toLowerCase().contains(text)) {
                        matched = true;
                    }

                    if (!TextUtils.isEmpty(null)) {
                        throw null;
                    }

                    if (matched) {
                        results.add(contact);
                        contact2s.add(contact);
                    }
                }

                // Asks the API to refresh the online state of the matched contacts before they are
                // shown; this call runs on the filter's worker thread.
                api().updateOnlineState(contact2s);

                FilterResults filterResults = new FilterResults();
                filterResults.values = results;
                filterResults.count = results.size();

                return filterResults;
            }
            // With no contacts the results are null, which publishResults ignores.
            return null;
        }

        @Override
        @SuppressWarnings("unchecked")
        public synchronized void publishResults(CharSequence charSequence, FilterResults
                filterResults) {

            // Results are applied only while the field still has text, so a filter that finishes
            // after the query was cleared does not refill the list.
            if (allContacts != null && filterResults != null && filterResults.values != null
                    && searchView.editText.length() > 0) {
                contactsAdapter.clear();
                contactsAdapter.addAll((List<Contact2>) filterResults.values);
                contactsAdapter.notifyDataSetChanged();
                if (contactsAdapter.getItemCount() == 0) {
                    ViewUtils.setVisibility(emptyText, View.VISIBLE);
                } else {
                    ViewUtils.setVisibility(emptyText, View.INVISIBLE);
                }
            }
        }
    };

    private static MeetingApi api() {
        return MeetingManager.getInstance().getApi();
    }
}
