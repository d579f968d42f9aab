/*
 * Runs a search screen tied to one user, whose id and name arrive as the userId and userName
 * intent extras. onCreate builds a MessageListAdapter over the shared searchResults list and the
 * current keyword. It focuses the search box and hands this activity to three listeners: result
 * clicks, a text watcher and an editor-action listener, so they can reach its public fields. The
 * delete icon empties the search box and the cancel text finishes the screen.
 */
package com.ixronix.jytusm.activity.friend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixronix.jytusm.activity.base.BaseActivity;
import app.prefs.AppPreferences;
import com.wizhe.jytusm.R;

import app.select.adapter.MessageListAdapter;
import app.net.ImApi;
import app.friend.callback.FriendSearchEditorActionListener;
import app.friend.callback.FriendSearchItemClickListener;
import app.friend.callback.FriendSearchWatcher;
import app.util4.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FriendSearchActivity extends BaseActivity {

  @BindView(R.id.et_search)
  public EditText et_search;
  @BindView(R.id.iv_delete)
  public ImageView iv_delete;
  @BindView(R.id.ll_totalNum)
  public LinearLayout ll_totalNum;
  @BindView(R.id.tv_totalNum)
  public TextView tv_totalNum;
  @BindView(R.id.ll_noResult)
  public LinearLayout ll_noResult;
  @BindView(R.id.lv_messages)
  public ListView lv_messages;

  /**
   * Filled from intent extras; getStringExtra leaves them null when the caller did not supply
   * them.
   */
  public String targetId;
  public String targetName;
  public ImApi api;

  public MessageListAdapter adapter;

  public List<Map<String, String>> searchResults = new ArrayList<>();
  public String keyword = "";

  /**
   * Reads a property of the given object through its getter, by reflection.
   */
  public static Object getProperty(FriendSearchActivity activity, String fieldName, Object target) {
    Object value = null;
    try {
      // Upper-cases only the first letter, for example fieldName "content" gives getter
      // "getContent"; an empty fieldName makes substring throw, which the catch turns into a null
      // result.
      String getterName = "get" + fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1);
      // getMethod finds only public no-argument methods, inherited ones included; a missing getter
      // or one that throws is caught below and null is returned.
      value = target.getClass().getMethod(getterName).invoke(target);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return value;
  }

  /**
   * The preferences the sender-name cache is kept in.
   */
  public static AppPreferences getPrefs(FriendSearchActivity activity) {
    return activity.appPrefs;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_search_message);
    ButterKnife.bind(this);

    Intent intent = getIntent();
    targetId = intent.getStringExtra("userId");
    targetName = intent.getStringExtra("userName");

    this.api = new ImApi(activity);

    // The adapter receives the same searchResults list instance, so filling that list and
    // notifying the adapter updates the ListView.
    adapter = new MessageListAdapter(activity, searchResults, keyword);
    lv_messages.setAdapter(adapter);
    CommonUtils.focusAndShowKeyboard(activity, et_search);

    lv_messages.setOnItemClickListener(new FriendSearchItemClickListener(this));
    et_search.addTextChangedListener(new FriendSearchWatcher(this));
    et_search.setOnEditorActionListener(new FriendSearchEditorActionListener(this));
  }

  /**
   * tv_cancel is resolved from the call kit library's R class rather than this app's, so the
   * layout must use that resource id.
   */
  @OnClick({R.id.iv_delete, io.rong.callkit.R.id.tv_cancel})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_delete:
        // setText fires the attached text watcher just like a typed edit does.
        et_search.setText("");
        break;
      case io.rong.callkit.R.id.tv_cancel:
        finish();
        break;
    }
  }
}
