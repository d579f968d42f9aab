/*
 * Shows a single friend-circle post with its photos, likes and replies, and lets the user reply
 * with text and emoji. onCreate loads the user's saved contact settings, then sends a signed GET
 * for the post whose id arrives in the "aid" intent extra. parseContent turns that JSON into a
 * FriendCircleDetail in content, and initViews then binds it to the views. initViews also attaches
 * small listener objects that take this activity, so the package-visible fields are state those
 * objects share. Replies come from loadComments through the callback passed to HttpAsyncTask;
 * parseComments builds CommentItem lists and fills the shared avatar cache, and refreshPraise
 * renders praiseList as one line.
 */
package com.ixronix.friendcircle;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextWatcher;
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

public class FriendCircleContentReplyActivity extends Activity {
    /**
     * Photo grid for the post, sized to four fifths of the screen width in initViews.
     */
    private GridViewWihtoutScroll imageGrid;

    GridView faceGrid;
    FaceAdapter faceCache;
    private TextView nameView;
    private TextView commentCountView;
    private TextView contentView;
    private TextView praiseView;
    private TextView timeView;
    private TextView deptView;
    ListView commentList;
    TextView moreCommentView;
    LinearLayout commentContainer;
    TextView praiseTextView;
    private ImageView headView;
    private ImageView faceView;
    private ImageView backButton;
    ImageView commentButton;
    ImageView greaterButton;
    Button sendButton;

    com.ixronix.util.EmojiParser textParser;
    private int screenHeight;
    InputMethodManager inputMethod;

    LayoutInflater inflater;
    LinearLayout commentInput;
    EditText commentEdit;
    FriendCircleDetail content;
    ImageLoader imageLoader;

    HttpAsyncTask request;

    ContactDao contactDb;
    ContactPrefs userInfo;
    Context context;
    String messageId;
    /**
     * Paging and reply counters; onCreate resets each of them to 0.
     */
    int pageStart, pageSize, commentIndex;
    String status;
    /**
     * Sent as the INDEX parameter of the detail request built in loadDetail.
     */
    int index;
    int screenWidth;
    String contentText, avatarUrl;
    /**
     * Load-state flags; onCreate sets both to false before the first request.
     */
    boolean loading, hasMore;


    /**
     * Reply lists read by the adapters and listeners; praiseList is what refreshPraise turns into
     * the likes line.
     */
    ArrayList<CommentItem> replyList;
    ArrayList<CommentItem> faceList, praiseList;
    String tempText;
    String tempName, headUrl;
    /**
     * Whether the emoji grid is open; starts false in onCreate.
     */
    boolean faceShown;

    private ArrayList parseImageUrls(JSONArray tpArray) {
        ArrayList result = new ArrayList();
        for (int j = 0; j < tpArray.length(); j++) {
            result.add("http://" + AppConstants.defaultHost + AppConstants.defaultSuffix + tpArray.optString(j));
        }
        return result;
    }

