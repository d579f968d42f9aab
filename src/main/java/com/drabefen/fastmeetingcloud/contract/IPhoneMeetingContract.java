/*
 * Splits the phone call meeting screen into a view and a presenter. The view shows and refreshes
 * the local and searched contact lists, the contact add, edit and info dialogs and the call-out
 * dialog. The presenter loads, adds, edits, deletes and clears local contacts, places and hangs up
 * calls and checks permissions. Calls and hang-ups come in a single form taking one CallUserInfo
 * and a batch form taking an ArrayList of them. Permission requests carry a permission name and a
 * request code, and the view exposes its Activity only through a WeakReference.
 */
package com.drabefen.fastmeetingcloud.contract;

import android.app.Activity;
import android.content.Context;

import com.drabefen.fastmeetingcloud.base.IBasePresenter;
import com.drabefen.fastmeetingcloud.base.IBaseView;
import com.drabefen.nativeapi.adaptor.CallUserInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频会议界面接口对象
 */
public class IPhoneMeetingContract {

    public interface IPhoneMeetingView extends IBaseView<IPhoneMeetingPresenter> {

      void setEmptyLayoutEnable(boolean enable);

      void setSearchDataLayoutVisibility( boolean visible);

      void setMemberDataLayoutVisibility( boolean visible);

      void showEditContactDialog( CallUserInfo selectMember);

      void dismissAddContactsDialog();

      void showAddContactsDialog();

      void dismissContactInfoDialog();

      void disCallOutDialog();

      void refreshMemberSearchList( List<CallUserInfo> searchList);

      void refreshLocalMemberList( List<CallUserInfo> localMemberList,
      boolean isSearch);

      void refreshLocalMemberListByDelete( CallUserInfo deleteLocalMember);

      void showCallOutDialog( ArrayList<CallUserInfo> userCallOut, String callOutName,
      boolean isMobileScreen);

        boolean callOutDialogShowing();

        boolean addContactsDialogShowing();

        void showNextView( CallUserInfo userInfo);

        void updateInfoByEdit(CallUserInfo userInfo);

        /**
         * Takes the same permission name and request code as the presenter's requestPermissions.
         */
        void requestPermission( String permission, int requestCode);

        /**
         * The referenced Activity may already have been collected, so get() can return null.
         */
        WeakReference<Activity> getWeakReferenceActivity();
    }

    /**
     * 视频会议界面逻辑控制接口
     */
    public interface IPhoneMeetingPresenter extends IBasePresenter{

        //界面可见状态
        void onPhoneMeetingViewVisible(  boolean visible);
        //请求呼号码权限
        void requestPermissions(String permission,  int requestCode);
        //判断是否有相关权限
        boolean checkPermissions( String permission);
        //界面backClick事件
        void onBack();

        void onClear(  List<CallUserInfo> localMemberDatas);

        void getLocalMember();

        void onAdd(  String name,CallUserInfo selectMemberData,  boolean isEdit);

        void onCall(CallUserInfo callUserInfo);

        void onCall(ArrayList<CallUserInfo> callUserInfo);

        void onMemberItemClick( CallUserInfo phoneMeetingLocalData);

        void hangUp(CallUserInfo callUserInfo);

        void hangUp(ArrayList<CallUserInfo> callUserInfo);

        void onEditContactInfo( CallUserInfo selectEdit);

        void onDeleteContact( CallUserInfo selectDelete);

        void callServicePhone( Context context);
    }

}
