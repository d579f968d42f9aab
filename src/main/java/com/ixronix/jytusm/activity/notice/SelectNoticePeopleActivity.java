/*
 * Lets the user pick people to receive a notice from the company directory, starting from the list
 * of departments. onCreate reads the already-selected mobiles and names from the launching Intent
 * and passes the mobile set to the adapter. It then requests the department list, which
 * loadDepartments puts into `contacts`. Bottom-bar clicks show the selected names, toggle
 * select-all over the loaded list, or return both sets with RESULT_OK. Clicks on path items and
 * adapter rows go to PathClickListener and NoticePeopleSelectListener, which are built with this
 * activity.
 */
package com.ixronix.jytusm.activity.notice;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.ixronix.jytusm.activity.base.BaseActivity;
import com.ixronix.jytusm.adapter.notice.SelectNoticePeopleAdapter;
import com.ixronix.jytusm.bean.ContactDTO;
import com.ixronix.jytusm.view.PathTextView;
import com.wizhe.jytusm.R;

import app.notice.callback.NoticePeopleSelectListener;
import app.notice.callback.PathClickListener;
import app.net.Http;
import app.net.ResponseCallback;
import app.net.SsoApi;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择公告接收对象页面
 */
public class SelectNoticePeopleActivity extends BaseActivity {
    @BindView(R.id.tv_path)
    public PathTextView tv_path;
    @BindView(R.id.rv_contacts)
    public RecyclerView rv_contacts;
    @BindView(R.id.ll_selectAll)
    public LinearLayout ll_selectAll;
    @BindView(R.id.cb_contact)
    public CheckBox cb_contact;
    /**
     * Passed to the adapter at construction and refilled in place by loadDepartments, so the
     * adapter must be notified after every change.
     */
    public List<ContactDTO> contacts = new ArrayList<>();
    public SelectNoticePeopleAdapter adapter;
    @BindView(R.id.emptyView)
    public QMUIEmptyView emptyView;
    public SsoApi deptPresenter;
    /**
     * These empty sets are replaced in onCreate by the caller's sets. Mobiles and names are kept
     * in two parallel sets, and the confirm button's count is taken from the mobiles.
     */
    public Set<String> selectedMobiles = new HashSet<>();
    public Set<String> selectedNames = new HashSet<>();
    @BindView(R.id.tv_watch)
    public TextView tv_watch;
    @BindView(R.id.tv_confirm)
    public TextView tv_confirm;


    /**
     * Static entry point that reloads the department list of the given activity by calling its
     * loadDepartments.
     */
    public static void refresh(SelectNoticePeopleActivity selectNoticePeopleActivity) {
        selectNoticePeopleActivity.loadDepartments();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_notice_people);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // Unchecked casts: the caller must put Set<String> values under these keys. They are the
        // same keys that tv_confirm writes the result to, so a caller can pass back a previous
        // result.
        selectedMobiles = (Set<String>) intent.getSerializableExtra("selectedUserMobileList");
        selectedNames = (Set<String>) intent.getSerializableExtra("selectedUserNameList");
        tv_path.addPath("企业通讯录");
        // Used here only for its headers in the request in loadDepartments.
        deptPresenter = new SsoApi(activity);

        rv_contacts.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        // The adapter is created before loadDepartments runs, so the list starts empty and fills
        // when the request succeeds.
        adapter = new SelectNoticePeopleAdapter(activity, contacts, selectedMobiles);
        rv_contacts.setAdapter(adapter);

        loadDepartments();

        // Highlights both buttons when something is already selected and shows the count, e.g.
        // three selected mobiles give "完成(3)". Otherwise both buttons are greyed out.
        if (selectedMobiles.size() > 0) {
            tv_watch.setBackgroundColor(getResources().getColor(R.color.mainColor));
            tv_watch.setTextColor(getResources().getColor(R.color.whiteColor));

            tv_confirm.setBackgroundColor(getResources().getColor(R.color.mainColor));
            tv_confirm.setTextColor(getResources().getColor(R.color.whiteColor));
            tv_confirm.setText(new StringBuilder("完成(").append(selectedMobiles.size()).append(")").toString());

        } else {
            tv_watch.setBackgroundColor(getResources().getColor(R.color.layoutGrayColor1));
            tv_watch.setTextColor(getResources().getColor(R.color.hintGrayColor));

            tv_confirm.setBackgroundColor(getResources().getColor(R.color.layoutGrayColor1));
            tv_confirm.setTextColor(getResources().getColor(R.color.hintGrayColor));
            tv_confirm.setText("完成");
        }