    /**
     * Returns the SUCCESS flag. Each MSG element replaces content, so with several elements only
     * the last one is kept. Any exception is printed and the flag read so far is returned, so true
     * can come back with content only partly filled.
     */
    final boolean parseContent(String content) {
        boolean Success = false;

        try {
            JSONObject jsonObject = new JSONObject(content);
            Success = jsonObject.optBoolean("SUCCESS");
            if (Success) {
                JSONArray msgArray = jsonObject.optJSONArray("MSG");
                for (int i = 0; i < msgArray.length(); i++) {
                    this.content = new FriendCircleDetail();
                    JSONObject msgObject = (JSONObject) msgArray.opt(i);
                    // The setter names do not match the keys: for example "xm" goes into the time
                    // slot and is later shown in nameView, and "sj" goes into the pyqId slot and
                    // is shown as the time. Keep these pairs in step with initViews.
                    this.content.setAuthor(msgObject.optString("aid"));
                    this.content.setDepartment(msgObject.optString("jgbm"));
                    this.content.setContent(msgObject.optString("jtbm"));//群组编码
                    this.content.setTime(msgObject.optString("xm")); //作者姓名
                    this.content.setLikes(msgObject.optString("nr"));
                    this.content.setGroup(msgObject.optString("tpsl"));
                    this.content.setLocation(msgObject.optString("ch")); //作者账号
                    // The value under "tpsl" decides whether photos exist; only when it is not "0"
                    // is the "tp" array read, and initViews hides the grid on the same test.
                    if (!this.content.getGroup().equals("0")) {
                        this.content.setPhotos(parseImageUrls(msgObject.optJSONArray("tp")));
                    }
                    this.content.setPyqId(msgObject.optString("sj"));//发表时间
                    this.content.setDetail(msgObject.optString("dz"));//点赞数
                    this.content.setComments(msgObject.optString("pl"));

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Success;
    }


    /**
     * Looks up an account's avatar in the contact database only when the static cache of
     * FriendCircleListActivity lacks it. If no row is found nothing is cached, so the next call
     * queries again. The database must already be open, which parseComments does before calling
     * this.
     */
    private void cacheUserHead(String s) {
        if (!FriendCircleListActivity.userHeadCache.containsKey(s)) {
            // 转义单引号，避免拼接进查询条件时出错
            String where = "userid = '" + s.replace("'", "''") + "'";
            Cursor cursor = contactDb.queryImages(where);
            if (cursor.moveToFirst()) {
                String content = cursor.getString(cursor
                        .getColumnIndex("userhead"));
                FriendCircleListActivity.userHeadCache.put(s, content);
            }

            // Closed whether or not a row was found, so each lookup releases its cursor.
            cursor.close();
        }
    }

    /**
     * Requests one post (COUNT=1) by messageId, filtered by the user's group code and phone number
     * from userInfo. userInfo must therefore be loaded before this runs, and the reply is handled
     * by ContactInfoCallback.
     */
    private void loadDetail() {
        String url = AppConstants.httpsPrefix + AppConstants.defaultHost + AppConstants.defaultSuffix + '/'
                + AppConstants.flowName + "/servlet/Pyq?ACTION=GETINFO&JTBM=" + userInfo.getContactGroupCode() + "&ID=" + messageId + "&INDEX=" + index + "&COUNT=1&MATH==&SJHM="
                + userInfo.getPhoneNumber();
        new HttpAsyncTask()
                .setResultListener(new ContactInfoCallback(this))

                .getSigned(url, context);
    }

    public View.OnClickListener imageClickListener(int index) {
        return new ReplyItemClickListener(this, index);
    }

    /**
     * Returns a list of CommentItem, empty when SUCCESS is not "true" or the JSON fails to parse.
     * The contact database stays open for the whole loop so cacheUserHead can query it, and the
     * finally block closes it even on a JSONException.
     */
    public ArrayList parseComments(String content) {
        ArrayList result = new ArrayList();
        try {
            contactDb.openDatabase();
            JSONObject jsonObject = new JSONObject(content);
            String jsonContent = jsonObject.optString("SUCCESS");
            // optString renders a JSON boolean true as the string "true", so this matches a
            // boolean SUCCESS as well as a string one.
            if (jsonContent.equals("true")) {
                JSONArray msgArray = (JSONArray) new JSONObject(content)
                        .opt("MSG");
                for (int i = 0; i < msgArray.length(); i++) {
                    JSONObject commentObject = (JSONObject) msgArray.opt(i);

                    CommentItem comment = new CommentItem();
                    comment.setCommentId(commentObject.optString("aid"));
                    comment.setPyqId(commentObject.optString("jtbm")); // 群组编码
                    comment.setDepartment(commentObject.optString("pyqid"));
                    comment.setAvatar(commentObject.optString("fhid"));
                    comment.setUserName("" + commentObject.optString("fhch"));
                    comment.setToName("" + commentObject.optString("fhxm"));
                    // The sender account under "ch" is stored in the date slot and is also the key
                    // used to cache that sender's avatar.
                    comment.setDate(commentObject.optString("ch"));// 发起人的帐号
                    cacheUserHead(commentObject.optString("ch"));
                    comment.setFromName(commentObject.optString("xm"));
                    comment.setType(commentObject.optString("cmt"));
                    comment.setContent(commentObject.optString("cmtjson"));
                    comment.setPraise(commentObject.optString("cmttime"));
                    comment.setUserId(commentObject.optString("praise"));
                    result.add(comment);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            contactDb.closeDatabase();
        }

        return result;
    }

    /**
     * Needs content already filled by parseContent, since almost every line below reads it; a null
     * content throws before any listener is attached.
     */
    public void initViews() {
        WindowManager windowManager = (WindowManager) context.getSystemService(WINDOW_SERVICE);
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        screenHeight = windowManager.getDefaultDisplay().getHeight();

        backButton = (ImageView) findViewById(R.id.iv_back);
        deptView = (TextView) findViewById(R.id.tv_bmmc);
        commentCountView = (TextView) findViewById(R.id.tv_comment);
        contentView = (TextView) findViewById(R.id.tv_content);
        praiseView = (TextView) findViewById(R.id.tv_dianzan);
        nameView = (TextView) findViewById(R.id.tv_name);
        timeView = (TextView) findViewById(R.id.tv_time);
        headView = (ImageView) findViewById(R.id.iv_head);
        imageGrid = (GridViewWihtoutScroll) findViewById(R.id.grid);
        faceGrid = (GridView) findViewById(R.id.grid_face);
        faceView = (ImageView) findViewById(R.id.iv_face);
        String avatar = "";
        try {
            String[] avatarArray = headUrl.split("/");
            String avatarFileName = avatarArray[avatarArray.length - 1].replaceAll(".jpg", "");
            avatar = "http://" + AppConstants.imHost + '/' + AppConstants.imHelperName + "/upload/headfile/" + avatarFileName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The default picture is set first so the view shows something until the loader finishes.
        headView.setImageResource(R.drawable.default_avatar_01);
        imageLoader.displayImage(avatar, headView);
        nameView.setText(content.getTime());
        commentCountView.setText(content.getComments());
        contentView.setText(textParser.toEmojiSpannable(content.getLikes()));
        praiseView.setText(content.getDetail());
        timeView.setText(content.getPyqId());

        // The raw value was set just above, so if formatTime throws, the unformatted time stays
        // visible.
        try {
            timeView.setText(StringUtils.formatTime(content.getPyqId()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The department line comes from the viewing user's own settings, not from the post.
        deptView.setText(userInfo.getGroupName() + '(' + userInfo.getOrgName() + ')');

        if (content.getGroup().equals("0")) {
            imageGrid.setVisibility(View.GONE);

        } else {

            // Column count follows the photo count: 1 gives 1 column, 2 gives 2, and 3 or more
            // give 3. With no photos the count is left unchanged.
            if (content.getPhotos().size() == 1) {
                imageGrid.setNumColumns(1);

            } else if (content.getPhotos().size() == 2) {
                imageGrid.setNumColumns(2);

            } else if (content.getPhotos().size() > 2) {
                imageGrid.setNumColumns(3);
            }

            imageGrid.setVisibility(View.VISIBLE);
            imageGrid.setAdapter(new ImageGridAdapter(this, content.getPhotos()));
            imageGrid.setOnItemClickListener(new ImagePreviewClickListener(this));
        }
        backButton.setOnClickListener(new ActivityFinishListener(this));
        faceCache = new FaceAdapter(context);
        // A View keeps one click listener, so this BackButtonListener replaces the
        // ActivityFinishListener set above.
        backButton.setOnClickListener(new BackButtonListener(this
        ));
        faceView.setOnClickListener(new ToggleGridListener(this
        ));
        faceGrid.setOnItemClickListener(new EmojiItemClickListener(this));
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageGrid
                .getLayoutParams();
        // Integer division comes first: a 1080-pixel screen gives 1080 / 5 = 216, times 4 = 864.
        params.width = (screenWidth / 5) * 4;
        imageGrid.setLayoutParams(params);


        inputMethod = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        commentButton = (ImageView) findViewById(R.id.comment);
        commentEdit = (EditText) findViewById(R.id.et_comment);
        commentList = (ListView) findViewById(R.id.comment_list);
        commentInput = (LinearLayout) findViewById(R.id.comment_input);
        sendButton = (Button) findViewById(R.id.sendcomment);
        praiseTextView = (TextView) findViewById(R.id.praise);
        greaterButton = (ImageView) findViewById(R.id.iv_greater);
        commentContainer = (LinearLayout) findViewById(R.id.comment_container);
        moreCommentView = (TextView) findViewById(R.id.more_comment);
        greaterButton.setOnClickListener(new LikeClickListener(this
        ));
        commentButton.setOnClickListener(new ResetReplyTargetListener(this
        ));
        commentEdit.setOnClickListener(new EmptyInputClickListener(this
        ));
        commentEdit.setOnKeyListener(new ReplyKeyListener(this
        ));
        commentEdit.setOnFocusChangeListener(new ReplyFocusListener(this
        ));
        commentEdit.addTextChangedListener(textWatcher);
        moreCommentView.setOnClickListener(new LoadMoreRepliesListener(this
        ));
        sendButton.setOnClickListener(new SendCommentListener(this
        ));
    }

    /**
     * Created during construction, before onCreate, with this activity as its owner; initViews
     * attaches it to commentEdit.
     */
    TextWatcher textWatcher = new CommentTextWatcher(this);


    /**
     * Joins liker names with commas, then appends "觉得很赞". An empty list clears the text.
     */
    public void refreshPraise() {
        String praiseContent = "";
        if (praiseList.size() != 0) {
            for (int i = 0; i < praiseList.size(); i++) {
                if (i == 0) {
                    praiseContent = praiseList.get(i).getFromName();
                } else {
                    praiseContent = praiseContent + ',' + praiseList.get(i).getFromName();
                }
                // Stops after the 101st name (i = 100) and appends the total, so 150 likes show
                // 101 names then "等150人".
                if (i == 100) {
                    praiseContent = praiseContent + "等" + praiseList.size() + "人";
                    break;
                }
            }
            praiseContent = praiseContent + "觉得很赞";

        }
        praiseTextView.setText(praiseContent);
    }

    /**
     * Asks for up to 100 replies from index 0 by POST, sending the group code and post id as form
     * values. The result arrives later in LoadRepliesCallback, which receives the progress dialog,
     * so this method itself returns null.
     */
    public ArrayList loadComments() {
        String url = AppConstants.httpsPrefix + AppConstants.defaultHost + AppConstants.defaultSuffix + '/'
                + AppConstants.flowName + "/servlet/Pyq?ACTION=GETCMTINFO&ID=" + messageId + "&INDEX=0&COUNT=100";
        Map info = new HashMap();
        info.put("JTBM", userInfo.getContactGroupCode());
        info.put("TZID", messageId);

        System.out.println("通知id：" + messageId);
        System.out.println(url);
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog = ProgressDialog.show(context, "提示",
                "正在加载，请稍等...");
        // The user may dismiss the dialog; the request goes on whether or not it is dismissed.
        progressDialog.setCancelable(true);
        request = new HttpAsyncTask()
                .setResultListener(new LoadRepliesCallback(this,
                        progressDialog))
                .postSigned(url, info, context);

        return null;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.friendcircle_content_activity);
        // Set first because the helpers below, and the listeners, take context.
        context = this;
        pageStart = 0;
        pageSize = 0;
        commentIndex = 0;
        status = "0";
        replyList = new ArrayList();
        faceList = new ArrayList();
        praiseList = new ArrayList();
        contentText = "";
        avatarUrl = "";
        loading = false;
        hasMore = false;

        tempText = "";
        tempName = "";
        headUrl = "";
        faceShown = false;
        // Settings must be loaded before loadDetail, which puts the group code and phone number
        // into the URL.
        userInfo = new ContactPrefs(context);
        userInfo.init();
        userInfo.loadSettings();
        // 表情解析器
        textParser = new EmojiParser(context);

        messageId = getIntent().getStringExtra("aid");
        contactDb = new ContactDao(context);
        // The loader must exist before initViews, which uses it for the avatar.
        imageLoader = ImageLoader.getInstance(3, LoadType.FIFO);
        // Runs last, once messageId, contactDb and userInfo are all set.
        loadDetail();
    }


}
