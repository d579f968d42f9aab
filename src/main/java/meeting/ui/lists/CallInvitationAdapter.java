/*
 * RecyclerView adapter for call invitees that keeps the selected users in a map keyed by id, and
 * shows checkboxes only in selection mode. select and unSelect change the map and then tell each
 * CallUserListener. Row taps go to the base adapter's item listener, which decides what a tap
 * does.
 */
package meeting.ui.lists;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;


import com.drabefen.fastmeetingcloud.R;
import com.drabefen.nativeapi.adaptor.CallUserInfo;

import app.ui.decor.BaseListAdapter;
import app.ui.decor.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;

public class CallInvitationAdapter extends BaseListAdapter {

    public static interface CallUserListener {
        void onUserInvited(CallUserInfo user);
        void onUserRemoved(CallUserInfo user);
    }

    public boolean selectionMode;
    /**
     * Keyed by user id, so selecting another object with the same id replaces the stored one
     * without adding a second entry.
     */
    public final HashMap<Long, CallUserInfo> selectedUsers = new HashMap<>();

    public final ArrayList<CallUserListener> listeners = new ArrayList<>();

    public boolean hasSelect(CallUserInfo user) {
        return selectedUsers.containsKey(user.id);
    }

    /**
     * No duplicate check: selecting an already selected user notifies the listeners again.
     */
    public void select(CallUserInfo user) {
        selectedUsers.put(user.id, user);
        for (CallUserListener listener : listeners) {
            listener.onUserInvited(user);
        }
    }

    /**
     * Listeners are told of the removal even when the id was not selected.
     */
    public void unSelect(CallUserInfo user) {
        selectedUsers.remove(user.id);
        for (CallUserListener listener : listeners) {
            listener.onUserRemoved(user);
        }
    }

    /**
     * 按 id 找到的位置，没有时为 -1
     */
    public int getItemPosition(CallUserInfo user) {
        // Matches by id, not by identity, so a fresh copy of a listed user is still found; the
        // first match wins.
        for (int i = 0; i < items.size(); i++) {
            if (((CallUserInfo) items.get(i)).id == user.id) {
                return i;
            }
        }
        return -1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.meetingui_call_invitation_item, parent, false);
        return new CallUserViewHolder(view);
    }

    public class CallUserViewHolder extends BaseViewHolder implements View.OnClickListener {

        public ImageView checkbox;
        public TextView nameView;
        public TextView phoneView;

        public CallUserViewHolder(@NonNull View itemView) {
            super(itemView);

            checkbox = itemView.findViewById(R.id.checkbox_iv);
            nameView = itemView.findViewById(R.id.contacts_staff_name);
            phoneView = itemView.findViewById(R.id.tv_user_phone);

            itemView.setOnClickListener(this);
        }

        @Override
        public void bind(int position, Object item) {
            CallUserInfo user = (CallUserInfo) item;
            bindUser(user);
        }

        public void bindUser(CallUserInfo user) {
            nameView.setText(user.userNickname);
            phoneView.setText(user.userPhoneNumber);

            // The check state is read from the map at bind time. Neither select nor unSelect
            // redraws a row, so the row must be rebound before a change shows.
            if (selectionMode) {
                checkbox.setVisibility(View.VISIBLE);
                checkbox.setSelected(selectedUsers.containsKey(user.id));
            } else {
                checkbox.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            if (v == itemView && listener != null) {
                int position = getLayoutPosition();
                // A holder that is being removed or is not yet laid out reports NO_POSITION, and
                // its tap is dropped.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                listener.onItemClick(CallInvitationAdapter.this, position, itemView);
            }
        }
    }

}
