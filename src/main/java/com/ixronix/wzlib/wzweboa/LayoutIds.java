package com.ixronix.wzlib.wzweboa;

import com.wizhe.jytusm.R;

/**
 * The layouts of the web-OA screens. Both web screens show the same layout.
 */
public final class LayoutIds {
	public static final int main = R.layout.weboa_main;
	public static final int flowList = R.layout.weboa_flow_list;
	public static final int flow_record_item = R.layout.weboa_flow_record_item;
	public static final int recodeItem = R.layout.weboa_recode_item;
	public static final int officeFileList = R.layout.weboa_office_file_list;
	public static final int fileItemLayout = R.layout.weboa_file_item;
	public static final int choiceMember = R.layout.weboa_choice_member;
	public static final int memberItem = R.layout.weboa_member_item;
	public static final int activity_oaweb = R.layout.activity_oaweb;
	public static final int activity_oaweb1 = R.layout.activity_oaweb;
}
