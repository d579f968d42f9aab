/*
 * Matches BaseUser entries whose nickname contains the keyword and orders them with
 * UserComparator, which receives the base class's size flag.
 */
package com.drabefen.fastmeetingcloud.interfaceclass;

import android.app.Activity;
import android.text.TextUtils;

import com.drabefen.log.Logger;
import com.drabefen.manager.domain.UserComparator;
import com.drabefen.manager.model.BaseUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaseUserSoftImpl extends BaseSoftUtils<BaseUser> {


    public BaseUserSoftImpl(Activity activity) {
        super(activity);
    }

    @Override
    public List<BaseUser> findKeyWordUsers(List<BaseUser> userList, String keyword) {
        ArrayList<BaseUser> keywordUsers = new ArrayList<>();
        // Matching is case-insensitive because the keyword arrives lowercased: "an" matches
        // "Andy". An empty keyword copies every entry, which soft relies on.
        if (!TextUtils.isEmpty(keyword)) {
            for (BaseUser user : userList) {
                if (user.getNickName().toLowerCase().contains(keyword)) {
                    keywordUsers.add(user);
                }
            }
        } else {
            keywordUsers.addAll(userList);
        }
        return keywordUsers;
    }

    @Override
    public List<BaseUser> sortUserList(List<BaseUser> keywordUsers, boolean isSortUserName) {
        try {
            // Sorts the new list in place; on an exception the message is logged and the list is
            // returned in whatever order it reached.
            Collections.sort(keywordUsers, new UserComparator(isSortUserName));
        } catch (Exception e) {
            Logger.info("crash", e.getMessage());
        }
        return keywordUsers;
    }


}
