/*
 * Pairs a contact selection view with a presenter that loads department and contact data, moves
 * into sub-departments, fetches online user history and places calls for the chosen contacts. The
 * view receives each level as a list of SubDepartments plus that level's Contact2 items, together
 * with whether the online user list is empty. It can also show an empty state, a selection view or
 * a no-permission dialog, or close itself.
 */
package com.drabefen.fastmeetingcloud.contract;

import android.app.Activity;

import com.drabefen.fastmeetingcloud.base.IBasePresenter;
import com.drabefen.fastmeetingcloud.base.IBaseView;
import com.drabefen.manager.beans.DepartmentResultDto;

import app.model.Contact2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ISelectUserContract {

    public interface ISelectUserView extends IBaseView<ISelectUserPresent> {

        void showContactDialog( DepartmentResultDto.SubDepartments nextSub,
                                List<Contact2> currentContacts);

        void showEmptyView(  boolean isOnlineUserEmpty);

        void showSelectView();

        // 通讯录数据
        void refreshContactsData( ArrayList<DepartmentResultDto.SubDepartments> sublist,
        List<Contact2> currentContacts, boolean isOnlineUserEmpty);

        /**
         * The referenced Activity may already have been collected, so get() can return null.
         */
        WeakReference<Activity> getWeakReferenceActivity();

        //无相关权限
        void showNoPermissDialog();

        void dismissSelf();
    }

    public interface ISelectUserPresent extends IBasePresenter{

        //有没有选中用户
        void onSelectUserChange( boolean hasUserSelect);
        //获取数据
        void initData();
        //获取下级通讯录数据
        void getNextSubDepartments( DepartmentResultDto.SubDepartments section);
        //呼号码
        void onCall( ArrayList<Contact2> selectUsers,  boolean isLocalCall);

        String getUserName();
        //历史用户获取
        void requestUserOnlineData();



    }
}
