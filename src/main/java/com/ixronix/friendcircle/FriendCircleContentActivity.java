/*
 * Shows one friend-circle post in detail and loads its comments from the server. onCreate reads
 * the post id ("aid") and a serialized FriendCircleDetail ("fb") from the intent. It then looks up
 * the current user's company and department and the head image for the post in the contact
 * database. After that it calls bindViews to fill and wire the screen and loadComments to start a
 * signed POST, whose reply goes to CommentLoadCallback. The many listener classes are each built
 * with a reference to this activity. The Back key returns praise and comment state to the caller
 * as an activity result.
 */
package com.ixronix.friendcircle;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixronix.config.AppConstants;
import com.ixronix.http.HttpAsyncTask;
import com.ixronix.util.EmojiParser;
import com.ixronix.util.GridViewWihtoutScroll;
import com.ixronix.util.ImageLoader;
import com.ixronix.util.LoadType;
import com.ixronix.util.StringUtils;
import com.ixronix.wzlib.wzcontact.database.ContactDao;
import com.ixronix.wzlib.wzcontact.database.ContactPrefs;
import com.wizhe.jytusm.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendCircleContentActivity extends Activity {
	//UI 控件
	//回退的按钮
	private ImageView backButton;
	private ImageView avatarView;
	//UI组件
	InputMethodManager inputMethodManager;
	HttpAsyncTask httpTask;
	LayoutInflater inflater;


	//UI组件
	String companyName = "";
	String departmentName = "";
	Context context;


	String contentId;

	//页面传值
	FriendCircleDetail feedItem;

	//数据库封装
	ContactPrefs userDb;
	ContactDao contactDb;

	FaceAdapter faceAdapter;

	ArrayList<CommentItem> items = new ArrayList<CommentItem>();
	ArrayList<CommentItem> faceList = new ArrayList<CommentItem>();
	ArrayList commentItems = new ArrayList();
	ArrayList<CommentItem> praiseUsers = new ArrayList<CommentItem>();

	//表情解析
	EmojiParser textParser;

	/**
	 * Returns a new ReplyClickListener for the given index; each call makes a separate instance.
	 */
	public View.OnClickListener createClickListener(final int index) {
		return new ReplyClickListener(this, index);
	}

	/**
	 * Fills FriendCircleListActivity's static head-image cache for one account, querying only on a
	 * cache miss. The account is escaped with sqlEscapeString before it goes into the where
	 * clause. When no row is found nothing is stored, so the same account is queried again on the
	 * next call. The contact database must already be open, which parseComments arranges.
	 */
	private void cacheUserHead(String account) {
		if (!FriendCircleListActivity.userHeadCache.containsKey(account)) {
			Cursor cursor = contactDb.queryImages("userid = "
					+ DatabaseUtils.sqlEscapeString(account));
			if (cursor.moveToFirst()) {
				String imageAddr = cursor.getString(cursor
						.getColumnIndex("userhead"));
				FriendCircleListActivity.userHeadCache.put(account, imageAddr);
			}
			cursor.close();
		}
	}

	/**
	 * Turns a comment-list response into CommentItem objects. Only a SUCCESS value of exactly
	 * "true" is read; any other value, or a JSONException, gives an empty list. Each MSG element
	 * is copied into setters by key as mapped below. The database is opened first because
	 * cacheUserHead queries it, and the finally block closes it again.
	 */
	public ArrayList parseComments(String responseText) {

		ArrayList list = new ArrayList();
		try {
			contactDb.openDatabase();
			JSONObject root = new JSONObject(responseText);
			String success = root.optString("SUCCESS");
			if (success.equals("true")) {
				JSONArray commentList = (JSONArray) new JSONObject(
						responseText).opt("MSG");
				for (int i = 0; i < commentList.length(); i++) {
					JSONObject comment = (JSONObject) commentList.opt(i);
					CommentItem item = new CommentItem();

					item.setCommentId(comment.optString("aid"));
					item.setPyqId(comment.optString("jtbm"));
					item.setDepartment(comment.optString("pyqid"));
					item.setAvatar(comment.optString("fhid"));
					item.setUserName("" + comment.optString("fhch"));
					item.setToName("" + comment.optString("fhxm"));
					item.setDate(comment.optString("ch"));
					// An empty or unknown value finds no row and leaves the cache unchanged.
					cacheUserHead(comment.optString("ch"));
					item.setFromName(comment.optString("xm"));
					item.setType(comment.optString("cmt"));
					item.setContent(comment.optString("cmtjson"));
					item.setPraise(comment.optString("cmttime"));
					item.setUserId(comment.optString("praise"));

					list.add(item);
				}
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}finally {
			contactDb.closeDatabase();
		}
		return list;
	}

	String praiseCount;
	String praiseStatus = "0";
	TextView praiseNamesView;
	ListView commentList;
	LinearLayout commentInputLayout;
	EditText commentInput;
	ImageView commentButton;
	ImageView greaterButton;
	Button sendButton;

	String draftText = "";
	String draftImage = "";
	String commentText;
	public void bindViews() {
		// 初始化控件

		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		// Screen width in pixels, used below to size the image grid.
		screenWidth = wm.getDefaultDisplay().getWidth();
		backButton = (ImageView) findViewById(R.id.iv_back);
		deptView = (TextView) findViewById(R.id.tv_bmmc);
		commentCountView = (TextView) findViewById(R.id.tv_comment);
		contentView = (TextView) findViewById(R.id.tv_content);
		praiseView = (TextView) findViewById(R.id.tv_dianzan);
		nameView = (TextView) findViewById(R.id.tv_name);
		timeView = (TextView) findViewById(R.id.tv_time);
		avatarView = (ImageView) findViewById(R.id.iv_head);
		imageGrid = (GridViewWihtoutScroll) findViewById(R.id.grid);
		faceGrid = (GridView) findViewById(R.id.grid_face);
		faceButton = (ImageView) findViewById(R.id.iv_face);

		//头像url = 地址+无后缀头像id
		String avatarUrl = "";
		// The avatar URL is the IM host path plus the last path segment of userHeadUrl with ".jpg"
		// removed. For example, a value ending in "/123.jpg" gives ".../upload/headfile/123". An
		// empty userHeadUrl splits to one empty segment, so the URL ends in "headfile/".
		try {
			String[] urlParts = userHeadUrl.split("/");
			String headId = urlParts[urlParts.length - 1].replaceAll(".jpg", "");
			avatarUrl = "http://" + AppConstants.imHost + "/"
					+ AppConstants.imHelperName + "/upload/headfile/" + headId;
		} catch (Exception exception) {
			exception.printStackTrace();
		}

		//设置头像
		avatarView.setImageResource(R.drawable.default_avatar_01);
		imageLoader.displayImage(avatarUrl, avatarView);
		nameView.setText(feedItem.getTime());
		commentCountView.setText(feedItem.getComments());
		contentView.setText(textParser.toEmojiSpannable(feedItem.getLikes()));
		praiseView.setText(feedItem.getDetail());
		timeView.setText(feedItem.getPyqId());
		// timeView first gets the raw value, so if formatTime throws, the unformatted text is
		// still shown.
		try {
			timeView.setText(StringUtils.formatTime(feedItem.getPyqId()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		deptView
				.setText(userDb.getGroupName() + "(" + userDb.getOrgName() + ")");

		// 显示图片列表
		if (feedItem.getGroup().equals("0")) {
			imageGrid.setVisibility(View.GONE);
		} else {
			if (feedItem.getPhotos().size() == 1) {
				imageGrid.setNumColumns(1);
			} else if (feedItem.getPhotos().size() == 2) {
				imageGrid.setNumColumns(2);
			} else if (feedItem.getPhotos().size() > 2) {
				imageGrid.setNumColumns(3);
			}
			imageGrid.setVisibility(View.VISIBLE);
			imageGrid.setAdapter(new ImageGridAdapter3(this, feedItem
					.getPhotos()));

			imageGrid.setOnItemClickListener(new ImageClickListener(this));
		}

		faceAdapter = new FaceAdapter(context);

		// 事件监听
		backButton.setOnClickListener(new FinishWithResultListener(this));
		faceButton.setOnClickListener(new ToggleListClickListener(this));
		faceGrid.setOnItemClickListener(new EmojiItemClickListener3(this));
		// The cast needs the grid's parent to be a LinearLayout. Integer division happens first:
		// on a 1080-pixel screen, 1080 / 5 = 216, and 216 × 4 gives an 864-pixel width.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageGrid
				.getLayoutParams();
		lp.width = screenWidth / 5 * 4;
		imageGrid.setLayoutParams(lp);

		//键盘
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);


		commentButton = (ImageView) findViewById(R.id.comment);
		commentInput = (EditText) findViewById(R.id.et_comment);
		commentList = (ListView) findViewById(R.id.comment_list);
		commentInputLayout = (LinearLayout) findViewById(R.id.comment_input);
		sendButton = (Button) findViewById(R.id.sendcomment);
		praiseNamesView = (TextView) findViewById(R.id.praise);
		greaterButton = (ImageView) findViewById(R.id.iv_greater);
		commentContainer = (LinearLayout) findViewById(R.id.comment_container);
		moreCommentView = (TextView) findViewById(R.id.more_comment);
		greaterButton.setOnClickListener(new PraiseClickListener2(this));

		commentButton.setOnClickListener(new ResetReplyClickListener(this));
		commentInput
				.setOnClickListener(new ClearReplyOnClickListener(this));


		commentInput.setOnKeyListener(new BackKeyListener(this));
		commentInput.setOnFocusChangeListener(new ReplyFocusChangeListener(this));

		// commentWatcher is an InputLimitWatcher created when the fields are initialised.
		commentInput.addTextChangedListener(commentWatcher);
		moreCommentView.setOnClickListener(new CommentListBuilder(this));
		sendButton.setOnClickListener(new CommentSubmitListener(this));



	}

	/**
	 * Joins praiseUsers' names with commas and ends the text with "觉得很赞". After the name at index
	 * 100 is added, "等N人" with the full count is appended and the loop stops, so at most 101 names
	 * appear; 150 users give 101 names then "等150人". An empty list clears the text. praiseCount is
	 * set to the list size as a string in both cases.
	 */
	public void refreshPraise() {
		String myPraiseText = "";
		if (praiseUsers.size() != 0) {
			for (int i = 0; i < praiseUsers.size(); i++) {
				if (i == 0)
					myPraiseText = praiseUsers.get(i).getFromName();
				else
					myPraiseText += "," + praiseUsers.get(i).getFromName();
				if (i == 100) {
					myPraiseText += "等" + praiseUsers.size() + "人";
					break;
				}
			}
			myPraiseText += "觉得很赞";
		}
		praiseNamesView.setText(myPraiseText);
		praiseCount = praiseUsers.size() + "";
	}

	/**
	 * Starts the signed POST for this post's comments with INDEX=0 and COUNT=100 in the query and
	 * JTBM and TZID in the body. A cancelable progress dialog is shown and handed to
	 * CommentLoadCallback along with this activity. The request is asynchronous, so the method
	 * always returns null and httpTask keeps the running task.
	 */
	public ArrayList loadComments() {

		// 评论

		String url = AppConstants.httpsPrefix + AppConstants.defaultHost
				+ AppConstants.defaultSuffix + "/" + AppConstants.flowName
				+ "/servlet/Pyq?ACTION=GETCMTINFO&ID=" + contentId
				+ "&INDEX=0&COUNT=100";
		Map<String, String> content = new HashMap<String, String>();
		content.put("JTBM", userDb.getContactGroupCode());
		content.put("TZID", contentId);
		System.out.println("通知id：" + contentId);
		System.out.println(url);
		ProgressDialog progressDialog = new ProgressDialog(context);
		progressDialog = ProgressDialog.show(context, "提示", "正在加载，请稍等...");
		progressDialog.setCancelable(true);

		httpTask = new HttpAsyncTask().setResultListener(
				new CommentLoadCallback(this, progressDialog)).postSigned(url,
				content, context);

		return null;
	}


	ImageLoader imageLoader;
	//控件
	private TextView nameView;
	private TextView deptView;
	private TextView contentView;//描述内容
	private TextView timeView;
	private TextView praiseView;//点赞
	private TextView commentCountView;//评论数量
	private GridViewWihtoutScroll imageGrid;
	private ImageView faceButton;
	int screenWidth;

	//是否已点赞
	boolean praised = false;
	int commentIndex = 0;

	//UI特化组件
	LinearLayout commentContainer;
	GridView faceGrid;

	boolean commentVisible = false;
	boolean loading = false;

	int commentTotal = 0;
	TextWatcher commentWatcher = new InputLimitWatcher(this);




	TextView moreCommentView;
	/**
	 * Head-image path found in onCreate; it stays empty when no image row matches.
	 */
	private String userHeadUrl = "";
	//////////////////////////////////////////本activity的主要流程在此 ///////////////////////////////////////////////
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters here. Prefs and EmojiParser must exist before bindViews uses them, and
		// userHeadUrl must be looked up before bindViews builds the avatar URL. If any database
		// step throws, the remaining lookups are skipped and their fields keep their defaults.
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.friendcircle_content_activity);
		context = this;

		userDb = new ContactPrefs(context);
		userDb.init();
		userDb.loadSettings();
		textParser = new EmojiParser(context);

		contentId = getIntent().getStringExtra("aid");
		feedItem =  (FriendCircleDetail) getIntent().getSerializableExtra(
				"fb");
		imageLoader = ImageLoader.getInstance(3, LoadType.FIFO);
		contactDb = new ContactDao(context);
		// 获取本人信息，用于插入评论
		try {
			contactDb.openDatabase();
			// Reads the first person row whose CH matches; a null QY or BMMC column becomes an
			// empty string.
			String filter = "CH = '" + AppConstants.pendingValue + "'";
			Cursor cursor = contactDb.queryPersons(null, filter, null, null);
			if (cursor.moveToFirst()) {
				companyName = cursor.getString(cursor.getColumnIndex("QY"));
				departmentName = cursor.getString(cursor.getColumnIndex("BMMC"));
				if (companyName == null)
					companyName = "";
				if (departmentName == null)
					departmentName = "";
			}
			cursor.close();
			// 获取头像
			cursor = contactDb.queryImages("userid = "
					+ DatabaseUtils.sqlEscapeString(feedItem.getLocation()));
			if (cursor.moveToFirst()) {
				userHeadUrl = cursor.getString(cursor.getColumnIndex("userhead"));
			}
			cursor.close();
			contactDb.closeDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.bindViews();

		this.loadComments();


	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back packs praised, praiseCount and commentText into a RESULT_OK intent and finishes.
		// praiseCount is still null if refreshPraise never ran. The only return is false, and
		// super.onKeyDown is never called.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent returnStates = new Intent();
			returnStates.putExtra("isPraise", praised);
			returnStates.putExtra("praise", praiseCount);
			returnStates.putExtra("comment", commentText);
			setResult(RESULT_OK, returnStates);
			this.finish();

		}
		return false;
	}

}
