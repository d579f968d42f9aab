/*
 * A bottom-sheet menu offering "call" and "collect" (or "view members") for either one contact or
 * one group. Each constructor sets only one of userInfo or groupInfo, and show and onClick use
 * that null check to pick contact mode or group mode. A contact call posts a
 * ROOMLISTACTIVITY_QUICK_CALL event at once. A group call first fetches the members through
 * HttpRequest and posts the event from groupUserInfoCallBack. The second button either toggles the
 * contact in InstantMeetingOperation's collection list or fetches the group members and opens a
 * ContactDialog. show fills in the header and state icon, then docks the window full width at the
 * bottom.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.R2;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.okhttp.HttpCallback;
import com.drabefen.fastmeetingcloud.okhttp.HttpRequest;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.manager.beans.DepartmentResultDto;
import com.drabefen.manager.beans.GroupDto;
import com.drabefen.manager.beans.GroupMemberDto;
import com.drabefen.manager.model.Instantmeeting.InstantMeetingOperation;
import com.drabefen.manager.util.DensityUtil;
import com.drabefen.manager.util.HandlerUtils;
import com.drabefen.manager.util.NetUtils;

import app.model.Contact2;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 呼叫和收藏的操作框 */
public class CallMenuDialog extends BottomMenuDialog implements View.OnClickListener {
    /**
     * These are assigned by ButterKnife.bind in the constructors. They are null before binding and
     * after unbind, so every init method must run after bind.
     */
    @BindView(R2.id.call_textview)
    public TextView callTextView;
    @BindView(R2.id.collection_textview)
    public TextView collectionView;
    @BindView(R2.id.video_call_linearlayout)
    public RelativeLayout videoCallContainer;
    @BindView(R2.id.audio_call_linearlayout)
    public RelativeLayout audioCallContainer;
    @BindView(R2.id.tv_username)
    public TextView userNameView;
    @BindView(R2.id.tv_cancel)
    public TextView cancelView;
    @BindView(R2.id.call_menu_user_states)
    public ImageView userOnlineStates;

    public Activity activity;

    /**
     * These are compared against Contact2.kind. Any kind other than these two shows the in-meeting
     * icon, and show treats every kind above USER_OFFLINE as reachable for audio.
     */
    public static final int USER_OFFLINE = 0;
    public static final int USER_ONLINE = 1;

    /**
     * Exactly one of these two is non-null for a dialog built by the shown constructors. It
     * decides contact mode versus group mode.
     */
    public Contact2 userInfo;
    public GroupDto.GroupInfo groupInfo;

    public Resources res;

    /**
     * @param activity 上下文
     * @param userInfo 用户数据
     */
    public CallMenuDialog(Activity activity, Contact2 userInfo) {
        super(activity);
        this.res = activity.getResources();
        this.activity = activity;
        this.userInfo = userInfo;
        context = activity;
        // The layout must be inflated before ButterKnife.bind can find the views. Binding must
        // come before initViews and initListener, which dereference the bound fields.
        setContentView(R.layout.dialog_call_menu);
        ButterKnife.bind(this);
        initViews();
        initValues();
        initListener();
    }

    /**
     * @param activity 上下文
     * @param groupInfo 分组数据
     */
    public CallMenuDialog(Activity activity, GroupDto.GroupInfo groupInfo) {
        super(activity);
        this.res = activity.getResources();
        this.activity = activity;
        context = activity;
        this.groupInfo = groupInfo;
        setContentView(R.layout.dialog_call_menu);
        ButterKnife.bind(this);
        initViews();
        initValues();
        initListener();
    }

    /**
     * Handles the member list fetched for a group call. Members are posted as a quick call
     * unless the server returns code 20822, in which case nothing is posted and nothing is shown.
     */
    public HttpCallback groupUserInfoCallBack = new HttpCallback() {
        @Override
        public void fail(Call call, int code) {
            HandlerUtils.postToMain(() -> ToastUtils.shortToast(R.string.hst_call_fail));
        }

        @Override
        public void success(Call call, Response httpResponse) throws IOException {
            // The body is read and parsed on the callback's thread. The member list is passed
            // unchanged as the event payload, unlike the contact path, which wraps a single
            // Contact2.
            GroupMemberDto dto = new Gson().fromJson(httpResponse.body().string(), GroupMemberDto.class);
            if(dto.getCode() != 20822){
                EventBus.getDefault().post(new BaseDto(BaseDto.ROOMLISTACTIVITY_QUICK_CALL,dto.getResult()));
            }
        }

    };

