/*
 * Plain record for one contact in the multi-select list: its id, name, number and the sort key
 * whose first character groups rows under letter headers.
 */
package com.ixronix.wzlib.wzcontact.activity;

class ContactItem {
    final MultipleFragment fragment;
    public String id;
    public String name;
    public String number;
    public String sortKey;

    public ContactItem(MultipleFragment fragment, String name, String id, String sortKey, String number) {
        this.fragment = fragment;
        this.name = name;
        this.id = id;
        this.sortKey = sortKey;
        this.number = number;
    }
}
