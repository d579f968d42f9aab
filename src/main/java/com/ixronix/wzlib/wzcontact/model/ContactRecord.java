package com.ixronix.wzlib.wzcontact.model;

/**
 * Mutable contact row with public fields. The selected flag holds the checked state for list
 * selection.
 */
public class ContactRecord {
	public String name;
	public String phone;
	public String email;
	public String pinyin;
	public String id;
	public String avatar;
	public String remark;
	public boolean selected;

	/** The columns of one person as the contacts server sends them, in the order of the t_ryxx table. */
	public String jgbm, jtbm, dh, jtmc, qy, bmmc, xm, qp, jp, ch, sjlx, zj, cz, qq;

	public ContactRecord() {
	}
	
	/**
	 * The argument order differs from the field order: id comes after email, and pinyin comes
	 * last.
	 */
	public ContactRecord(String name, String phone,String email,String id,String avatar,String remark,boolean selected,String pinyin) {
		super();
		this.name = name;
	    this.phone = phone;
	    this.email = email;
	    this.id    = id;
	    this.avatar = avatar;
	    this.remark = remark;
	    this.selected = selected;
	    this.pinyin = pinyin;
	}
}
