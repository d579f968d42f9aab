/*
 * Composes a friend-circle post with text, emoji, up to nine images and mentioned contacts, and
 * uploads it. imagePaths maps each grid slot to a file path, and an empty string marks the
 * trailing add slot. onActivityResult fills slots from a camera shot (request 1) or hands a picked
 * list to ImageCompressThread (request 0). Request 13 stores the mention names and phones returned
 * as JSON arrays. submitPost collects the user's details from ContactPrefs, the text with "@name"
 * prefixes, the image count and the non-empty paths. It runs UploadTask only when the network is
 * up and there is text or an image.
 */
package com.ixronix.friendcircle;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextWatcher;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixronix.config.AppConstants;
import com.ixronix.http.NetworkChecker;
import com.ixronix.util.EmojiParser;
import com.ixronix.util.GridViewWihtoutScroll;
import com.ixronix.util.ImageUtils;
import com.ixronix.util.SmiliesEditText;
import com.ixronix.util.StringUtils;
import com.ixronix.wzlib.wzcontact.database.ContactPrefs;
import com.wizhe.jytusm.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;

public class UploadFriendCircleActivity extends Activity {
	GridViewWihtoutScroll imageGrid;

	GridView faceGrid;
	LinearLayout rootLayout;
	EmojiParser emojiHelper;
	private ContactPrefs contactManager;
	ImageView clearButton;
	private ImageView backButton, faceButton;
	private TextView sendText, wantText;
	FaceAdapter faceAdapter;
	Context context;

	SmiliesEditText inputEdit;

	/**
	 * Keys stay contiguous from 0. The last slot is "" unless nine images are filled. bindViews
	 * seeds it as {0: ""}.
	 */
	HashMap<Integer, String> imagePaths = new HashMap<Integer, String>();
	UploadPhotoAdapter imageAdapter;
	/**
	 * The captured photo's file name under photoDir, read when request 1 returns.
	 */
	String currentImage = "";
	boolean isUploading = false;
	ProgressDialog progressDialog;
	String photoDir = Environment.getExternalStorageDirectory()
			+ "/jiaoyuting";
	InputMethodManager inputMethodManager;
	private RelativeLayout wantLayout, whoLayout;
	/**
	 * Filled from AppConstants.emojiLabels in onCreate, and checked by stripLastEmoji to decide
	 * whether a bracketed run is a whole emoji.
	 */
	private HashSet emojiLabelSet = new HashSet();

	private void loadFaceNames() {
		for (int i = 0; i < AppConstants.emojiLabels.length; i++) {
			emojiLabelSet.add(AppConstants.emojiLabels[i]);
		}
	}

	/**
	 * The wait dialog is kept in the field, separate from the one submitPost creates, and the list
	 * is handed to ImageCompressThread.
	 */
	private void uploadImages(ArrayList<String> imagePaths) {
		progressDialog = new ProgressDialog(context);
		progressDialog.setTitle("");
		progressDialog.setMessage("请稍等...");
		progressDialog.show();
		new ImageCompressThread(this, imagePaths).start();

	}

	/**
	 * True when each slot from 0 to size-1 is empty by StringUtils.isEmpty.
	 */
	private boolean allEmpty(HashMap imagePaths) {
		for (int i = 0; i < imagePaths.size(); i++) {
			if (!StringUtils.isEmpty((String) imagePaths.get(i)))
				return false;
		}
		return true;
	}

	/**
	 * Returns the first slot holding "", or size when none does. For example, {0:"a",1:""} gives
	 * 1, and nine filled slots give 9.
	 */
	final int firstEmptyIndex(HashMap imagePaths) {
		int i = 0;
		for (; i < imagePaths.size(); i++) {
			if (((String) imagePaths.get(i)).equals(""))
				break;
		}
		return i;
	}

