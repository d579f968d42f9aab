package com.ixronix.jytusm.bean;

/**
 * The real-name data a user submits: name, ID card (or student) number and the uploaded card
 * pictures' addresses.
 */
public class PersonalDTO {
    private String name;
    private String icard;
    private String icardurl;

    public void setName(String name) {
        this.name = name;
    }

    public void setIcard(String icard) {
        this.icard = icard;
    }

    public void setIcardurl(String icardurl) {
        this.icardurl = icardurl;
    }
}
