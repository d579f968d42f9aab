/*
 * RecyclerView adapter for a contact tree that mixes staff rows, department rows and an optional
 * count row. The row type is picked from the item's class. Staff rows take their check state from
 * the shared ContactSelection and send checkbox taps to SelectionListener, while other taps go to
 * the base item listener. updateItem redraws one matching row in place, and setCountAndNotify sets
 * a new total and redraws every row.
 */
package meeting.ui.lists;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;


import com.drabefen.fastmeetingcloud.R;
import com.drabefen.nativeapi.adaptor.OnlineUserInfo;

import app.model.Contact2;
import app.model.Entity;
import app.model.TreeNode;
import app.meeting.MeetingManager;
import app.meeting.dialog.ContactSelection;
import app.ui.decor.BaseListAdapter;
import app.ui.decor.BaseViewHolder;

public class ContactsAdapter extends BaseListAdapter {

    /**
     * When true, getItemCount adds one extra position past the items for the count row. That row
     * exists only while there is at least one item.
     */
    public boolean showCountRow = true;

    /**
     * Total shown in the count row. Set it through setCountAndNotify so the row is redrawn.
     */
    public int count;
    /**
     * Must be set before any staff row binds, because bindStaff calls it with no null check.
     */
    public ContactSelection selector;
    public SelectionListener selectionListener;

    public ContactsAdapter(){}

    public ContactsAdapter(boolean showCountRow) {
        this.showCountRow = showCountRow;
    }

    /**
     * Redraws the row for data. If only the type and id match, the stored item first copies data's
     * fields, so the list keeps its own instance.
     */
    public void updateItem(Entity data) {
        // getItemCount is 0 when items is null or empty, so this check also keeps the loop off a
        // null list.
        if (data == null || getItemCount() == 0) {
            return;
        }

        //设置需要更新的item索引
        int position = -1;

        for (int i = 0; i < items.size(); ++i) {
            Entity e = (Entity) items.get(i);
            // If the same object is found, there is nothing to copy and the row is only redrawn.
            if (e == data) {
                position = i;
                break;
            }

            if (e.getType() == data.getType() && e.getId() == data.getId()) {
                e.copyFrom(data);
                position = i;
                break;
            }
        }

        // If nothing matches, nothing is added or redrawn.
        if (position != -1) {
            notifyItemChanged(position);
        }
    }

    /**
     * 设置计数行显示的数量并刷新
     */
    public void setCountAndNotify(int count) {
        this.count = count;
        // Redraws every row, not just the count row.
        notifyDataSetChanged();
    }

    /**
     * Sends no change notification, so the view keeps showing old rows until the caller notifies
     * the adapter.
     */
    public void clear() {
        items.clear();
    }

