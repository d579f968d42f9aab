package com.ixronix.jytusm.bean;

/**
 * One row of a tag-grouped contact list: a tag (label) that expands to its people, or a person
 * under an expanded tag. data keeps the row's JSON as the server sent it.
 */
public class Contact {
    private String name;
    private String tag;
    private String data;
    private boolean label;
    private boolean expand;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public boolean isLabel() {
        return label;
    }

    public void setLabel(boolean label) {
        this.label = label;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