    // 查看分组成员接口的回调
    public HttpCallback viewGroupUserCallBack = new HttpCallback() {
        @Override
        public void fail(Call call, int code) {
            HandlerUtils.postToMain(() -> ToastUtils.shortToast(R.string.hst_call_fail));

        }

        @Override
        public void success(Call call, Response httpResponse) throws IOException {
            // Parsing stays on the callback thread. Building and showing ContactDialog is posted
            // to the main thread because it creates and shows views.
            GroupMemberDto dto = new Gson().fromJson(httpResponse.body().string(), GroupMemberDto.class);
            HandlerUtils.postToMain(() -> {
                if(dto.getCode() != 20822){
                    // This header object carries the group name and its member count. For example,
                    // a result of 5 members gives a count of 5.
                    DepartmentResultDto.SubDepartments subData = new DepartmentResultDto.SubDepartments();
                    subData.setDepName(groupInfo.getName());
                    subData.setCurrentDepartmentNumber(dto.getResult().size());
                    // The raw members are turned into the Contact2 list that ContactDialog
                    // displays, through InstantMeetingOperation.updateUserDataState.
                    ArrayList<Contact2> userList = InstantMeetingOperation.getInstance().
                            updateUserDataState(dto.getResult());
                    ContactDialog contactDialog = new ContactDialog(activity,userList,subData,
                            false);
                    contactDialog.show(false);
                }
            });

        }
    };

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void initListener() {
        callTextView.setOnClickListener(this);
        collectionView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    @Override
    public void initValues() {

    }

    @Override
    public void initViews() {
        // Both containers start visible. show may then hide the audio container for an offline
        // contact.
        videoCallContainer.setVisibility(View.VISIBLE);
        audioCallContainer.setVisibility(View.VISIBLE);
    }


    @Override
    public void onClick(View view) {
        // The menu closes first, whichever button was hit. The branches below then only start the
        // follow-up work or show a toast.
        dismiss();
        int viewId = view.getId();
        if (viewId == R.id.call_textview) {
            // The network check comes first, then the login check. Each failure shows its own
            // toast and does not post anything.
            if (NetUtils.isNetworkAvailable()) {
                if (GlobalData.getLoginPass()) {
                    ArrayList<Object> objects = new ArrayList<>();
                    // The contact path posts the quick call directly with a one-element list;
                    // the group path must fetch members first and posts it from
                    // groupUserInfoCallBack.
                    if (userInfo != null) {
                        objects.add(userInfo);
                        EventBus.getDefault().post(new BaseDto(BaseDto.ROOMLISTACTIVITY_QUICK_CALL,objects));
                        return;
                    }
                    if (groupInfo != null) {
                        new HttpRequest().getUsersByGroupId(groupUserInfoCallBack,groupInfo.getId());
                        return;
                    }
                } else {
                    ToastUtils.shortToast(R.string.hst_loading_reconnect_paas);
                }
            } else {
                ToastUtils.shortToast(R.string.hst_network_fail);
            }
            dismiss();
        } else if (viewId == R.id.collection_textview) {
            if (NetUtils.isNetworkAvailable()) {
                // A null groupInfo means contact mode, so userInfo is dereferenced below.
                if (groupInfo == null) {
                    InstantMeetingOperation operation =
                            InstantMeetingOperation.getInstance();
                    ArrayList<Contact2> contact2List =
                            operation.getCollectionUserData(false);
                    boolean isCollect = true;
                    ArrayList<Contact2> putData = new ArrayList<>();
                    // This toggles the contact by userId. If it is collected, the matching entry
                    // is removed and sent alone with isCollect false. Otherwise the contact is
                    // appended and the whole list is sent with isCollect true. For example, with
                    // the list [A, B], collecting C sends [A, B, C]; uncollecting B leaves [A] and
                    // sends [B].
                    if (InstantMeetingOperation.getInstance().isCollected(userInfo.userId)) {
                        for (Contact2 contact : contact2List) {
                            if (contact.userId == userInfo.userId) {
                                contact2List.remove(contact);
                                putData.add(contact);
                                // The loop must stop right after the remove. Continuing a for-each
                                // over a list it just changed would throw
                                // ConcurrentModificationException.
                                break;
                            }
                        }
                        isCollect = false;
                    } else {
                        contact2List.add(userInfo);
                        putData.addAll(contact2List);
                    }
                    // The local list is written back before the event is posted, so receivers see
                    // the stored collection already updated.
                    InstantMeetingOperation.getInstance().setCollectionUserData(contact2List);
                    EventBus.getDefault().post(
                            new BaseDto(BaseDto.ROOMLISTACTIVITY_QUICK_COLLECTION,putData,isCollect));
                } else {
                    // In group mode this button lists the members. viewGroupUserCallBack opens the
                    // result in a ContactDialog.
                    new HttpRequest().getUsersByGroupId(viewGroupUserCallBack,groupInfo.getId());
                }
            } else {
                ToastUtils.shortToast(R.string.hst_network_fail);
            }
            dismiss();
        } else if (viewId == R.id.tv_cancel) {
            dismiss();
        }
    }

    // 更改状态
    private void dealTextViewState() {
        updateItemViewLayout();
        if (userInfo.kind == USER_OFFLINE) {
            userOnlineStates.setImageResource(R.drawable.state_offline);
        } else if(userInfo.kind == USER_ONLINE) {
            userOnlineStates.setImageResource(R.drawable.state_online);
        } else {
            userOnlineStates.setImageResource(R.drawable.state_meeting);
        }
        setTextViewTopDrawable(callTextView, R.drawable.btn_top_voice);
        // The collection label and icon are re-read from InstantMeetingOperation each time the
        // dialog is shown, so they follow the current collection state.
        if(InstantMeetingOperation.getInstance().isCollected(userInfo.userId))
        {
            collectionView.setText(R.string.hst_main_call_uncollect_this);
            setTextViewTopDrawable(collectionView, R.drawable.callbtn_collection_states);
        }else{
            collectionView.setText(R.string.hst_main_call_collect_this);
            setTextViewTopDrawable(collectionView, R.drawable.callbtn_cancel_collection_states);
        }
        // This second call replaces the drawable set earlier on callTextView, so callbtn_call is
        // the icon that shows.
        setTextViewTopDrawable(callTextView, R.drawable.callbtn_call);
    }

    /**
     * setCompoundDrawables draws nothing unless bounds are set, so the drawable is sized to its
     * minimum width and height.
     */
    private void setTextViewTopDrawable(TextView textView, int drawableResource) {
        Drawable drawable = res.getDrawable(drawableResource);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * The margin array is in left, top, right, bottom order. The cast requires the view's parent
     * to be a RelativeLayout.
     */
    private void setViewLayoutParams(View targetView, int rule, int[] margin) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) targetView.getLayoutParams();
        layoutParams.addRule(rule);
        layoutParams.setMargins(margin[0],margin[1],margin[2],margin[3]);
        targetView.setLayoutParams(layoutParams);
    }

