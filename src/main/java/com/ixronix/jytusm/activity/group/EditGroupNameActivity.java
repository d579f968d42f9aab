/*
 * Renames a group. The screen opens pre-filled with the current name and sends the trimmed input
 * as an HTTP PUT to the group's name path. The group type from the intent decides whether the
 * stored name carries the work prefix, while the RenameGroupCallback is given the plain name.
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
import app.group.callback.GroupNameWatcher;
import app.group.callback.RenameGroupCallback;
import app.util4.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class EditGroupNameActivity extends BaseActivity {

    @BindView(R.id.tv_submit)			    public TextView tv_submit;
    @BindView(R.id.et_groupName)			public EditText et_groupName;
    @BindView(R.id.iv_deleteGroupName)      public ImageView iv_deleteGroupName;
	public ImApi api;
    public String groupId;
    public String groupName;
    public int groupType;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_group_name);
		ButterKnife.bind(this);

		groupId = getIntent().getStringExtra("groupId");
	    groupName = getIntent().getStringExtra("groupName");
	    // A missing type defaults to 0, so no prefix is added.
	    groupType = getIntent().getIntExtra("groupType", 0);
	    api = new ImApi(activity);
	    // Submit starts unclickable; the GroupNameWatcher attached at the end receives this
	    // activity.
	    tv_submit.setClickable(false);
	    et_groupName.setText(groupName);
	    if (et_groupName.length() > 0) {
	    	iv_deleteGroupName.setVisibility(View.VISIBLE);
	    }
	    CommonUtils.focusAndShowKeyboard(activity, et_groupName);
	    
	    // Attached after setText, so pre-filling the old name does not fire it.
	    et_groupName.addTextChangedListener(new GroupNameWatcher(this));
	}

	@OnClick({R.id.iv_back, R.id.iv_deleteGroupName, R.id.tv_submit})
	public void onViewClicked(View view) {

		switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;

			case R.id.iv_deleteGroupName:
		        // Clears the field only; no request is made.
		        et_groupName.setText("");
		        break;
			case R.id.tv_submit:
				// No length check runs here. Whatever the trimmed text is, even empty, becomes the
				// new name, with the prefix added for type 1.
				String inputedGroupName = TextUtils2.getTrimmedText(et_groupName);
				JSONObject groupNameJson = new JSONObject();
    			try {
        			// Work groups are stored with a "work:" prefix
        			groupNameJson.put("name", groupType == 1 ? "work:" + inputedGroupName : inputedGroupName);
    			} catch (JSONException e) {
    				e.printStackTrace();
    			}
    			// The callback receives the name without the prefix.
    			RenameGroupCallback callback = new RenameGroupCallback(this, inputedGroupName);
    			Http.put(api.context, TextUtils2.concatStrings4("https://im.groupchat.example:11449", "/api/groups/", groupId, "/name"),
    					groupNameJson.toString(), callback);
				break;
		}
	}
}
