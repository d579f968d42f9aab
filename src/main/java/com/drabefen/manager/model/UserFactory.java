/*
 * Turns a RoomUserInfo into a BaseUser by calling its constructor.
 */
package com.drabefen.manager.model;

import com.drabefen.nativeapi.adaptor.RoomUserInfo;

public class UserFactory {
    public UserFactory() {
    }

    public BaseUser createUser(RoomUserInfo userInfo) {
        return new BaseUser(userInfo);
    }
}
