package com.drabefen.fastmeetingcloud.presenter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.drabefen.fastmeetingcloud.fragment.UserFragment;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.model.UserHelper;
import com.drabefen.manager.model.UserModel;
import com.drabefen.manager.model.UserUpdateType;

/**
 * Presenter of the attendee list: refreshes the list on the main thread whenever users join,
 * leave or change state. It listens from construction until the fragment is destroyed.
 */
public class UserPresenterImpl {

    public UserFragment userView;

    public UserHelper.UserStateUpdateListener userStateListener =
            new UserHelper.UserStateUpdateListener(UserUpdateType.USER_LIST_UPDATE_MASK,
                    UserHelper.UserStateUpdateListener.ThreadMode.MAIN) {
                @Override
                public void onUserStateUpdate(int updateType, BaseUser informer, BaseUser[] users) {
                    userView.refreshUsers();
                }
            };

    public UserPresenterImpl(UserFragment userView) {
        this.userView = userView;
        UserModel.getInstance().addUserStateUpdateListener(userStateListener);
        userView.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                UserModel.getInstance().removeUserStateUpdateListener(userStateListener);
            }
        });
    }
}
