/*
 * Shows and edits the list of people chosen for a client meeting, then hands the final list back
 * to the calling screen. The caller's list arrives as the "rylist" extra, and a "flag" extra
 * switches the screen to read-only mode. selectedIds mirrors the ids in selectedPersons so that
 * people added later can be deduplicated by id. Listener and callback objects receive this
 * activity. showRemoveDialog, confirmSelection and loadTags are package-visible, so those classes
 * can reach them.
 */
package com.ixronix.clientMeeting;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixronix.bean.ContactPhone;
import com.ixronix.config.ApiConfig;
import com.ixronix.config.UserSession;
import com.ixronix.http.HttpRequest;
import com.ixronix.util.CommonUtil;
import com.wizhe.jytusm.R;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * 选人
 *
 */
public class MeetingClientHadChoiceRyActivity extends AppCompatActivity {
    private ImageView backButton;
    private TextView addButton;
    private GridView gridView;
    SelectedPersonAdapter adapter;
    /**
     * Replaced in initData by the caller's list, or by a fresh empty list when none was passed.
     * Every later add goes into that list.
     */
    ArrayList<ContactPhone> selectedPersons = new ArrayList<>();
    private ArrayList<ContactPhone> personList = new ArrayList<>();
    /**
     * Holds the ids of everything in selectedPersons. onActivityResult consults it to skip people
     * already chosen, so both collections must be updated together.
     */
    HashSet<String> selectedIds = new HashSet<>();

    TextView submitButton;
    Context context;
    private UserSession userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_client_had_choice_ry);
        // initData must run first, because initViews reads selectedPersons for the count label and
        // readOnly to hide buttons.
        initData();
        initViews();
    }

    private void initData() {
        context = this;
        userInfo = new UserSession(context);
        userInfo.load();
        selectedPersons = (ArrayList<ContactPhone>) getIntent().getSerializableExtra("rylist");
        readOnly = getIntent().getBooleanExtra("flag", false);
        // A missing extra leaves null here. It is replaced with an empty list so that later size()
        // calls and loops do not hit null.
        if (selectedPersons == null) {
            selectedPersons = new ArrayList<>();
        }
        // Seeds the id set from the incoming list, so people who were already chosen are not added
        // again by a later pick.
        for (ContactPhone person : selectedPersons) {
            selectedIds.add(person.getId());
        }
    }

    /**
     * Set from the "flag" extra. When it is true, the submit and add buttons are hidden and
     * removal is refused.
     */
    private boolean readOnly;

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        gridView = (GridView) findViewById(R.id.gridview);
        addButton = (TextView) findViewById(R.id.tv_add);
        submitButton = (TextView) findViewById(R.id.tv_submit);
        adapter = new SelectedPersonAdapter(this);
        gridView.setAdapter(adapter);

        // The label shows the count; for example, three people gives "确定(选择了3个人)".
        // onActivityResult rewrites it the same way after a merge.
        submitButton.setText("确定(选择了" + selectedPersons.size() + "个人)");

        backButton.setOnClickListener(new HadChoiceBackListener(this));

        addButton.setOnClickListener(new HadChoiceAddListener(this));

        gridView.setOnItemClickListener(new HadChoiceItemClickListener(this));

        submitButton.setOnClickListener(new HadChoiceSubmitListener(this));

        if (readOnly) {
            submitButton.setVisibility(View.GONE);
            addButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return for request code 11 is handled. The picked people arrive in the
        // "datas" extra.
        if (resultCode == RESULT_OK && requestCode == 11) {
            if (data != null) {
                ArrayList<ContactPhone> result = (ArrayList<ContactPhone>) data
                        .getSerializableExtra("datas");
                // Merges by id. With selected ids {A, B} and a result of [B, C], only C is added,
                // leaving three people and a label count of 3.
                for (int i = 0; i < result.size(); i++) {
                    if (!selectedIds.contains(result.get(i).getId())) {
                        selectedPersons.add(result.get(i));
                        selectedIds.add(result.get(i).getId());
                    }
                }
                submitButton.setText("确定(选择了" + selectedPersons.size() + "个人)");
                // Refreshes the grid after the list has grown.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    final void showRemoveDialog(int position) {
        if (readOnly) {
            return; // 只读模式下不显示删除对话框
        }
        // position indexes selectedPersons directly, so it must come from the grid that shows this
        // same list.
        ContactPhone person = selectedPersons.get(position);

        new AlertDialog.Builder(context)
                .setTitle("是否移除 " + person.getName())
                .setPositiveButton("确定", new RemoveConfirmListener(this, position))
                .setNegativeButton("取消", new RemoveCancelListener(this))
                .create()
                .show();
    }

    /**
     * Refuses an empty selection with a toast. Otherwise it returns the whole list under "rylist"
     * with RESULT_OK and closes the screen.
     */
    final void confirmSelection() {
        if (selectedPersons.size() == 0) {
            CommonUtil.showToast(context, "请选择人员");
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("rylist", selectedPersons);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Shows a progress dialog and requests tags for the user's group code with fw=2. The dialog is
     * handed to TagLoadCallback together with this activity.
     */
    final void loadTags() {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("正在获取");
        progressDialog.show();

        String url = ApiConfig.scheme + ApiConfig.host + ApiConfig.port + "/" + ApiConfig.appPath
                + "/client/tag/gettag?jtbm=" + userInfo.getGroupCode() + "&fw=2";
        HttpRequest request = new HttpRequest();
        request.setCallback(new TagLoadCallback(this, progressDialog)).get(url, context);
    }
}
