/*
 * Holds the contacts tab fragment for contact click handling. The reference is public and is fixed
 * at construction.
 */
package app.contacts.callback;

import com.ixronix.jytusm.adapter.Contacts2Adapter;
import com.ixronix.jytusm.fragment.Contacts2TabFragment;

/**
 * 联系人列表点击监听
 */
public class ContactsAdapterListener implements Contacts2Adapter.OnContactClickListener {

    public final Contacts2TabFragment fragment;

    public ContactsAdapterListener(Contacts2TabFragment fragment) {
        this.fragment = fragment;
    }
}
