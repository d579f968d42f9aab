/*
 * Builds the analytics role object for the current local user, checking roles in priority order.
 */
package com.drabefen.fastmeetingcloud.model.umsuser;

import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.model.UserModel;

public class UmsUserFactory {
    public static UmsBaseUser createUmsUser() {
        BaseUser baseUser = UserModel.getInstance().getLocalUser();
        // A user who is both main speaker and chair gets UmsMain, and one matching no check gets
        // UmsListener.
        if (baseUser.isMainSpeakerDone()) {
            return new UmsMain();
        }
        if (baseUser.isChair()) {
            return new UmsChair();
        }
        if (baseUser.isAttender()) {
            return new UmsAttender();
        }
        return new UmsListener();
    }
}
