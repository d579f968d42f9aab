/*
 * Matches Contact2 entries whose name contains the lowercased keyword and orders them with
 * CompanyUserComparator.
 */
package com.drabefen.fastmeetingcloud.interfaceclass;

import android.app.Activity;
import android.text.TextUtils;

import com.drabefen.fastmeetingcloud.domain.CompanyUserComparator;
import com.drabefen.log.Logger;

import app.model.Contact2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CompanyUserSoftImpl extends BaseSoftUtils<Contact2> {
    public CompanyUserSoftImpl(Activity activity) {
        super(activity);
    }

    @Override
    public List<Contact2> findKeyWordUsers(List<Contact2> userList, String keyword) {
        ArrayList<Contact2> keywordUsers = new ArrayList<>();
        if (!TextUtils.isEmpty(keyword)) {
            for (Contact2 user : userList) {
                if (user.name.toLowerCase().contains(keyword)) {
                    keywordUsers.add(user);
                }
            }
        } else {
            keywordUsers.addAll(userList);
        }
        return keywordUsers;
    }

    @Override
    public List<Contact2> sortUserList(List<Contact2> keywordUsers, boolean isSortUserName) {
        // A list of more than 500 matches comes back in filter order, unsorted: 500 are sorted,
        // 501 are not. This limit counts matches, while the base class's 200 limit counts the
        // whole list.
        if (keywordUsers != null && keywordUsers.size() > 500) {
            return keywordUsers;
        }
        try {
            // Sort exceptions are logged and the list is returned as it stands.
            Collections.sort(keywordUsers, new CompanyUserComparator());
        } catch (Exception e) {
            Logger.info("crash", e.getMessage());
        }
        return keywordUsers;
    }
}
