/*
 * Shows a list of ContactDTO entries in a RecyclerView, one contact_item row per entry. Each row
 * gets a department icon or a one-letter badge, the name and job text, and a click listener built
 * from the adapter and the row position.
 */
package com.ixronix.jytusm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.contacts.adapter.ContactItemClickListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixronix.jytusm.bean.ContactDTO;
import com.wizhe.jytusm.R;

import java.util.List;

public class Contacts2Adapter extends RecyclerView.Adapter {
    public Context context;
    public List<ContactDTO> contacts;
    public OnContactClickListener listener;

    public Contacts2Adapter(Context context,List<ContactDTO> contacts){
        this.context=context;
        this.contacts=contacts;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactsViewHodler(LayoutInflater.from(context).inflate(R.layout.contact_item,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContactsViewHodler h=(ContactsViewHodler)holder;
        boolean isDept=contacts.get(position).isDept();
        String name=contacts.get(position).getName();
        String deptName=contacts.get(position).getDeptName();
        String job=contacts.get(position).getJob();

        if(isDept){
            h.tv_head.setBackgroundResource(R.drawable.ic_dept);
            // The text is cleared because a recycled holder may still show the letter from an
            // earlier person row.
            h.tv_head.setText("");
        }else{
            h.tv_head.setBackgroundResource(R.drawable.bg_head);
            // The badge is the name's last character, so "Alice" gives "e"; a person entry
            // therefore needs a non-null, non-empty name, since an empty one makes substring(-1)
            // throw.
            h.tv_head.setText(name.substring(name.length()-1));
        }

        h.tv_name.setText(name);
        h.tv_job.setText(job);
        // A new listener is made on every bind so it carries the position this holder now shows.
        h.ll_contact.setOnClickListener(new ContactItemClickListener(this,position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return contacts==null?0:contacts.size();
    }

    public class ContactsViewHodler extends RecyclerView.ViewHolder{
        @BindView(R.id.ll_contact)
        public LinearLayout ll_contact;
        @BindView(R.id.tv_head)
        public TextView tv_head;
        @BindView(R.id.tv_name)
        public TextView tv_name;
        @BindView(R.id.tv_job)
        public TextView tv_job;

        public ContactsViewHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public interface OnContactClickListener {

    }
}
