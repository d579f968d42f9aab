/*
 * One contact row's data: display name, phone and sort letter, whose first character the adapter
 * uses as its section header.
 */
package com.ixronix.friendcircle;

class ContactItem {
    final RemindFriendActivity activity;
    public String name;
    public String phone;
    public String sortLetter;

    public ContactItem(RemindFriendActivity activity, String name, String phone, String sortLetter) {
        this.activity = activity;
        this.name = name;
        this.phone = phone;
        this.sortLetter = sortLetter;
    }
}
