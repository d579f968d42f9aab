/*
 * Shows the user's collected contacts in a dialog that edits a ContactSelection handed in by its
 * caller, so choices made here also appear in the caller. While started, it listens both to that
 * selection and to the meeting API's online-state changes. Selection events update the horizontal
 * selected strip and the count, and state changes redraw single rows. Tapping a row toggles a
 * contact, the checkbox sets the state explicitly, and confirm sends the whole selection through
 * InvitationPopup.inviteContacts with the caller's callback.
 */
package app.meeting.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

import java.util.List;

public class FavoritePopup extends BaseDialog3 implements View.OnClickListener,OnItemClickListener,ContactsAdapter.SelectionListener,
        OnlineStateListener, ContactSelection.SelectionListener {

    /** 多选数据 */
    public ContactSelection selection;
    /** 邀请结果 */
    public Handler.Callback inviteCallback;

    public ImageView backButton;

    public ContactsAdapter contactsAdapter;
    public RecyclerView contactsList;
    public TextView countText;
    public TextView confirmButton;
    public View emptyView;

    public RecyclerView selectedList;
    public SelectedContactAdapter selectedAdapter;
    

    public FavoritePopup(Context context, ContactSelection selection) {
        super(context);

        this.selection = selection;

        setContentView(R.layout.meetingui_contact_favorite_popup);

        backButton = findViewById(R.id.back_iv);
        contactsList = findViewById(R.id.contacts_list_rv);
        findViewById(R.id.ll_select_view);
        countText = findViewById(R.id.tv_user_number);
        confirmButton = findViewById(R.id.tv_confirm);

        selectedList = findViewById(R.id.selected_recycle_view);

        emptyView = findViewById(R.id.ll_empty);

        // The list sends taps and checkbox changes back to this dialog and uses the shared
        // selection as its selector when it draws check state.
        contactsAdapter = new ContactsAdapter();
        contactsAdapter.listener = this;
        contactsAdapter.selectionListener = this;
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        contactsList.setLayoutManager(layoutManager);
        contactsList.setAdapter(contactsAdapter);
        contactsAdapter.selector = selection;

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        selectedList.setLayoutManager(linearLayoutManager);
        selectedAdapter = new SelectedContactAdapter();
        selectedList.setAdapter(selectedAdapter);

        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onContactAdded(Contact2 contact) {
        selectedAdapter.addContact(contact);
        // The count is read from the selected adapter after the change, not from the selection.
        countText.setText(String.valueOf(selectedAdapter.getItemCount()));
    }

    @Override
    public void onContactRemoved(Contact2 contact) {
        selectedAdapter.removeContact(contact);
        countText.setText(String.valueOf(selectedAdapter.getItemCount()));
    }

    @Override
    public void onCleared() {
        selectedAdapter.clear();
        selectedAdapter.notifyDataSetChanged();
        countText.setText(String.valueOf(0));
    }

    @Override
    public <T> void onItemClick(BaseListAdapter<T> adapter, int position, View view) {
        Entity entity = (Entity) adapter.getItem(position);
        if (entity instanceof Contact2) {
            Contact2 contact = (Contact2) entity;
            // A tap flips the current state; addSelected refuses once 100 contacts are selected,
            // and the row is redrawn either way.
            if (selection.isSelected(contact)) {
                selection.removeSelected(contact);
            } else {
                selection.addSelected(contact);
            }
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public <T> void onCheckChanged(BaseListAdapter<T> adapter, int position, boolean isChecked) {
        Entity entity = (Entity) adapter.getItem(position);
        if (entity instanceof Contact2) {
            Contact2 contact = (Contact2) entity;
            boolean result = false;
            if (isChecked) {
                result = selection.addSelected(contact);
            } else {
                result = selection.removeSelected(contact);
            }
            // Redraws the row only when the add or removal returned true.
            if (result) {
                adapter.notifyItemChanged(position);
            }

        }
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            dismiss();

        } else if (view == confirmButton) {
            // Invites every selected contact, including those picked in other popups that share
            // this selection.
            InvitationPopup.inviteContacts(getContext(), selection.getSelected(), inviteCallback);

        }
    }

    @Override
    public void onStart() {
        super.onStart();

        MeetingApi api = MeetingManager.getInstance().getApi();

        api.addOnlineUserStateChangeListener(this);

        // The collected list is reloaded from the API on every start.
        contactsAdapter.clear();
        List<Contact2> list = api.getCollectedList();
        setContacts(list);
        // The empty notice is hidden with INVISIBLE, so it keeps its space in the layout.
        if (contactsAdapter.getItemCount() == 0) {
            ViewUtils.setVisibility(emptyView, View.VISIBLE);
        } else {
            ViewUtils.setVisibility(emptyView, View.INVISIBLE);
        }

        // Copies the shared selection into the strip first and subscribes at the end, so picks
        // made elsewhere while this dialog was stopped appear once and are not repeated by
        // listener events.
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
        // Unsubscribing on stop keeps a dismissed dialog from receiving selection events caused by
        // the other popups.
        selection.removeListener(this);
    }

    private void setContacts(List<Contact2> list) {
        // Passes the count before the items; a null list gives a count of zero.
        contactsAdapter.setCountAndNotify(list == null ? 0 : list.size());
        contactsAdapter.addAll(list);
        contactsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onUserOnlineStateChanged(Contact2 contact) {
        // Redraws the row of a contact whose online state changed.
        contactsAdapter.updateItem(contact);
    }

}
