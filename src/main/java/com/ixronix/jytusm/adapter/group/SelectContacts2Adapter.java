/*
 * Lists departments and contacts for picking group members, one select_contacts_item2 row per
 * ContactDTO. Each bind fills the holder much like the invite list. It also hides the current
 * user's checkbox by comparing mobiles with the number held in AppPreferences. A row is ticked
 * when its position is in checkedStates or its rce id is in selectedIds. Row clicks go to
 * ContactClickListener and checkbox changes go to SelectContacts2CheckListener with the row's
 * position. clear() empties the list and the position ticks together, since ticks keyed by
 * position would otherwise land on the next department's rows.
 */
package com.ixronix.jytusm.adapter.group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixronix.jytusm.bean.ContactDTO;
import com.wizhe.jytusm.R;

import app.select.adapter.ContactClickListener;
import app.select.adapter.SelectContacts2CheckListener;
import app.prefs.AppPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择联系人适配器2
 * 
 */
public class SelectContacts2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	
	public Context context;
	/**
	 * The same list object the caller passed; clear() empties it in place, so the caller sees it
	 * emptied too.
	 */
	public List<ContactDTO> contacts;
	/**
	 * Pre-selected rce ids; must be non-null because every bind, department rows included, queries
	 * it.
	 */
	public ArrayList<String> selectedIds;
	/**
	 * Ticks keyed by adapter position; only the presence of a key counts, and the Boolean value is
	 * not read here.
	 */
	public Map<Integer, Boolean> checkedStates = new HashMap<>();
	
	public SelectContactsCallback listener;
	public AppPreferences helper;
	
	public interface SelectContactsCallback { }
	
	public SelectContacts2Adapter(Context context, List<ContactDTO> contacts, ArrayList<String> selectedIds) {
		this.context = context;
		this.contacts = contacts;
		this.selectedIds = selectedIds;
		helper = new AppPreferences(context);
		// Prefs are initialised before any bind reads the current user's mobile from them.
		helper.initPrefs();
	}
	
	/**
	 * Empties the rows and this level's ticks before another department loads.
	 */
	public void clear() {
		contacts.clear();
		checkedStates.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return contacts == null ? 0 : contacts.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder vHolder, int position) {
		ContactsViewHodler viewHodler = (ContactsViewHodler) vHolder;
		ContactDTO contact = contacts.get(position);
		boolean isDept = contact.isDept();
		String name = contact.getName();
		if (isDept) {
			viewHodler.cb_contact.setVisibility(View.INVISIBLE);
			viewHodler.tv_head.setBackgroundResource(R.drawable.ic_dept);
			viewHodler.tv_head.setText("");
			viewHodler.tv_tip.setText("");
		} else {
			if (contact.isInRCE()) {
				// The current user, matched by mobile number, is hidden from selection because the
				// group creator joins by default; a contact with no mobile is never the current user.
				if (contact.getMobile() != null && contact.getMobile().equals(helper.getMobile())) {
					// 特殊处理自己
					viewHodler.cb_contact.setVisibility(View.INVISIBLE);
					viewHodler.tv_tip.setText("建群人默认加入群聊");
				} else {
					viewHodler.cb_contact.setVisibility(View.VISIBLE);
					viewHodler.tv_tip.setText("");
				}
			} else {
				viewHodler.cb_contact.setVisibility(View.INVISIBLE);
				viewHodler.tv_tip.setText("不在信息交换系统中");
			}
			viewHodler.tv_head.setBackgroundResource(R.drawable.bg_head);
			// A name of length 4 gives substring(3), its last character; the name must be non-null
			// and non-empty.
			viewHodler.tv_head.setText(name.substring(name.length() - 1));
		}
		viewHodler.tv_name.setText(name);
		viewHodler.ll_contact.setOnClickListener(new ContactClickListener(this, contact));
		// The listener is attached before setChecked below, so that call reaches it with this
		// position whenever the recycled box changes state.
		viewHodler.cb_contact.setOnCheckedChangeListener(new SelectContacts2CheckListener(this, position));
		// Either source alone ticks the row: position 3 recorded in checkedStates is ticked even
		// if its rce id is not in selectedIds.
		if ((checkedStates != null && checkedStates.containsKey(position)) || selectedIds.contains(contact.getRceId())) {
			viewHodler.cb_contact.setChecked(true);
		} else {
			viewHodler.cb_contact.setChecked(false);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.select_contacts_item2, parent, false);
		ContactsViewHodler viewHodler = new ContactsViewHodler(view);
		return viewHodler;
	}

	public class ContactsViewHodler extends RecyclerView.ViewHolder {
		@BindView(R.id.ll_contact)
		public LinearLayout ll_contact;
		@BindView(R.id.cb_contact)
		public CheckBox cb_contact;
		@BindView(R.id.tv_head)
		public TextView tv_head;
		@BindView(R.id.tv_name)
		public TextView tv_name;
		@BindView(R.id.tv_tip)
		public TextView tv_tip;

		public ContactsViewHodler(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}
	
}
