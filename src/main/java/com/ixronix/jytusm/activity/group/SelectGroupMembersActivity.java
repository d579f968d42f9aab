/*
 * Shows a group's member list, passed in through the intent, so the user can pick members and
 * submit one of several operations on them to the chat server. onCreate reads the groupId,
 * memberList and operation extras. For some operations it drops members with role "1", then builds
 * the adapter and sets the button label from the operation. onViewClicked reads the IDs in
 * selectedIds. It either posts them to the group's remove endpoint or passes them to setMemberMute
 * with a status code. Every request goes through imHelper's context, so onCreate must run before
 * any submit.
 */
package com.ixronix.jytusm.activity.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.ixronix.jytusm.activity.base.BaseActivity;
import com.wizhe.jytusm.R;

import app.group.callback.SelectMemberClickListener;
import app.group.callback.SelectMembersRequestCallback;
import app.select.adapter.GroupMemberAdapter2;
import app.net.ResponseCallback;
import app.net.ImApi;
import app.net.Http;
import app.util2.TextUtils2;
import okhttp3.Call;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectGroupMembersActivity extends BaseActivity
{
   @BindView(R.id.tv_cancel)
   public TextView tv_cancel;
   @BindView(R.id.tv_operation)
   public TextView tv_operation;
   @BindView(R.id.lv_members)
   public ListView lv_members;
   @BindView(R.id.emptyView)
   public QMUIEmptyView emptyView;

   public GroupMemberAdapter2 adapter;
   /**
    * Replaced in onCreate by the intent's memberList, and that same list object is what the
    * adapter shows, so filtering it before the adapter is built changes what is listed.
    */
   public ArrayList<HashMap<String, Object>> members = new ArrayList<>();
   public ImApi imHelper;
   /**
    * operation is compared with equals in onCreate, so a missing "operation" extra throws there;
    * "removeGroupMembers", "addWhiteList" and "removeWhiteList" are the values that lead to a
    * request.
    */
   public String groupId, operation;

   /**
    * IDs sent on submit; while it is empty the operation button does nothing.
    */
   public ArrayList<String> selectedIds = new ArrayList<>();

   /**
    * Finishes first, then sets the exit animation, which pairs with the bottom_in entry animation
    * set in onCreate.
    */
   @Override
   public void finish() {
      super.finish();
      overridePendingTransition(0, R.anim.bottom_out);

   }

   @Override
   public void onCreate(Bundle bundle) {
      // Set before super.onCreate so the entry animation applies to this activity's opening
      // transition.
      overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
      super.onCreate(bundle);
      setContentView(R.layout.activity_select_group_members);
      ButterKnife.bind(this);
      Intent intent = getIntent();
      this.groupId = intent.getStringExtra("groupId");
      // Unchecked cast of the serialized extra; if the extra is absent, members becomes null and
      // the filtering or the adapter fails.
      members = (ArrayList<HashMap<String, Object>>) intent.getSerializableExtra("memberList");
      operation = intent.getStringExtra("operation");


      if(operation.equals("removeGroupMembers") || operation.equals("addWhiteList"))  {

         // members with role "1" are not offered for these operations
         Iterator<HashMap<String, Object>> it = members.iterator();
         while (it.hasNext()) {
            HashMap<String, Object> map = it.next();
            // Each map needs a non-null "role" entry or toString throws; removal goes through the
            // iterator so the list is not changed under a running loop.
            if (map.get("role").toString().equals("1"))
               it.remove();

         }
      }

      this.adapter = new GroupMemberAdapter2(this.activity, this.members, operation);

      this.lv_members.setAdapter(this.adapter);
      this.imHelper = new ImApi(this.activity);

      // Label is chosen by substring, so "removeGroupMembers" and "removeWhiteList" both get the
      // delete text, "addWhiteList" gets the confirm text, and other values keep the layout's
      // text.
      if (operation.contains("remove")) {

         this.tv_operation.setText(this.getResources().getString(R.string.SelectGroupMembersActivity_delete));

      } else if (operation.contains("add")) {

         this.tv_operation.setText(this.getResources().getString(R.string.SelectGroupMembersActivity_confirm));

      }

      // Checked after filtering, so under removeGroupMembers a group whose members all have role
      // "1" shows the empty view.
      if (this.members.size() > 0)
         this.emptyView.hide();
      else
         this.emptyView.setVisibility(View.VISIBLE);

      this.lv_members.setOnItemClickListener(new SelectMemberClickListener(this));

   }



   @OnClick({ R.id.tv_cancel, R.id.tv_operation })
   public void onViewClicked(View view) {
      switch (view.getId()) {
         case R.id.tv_cancel:
            finish();
            return;
         case R.id.tv_operation:
            break;
         default:
            return;
      }
      // Each operation needs at least one selected ID; an unmatched operation sends nothing.
      if (selectedIds.size() > 0) {

         if (operation.equals("removeGroupMembers")) {

            JSONObject body = new JSONObject();
            // Produces a body like {"ids":["a","b"]}; its response goes to
            // SelectMembersRequestCallback.
            JSONArray ids = new JSONArray(selectedIds);
            try {
               body.put("ids", ids);
            } catch (JSONException e) {
               e.printStackTrace();
            }
            ImApi imApi = this.imHelper;
            // Joins the server base, "/api/groups/", groupId and "/remove", e.g. group "g1" gives
            // ".../api/groups/g1/remove".
            String url = TextUtils2.concatStrings4("https://chat.campus.example:11449", "/api/groups/", this.groupId, "/remove");
            Http.postJson(imApi.context, url, body.toString(), null, new SelectMembersRequestCallback(this));

         } else if (operation.equals("addWhiteList")) {

            // addWhiteList sends mute_status 2 and removeWhiteList sends 0.
            setMemberMute(2);

         } else if (operation.equals("removeWhiteList")) {

            setMemberMute(0);

         }
      }
   }

   /**
    * Builds one data entry per selected ID, e.g. selectedIds ["a","b"] with i=2 gives
    * {"data":[{"member_id":"a","mute_status":2},{"member_id":"b","mute_status":2}]}, and posts it
    * to the group's gag/set_member_mute endpoint.
    */
   public final void setMemberMute(int i) {

      JSONObject body = new JSONObject();
      JSONArray data = new JSONArray();
      try {

         for (String id : this.selectedIds) {

            JSONObject item = new JSONObject();
            item.put("member_id", id);
            item.put("mute_status", i);
            data.put(item);

         }

         body.put("data", data);

      } catch (JSONException e) {
         e.printStackTrace();
      }

      ImApi imApi = this.imHelper;
      ResponseCallback.StringCallback callback = new ResponseCallback.StringCallback() {
         @Override
         public void onFailure(Call httpRequest, Exception exception) {
            // Only unknown-host and connection failures show a dialog; any other failure leaves
            // the screen unchanged.
            if (TextUtils2.exceptionContains(exception, "", "UnknownHostException")) {

               showWarningDialog(getResources().getString(R.string.network_disconnection), 1500);

            } else if (exception.toString().contains("ConnectException")) {

               showWarningDialog(getResources().getString(R.string.server_disconnection), 1500);

            }
         }

         @Override
         public void onSuccess(Object obj) {
            try {
               // Only code 10000 closes the screen; optInt gives 0 when code is missing, which
               // shows the failure message, and a non-JSON reply is only logged.
               if (new JSONObject((String)obj).optInt("code") == 10000) {

                  finish();

               } else {

                  showInfoDialog("修改群成员的禁⾔状态失败", 1500);

               }
            } catch (JSONException e) {
               e.printStackTrace();
            }
         }
      };
      Http.postJson(imApi.context, TextUtils2.concatStrings4("https://chat.campus.example:11449", "/api/groups/", groupId, "/gag/set_member_mute"), body.toString(), null, callback);
   }
}