    @Override
    public int getItemCount() {
        // An empty list shows nothing, not even the count row. For example, 3 items with
        // showCountRow give 4 positions, and position 3 is the count row.
        if (items == null || items.isEmpty()) {
            return 0;
        }

        if (showCountRow) {
            return items.size() + 1;
        }
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is staff and 1 is a department. Anything else is 2, the count row, including
        // whatever getItem returns for the extra position.
        Object data = getItem(position);

        if (data instanceof Contact2) {
            return 0;
        }

        if (data instanceof TreeNode) {
            return 1;
        }

        return 2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        BaseViewHolder viewHolder;
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.meetingui_item_staff, parent, false);
            viewHolder = new StaffViewHolder(view);
        } else if (viewType == 1) {
            View view = inflater.inflate(R.layout.meetingui_item_department, parent, false);
            viewHolder = new DepartmentViewHolder(view);
        } else {
            // The count row is a plain TextView built in code with no layout file; its holder sets
            // its size and style.
            TextView view = new TextView(parent.getContext());
            viewHolder = new ContactsCountViewHolder(view);
        }

        return viewHolder;
    }

    /**
     * Receives the row position and the requested new check state. Shown code calls it only for
     * taps on a staff checkbox.
     */
    public interface SelectionListener {
        <T> void onCheckChanged(BaseListAdapter<T> adapter, int position, boolean checked);
    }

    public class StaffViewHolder extends BaseViewHolder implements View.OnClickListener {

        public TextView nameView;

        public ImageView statusView;
        public ImageView checkboxView;
        public ImageView collectionView;

        public StaffViewHolder(@NonNull View itemView) {
            super(itemView);

            checkboxView = itemView.findViewById(R.id.checkbox_iv);
            statusView = itemView.findViewById(R.id.contacts_staff_status);
            nameView = itemView.findViewById(R.id.contacts_staff_name);
            // 收藏样式
            collectionView = itemView.findViewById(R.id.collection_iv);

            // The checkbox and the row share this listener, and onClick tells them apart by view
            // id.
            checkboxView.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void bind(int position, Object item) {
            Entity data = (Entity) item;
            bindStaff(data);
        }

        public void bindStaff(Entity data) {
            Contact2 staff = (Contact2) data;
            // 是否被选中
            checkboxView.setSelected(selector.isSelected(staff));

            // Any other kind keeps the icon from the recycled view.
            switch (staff.kind) {
                case OnlineUserInfo.STATE_OFFLINE:
                    statusView.setImageResource(R.mipmap.meetingui_state_offline);
                    break;
                case OnlineUserInfo.STATE_ONLINE:
                    statusView.setImageResource(R.mipmap.meetingui_state_online);
                    break;
                case OnlineUserInfo.STATE_MEETING:
                    statusView.setImageResource(R.mipmap.meetingui_state_meeting);
                    break;
            }

            // 设置名称
            nameView.setText(staff.name);

            // 设置收藏样式
            boolean isCollected = MeetingManager.getInstance().getApi().isCollected(staff);
            // The collection mark is read from the meeting API on each bind. When hidden, it uses
            // INVISIBLE, so its space in the row stays reserved.
            if (isCollected) {
                collectionView.setVisibility(View.VISIBLE);
            } else {
                collectionView.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            // Checkbox taps never reach the item listener. They pass the flipped state, so a
            // selected box sends checked=false, and the listener decides whether the selection
            // really changes.
            if (v.getId() == R.id.checkbox_iv) {
                if (selectionListener != null) {
                    // A holder that is being removed or is not yet laid out reports NO_POSITION,
                    // and its tap is dropped.
                    int position = getLayoutPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    selectionListener.onCheckChanged(ContactsAdapter.this, position, !checkboxView.isSelected());
                }
            } else {
                if (listener != null) {
                    int position = getLayoutPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    listener.onItemClick(ContactsAdapter.this, position, itemView);
                }
            }
        }
    }

    public class DepartmentViewHolder extends BaseViewHolder implements View.OnClickListener {

        public TextView nameView;
        public ImageView checkbox;

        public DepartmentViewHolder(@NonNull View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.contacts_department_name);
            checkbox = itemView.findViewById(R.id.checkbox_iv);
            checkbox.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void bind(int position, Object item) {
            Entity data = (Entity) item;
            bindDepartment(data);
        }

        public void bindDepartment(Entity data) {
            TreeNode department = (TreeNode)data;
            Context context = itemView.getContext();
            // The format receives the department's label and then its kind field, in that order.
            nameView.setText(context.getString(R.string.meetingui_department_title_format, department.label, department.kind));
        }

        @Override
        public void onClick(View v) {
            // Taps on the department checkbox end here without any action; only taps elsewhere in
            // the row reach the item listener.
            if (v.getId() != R.id.checkbox_iv && listener != null) {
                int position = getLayoutPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                listener.onItemClick(ContactsAdapter.this, position, itemView);
            }
        }
    }

    public class ContactsCountViewHolder extends BaseViewHolder {
        public TextView countView;

        public ContactsCountViewHolder(@NonNull View itemView) {
            super(itemView);

            countView = (TextView)itemView;

            Context context = countView.getContext();
            // The row is full width and as tall as the dp44 dimension, with centred grey text set
            // in sp by setTextSize(float).
            int height = context.getResources().getDimensionPixelSize(R.dimen.dp44);
            countView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            countView.setGravity(Gravity.CENTER);
            countView.setTextSize(12);
            countView.setTextColor(Color.parseColor("#C2C5CA"));
        }

        @Override
        public void bind(int position, Object item) {
            Entity data = (Entity) item;
            // The text comes from the adapter's count, not from the bound item.
            String text = itemView.getContext().getString(R.string.meetingui_contacts_count_format, count);
            countView.setText(text);
        }
    }

}
