/*
 * Shows one flat list named content in a RecyclerView: contacts first, then sub-departments, then
 * optionally one Integer holding a total count. getItemViewType picks the row kind from each
 * element's runtime type, and onCreateViewHolder and onBindViewHolder dispatch on it. Each bound
 * row stores its position as the item view's tag, and click and checkbox listeners use that tag to
 * find their element in content. In check mode, ticking staff or department boxes adds users to or
 * removes them from the selection kept by the InstantMeetingOperation singleton, integers records
 * the ticked departments, and OnItemCheckListener is told after each change.
 */
package com.drabefen.fastmeetingcloud.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.dialog.DoubleButtonDialog;
import com.drabefen.manager.beans.DepartmentResultDto;
import com.drabefen.manager.model.Instantmeeting.InstantMeetingOperation;
import com.drabefen.manager.util.HandlerUtils;

import app.model.Contact2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder; they only need to be distinct from one another.
     */
    public static final int ITEM_USER_INFO = 48;
    public static final int ITEM_DEPARTMENT_INFO = 49;
    public static final int ITEM_ALL_USER_NUM = 50;

    /**
     * Compared with Contact2.kind in onBindStaffViewHolder to pick the status icon; any other kind
     * value leaves the icon image as it was.
     */
    public static final int USER_OFFLINE = 0;
    public static final int USER_ONLINE = 1;
    public static final int USER_ON_MEETING = 2;

    /**
     * When true, rows show their checkboxes and a tap on a staff row toggles its box instead of
     * calling onItemClickListener; changed through notifyDataSetChanged(boolean).
     */
    public boolean isCheck = false;
    public Context context;

    /**
     * Mixed element list; anything that is neither a Contact2 nor a SubDepartments is treated as
     * the count row, whose binder casts it to int.
     */
    public List<Object> content;

    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public OnItemCheckListener onItemCheckListener;

    public void setOnItemCheckListener(OnItemCheckListener onItemCheckListener) {
        this.onItemCheckListener = onItemCheckListener;
    }

    /****** 设置选中子人员   *****/
    public List<Object> integers;

    /**
     * Copies non-null lists into a fresh content list, contacts before departments, and adds no
     * count row.
     */
    public ContactAdapter(Context context, List<Contact2> contacts
            , List<DepartmentResultDto.SubDepartments> subDepartments) {
        this.context = context;
        this.content = new ArrayList<>();
        this.integers = new ArrayList<>();
        if (contacts != null) {
            content.addAll(contacts);
        }
        if (subDepartments != null) {
            content.addAll(subDepartments);
        }
    }

    /**
     * Appends allNumber as a boxed Integer, so the last row is the count row; a value of 0 later
     * hides its text.
     */
    public ContactAdapter(Context context, List<Contact2> contacts, int allNumber) {
        this.context = context;
        this.content = new ArrayList<>();
        this.integers = new ArrayList<>();
        if (contacts != null) {
            content.addAll(contacts);
        }
        content.add(allNumber);
    }

    /**
     * Same ordering as the two-list constructor, with the count row appended last.
     */
    public ContactAdapter(Context context, List<Contact2> contacts
            , List<DepartmentResultDto.SubDepartments> subDepartments, int allNumber) {
        this.context = context;
        this.content = new ArrayList<>();
        this.integers = new ArrayList<>();
        if (contacts != null) {
            content.addAll(contacts);
        }
        if (subDepartments != null) {
            content.addAll(subDepartments);
        }
        content.add(allNumber);
    }

    /**
     * Contacts only: every row is a staff row.
     */
    public ContactAdapter(Context context, List<Contact2> contacts) {
        this.context = context;
        this.content = new ArrayList<>();
        this.integers = new ArrayList<>();
        if (contacts != null) {
            content.addAll(contacts);
        }
    }

    /**
     * Holder for a Contact2 row, whose checkbox adds or removes that contact in the shared
     * selection.
     */
    public class ViewHolderAboutStaff extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        public View view;

        @BindView(R.id.contacts_staff_name)
        public TextView contactsStaffName;
        @BindView(R.id.contacts_staff_status)
        public ImageView contactsStaffStatus;
        @BindView(R.id.contacts_my_collection_iv)
        public ImageView contactsMycollectionIcon;
        @BindView(R.id.item_staff_ll)
        public LinearLayout itemStaff;
        @BindView(R.id.cb_add_user)
        public CheckBox addUserView;



        public ViewHolderAboutStaff(View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.view = view;
            itemStaff.setOnClickListener(this);
            // The box is not clickable itself, so it changes only through onClick in check mode or
            // through setChecked during binding.
            addUserView.setClickable(false);
            // The work is posted to the main thread, and the position is read from the tag when
            // the posted task runs, not when the box changed.
            addUserView.setOnCheckedChangeListener((buttonView, isChecked) -> HandlerUtils.postToMain(() -> {
                if (isChecked) {
                    // addSelectUserData returns false when it refuses the contact; the dialog is
                    // shown and the box unticked, and that untick runs this listener again with
                    // isChecked false, which posts a removal for the same contact.
                    boolean added = InstantMeetingOperation.getInstance().addSelectUserData((Contact2) content.get((int) view.getTag()));
                    if (!added) {
                        showImKnowDialog();
                        addUserView.setChecked(false);
                    }
                } else {
                    InstantMeetingOperation.getInstance().removeSelectUserData((Contact2) content.get((int) view.getTag()));

                }
                // Fires after every change, so a refused add reports twice: once here and once for
                // the follow-up untick.
                if (onItemCheckListener != null) {
                    onItemCheckListener.onCheckChange();
                }
            }));
        }

        /**
         * In check mode the toggle runs the check listener above; otherwise the element and its
         * view type go to the click listener.
         */
        @Override
        public void onClick(View v) {
            int position = (int) view.getTag();
            if (isCheck) {
                addUserView.setChecked(!addUserView.isChecked());
            } else {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(content.get(position), ContactAdapter.this.getItemViewType(position));
                }
            }

        }
    }

    /**
     * Single-button warning shown when a selection add is refused; the left button is hidden and
     * the right one only dismisses the dialog.
     */
    private void showImKnowDialog() {
        new DoubleButtonDialog(context)
                .setTitle(context.getString(R.string.hst_warn))
                .hideLeftButton()
                .setContentData(context.getString(R.string.hst_contacts_over_limit))
                .setRightButtonColor(context.getResources().getColor(R.color.textcolor_3290f6))
                .setRightButtonText(context.getString(R.string.hst_i_know))
                .setListener(new DoubleButtonDialog.IOnClickListener() {
                    @Override
                    public void leftButtonClick(Dialog dialog) {

                    }

                    @Override
                    public void rightButtonClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .initShow();
    }



    /**
     * Holder for a department row; its box selects or clears every user under that department, and
     * a tap on the row reports the department.
     */
    public class ViewHolderAboutDepartment extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        public View view;

        @BindView(R.id.contacts_department_name)
        public TextView contactsDepartmentName;
        @BindView(R.id.item_department_ll)
        public LinearLayout itemDepartment;
        @BindView(R.id.cb_add_group)
        public CheckBox addGroupView;
        @BindView(R.id.tv_department_number)
        public TextView departmentNumber;
        /**
         * While true the group listener returns at once, so setChecked calls made by code change
         * the box without adding or removing users.
         */
        boolean silentCheck;

        public ViewHolderAboutDepartment(View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.view = view;
            view.setOnClickListener(this);
            // Ticking a department selects every user found under it; unticking removes them all.
            // A rejected add unticks the box without rerunning this listener.
            addGroupView.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // Tested before posting because setChecked runs this listener synchronously;
                // inside the posted task the flag would already be back to false.
                if (silentCheck) {
                    return;
                }
                HandlerUtils.postToMain(() -> {

                // The users found under the department at the tagged position are used both for
                // adding and for removing, so untick removes exactly what tick would add.
                ArrayList<Contact2> selectChildUsers = new ArrayList<>();
                ArrayList<Contact2> allUsers = InstantMeetingOperation.getInstance()
                        .queryAllChildByParentId(selectChildUsers,
                                (DepartmentResultDto.SubDepartments) content.get((int) view.getTag()));

                if (isChecked) {
                    boolean added = InstantMeetingOperation.getInstance().addSelectUserData(allUsers);
                    if (!added) {
                        showImKnowDialog();
                        silentCheck = true;
                        addGroupView.setChecked(false);
                        silentCheck = false;
                        // Keeps integers from listing a department whose users were refused.
                        integers.remove(content.get((int) view.getTag()));
                    } else {
                        // The contains check keeps each department in integers at most once if it
                        // is ticked again.
                        if (!integers.contains(content.get((int) view.getTag()))) {
                            integers.add(content.get((int) view.getTag()));
                        }
                    }
                } else {
                    InstantMeetingOperation.getInstance().removeSelectUserData(allUsers);
                    if (integers.contains(content.get((int) view.getTag()))) {
                        integers.remove(content.get((int) view.getTag()));
                    }
                }
                if (onItemCheckListener != null) {
                    onItemCheckListener.onCheckChange();
                }
            });
            });
        }

        /**
         * Unlike the staff row, this reports the click whether or not check mode is on.
         */
        @Override
        public void onClick(View v) {
            int position = (int) view.getTag();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(content.get(position), ContactAdapter.this.getItemViewType(position));
            }
        }
    }

    /**
     * Holder for the trailing total-count row; it has no listeners.
     */
    public class ViewHolerAboutAllNum extends RecyclerView.ViewHolder {

        public View view;
        @BindView(R.id.item_all_user_num)
        public TextView allNum;

        public ViewHolerAboutAllNum(View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.view = view;
        }
    }



    @Override
    public int getItemCount() {
        return content.size();
    }

    /**
     * Decided by instanceof on each element, so the Integer count row, or any other type, maps to
     * ITEM_ALL_USER_NUM.
     */
    @Override
    public int getItemViewType(int position) {
        if (content.get(position) instanceof Contact2) {
            return ITEM_USER_INFO;
        } else if (content.get(position) instanceof DepartmentResultDto.SubDepartments) {
            return ITEM_DEPARTMENT_INFO;
        } else {
            return ITEM_ALL_USER_NUM;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The tag is the only link from a holder's listeners back to its element in content.
            holder.itemView.setTag(position);
        if (getItemViewType(position) == ITEM_USER_INFO) {
            onBindStaffViewHolder(holder, position);
        } else if (getItemViewType(position) == ITEM_DEPARTMENT_INFO) {
            onBindDepartmentViewHolder(holder, position);
        } else {
            onBindAllNumViewHolder(holder, position);
        }
    }

    /**
     * Inflates a layout per view type; any code other than the first two gets the count-row
     * layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == ITEM_USER_INFO) {
            holder = new ViewHolderAboutStaff(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_staff, parent, false));
        } else if (viewType == ITEM_DEPARTMENT_INFO) {
            holder = new ViewHolderAboutDepartment(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_department, parent, false));
        } else {
            holder = new ViewHolerAboutAllNum(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_show_all_user_num, parent, false));
        }
        return holder;
    }

    /**
     * Switches check mode and rebinds every row so boxes appear or disappear and show the current
     * selection.
     */
    public void notifyDataSetChanged(boolean isCheck) {
        this.isCheck = isCheck;
        this.notifyDataSetChanged();
    }

    /**
     * Rebuilds content as contacts sorted in place with CompanyUserComparator (the caller's list
     * is reordered), then departments, then allNumber. It does not notify, so the caller must
     * refresh the view; allNumber must not be null, since the count binder unboxes it.
     */
    public void updateData(List<DepartmentResultDto.SubDepartments> departments, List<Contact2> contacts, Integer allNumber) {
        content.clear();
        if (contacts != null) {
            Collections.sort(contacts, new CompanyUserComparator());
            content.addAll(contacts);
        }
        if (departments != null) {
            content.addAll(departments);
        }
        content.add(allNumber);
    }

    public interface OnItemClickListener {
        /**
         * itemType is the value getItemViewType returns for that element.
         */
        void onItemClick(Object contact, int itemType);
    }

    public interface OnItemCheckListener {
        /**
         * Called after each checkbox-driven selection change, with no details of what changed.
         */
        void onCheckChange();
    }

    /**
     * Fills a staff row: name, favourite marker, checkbox and status icon. INVISIBLE keeps the
     * marker's space so names stay aligned, whereas GONE removes the checkbox's space outside
     * check mode.
     */
    public void onBindStaffViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolderAboutStaff itemHolder = (ViewHolderAboutStaff) holder;
        Contact2 contact = (Contact2) content.get(position);
        itemHolder.contactsStaffName.setText(contact.name);
        // 判断是否属于我的收藏
        boolean isCollected = InstantMeetingOperation.getInstance().isCollected(contact.userId);
        if (isCollected) {
            itemHolder.contactsMycollectionIcon.setVisibility(View.VISIBLE);
        } else {
            itemHolder.contactsMycollectionIcon.setVisibility(View.INVISIBLE);
        }
        if (isCheck) {
            itemHolder.addUserView.setVisibility(View.VISIBLE);
            // Membership uses List.contains, so it follows Contact2's equals. Because the staff
            // listener is not muted, setChecked here runs it whenever the box state differs from
            // the recycled view's, posting an add or a remove.
            boolean  isFlag = InstantMeetingOperation.getInstance().getSelectUserData().contains(content.get(position));
            if (isFlag) {
                itemHolder.addUserView.setChecked(true);
            } else {
                itemHolder.addUserView.setChecked(false);
            }
        } else {
            itemHolder.addUserView.setVisibility(View.GONE);
        }
        switch (contact.kind) {
            case USER_ONLINE:
                itemHolder.contactsStaffStatus.setImageResource(R.drawable.state_online);
                break;
            case USER_OFFLINE:
                itemHolder.contactsStaffStatus.setImageResource(R.drawable.state_offline);
                break;
            case USER_ON_MEETING:
                itemHolder.contactsStaffStatus.setImageResource(R.drawable.state_meeting);
                break;
        }
    }

    /**
     * Fills a department row with its name, its user count in parentheses (12 users show as
     * "(12)"), and in check mode a box that is ticked only when every user under it is selected.
     */
    public void onBindDepartmentViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolderAboutDepartment itemHolder = (ViewHolderAboutDepartment) holder;
        DepartmentResultDto.SubDepartments departments = (DepartmentResultDto.SubDepartments) content.get(position);
        itemHolder.contactsDepartmentName.setText(departments.getDepName());

        String userNumber = new StringBuilder("(")
                .append(InstantMeetingOperation.getInstance().getDepUserNumberByID(departments.getDepId()))
                .append(")").toString();

        itemHolder.departmentNumber.setText(userNumber);

        if (isCheck) {
            itemHolder.addGroupView.setVisibility(View.VISIBLE);
            // Unlike the staff row, setting the checked state here does not run the group listener.
            itemHolder.silentCheck = true;
            if (selectAllPerson(content.get(position))) {
                itemHolder.addGroupView.setChecked(true);
            } else {
                itemHolder.addGroupView.setChecked(false);
            }
            itemHolder.silentCheck = false;
        } else {
            itemHolder.addGroupView.setVisibility(View.GONE);
        }
    }


    /**
     * Counts users under the department whose userId matches any selected user, stopping at the
     * first match so each child counts once. For 3 children with 3 matches it returns true, and
     * with 2 matches false. A department with no users gives 0 and false, so it never shows as
     * ticked. It makes up to children × selected comparisons.
     */
    private boolean selectAllPerson(Object s) {
        ArrayList<Contact2> selectUserData = InstantMeetingOperation.getInstance().getSelectUserData();
        ArrayList<Contact2> selectChild = new ArrayList<>();
        ArrayList<Contact2> childAllUser = InstantMeetingOperation.getInstance().queryAllChildByParentId(selectChild,
                (DepartmentResultDto.SubDepartments) s);
        int count = 0;
        for (Contact2 contact : childAllUser) {
            for (Contact2 user : selectUserData) {
                if (contact.userId == user.userId) {
                    count++;
                    break;
                }
            }
        }
        if (count != 0 && count == childAllUser.size()) {
            return true;
        }
        return false;
    }

    public void onBindAllNumViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolerAboutAllNum itemHolder = (ViewHolerAboutAllNum) holder;
        // The cast unboxes the Integer element; 0 hides the text entirely, and any other value is
        // formatted into roomlist_total_contacts.
        if ((int) content.get(position) == 0) {
            itemHolder.allNum.setVisibility(View.GONE);
        } else {
            itemHolder.allNum.setVisibility(View.VISIBLE);
            String format = String.format(context.getString(R.string.roomlist_total_contacts), content.get(position));
            itemHolder.allNum.setText(format);
        }
    }

    /**
     * 更新单个变更在线状态的联系人
     */
    public void updateItem(Contact2 contact) {
        // Nothing to match in an empty list, so no row is refreshed.
        if (content == null || content.isEmpty()) {
            return;
        }

        int index = -1;

        // Finds the first Contact2 that is the same object or has the same userId. For a different
        // object only kind is copied into the stored contact, so the row shows the new status.
        // Only that row is notified, and nothing happens when no contact matches.
        for (int i = 0; i < content.size(); i++) {
            Object data = content.get(i);
            if (data instanceof Contact2) {
                if (data == contact) {
                    // 对象相同，无需更新数据
                    index = i;
                    break;
                } else {
                    // 判断识别号是否相同，相同则更新为最新状态
                    Contact2 target = (Contact2) data;
                    if (target.userId == contact.userId) {
                        target.kind = contact.kind;
                        index = i;
                        break;
                    }
                }
            }
        }

        // 通知该条目有更新
        if (index != -1) {
            notifyItemChanged(index);
        }
    }
}