    private void updateItemViewLayout() {
        // 35dp is converted to pixels. Each button gets that gap on the side facing the other
        // button.
        int subMargin = DensityUtil.dp2pxOver(context, 35);
        setViewLayoutParams(callTextView, RelativeLayout.END_OF, new int[]{0, 0, subMargin, 0});
        setViewLayoutParams(collectionView, RelativeLayout.START_OF, new int[]{subMargin, 0, 0, 0});
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();

    }

    @Override
    public void show() {
        if (userInfo != null) {
            dealTextViewState();
            userNameView.setText(userInfo.name);
            // A contact at USER_ONLINE or any higher kind keeps the audio container. Only
            // USER_OFFLINE hides it.
            if (userInfo.kind > USER_OFFLINE) {
                audioCallContainer.setVisibility(View.VISIBLE);
            } else {
                audioCallContainer.setVisibility(View.GONE);
            }
        } else {
            // Group mode has no online state, so the icon is hidden and the second button is
            // relabelled to view the members.
            userOnlineStates.setVisibility(View.GONE);
            userNameView.setText(groupInfo.getName());
            collectionView.setText(context.getString(R.string.roomlist_contacts_see));
        }
        // The window attributes are applied before super.show, so the dialog first appears already
        // full width at the bottom.
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.gravity = Gravity.BOTTOM;
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(attr);
        super.show();
    }
}
