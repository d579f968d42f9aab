package com.drabefen.fastmeetingcloud.contract;

import android.app.Activity;

import com.drabefen.fastmeetingcloud.base.IBasePresenter;
import com.drabefen.fastmeetingcloud.base.IBaseView;
import com.drabefen.manager.beans.DepartmentResultDto;

import app.model.Contact2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 会议大厅的企业通讯录页
 */
public interface IContactContract {

    interface IContactView extends IBaseView<IContactPresent> {

        //关闭邀请对话框
        void dismissInviteDialog();

        WeakReference<Activity> getWeakReferenceActivity();

        boolean isVisible();

        // 通讯录数据
        void refreshContactsData(ArrayList<DepartmentResultDto.SubDepartments> subDepartments, List<Contact2> contacts);

        //下级部门
        void showContactDialog(DepartmentResultDto.SubDepartments subDepartment, List<Contact2> contacts);

        void showContactsView();

        void showEmptyView(int type);

        //强制登录提示
        void showForceDialog();

        void showGroupDialog();

        void showInviteDialog(ArrayList<Contact2> contacts);

        void showMenuDialog(Contact2 userInfo);
    }

    interface IContactPresent extends IBasePresenter {

        void registerInstantListener();

        void unRegisterInstantListener();

        void releaseAll();

        //挂断
        void onHangUp(ArrayList<Contact2> offlineUserInfos);

        //收藏或取消收藏
        void collectUser(ArrayList<Contact2> list, boolean isCollection);

        void deleteUserGroup(long groupId, int position);

        void search(String key);

        String getUserName();

        //强制登录基础云
        void forceLoginPaas();

        //获取下级通讯录数据
        void getNextSubDepartments(DepartmentResultDto.SubDepartments departments);

        //获取通讯录和在线状态
        void requestUserOnlineData();
    }
}
