/*
 * Base for full-screen contact dialogs in which the user picks contacts, either to create a group
 * or for another selection, with the selection itself held in InstantMeetingOperation. Subclasses
 * supply the selection bar views and showSelectView/hideSelectView, and updateSelectData redraws
 * that bar from the shared selection when a check changes or the dialog regains focus. The dialog
 * subscribes to EventBus only while shown and closes on group events according to isCreateGroup.
 * showCreateGroupDialog and showReallyCancelDialog post the create-request and close events that
 * drive the group flow.
 */
package com.drabefen.fastmeetingcloud.base;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.adapter.ContactAdapter;
import com.drabefen.fastmeetingcloud.dialog.CallMenuDialog;
import com.drabefen.fastmeetingcloud.dialog.ContactViewDialog;
import com.drabefen.fastmeetingcloud.dialog.DoubleButtonDialog;
import com.drabefen.fastmeetingcloud.dialog.EditTextDialog;
import com.drabefen.fastmeetingcloud.dialog.FullScreenWithStatusBarDialog;
import com.drabefen.fastmeetingcloud.dialog.SearchDialog;
import com.drabefen.fastmeetingcloud.interfaceclass.BaseSoftUtils;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.manager.beans.DepartmentResultDto;
import com.drabefen.manager.model.Instantmeeting.InstantMeetingOperation;
import com.drabefen.manager.util.NetUtils;
import com.drabefen.manager.util.ScreenUtils;
import com.drabefen.manager.util.StringUtils;

import app.model.Contact2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 联系人弹窗的基类
 */
public abstract class BaseContactDialog extends FullScreenWithStatusBarDialog implements ContactAdapter.OnItemClickListener, View.OnClickListener, ContactAdapter.OnItemCheckListener, BaseSoftUtils.SoftListListener<Contact2> {

    public BaseSoftUtils<Contact2> softUtils;
    /**
     * 联系人适配器
     */
    public ContactAdapter contactAdapter;
    /**
     * 联系人信息列表
     */
    public List<Contact2> companyUserInfos;

    /**
     * 子部门数据
     */
    public DepartmentResultDto.SubDepartments subDepartments;

    public Activity activity;

    /**
     * 是否群组创建
     */
    public boolean isCreateGroup;

    /**
     * 被选名字
     */
    public TextView selectNameView;
    /**
     * 选择数字框
     */
    public TextView selectNumberView;
    /**
     * 确定按钮
     */
    public TextView selectConfimView;
    /**
     * 布局父框
     */
    public LinearLayout selectView;

    /**
     * Portrait orientation is read once here and passed to the full-screen base; the activity is
     * kept for resources and as the owner of the child dialogs opened from this one.
     */
    public BaseContactDialog(Activity activity, boolean isCreateGroup) {
        super(activity,
                ScreenUtils.isPortrait(activity));
        this.activity = activity;
        this.isCreateGroup = isCreateGroup;
    }

    @Override
    public void initValues() {

    }

    /**
     * Any check change reported by the adapter redraws the selection bar from the shared
     * selection.
     */
    @Override
    public void onCheckChange() {
        this.updateSelectData();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // On regaining focus with selection mode on, the bar and list are refreshed from
        // InstantMeetingOperation, because the shared selection may have changed while focus was
        // elsewhere; with selection mode off the subclass hides the bar.
        if (hasFocus) {
            if (InstantMeetingOperation.getInstance().getSelectState()) {
                updateSelectData();
                if (contactAdapter != null) {
                    contactAdapter.notifyDataSetChanged();
                }
            } else {
                hideSelectView();
            }
        }
    }

