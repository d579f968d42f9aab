/*
 * Shows the user's contact groups in a full-screen dialog and keeps them in step with the server.
 * Each time the window regains focus, the local list is emptied and queryGroups is called again;
 * the success callback parses the JSON, stores every group in InstantMeetingOperation, and keeps
 * only groups whose type is not "Collection" for display. View changes from callbacks run through
 * HandlerUtils.postToMain. Creating a group opens a contact picker, and deleting one needs a
 * confirmation and a server call. Both flows update groupInfoList, which is the single list the
 * adapter, limit check and row positions read.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.adapter.GroupAdapter;
import com.drabefen.fastmeetingcloud.okhttp.HttpCallback;
import com.drabefen.fastmeetingcloud.okhttp.HttpRequest;
import com.drabefen.fastmeetingcloud.presenter.SelectUserPresenterImpl;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.log.Logger;
import com.drabefen.manager.beans.GroupDto;
import com.drabefen.manager.model.Instantmeeting.InstantMeetingOperation;
import com.drabefen.manager.util.HandlerUtils;
import com.drabefen.manager.util.NetUtils;
import com.drabefen.manager.util.ScreenUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyGroupDialog extends FullScreenWithStatusBarDialog implements GroupAdapter
        .OnGroupClickLister, View.OnClickListener {
    public static final String TAG = "MyGroupDialog";
    public Activity activity;
    public GroupAdapter groupAdaptor;
    /**
     * Holds only the displayed groups, so adapter row positions index it directly.
     */
    public List<GroupDto.GroupInfo> groupInfoList;

    /**
     * Guards against a second query while one is in flight; both callbacks reset it, and a parse
     * exception other than IOException would leave it true.
     */
    public boolean isLoading = false;

    @BindView(R.id.btn_contact_back)
    public Button backButton;
    @BindView(R.id.tv_my_group)
    public TextView titleTextView;
    @BindView(R.id.iv_create_group)
    public ImageView createImageView;
    @BindView(R.id.btn_create_group)
    public Button createButton;
    @BindView(R.id.ll_empty_group)
    public LinearLayout emptyView;
    @BindView(R.id.recy_groups_list)
    public ListView groupList;

    public MyGroupDialog(Activity activity) {
        // The dialog's orientation argument is taken from the activity at construction time.
        super(activity, ScreenUtils.isPortrait(activity));
        this.activity = activity;
        setContentView(R.layout.dialog_my_group);
        groupInfoList = new ArrayList<>();
        initViews();
        initValues();
        initListener();
    }

    /**
     * Starts a group query unless one is running; results are appended to groupInfoList, so
     * callers that want a fresh list clear it first.
     */
    private void initGroupData() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        new HttpRequest().queryGroups(queryGroupCallBack, null);

    }

    public HttpCallback queryGroupCallBack = new HttpCallback() {
        @Override
        public void success(Call call, Response response) {
            try {
                // Reset at the start, so a failure while reading the body still allows the next
                // query.
                isLoading = false;
                Gson gson = new Gson();
                // reads the response body as a string
                String text = response.body().string();
                Logger.info(TAG, text);

                GroupDto groupDto = gson.fromJson(text, GroupDto.class);
                // A null result leaves the views and list as they were.
                if (groupDto.getResult() != null) {
                    // The shared copy keeps all groups, "Collection" included, while the local
                    // list drops them.
                    InstantMeetingOperation.getInstance().setGroupData(groupDto.getResult());
                    for (GroupDto.GroupInfo info : groupDto.getResult()) {
                        // getType is called on each entry, so a group with a null type would throw
                        // here.
                        if (!info.getType().equals("Collection")) {
                            groupInfoList.add(info);
                        }
                    }
                    HandlerUtils.postToMain(() -> {
                        // With nothing left after filtering, the create icon is hidden too,
                        // leaving only the empty view.
                        if (groupInfoList == null || groupInfoList.isEmpty()) {
                            emptyView.setVisibility(View.VISIBLE);
                            createImageView.setVisibility(View.GONE);
                            groupList.setVisibility(View.GONE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                            groupList.setVisibility(View.VISIBLE);
                            createImageView.setVisibility(View.VISIBLE);
                            groupAdaptor.updateData(groupInfoList);
                        }
                    });
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // A failed query only shows a toast; the previous list stays on screen.
        @Override
        public void fail(Call call, int code) {
            isLoading = false;
            HandlerUtils.postToMain(() -> ToastUtils.shortToast(context, R.string.hst_network_fail));
        }
    };

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Clearing before the query keeps appended results from duplicating, since success adds to
        // the list rather than replacing it.
        if (hasFocus) {
            groupInfoList.clear();
            initGroupData();
        }
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initValues() {
        groupAdaptor = new GroupAdapter(context, new ArrayList<>());
        groupList.setAdapter(groupAdaptor);
    }

    @Override
    public void initListener() {
        groupAdaptor.setOnGroupClickListener(this);
        backButton.setOnClickListener(this);
        createButton.setOnClickListener(this);
        createImageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_create_group:
            case R.id.btn_create_group:
                // Both create controls land here; the clickable toggle is set back within the same
                // call.
                createButton.setClickable(false);
                // The limit counts only displayed groups: with 10 non-Collection groups a toast is
                // shown, and with 9 the picker opens.
                if (groupInfoList.size() >= 10) {
                    ToastUtils.shortToast(R.string.contact_group_over_limit);
                } else {
                    showSelectDialog();
                }
                createButton.setClickable(true);
                break;
            case R.id.btn_contact_back:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a contact picker in group-creation mode and attaches a presenter to it. When it
     * closes, the groups are requested again.
     */
    private void showSelectDialog() {
        ContactViewDialog dialog = new ContactViewDialog(activity, true);
        new SelectUserPresenterImpl(activity, dialog);
        dialog.setOnDismissListener(dialogInterface -> {
            initGroupData();
        });
        dialog.show();
    }

    @Override
    public void onDeleteClick(View view, final int position) {
        // An out-of-range position shows the same network-failure toast as being offline.
        if (!NetUtils.isNetworkAvailable()
                || groupInfoList.size() <= position) {
            ToastUtils.shortToast(R.string.hst_network_fail);
            return;
        }
        new DoubleButtonDialog(context)
                .setTitle(context.getString(R.string.hst_warn))
                .setContentData(String.format(context.getString(R.string.hst_delect_content), groupInfoList.get(position).getName()))
                .setLeftButtonText(context.getString(R.string.hst_cancel))
                .setRightButtonText(context.getString(R.string.hst_sure))
                .setLeftButtonColor(context.getResources().getColor(R.color.textcolor_28282d))
                .setRightButtonColor(context.getResources().getColor(R.color.textcolor_3290f6))
                .setListener(new DoubleButtonDialog.IOnClickListener() {
                    @Override
                    public void leftButtonClick(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void rightButtonClick(Dialog dialog) {
                        //点击删除
                        new HttpRequest().deleteGroupById(new HttpCallback() {
                            @Override
                            public void success(Call call, Response response) {
                                HandlerUtils.postToMain(() -> {
                                    // The position captured when the confirmation opened is used;
                                    // updateData ignores it if the list has since shrunk.
                                    updateData(position);
                                    dialog.dismiss();
                                });
                            }

                            @Override
                            public void fail(Call call, int code) {
                                HandlerUtils.postToMain(() -> ToastUtils.shortToast(R.string.hst_delete_fail));
                            }
                        }, groupInfoList.get(position).getId());
                    }
                }).initShow();
    }

    /**
     * Opens a call menu for the tapped group after the same network and bounds check as delete.
     */
    @Override
    public void onGroupViewClick(View view, int position) {
        if (!NetUtils.isNetworkAvailable()
                || groupInfoList.size() <= position) {
            ToastUtils.shortToast(R.string.hst_network_fail);
            return;
        }
        new CallMenuDialog(activity, groupInfoList.get(position)).show();
    }

    /**
     * Removes one group and switches between the list and the empty view by the new size, then
     * shows the delete-success toast.
     */
    private void updateData(int position) {
        if (position >= groupInfoList.size()) {
            return;
        }
        groupInfoList.remove(position);
        if (groupInfoList.size() > 0) {
            emptyView.setVisibility(View.GONE);
            groupList.setVisibility(View.VISIBLE);
            groupAdaptor.updateData(groupInfoList);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            groupList.setVisibility(View.GONE);
        }
        ToastUtils.shortToast(R.string.hst_delete_success);
    }

}
