/*
 * Lets the user pick contacts to forward chat messages to. onCreate reads the message ids and
 * message objects from the intent and sets up ContactCheckAdapter over items. It hands item
 * clicks, search text changes and keyboard actions to listener classes that receive this activity
 * and work on its public lists and its checkedItems map. Confirm turns each key of checkedItems
 * into a private Conversation, passes them to Rong's ForwardManager with the messages, and then
 * opens IndexTabActivity with "sendSuccess" set. The watch button lists the adapter's checked
 * names in a dialog.
 */
package com.ixronix.jytusm.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixronix.jytusm.activity.base.BaseActivity;
import com.wizhe.jytusm.R;

import app.apply.ForwardContactItemClickListener;
import app.apply.ForwardSearchActionListener;
import app.apply.ForwardSearchWatcher;
import app.contacts.adapter.ContactCheckAdapter;
import app.net.ImApi;
import app.net.SsoApi;
import app.util4.CommonUtils;

import io.rong.imkit.utils.ForwardManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ForwardContactActivity extends BaseActivity {
    @BindView(R.id.et_search) public EditText et_search;
    @BindView(R.id.iv_delete) public ImageView iv_delete;
    @BindView(R.id.ll_noResult) public LinearLayout ll_noResult;
    @BindView(R.id.tv_noResult) public TextView tv_noResult;
    @BindView(R.id.lv_contacts) public ListView lv_contacts;
    @BindView(io.rong.callkit.R.id.tv_confirm) public TextView tv_confirm;
    /**
     * Both lists are replaced in onCreate by intent extras, and either becomes null if its extra
     * is absent.
     */
    public List<Integer> imMessageIds = new ArrayList<>();
    public List<Message> forwardMessages = new ArrayList<>();
    public List<Map<String,String>> friends = new ArrayList<>();
    public List<Map<String,String>> items = new ArrayList<>();
    /**
     * At confirm only the keys are read, each used as the target id of a private conversation; the
     * Boolean values are ignored here.
     */
    public Map<String,Boolean> checkedItems = new HashMap<>();
    public ContactCheckAdapter adapter;
    public SsoApi friendManager;
    public ImApi groupManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forward_contact);
        ButterKnife.bind(this);
        imMessageIds = getIntent().getIntegerArrayListExtra("messageIds");
        forwardMessages= getIntent().getParcelableArrayListExtra("messages");
        friendManager = new SsoApi(activity);
        groupManager = new ImApi(activity);
        // The adapter gets the items list, which the search listeners fill.
        adapter = new ContactCheckAdapter(activity,items);
        lv_contacts.setAdapter(adapter);
        // The keyboard opens on the search box as soon as the screen appears, so the user can
        // start typing at once.
        CommonUtils.focusAndShowKeyboard(activity,et_search);
        //设置监听
        lv_contacts.setOnItemClickListener(new ForwardContactItemClickListener(this));
        et_search.addTextChangedListener(new ForwardSearchWatcher(this));
        et_search.setOnEditorActionListener(new ForwardSearchActionListener(this));
    }

    @OnClick({R.id.iv_back, R.id.iv_delete, io.rong.callkit.R.id.tv_confirm, R.id.tv_watch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_delete:
                et_search.setText("");
                break;
            case R.id.tv_watch:
                // checkedNames is a HashSet, so the dialog lists each name once and in no fixed
                // order.
                HashSet<String> selectedList = adapter.checkedNames;
                if(selectedList.size()>0){
                    String[] itemsArray = new String[selectedList.size()];
                    selectedList.toArray(itemsArray);
                    new AlertDialog.Builder(activity).setItems(itemsArray, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).create().show();
                }else {
                    // The toast says that nothing has been selected yet.
                    Toast.makeText(activity,"暂未选择",Toast.LENGTH_SHORT).show();
                }
                break;
            case io.rong.callkit.R.id.tv_confirm:
                // With nothing checked, confirm does nothing and the screen stays open.
                if (checkedItems.size() > 0) {
                    ArrayList<Conversation> targetConversationList = new ArrayList<>();
                    Iterator iterator = checkedItems.keySet().iterator();
                    while (iterator.hasNext()) {
                        Conversation c = new Conversation();
                        c.setTargetId((String) iterator.next());
                        // Every chosen contact becomes a private conversation with the map key as
                        // its target id.
                        c.setConversationType(Conversation.ConversationType.PRIVATE);
                        targetConversationList.add(c);
                    }
                    // imMessageIds and forwardMessages are passed on exactly as they came from the
                    // intent.
                    ForwardManager.getInstance().forwardMessages(0, targetConversationList, imMessageIds, forwardMessages);
                    // This activity is not finished; the index screen opens on top of it with
                    // sendSuccess set to true.
                    startActivity(new Intent(activity, IndexTabActivity.class).putExtra("sendSuccess", true));
                }
                break;
        }
    }
}