        adapter.listener = new NoticePeopleSelectListener(this);
        tv_path.setOnItemClickListener(new PathClickListener(this));
    }

    @OnClick({R.id.tv_watch, R.id.tv_confirm, R.id.ll_selectAll, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_watch:
                // Shows the selected names in HashSet iteration order, which has no defined order.
                // Tapping an item does nothing, and with no names the click is ignored.
                if (selectedNames.size() > 0) {
                    String[] items = new String[selectedNames.size()];
                    selectedNames.toArray(items);
                    new AlertDialog.Builder(activity)
                            .setItems(items, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .create()
                            .show();
                }
                break;
            case R.id.tv_confirm:
                // Confirm is ignored when no name is selected. The check uses the name set, while
                // the button label counts mobiles.
                if (selectedNames.size() == 0) {
                    return;
                }
                Intent intent = new Intent();
                new StringBuilder("onViewClicked: ").append(selectedMobiles).toString();
                // Returns both sets under the keys onCreate reads, then finishes the activity.
                intent.putExtra("selectedUserMobileList", (Serializable) selectedMobiles);
                intent.putExtra("selectedUserNameList", (Serializable) selectedNames);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.ll_selectAll:
                // Toggles based on the checkbox state rather than on whether every row is
                // selected, and it covers only the contacts currently loaded.
                if (!cb_contact.isChecked()) {
                    cb_contact.setChecked(true);
                    for (ContactDTO contact : contacts) {
                        // Department entries get a null mobile in loadDepartments, so only
                        // people with a mobile are added and counted on the confirm button.
                        if (contact.getMobile() != null) {
                            selectedMobiles.add(contact.getMobile());
                            selectedNames.add(contact.getName());
                        }
                    }
                } else {
                    // Removes the mobile and name of every listed contact. For departments the
                    // mobile is null, and removing null from a HashSet is a no-op. Afterwards the
                    // adapter's checkedStates is cleared completely.
                    cb_contact.setChecked(false);
                    for (ContactDTO contact : contacts) {
                        selectedMobiles.remove(contact.getMobile());
                        selectedNames.remove(contact.getName());
                    }
                    adapter.checkedStates.clear();
                }
                // Redraws the rows, then restyles the buttons with the same rules as onCreate.
                adapter.notifyDataSetChanged();
                if (selectedMobiles.size() > 0) {
                    tv_watch.setBackgroundColor(getResources().getColor(R.color.mainColor));
                    tv_watch.setTextColor(getResources().getColor(R.color.whiteColor));

                    tv_confirm.setBackgroundColor(getResources().getColor(R.color.mainColor));
                    tv_confirm.setTextColor(getResources().getColor(R.color.whiteColor));
                    tv_confirm.setText(new StringBuilder("完成(").append(selectedMobiles.size()).append(")").toString());

                } else {
                    tv_watch.setBackgroundColor(getResources().getColor(R.color.layoutGrayColor1));
                    tv_watch.setTextColor(getResources().getColor(R.color.hintGrayColor));

                    tv_confirm.setBackgroundColor(getResources().getColor(R.color.layoutGrayColor1));
                    tv_confirm.setTextColor(getResources().getColor(R.color.hintGrayColor));
                    tv_confirm.setText("完成");
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Requests the departments for the stored companyId; the default is an empty string if none is
     * stored. On success, `contacts` is replaced by one department entry per element of data.dept.
     * On failure, only host and connection errors show a warning.
     */
    public final void loadDepartments() {
        String companyId = appPrefs.prefs.getString("companyId", "");
        ResponseCallback.StringCallback callback = new ResponseCallback.StringCallback() {
            @Override
            public void onFailure(Call request, Exception e) {
                // Both checks match the class name inside the exception's string form. An
                // UnknownHostException gives the network message and a ConnectException gives the
                // server message. Any other exception, such as a timeout, shows nothing.
                if ((e + "").contains("UnknownHostException")) {
                    showWarningDialog(getResources().getString(R.string.network_disconnection), 1500);
                } else if (e.toString().contains("ConnectException")) {
                    showWarningDialog(getResources().getString(R.string.server_disconnection), 1500);
                }
            }

            @Override
            public void onSuccess(Object object) {
                String responseStr = (String) object;
                try {
                    JSONObject jsonObject = new JSONObject(responseStr);
                    // optInt returns 0 when "code" is absent, so a response without a code is
                    // treated as success.
                    int code = jsonObject.optInt("code");
                    if (code != 0) {//有错误信息提示用户
                        String msg = jsonObject.getString("msg");
                        showInfoDialog(msg, 1500);
                    } else {
                        contacts.clear();
                        JSONObject data = jsonObject.optJSONObject("data");
                        JSONArray depts = data.optJSONArray("dept");
                        if (depts != null && depts.length() > 0) {
                            emptyView.hide();
                            for (int i = 0; i < depts.length(); i++) {
                                JSONObject o = depts.getJSONObject(i);
                                ContactDTO contactDTO = new ContactDTO();
                                contactDTO.setName(o.optString("name"));
                                contactDTO.setPid(o.optString("pid"));
                                contactDTO.setId(o.optString("id"));
                                // Each entry is marked as a department with a null mobile, which
                                // is how select-all tells departments apart from people. The raw
                                // JSON object is kept as a string in data.
                                contactDTO.setDept(true);
                                contactDTO.setMobile(null);
                                contactDTO.setData(o.toString());
                                contacts.add(contactDTO);
                            }
                        } else {
                            // The empty view is only shown, never hidden, in this branch; a later
                            // non-empty load goes through emptyView.hide() instead.
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        };
        // The params map stays empty; the department id is passed only in the query string.
        HashMap<String, String> params = new HashMap<>();
        Http.request(activity,
                "https://auth.portal.example/" + "portal-api/api/company/getDeptByIdAndMobile?deptId=" + companyId, params,
                deptPresenter.headers, callback);
    }
}
