package com.ixronix.wzlib.wzweboa;

import com.wizhe.jytusm.R;

/**
 * The views of the web-OA screens. Where the code names one view twice (a field's name and the id
 * its click listener tests), both names hold the same id. The message and role layouts that the main
 * screen hides are views of their own.
 */
public final class ResourceIds {
	// every screen's title bar
	public static final int titleText = R.id.titleText;
	public static final int backImage = R.id.backImage;
	public static final int refreshImage = R.id.refreshImage;
	public static final int backButton = R.id.backImage;
	public static final int confirmText = R.id.confirmText;

	// the main screen: its entries are the views the menu listener tells apart
	public static final int nameHeaderText = R.id.nameHeaderText;
	public static final int nameText = R.id.nameText;
	public static final int unsignedCountText = R.id.unsignedCountText;
	public static final int taskCountText = R.id.taskCountText;
	public static final int start_flow = R.id.start_flow;
	public static final int roleSwitchLayout = R.id.start_flow;
	public static final int flow_record = R.id.flow_record;
	public static final int taskLayout = R.id.flow_record;
	public static final int my_flow_record = R.id.my_flow_record;
	public static final int profileLayout = R.id.my_flow_record;
	public static final int user_info = R.id.user_info;
	public static final int roleText = R.id.user_info;
	public static final int receive_file = R.id.receive_file;
	public static final int messageLayout = R.id.messageLayout;
	public static final int send_file = R.id.send_file;
	public static final int roleLayout = R.id.roleLayout;

	// lists and their rows
	public static final int flowList = R.id.flowList;
	public static final int listView = R.id.listView;
	public static final int memberList = R.id.memberList;
	public static final int item_name = R.id.item_name;
	public static final int item_person = R.id.item_person;
	public static final int item_time = R.id.item_time;
	public static final int item_title = R.id.item_title;
	public static final int flowNameText = R.id.flowNameText;
	public static final int senderText = R.id.senderText;
	public static final int timeText = R.id.timeText;
	public static final int attachmentId = R.id.attachmentId;
	public static final int senderId = R.id.senderId;
	public static final int timeId = R.id.timeId;
	public static final int titleId = R.id.titleId;
	public static final int signId = R.id.signId;
	public static final int listForwardId = R.id.listForwardId;
	public static final int recipientId = R.id.recipientId;

	// the web screens: a tool bar of five icons over the page
	public static final int rootview = R.id.rootview;
	public static final int web_view = R.id.web_view;
	public static final int webview_page_progress = R.id.webview_page_progress;
	public static final int webview_init_progress = R.id.webview_init_progress;
	public static final int back_iconx = R.id.back_iconx;
	public static final int first_icon = R.id.first_icon;
	public static final int second_icon = R.id.second_icon;
	public static final int third_icon = R.id.third_icon;
	public static final int fourth_icon = R.id.fourth_icon;
	public static final int fifth_icon = R.id.fifth_icon;
	public static final int backId = R.id.first_icon;
	public static final int btnBack = R.id.first_icon;
	public static final int forwardNavId = R.id.second_icon;
	public static final int btnForward = R.id.second_icon;
	public static final int refreshId = R.id.third_icon;
	public static final int btnRefresh = R.id.third_icon;
	public static final int closeId = R.id.fourth_icon;
	public static final int btnClose = R.id.fourth_icon;
	public static final int shareId = R.id.fifth_icon;
	public static final int btnShare = R.id.fifth_icon;
}
