/*
 * Shows an invite list of departments and contacts in a RecyclerView, one select_contacts_item2
 * row per ContactDTO in the given list. onCreateViewHolder inflates a row and wraps it in a
 * ContactsViewHodler, whose constructor binds its view fields; onBindViewHolder then fills those
 * fields from the contact at that position. Departments get a department icon and no checkbox.
 * People get an avatar with the last character of their name, and the checkbox is visible only
 * when they are in the system. Row clicks go to an InviteContactClickListener built from this
 * adapter and the contact.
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

import app.select.adapter.InviteContactClickListener;

import java.util.List;

/**
 * 邀请联系人入群适配器
 * 
 */
public class InviteJoinGroup2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public Context context;
	/**
	 * Held by reference, not copied; a null list yields zero rows in getItemCount.
	 */
	public List<ContactDTO> contacts;
	
	public InviteCallback listener;
	
	public interface InviteCallback { }
	
	public InviteJoinGroup2Adapter(Context context, List<ContactDTO> contacts) {
		this.context = context;
		this.contacts = contacts;
	}
	
	@Override
	public int getItemCount() {
		return contacts == null ? 0 : contacts.size();
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ContactsViewHodler viewHodler = (ContactsViewHodler)holder;
		ContactDTO contactDTO = contacts.get(position);
		boolean isDept = contactDTO.isDept();
		String name = contactDTO.getName();
		// Both branches set checkbox visibility, avatar background, avatar text and tip, because a
		// recycled holder still shows the previous row's values.
		if (isDept) {
			viewHodler.cb_contact.setVisibility(View.INVISIBLE);
			viewHodler.tv_head.setBackgroundResource(R.drawable.ic_dept);
			viewHodler.tv_head.setText("");
			viewHodler.tv_tip.setText("");
		} else {
			if (contactDTO.isInRCE()) {
				viewHodler.cb_contact.setVisibility(View.VISIBLE);
				viewHodler.tv_tip.setText("");
			} else {
				viewHodler.cb_contact.setVisibility(View.INVISIBLE);
				viewHodler.tv_tip.setText("不在信息交换系统中");
			}
			viewHodler.tv_head.setBackgroundResource(R.drawable.bg_head);
			// The avatar shows the name's last character: a name of length 3 gives substring(2).
			// The name must be non-null and non-empty here.
			viewHodler.tv_head.setText(name.substring(name.length() - 1));
		}
		viewHodler.tv_name.setText(name);
		viewHodler.ll_contact.setOnClickListener(new InviteContactClickListener(this, contactDTO));
		// A null status leaves the checkbox background untouched, and so does any value other than
		// 0, 1 or 2.
		if (contactDTO.getSelectStatus() != null) {
			switch (contactDTO.getSelectStatus()) {
			case 0: // 未选择
				viewHodler.cb_contact.setBackground(context.getResources().getDrawable(io.rong.callkit.R.drawable.checked_no));
				break;
			case 1: // 选择
				viewHodler.cb_contact.setBackground(context.getResources().getDrawable(io.rong.callkit.R.drawable.checked));
				break;
			case 2: // 禁止选择
				viewHodler.cb_contact.setBackground(context.getResources().getDrawable(R.drawable.checked_default));
				break;
			}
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
			// Fills the @BindView fields above from the row view, so the holder is ready before
			// onBindViewHolder reads them.
			ButterKnife.bind(this, view);
		}
	}
	
}
