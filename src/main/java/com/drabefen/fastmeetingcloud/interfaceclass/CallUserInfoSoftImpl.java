/*
 * Matches CallUserInfo entries whose userNickname contains the lowercased keyword, returning a new
 * list, and orders them with CallUserComparator.
 */
package com.drabefen.fastmeetingcloud.interfaceclass;

import android.app.Activity;
import android.text.TextUtils;

import com.drabefen.fastmeetingcloud.domain.CallUserComparator;
import com.drabefen.log.Logger;
import com.drabefen.nativeapi.adaptor.CallUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CallUserInfoSoftImpl extends BaseSoftUtils<CallUserInfo> {

    public CallUserInfoSoftImpl(Activity activity) {
        super(activity);
    }

    @Override
    public List<CallUserInfo> findKeyWordUsers(List<CallUserInfo> userList, String keyword) {
        ArrayList<CallUserInfo> keywordUsers = new ArrayList<>();
        // An empty keyword keeps every entry, so soft yields the full list sorted.
        if (!TextUtils.isEmpty(keyword)) {
            for (CallUserInfo user : userList) {
                if (user.userNickname.toLowerCase().contains(keyword)) {
                    keywordUsers.add(user);
                }
            }
        } else {
            keywordUsers.addAll(userList);
        }
        return keywordUsers;
    }

    @Override
    public List<CallUserInfo> sortUserList(List<CallUserInfo> keywordUsers, boolean isSortUserName) {
        try {
            // The comparator is built without the isSortUserName flag, so the order here does not
            // depend on list size; sort failures are logged and the list is returned as it stands.
            Collections.sort(keywordUsers, new CallUserComparator());
        } catch (Exception e) {
            Logger.info("crash", e.getMessage());
        }
        return keywordUsers;
    }
}
