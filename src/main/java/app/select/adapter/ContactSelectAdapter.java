package app.select.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.jytusm.bean.Contact;
import com.wizhe.jytusm.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按标签选择联系人: tag rows that expand to their people, and people rows with a checkbox. A
 * person's state comes from states by row: 0 not chosen, 1 chosen, 2 already a member (locked).
 */
public class ContactSelectAdapter extends RecyclerView.Adapter<ContactSelectAdapter.ContactHolder> {

    public Context context;
    public List<Contact> contacts;
    public Map<Integer, Integer> states;
    public Map<Integer, Boolean> checkedPositions = new HashMap<>();
    public ContactItemClickListener itemClickListener;

    public interface ContactItemClickListener { }

    public ContactSelectAdapter(Context context, List<Contact> contacts, Map<Integer, Integer> states) {
        this.context = context;
        this.contacts = contacts;
        this.states = states;
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    @Override
    public ContactHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactHolder(LayoutInflater.from(context).inflate(R.layout.select_contacts_item2, parent, false));
    }

    @Override
    public void onBindViewHolder(ContactHolder holder, int position) {
        Contact contact = contacts.get(position);
        String name = contact.getName();
        holder.tv_name.setText(name);
        holder.cb_contact.setOnCheckedChangeListener(null);
        if (contact.isLabel()) {
            holder.cb_contact.setVisibility(View.INVISIBLE);
            holder.tv_head.setText(contact.isExpand() ? "－" : "＋");
            holder.tv_tip.setText("");
        } else {
            int state = stateOf(position);
            holder.cb_contact.setVisibility(state < 0 ? View.INVISIBLE : View.VISIBLE);
            holder.cb_contact.setChecked(state > 0);
            holder.cb_contact.setEnabled(state != 2);
            holder.tv_head.setText(name.isEmpty() ? "" : name.substring(name.length() - 1));
            holder.tv_tip.setText(state == 2 ? "已加入" : state < 0 ? "不在信息交换系统中" : "");
            holder.cb_contact.setOnCheckedChangeListener(new GroupImageCheckListener(this, position));
        }
        holder.ll_contact.setOnClickListener(clickListenerOf(position));
    }

    /** The state of the person in that row; -1 when the person cannot be chosen. */
    public int stateOf(int position) {
        Integer state = states.get(position);
        return state == null ? 0 : state;
    }

    public View.OnClickListener clickListenerOf(int position) {
        return new InviteGroupClickListener(this, position);
    }

    public static class ContactHolder extends RecyclerView.ViewHolder {
        public View ll_contact;
        public CheckBox cb_contact;
        public TextView tv_head, tv_name, tv_tip;

        public ContactHolder(View view) {
            super(view);
            ll_contact = view.findViewById(R.id.ll_contact);
            cb_contact = view.findViewById(R.id.cb_contact);
            tv_head = view.findViewById(R.id.tv_head);
            tv_name = view.findViewById(R.id.tv_name);
            tv_tip = view.findViewById(R.id.tv_tip);
        }
    }
}