	/**
	 * imagePaths gets its single empty add slot before UploadPhotoAdapter is created and attached.
	 */
	private void bindViews() {
		wantText = (TextView) findViewById(R.id.tv_want);
		wantLayout = (RelativeLayout) findViewById(R.id.rl_want);
		whoLayout = (RelativeLayout) findViewById(R.id.rl_who);
		clearButton = (ImageView) findViewById(R.id.iv_clear);
		faceButton = (ImageView) findViewById(R.id.iv_face);
		faceGrid = (GridView) findViewById(R.id.grid_face);
		sendText = (TextView) findViewById(R.id.tv_send);
		inputEdit = (SmiliesEditText) findViewById(R.id.et_input);
		imageGrid = (GridViewWihtoutScroll) findViewById(R.id.gridview);
		backButton = (ImageView) findViewById(R.id.iv_back);
		rootLayout = (LinearLayout) findViewById(R.id.ll);
		sendText.setOnClickListener(new UploadSubmitClickListener(this));
		backButton.setOnClickListener(new UploadBackClickListener(this));
		inputEdit.addTextChangedListener(textWatcher);
		imagePaths.put(0, "");
		imageAdapter = new UploadPhotoAdapter(this);
		imageGrid.setAdapter(imageAdapter);
		imageGrid.setOnItemClickListener(imageClickListener);
		faceAdapter = new FaceAdapter(context);
		faceButton.setOnClickListener(new EmojiToggleClickListener(this));
		faceGrid.setOnItemClickListener(new EmojiItemClickListener2(this));
		clearButton.setOnClickListener(new UploadPhotoClickListener(this));
		whoLayout.setOnClickListener(new NoOpClickListener(this));
		wantLayout.setOnClickListener(new RemindOpenClickListener(this));
	}

	/**
	 * Deletes what sits just before the cursor: a whole emoji label if stripLastEmoji recognises
	 * one, otherwise one character. It then re-renders the text through EmojiParser and keeps the
	 * cursor where the deletion ended.
	 */
	final void insertEmoji() {
		int startPos = inputEdit.getSelectionStart();
		// At position 0 there is nothing before the cursor, so the text is left alone.
		if (startPos > 0) {
			String temp = inputEdit.getText().toString();
			String frontStr = temp.substring(0, startPos);
			String endStr = temp.substring(inputEdit.getSelectionStart(),
					temp.length());
			String str = stripLastEmoji(frontStr);
			inputEdit.setText(emojiHelper.toEmojiSpannable(str + endStr));
			// This is the number of characters removed. For example, a cursor at 8 with 5
			// characters removed lands at 3.
			int lenDiff = frontStr.length() - str.length();
			inputEdit.setSelection(startPos - lenDiff, startPos - lenDiff);

		}
	}

