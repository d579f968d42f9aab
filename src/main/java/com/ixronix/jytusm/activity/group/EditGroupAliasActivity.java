/*
 * Edits the current user's alias inside one group. The screen opens with the alias passed in the
 * intent. On completion it either saves the trimmed text with an HTTP PUT or, when the field is
 * empty, removes the alias with an HTTP DELETE. Both requests target the same member alias path,
 * built from the group id and the stored user id; only the HTTP method and the callback differ.
 */
package com.ixronix.jytusm.activity.group;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixronix.jytusm.activity.base.BaseActivity;
import com.wizhe.jytusm.R;

import app.util2.TextUtils2;
import app.net.Http;
import app.net.ImApi;
import app.group.callback.AliasTextWatcher;
import app.group.callback.ClearAliasCallback;
import app.group.callback.EditAliasCallback;
import app.util4.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class EditGroupAliasActivity extends BaseActivity {

	@BindView(R.id.tv_complete)			    public TextView tv_complete;
    @BindView(R.id.et_alias)			    public EditText et_alias;
    @BindView(R.id.iv_deleteAlias)          public ImageView iv_deleteAlias;
	public String groupId;
	public String myAlias;
	public ImApi api;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_group_alias);
		ButterKnife.bind(this);

		groupId = getIntent().getStringExtra("groupId");
	    myAlias = getIntent().getStringExtra("myAlias");
	    
	    api = new ImApi(activity);
	    
	    // Completion starts unclickable; the AliasTextWatcher added last is handed this activity.
	    tv_complete.setClickable(false);
	    et_alias.setText(myAlias);
	    // The clear icon is made visible only when there is an alias to clear, and this method
	    // never hides it again.
	    if (et_alias.length() > 0) {
	    	iv_deleteAlias.setVisibility(View.VISIBLE);
	    }
	    CommonUtils.focusAndShowKeyboard(activity, et_alias);
	    
	    // Added after setText, so pre-filling the alias does not trigger the watcher.
	    et_alias.addTextChangedListener(new AliasTextWatcher(this));
	}

	@OnClick({R.id.iv_back,  R.id.iv_deleteAlias, R.id.tv_complete})
	public void onViewClicked(View view) {

		switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;
				
			case R.id.iv_deleteAlias:
	            // Only clears the field. Nothing is sent until the user taps complete, which then
	            // takes the delete branch.
	            et_alias.setText("");
	            break;
			case R.id.tv_complete:
				// Only a zero-length field deletes. Text made only of spaces takes the PUT branch
				// and is sent trimmed.
				if (et_alias.length() > 0) {
					String alias = TextUtils2.getTrimmedText(et_alias);
					JSONObject aliasJson = new JSONObject();
					try {
						aliasJson.put("alias", alias);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					String userId = appPrefs.getUserId();
					// The callback gets the trimmed alias that is actually sent.
					EditAliasCallback editCallback = new EditAliasCallback(this, alias);
					Http.put(api.context,
							TextUtils2.concatQuint("https://im.groupchat.example:11449", "/api/groups/", groupId, "/members/", userId)
							.append("/alias").toString(), aliasJson.toString(), editCallback);
				} else {
					// An empty alias removes the current one
					String userId = appPrefs.getUserId();
					ClearAliasCallback clearCallback = new ClearAliasCallback(this);
					Http.delete(api.context,
							TextUtils2.concatQuint("https://im.groupchat.example:11449", "/api/groups/", groupId, "/members/", userId)
							.append("/alias").toString(), clearCallback);
				}
				break;
		}
	}
}
