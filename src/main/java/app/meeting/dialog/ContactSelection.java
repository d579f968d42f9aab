/*
 * Holds a multi-select set of contacts keyed by userId, capped at 100 entries, and tells its
 * registered listeners about each add and removal. One instance is shared by several popups. Each
 * adapter reads it to draw check marks, and each popup registers as a listener while shown so it
 * can mirror changes into its selected list.
 */
package app.meeting.dialog;

import app.model.Contact2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/**
 * 联系人多选数据
 */

public class ContactSelection {

    /**
     * 数据变化监听
     */
    public interface SelectionListener {

        void onContactRemoved(Contact2 contact);

        void onContactAdded(Contact2 contact);

        void onCleared();
    }

    /**
     * Keyed by userId, so two Contact2 objects with the same userId count as a single selection.
     */
    public final HashMap<Long, Contact2> selectedContacts = new HashMap<>();

    public ArrayList<SelectionListener> listeners = new ArrayList<>(2);

    public boolean addSelected(Contact2 contact) {
        if (contact == null) {
            return false;
        }

        int size = selectedContacts.size();
        // At 100 entries the next add returns false and no listener is called.
        if (size >= 100) {
            return false;
        }

        Contact2 selected = selectedContacts.get(contact.userId);
        if (selected == null) {
            selectedContacts.put(contact.userId, contact);

            for (SelectionListener listener : listeners) {
                listener.onContactAdded(contact);
            }

            return true;
        } else {
            return false;
        }
    }

    public void addListener(SelectionListener listener) {
        listeners.add(listener);
    }

    public Collection<Contact2> getSelected() {
        // Returns the map's live values view, so later adds and removals show through it; callers
        // that keep or change the list copy it first.
        return selectedContacts.values();
    }

    public boolean isSelected(Contact2 contact) {
        if (contact == null) {
            return false;
        }
        return selectedContacts.containsKey(contact.userId);
    }

    public boolean removeSelected(Contact2 contact) {
        if (contact == null) {
            return false;
        }

        // Listeners below are notified whether or not an entry was removed; only the return value
        // tells the two cases apart.
        Contact2 selected = selectedContacts.remove(contact.userId);

        for (SelectionListener listener : listeners) {
            listener.onContactRemoved(contact);
        }

        return selected != null;
    }

    public void removeListener(SelectionListener listener) {
        listeners.remove(listener);
    }
}
