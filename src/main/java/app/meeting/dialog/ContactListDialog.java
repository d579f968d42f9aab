/*
 * Shows a searchable list of contacts in a dialog and hands the tapped contact to an
 * OnContactSelectedListener. The rows come from contactList. The search box narrows them through
 * contactFilter, and the clear action puts the full set back into the CallInvitationAdapter. While
 * the dialog is started, it registers itself as the ContactsDbHelper's list listener and posts an
 * address-book load onto that helper's work handler; stopping the dialog unregisters it. The
 * caller must set contactDao before show() for any load to happen, and selectListener for a tap to
 * be reported.
 */
package app.meeting.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Filter;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravodex.meetingui.widget.SearchView;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.nativeapi.adaptor.CallUserInfo;

import app.contacts.popup.ContactsDbHelper;
import app.ui.decor.BaseListAdapter;
import app.ui.decor.OnItemClickListener;
import meeting.ui.lists.CallInvitationAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ContactListDialog extends BaseDialog3 implements View.OnClickListener, OnItemClickListener,
        SearchView.SearchListener, SearchView.ClearListener, ContactsDbHelper.ContactsUpdateListener {

    public ImageView backIcon;
    public SearchView searchView;
    public RecyclerView recyclerView;
    public CallInvitationAdapter adapter;
    /**
     * Full, unfiltered contact set. Every reset of the adapter and every search reads from it, and
     * a null or empty list makes non-empty searches do nothing.
     */
    public List<CallUserInfo> contactList;
    public ContactsDbHelper contactDao;
    public OnContactSelectedListener selectListener;

    public ContactListDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.meetingui_local_contact_list_dialog);

        backIcon = findViewById(R.id.back_iv);
        searchView = findViewById(R.id.search_view);
        recyclerView = findViewById(R.id.recycler_view);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);

        adapter = new CallInvitationAdapter();
        adapter.listener = this;
        recyclerView.setAdapter(adapter);


        backIcon.setOnClickListener(this);
        searchView.setOnClickSearch(this);
        searchView.setOnClearSearch(this);
    }

    @Override
    public void onClick(View view) {
        if (view == backIcon) {
            dismiss();
        }
    }

    @Override
    public <T> void onItemClick(BaseListAdapter<T> parent, int pos, View view) {
        // pos indexes the adapter's current items, so after a search it refers to the filtered
        // row, not to the row in contactList. The dialog closes before the listener runs.
        CallUserInfo info = (CallUserInfo) adapter.getItem(pos);
        dismiss();
        if (selectListener != null) {
            selectListener.setContactInfo(info);
        }
    }

    @Override
    public void onClear() {
        // Clearing the search closes the keyboard and restores every contact from contactList,
        // replacing any filtered rows in the adapter.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
        }
        searchView.clearFocus();
        adapter.items.clear();
        adapter.addAll(contactList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSearch(String text) {
        // An empty query shows the full list directly without running the filter and hides the
        // clear icon. Any other text shows the clear icon and filters asynchronously.
        if (text.isEmpty()) {
            searchView.setIvClearVisibility(View.INVISIBLE);
            adapter.items.clear();
            adapter.addAll(contactList);
            adapter.notifyDataSetChanged();
        } else {
            searchView.setIvClearVisibility(View.VISIBLE);
            if ((contactList != null) && (!contactList.isEmpty())) {
                @SuppressWarnings("ConstantConditions")
                Filter filter = contactFilter;
                filter.filter(text);
            }
        }
    }

    /**
     * As android.widget.Filter does, performFiltering runs on the filter's background thread and
     * publishResults runs on the main thread; only publishResults touches the adapter. Matching is
     * a case-insensitive substring test on nickname or phone: the query "An" becomes "an" and
     * keeps a contact named "Joanna" whatever its phone.
     */
    public final Filter contactFilter = new Filter() {
        @Override
        public synchronized FilterResults performFiltering(CharSequence text) {
            if ((contactList != null) && (!contactList.isEmpty())) {
                String lowerText = text.toString().toLowerCase(Locale.getDefault());

                FilterResults results = new FilterResults();
                ArrayList<CallUserInfo> infoList = new ArrayList<>();
                for (CallUserInfo info : contactList) {
                    boolean foundName = false;
                    String userName = info.userNickname;
                    // A null or empty field never matches, and a contact is kept if either its
                    // nickname or its phone matches.
                    if (TextUtils.isEmpty(userName) || !userName.toLowerCase().contains(lowerText)) {
                    } else {
                        foundName = true;
                    }
                    boolean foundPhone = false;
                    String phone = info.userPhoneNumber;
                    if (TextUtils.isEmpty(phone) || !phone.toLowerCase().contains(lowerText)) {
                    } else {
                        foundPhone = true;
                    }
                    if ((foundName) || (foundPhone)) {
                        infoList.add(info);
                    }
                }
                results.values = infoList;
                results.count = infoList.size();
                return results;
            }

            // With no contacts, no result is produced, and publishResults then leaves the adapter
            // unchanged.
            return null;
        }

        @Override
        public synchronized void publishResults(CharSequence text, FilterResults results) {
            if ((contactList == null) || (results == null) || (results.values == null)) {
                return;
            }

            adapter.items.clear();
            adapter.addAll((List<CallUserInfo>) results.values);
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // Without a contactDao, nothing is loaded or listened for. The context is captured here so
        // the posted task does not call getContext() when it runs later.
        if (contactDao != null) {
            contactDao.listListener = this;
            Context context = getContext();
            contactDao.getWorkHandler().post(() -> {
                contactDao.loadAddressBook(context);
            });
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        if (contactDao != null) {
            // Unregistering stops update callbacks from reaching this dialog while it is stopped.
            contactDao.listListener = null;
        }
    }

    /**
     * Callback through which the chosen contact leaves the dialog; it is called after dismiss().
     */
    public interface OnContactSelectedListener {

        void setContactInfo(CallUserInfo info);
    }
}
