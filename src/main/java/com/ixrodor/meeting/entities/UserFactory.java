/*
 * Wraps a native user record in a new BaseUser on every call.
 */
package com.ixrodor.meeting.entities;

import com.drabefen.nativeapi.adaptor.RoomUserInfo;

public class UserFactory {

    public static BaseUser createUser(RoomUserInfo user) {
        return new BaseUser(user);
    }
}
