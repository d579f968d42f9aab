/*
 * Lists departments and contacts for choosing notice recipients, one select_notice_people_item row
 * per ContactDTO. onCreateViewHolder inflates a row and binds it into a ContactsViewHodler.
 * onBindViewHolder fills the avatar and name, hides the checkbox on departments and shows it for
 * every person. Row clicks go to ContactSelectListener and checkbox changes go to
 * SelectCheckListener with the position. A row is ticked when its position is in checkedStates or
 * its mobile is in selectedMobiles.
 */
package com.ixronix.jytusm.adapter.notice;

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

import app.notice.adapter.ContactSelectListener;
import app.notice.adapter.SelectCheckListener;
import app.prefs.AppPreferences;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 选择联系人适配器
 * 
 */
public class SelectNoticePeopleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public Context context;
	public List<ContactDTO> contacts;
	/**
	 * Pre-selected people, matched by mobile number rather than by rce id; must be non-null since
	 * every bind queries it.
	 */
	public Set<String> selectedMobiles;
	/**
	 * Ticks keyed by adapter position; a key's presence alone ticks the row.
	 */
	public Map<Integer, Boolean> checkedStates = new HashMap<>();
	
	public SelectNoticeCallback listener;
	public AppPreferences helper;
	
	public interface SelectNoticeCallback { }
	
	public SelectNoticePeopleAdapter(Context context, List<ContactDTO> contacts, Set<String> selectedMobiles) {
		this.context = context;
		this.contacts = contacts;
		this.selectedMobiles = selectedMobiles;
		helper = new AppPreferences(context);
		helper.initPrefs();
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
		} else {
			// There is no in-system or current-user check here, so every person row can be ticked.
			viewHodler.cb_contact.setVisibility(View.VISIBLE);
			viewHodler.tv_head.setBackgroundResource(R.drawable.bg_head);
			// The avatar shows the last character, e.g. substring(1) for a two-character name; an
			// empty or null name cannot be shown.
			viewHodler.tv_head.setText(name.substring(name.length() - 1));
		}
		viewHodler.tv_name.setText(name);
		viewHodler.ll_contact.setOnClickListener(new ContactSelectListener(this, contact));
		// Attached before setChecked below, so that call reaches this listener whenever the
		// recycled box changes state.
		viewHodler.cb_contact.setOnCheckedChangeListener(new SelectCheckListener(this, position));
		if ((checkedStates != null && checkedStates.containsKey(position)) || selectedMobiles.contains(contact.getMobile())) {
			viewHodler.cb_contact.setChecked(true);
		} else {
			viewHodler.cb_contact.setChecked(false);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.select_notice_people_item, parent, false);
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

		public ContactsViewHodler(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}
	
}
