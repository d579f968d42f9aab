package com.ixronix.wzlib.wzcontact.model;

/**
 * One row of the group tree: an enterprise (type 0, qy and allName set), a department (name, level,
 * parentName and allName, the path of its names joined by "@", isNode telling if it has branches
 * under it) or a person in it (isChannel, with allName the person's name, phone the short number,
 * channelCode the mobile and position the duty). selected marks an expanded node.
 */
public class ContactItem {
    public int type;
    public boolean isChannel;
    public boolean selected;
    public String qy;
    public String name;
    public String level;
    public String allName;
    public String parentName;
    public String isNode;
    public String phone;
    public String channelCode;
    public String position;
}
