/*
 * Lets the user pick a group member to take over the group. onCreate reads the groupId and
 * memberList extras, removes the list's first entry, and shows the rest with an item click
 * listener. transferOwner sends a PUT carrying the chosen ID to the group's transfer_manager
 * endpoint. It reads imHelper and groupId from the activity, so it works only after onCreate has
 * set them. TransferGroupCallback handles the reply.
 */
package com.ixronix.jytusm.activity.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixronix.jytusm.activity.base.BaseActivity;
import com.wizhe.jytusm.R;

import app.group.callback.TransferGroupItemClickListener;
import app.group.callback.TransferGroupCallback;
import app.select.adapter.GroupMemberAdapter;
import app.net.ImApi;
import app.net.Http;
import app.util2.TextUtils2;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TransferGroupActivity extends BaseActivity {
   public GroupMemberAdapter adapter;
   public ArrayList<HashMap<String, Object>> members= new ArrayList<>();

   public String groupId;
   public ImApi imHelper;

   @BindView(R.id.lv_members)
   public ListView lv_members;

   /**
    * Sends {"id":newOwnerId} to ".../api/groups/<groupId>/transfer_manager"; a null imHelper, as
    * before onCreate, throws at imApi.context.
    */
   public static void transferOwner(TransferGroupActivity activity, String newOwnerId) {
      JSONObject jsonObject = new JSONObject();
      try {
         jsonObject.put("id", newOwnerId);
      } catch (JSONException e) {
         e.printStackTrace();
      }
      ImApi imApi = activity.imHelper;
      String groupId = activity.groupId;
      String url = TextUtils2.concatStrings4("https://chat.campus.example:11449",
                                             "/api/groups/",
                                             groupId,
                                             "/transfer_manager");

      Http.put(imApi.context, url, jsonObject.toString(), new TransferGroupCallback(activity));
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_transfer_group);
      ButterKnife.bind(this);

      Intent intent = getIntent();
      groupId = intent.getStringExtra("groupId");
      members= (ArrayList<HashMap<String, Object>>) intent.getSerializableExtra("memberList");
      // Drops index 0 before the adapter sees the list; an empty list throws
      // IndexOutOfBoundsException here.
      members.remove(0);

      imHelper = new ImApi(activity);
      adapter = new GroupMemberAdapter(activity, members);
      lv_members.setAdapter(adapter);
      lv_members.setOnItemClickListener(new TransferGroupItemClickListener(this));
   }

   /**
    * The back view only closes the screen.
    */
   @OnClick(R.id.iv_back)
   public void onViewClicked(View view) {
      switch (view.getId()) {
         case R.id.iv_back:
            finish();
            break;

         default:
            break;
      }
   }
}