    /**
     * EventBus registration follows visibility: show registers and dismiss unregisters. The
     * isRegistered checks matter because EventBus throws when an already registered object
     * registers again, so repeated show calls do not fail.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void show() {
        super.show();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Delivered on the main thread, so the dismiss calls below run on the UI thread whatever
     * thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void runOnMain(BaseDto baseDto) {
        // ROOMLISTACTIVITY_CLOSE_CREATE_GROUP and ROOMLISTACTIVITY_CREATE_GROUP_SUCCESS close only
        // dialogs in group-creation mode; ROOMLISTACTIVITY_MORE_QUICK_CALL closes all except the
        // contact view.
        if (baseDto.getType() == BaseDto.ROOMLISTACTIVITY_CLOSE_CREATE_GROUP || baseDto.getType() == BaseDto.ROOMLISTACTIVITY_CREATE_GROUP_SUCCESS) {
            if (isCreateGroup) {
                dismiss();
            }
        } else if (baseDto.getType() == BaseDto.ROOMLISTACTIVITY_MORE_QUICK_CALL) {
            /*如果是通讯录界面就不退出*/
            if (!(this instanceof ContactViewDialog)) {
                dismiss();
            }
        }
    }


    /**
     * 显示创建群组弹框
     */
    public void showCreateGroupDialog() {
        // Without network only a toast is shown. A group needs at least two selected contacts:
        // with 0 or 1 the size <= 1 check shows hst_more_by_two and no name dialog opens.
        if (NetUtils.isNetworkAvailable()) {
            ArrayList<Contact2> selectUserData = InstantMeetingOperation.getInstance().getSelectUserData();
            if (selectUserData.size() <= 1) {
                ToastUtils.shortToast(R.string.hst_more_by_two);
            } else {
                EditTextDialog contastGroupNameDialog = new EditTextDialog(getContext());
                contastGroupNameDialog.setOnClickListener(new EditTextDialog.IOnClickListener() {
                    @Override
                    public void leftButtonClick(EditTextDialog dialog) {
                        dialog.dismiss();
                    }

                    // The name dialog stays open when the name is empty or contains emoji or
                    // characters flagged by isConSpeCharacters, so the user can correct it; it
                    // closes only after a valid name is posted.
                    @Override
                    public void rightButtonClick(EditTextDialog dialog) {
                            /*开始创建组*/
                        if (dialog.getContent().isEmpty()) {
                            ToastUtils.shortToast(R.string.hst_group_empty);
                        } else if (StringUtils.containsEmoji(dialog.getContent()) || StringUtils.isConSpeCharacters(dialog.getContent())) {
                            ToastUtils.shortToast(R.string.hst_right_group_name);
                        } else {
                            // The event carries the group name; the selection mode is switched off
                            // once the request is posted.
                            EventBus.getDefault().post(new BaseDto(BaseDto.ROOMLISTACTIVITY_CREATE_GROUP_REQUEST, dialog.getContent()));
                            BaseContactDialog.this.dismiss();
                            InstantMeetingOperation.getInstance().setSelectState(false);
                            dialog.dismiss();
                        }
                    }
                });
                contastGroupNameDialog.show();
            }
        } else {
            ToastUtils.shortToast(R.string.hst_netError);
        }
    }

    /**
     * 显示弹框菜单
     */
    public void showMenuDialog(Contact2 items) {
        // Opens CallMenuDialog for the tapped contact, owned by the activity.
        new CallMenuDialog(activity, items).show();
    }


    /**
     * 显示搜索对话框
     */
    public void showSearchDialog() {
        // The search dialog receives isCreateGroup, so it works in the same mode as this one.
        new SearchDialog(activity, isCreateGroup).show();
    }

    /**
     * 更新被选名字，按钮，和下拉数字
     */
    public void updateSelectData() {
        // Returns early until a subclass has assigned all four bar views, so calls made before the
        // layout is set do nothing.
        if (selectView == null || selectNumberView == null || selectNameView == null || selectConfimView == null) {
            return;
        }
        ArrayList<Contact2> selectUserData = InstantMeetingOperation.getInstance().getSelectUserData();
        // The count changes to a second color once 100 or more contacts are selected; 99 keeps the
        // first color.
        if (selectUserData.size() < 100) {
            selectNumberView.setTextColor(activity.getResources().getColor(R.color.textcolor_3290f6));
        } else {
            selectNumberView.setTextColor(activity.getResources().getColor(R.color.textcolor_ff9595));
        }
        // Confirm is enabled only at a minimum selection size: two for group creation, one
        // otherwise. Example: with one contact selected, confirm is enabled in normal mode but
        // stays disabled and grayed when isCreateGroup is true.
        if (isCreateGroup) {
            if (selectUserData.size() < 2) {
                selectConfimView.setTextColor(activity.getResources().getColor(R.color.textcolor_a1a3a8));
                selectConfimView.setEnabled(false);
            } else {
                selectConfimView.setTextColor(activity.getResources().getColor(R.color.textcolor_3290f6));
                selectConfimView.setEnabled(true);
            }
        } else {
            if (selectUserData.size() < 1) {
                selectConfimView.setTextColor(activity.getResources().getColor(R.color.textcolor_a1a3a8));
                selectConfimView.setEnabled(false);
            } else {
                selectConfimView.setTextColor(activity.getResources().getColor(R.color.textcolor_3290f6));
                selectConfimView.setEnabled(true);
            }
        }

        //---------------------------添加选中联系人的姓名-------------------------------------
        selectView.setVisibility(View.VISIBLE);
        // The bar is made visible on every update, even when nothing is selected; the count is the
        // list size as plain text.
        selectNumberView.setText("" + selectUserData.size() + "");
        selectNameView.setText(getSelectName(selectUserData));
    }

    /**
     * 显示选中视图
     */
    public abstract void showSelectView();

    /**
     * 隐藏选中视图
     */
    public abstract void hideSelectView();


    /**
     * 拼接被选联系人的名字
     */
    public String getSelectName(ArrayList<Contact2> selectUserData) {
        // Each name is followed by "; ", the last one included: names A and B give "A; B; ", and
        // an empty selection gives an empty string.
        StringBuilder selectName = new StringBuilder();
        for (Contact2 item : selectUserData
        ) {
            selectName.append(item.name);
            selectName.append("; ");
        }
        return selectName.toString();
    }

    /**
     * 显示是否需要取消创建群组
     */
    public void showReallyCancelDialog() {
        // With nothing selected the dialog closes without asking; the close event is still posted
        // so listeners leave selection mode.
        if (InstantMeetingOperation.getInstance().getSelectUserData().isEmpty()) {
            InstantMeetingOperation.getInstance().clearSelectUserData();
            EventBus.getDefault().post(new BaseDto(BaseDto.ROOMLISTACTIVITY_CLOSE_CREATE_GROUP));
            dismiss();
        } else {
            // Asks before discarding a non-empty selection; the left button closes only this
            // confirmation and keeps both the selection and the contact dialog.
            DoubleButtonDialog doubleButtonDialog = new DoubleButtonDialog(context);
            doubleButtonDialog.setTitle(context.getString(R.string.hst_warn))
                    .setContentData(context.getString(R.string.contact_create_group_cancel))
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
                            // This dialog is dismissed first, which unregisters it from EventBus,
                            // so the close event posted next reaches only other subscribers; the
                            // shared selection is cleared before that event goes out.
                            BaseContactDialog.this.dismiss();
                            InstantMeetingOperation.getInstance().clearSelectUserData();
                            EventBus.getDefault().post(new BaseDto(BaseDto.ROOMLISTACTIVITY_CLOSE_CREATE_GROUP));
                            dialog.dismiss();
                        }
                    })
                    .initShow();
        }
    }
}
