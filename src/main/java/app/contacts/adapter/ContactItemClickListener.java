/*
 * Handles a tap on one contact row, fixed at construction to its adapter and position. It acts
 * only when the adapter has a click listener, which must be a ContactsAdapterListener. A
 * department row stores a new SsoApi on the fragment and loads that department by id into a
 * ContactsLoadCallback; a person row opens ContactInfoActivity with name, mobile, department name
 * and job extras.
 */
package app.contacts.adapter;

import android.content.Intent;
import android.view.View;

import com.ixronix.jytusm.activity.ContactInfoActivity;
import com.ixronix.jytusm.adapter.Contacts2Adapter;
import com.ixronix.jytusm.bean.ContactDTO;
import com.ixronix.jytusm.fragment.Contacts2TabFragment;

import app.contacts.callback.ContactsAdapterListener;
import app.contacts.callback.ContactsLoadCallback;
import app.net.SsoApi;

public class ContactItemClickListener implements View.OnClickListener {

    public final Contacts2Adapter adapter;
    /**
     * Index into adapter.contacts captured when the listener was made; the list must still reach
     * it when the tap arrives.
     */
    public final int position;

    public ContactItemClickListener(Contacts2Adapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Contacts2Adapter.OnContactClickListener listener = adapter.listener;
        if (listener != null) {
            ContactDTO item = adapter.contacts.get(position);
            ContactsAdapterListener l = (ContactsAdapterListener) listener;
            if (item.isDept()) {
                Contacts2TabFragment fragment = l.fragment;
                String id = item.getId();
                (fragment.ssoApi = new SsoApi(fragment.context)).getDeptByIdAndMobile(fragment.context, id, new ContactsLoadCallback(fragment, item));
            } else {
                l.fragment.startActivity(new Intent(l.fragment.context, ContactInfoActivity.class)
                        .putExtra("name", item.getName())
                        .putExtra("mobile", item.getMobile())
                        .putExtra("deptName", item.getDeptName())
                        .putExtra("job", item.getJob()));
            }
        }
    }

}