	/**
	 * The dialog created here is dismissed on the early exits below, or else passed to
	 * UploadResultCallback.
	 */
	final void submitPost() {
		ProgressDialog progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("正在上传...");
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		String remindName = "";
		// The mention names JSON array becomes a prefix such as "@Li@Wang" for ["Li","Wang"]. Bad
		// JSON just leaves the prefix empty.
		if (!StringUtils.isEmpty(remindNames)) {

			JSONArray name;
			try {
				name = new JSONArray(remindNames);

				for (int i = 0; i < name.length(); i++) {
					remindName += "@" + name.optString(i);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		String remote = AppConstants.httpsPrefix + AppConstants.defaultHost
				+ AppConstants.defaultSuffix + "/" + AppConstants.flowName
				+ "/servlet/Pyq?ACTION=UPLOAD";
		HashMap postValues = new HashMap();
		postValues.put("JGBM", contactManager.getOrgCode());
		postValues.put("JTBM",
				contactManager.getContactGroupCode());
		postValues.put("XM", contactManager.getUserName());
		postValues.put("CH",
				contactManager.getPhoneNumber());
		postValues.put("NR", remindName
				+ inputEdit.getText().toString());
		postValues.put("RYJSON", "");
		// RYAT carries the phone JSON array text exactly as returned by the picker.
		postValues.put("RYAT", remindPhones);
		String imgCount;
		// Nine slots mean the add slot is gone when slot 8 is filled, so the count is nine, and
		// eight otherwise. Below nine slots the trailing empty slot is not counted, so
		// {0:a,1:b,2:""} gives "2".
		if (imagePaths.size() == 9) {
			if (!imagePaths.get(8).equals("")) {
				imgCount = "9";
			} else {
				imgCount = "8";
			}
		} else
			imgCount = (imagePaths.size() - 1) + "";
		postValues.put("TPSL", imgCount);
		postValues.put("SJ",
				new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		postValues.put("WD", "0");
		postValues.put("JD", "0");
		// Files are keyed by their slot index as a string, and only filled slots are included.
		HashMap files = new HashMap();
		for (int i = 0; i < imagePaths.size(); i++) {
			if (!imagePaths.get(i).equals(""))
				files.put("" + i, imagePaths.get(i));
		}

		UploadTask task = new UploadTask(postValues, files)
				.setCallback(new UploadResultCallback(this, progressDialog));
		// The task is built first but runs only when the network is up and there is text or at
		// least one image. Each other path dismisses the dialog and shows a toast.
		if (NetworkChecker.isNetworkAvailable(context)) {
			if (StringUtils.isEmpty(inputEdit.getText().toString())
					&& allEmpty(imagePaths)) {
				progressDialog.dismiss();
				Toast.makeText(context, "请填写内容或者选择图片", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			task.execute(remote);
		} else {
			progressDialog.dismiss();
			Toast.makeText(context, "网络不通", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * These field initialisers run before onCreate, and each listener is given this activity.
	 */
	TextWatcher textWatcher = new CharLimitTextWatcher(this);
	private AdapterView.OnItemClickListener imageClickListener = new PhotoItemClickListener(
			this);
	Handler handler = new UploadHandler(this);

	/**
	 * 删除最后一个emoji表情.
	 */
	public String stripLastEmoji(String content) {
		// Stops scanning at the nearest "[". When the text from there is in emojiLabelSet, it cuts
		// the whole label. Otherwise, or when no "[" is found, only the last character is dropped.
		// Text not ending in "]" always loses just its last character.
		System.out.println("content:" + content + "-------------"
				+ content.charAt(content.length() - 1));

		String str = "null";

		if (content != null) {

			if ("]".equals(content.substring(content.length() - 1,
					content.length()))) {
				int length = content.length();
				System.out.println("1---------" + length);

				for (int i = length - 1; i >= 0; i--) {

					if ("[".equals(content.split("")[i])) {

						System.out.println(content.split("")[i] + "----" + i);
						String temp = content.substring(i - 1,
								content.length());
						System.out.println("temp:" + temp);
						if (emojiLabelSet.contains(temp))
							str = content.substring(0, i - 1);
						else
							str = content.substring(0, content.length() - 1);

						break;
					}
					if (i == 0) {
						str = content.substring(0, content.length() - 1);
					}
				}

			} else {
				// 直接截取
				System.out.println("2");
				str = content.substring(0, content.length() - 1);
			}
		}
		return str;
	}

	String remindNames = "";
	String remindPhones = "";

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results change nothing.
		if (resultCode != RESULT_OK)
			return;
		switch (requestCode) {
		case 0:
			ArrayList<String> imgs = data.getStringArrayListExtra("imgs");
			uploadImages(imgs);
			break;
		case 1:
			// The size is in whole KB by integer division, so files under 121 KB are kept as they
			// are. Larger ones are loaded through loadSampledBitmap with 1000 by 1000, re-saved as
			// JPEG at quality 90 under a millisecond-time name in .sendImage, and that copy's path
			// is used.
			String fullName = photoDir + "/" + currentImage;
			File file = new File(fullName);
			long length = file.length() / 1024;
			if (length > 120) {
				Bitmap bitmap = ImageUtils.loadSampledBitmap(context, fullName,
						1000, 1000);
				String fileName = System.currentTimeMillis() + ".jpg";
				ImageUtils.saveCompressedJpeg(bitmap, fileName, 90);
				fullName = Environment.getExternalStorageDirectory()
						+ "/jiaoyuting/.sendImage/" + fileName;

				// The new image takes over the trailing add slot.
				imagePaths.put(imagePaths.size() - 1, fullName);
			} else {
				imagePaths.put(imagePaths.size() - 1, fullName);
			}

			// A new add slot is appended only while fewer than nine slots exist, so the ninth
			// image fills the grid.
			if (imagePaths.size() < 9)
				imagePaths.put(imagePaths.size(), "");
			if (imageAdapter != null)
				imageAdapter.notifyDataSetChanged();
			break;
		case 13:
			remindPhones = data.getStringExtra("phone");
			remindNames = data.getStringExtra("name");
			Log.v("remind info", remindNames + "__" + remindPhones);
			JSONArray name;
			try {
				name = new JSONArray(remindNames);
				String nameTxt = "";
				for (int i = 0; i < name.length(); i++) {
					nameTxt += " " + name.optString(i);
				}
				// Names are shown space-prefixed, so ["Li","Wang"] shows " Li Wang".
				wantText.setText(nameTxt);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Nulls become "" so that submitPost always posts strings for the mention fields.
			if (remindPhones == null)
				remindPhones = "";
			if (remindNames == null)
				remindNames = "";
			break;
		default:
			break;
		}
	}

	/**
	 * ContactPrefs, EmojiParser, the input method manager and the emoji labels are all set up
	 * before bindViews, which attaches the listeners that use them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.upload_friendcircle_activity);
		context = this;
		contactManager = new ContactPrefs(context);
		contactManager.init();
		emojiHelper = new EmojiParser(context);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		loadFaceNames();
		bindViews();
	}

}
