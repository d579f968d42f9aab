package com.drabefen.manager.model.Instantmeeting;

import com.drabefen.manager.beans.DepartmentResultDto;
import com.drabefen.manager.beans.GroupDto;
import com.drabefen.nativeapi.adaptor.OnlineUserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import app.model.Contact2;

/**
 * 企业通讯录数据：部门树、企业用户（kind 为在线状态）、分组、收藏和当前选中的用户。
 * 用户在线状态变化时通知观察者，参数为变化的用户。
 */
public class InstantMeetingOperation extends Observable {

    /**
     * 一次最多选择的用户数
     */
    public static final int MAX_SELECT_USER_COUNT = 100;

    public static InstantMeetingOperation instance = new InstantMeetingOperation();

    public DepartmentResultDto.SubDepartments departmentData;

    public ArrayList<Contact2> companyUserData = new ArrayList<>();

    public final Map<Long, Contact2> companyUserMap = new HashMap<>();

    public List<GroupDto.GroupInfo> groupData = new ArrayList<>();

    public ArrayList<Contact2> collectionUserData = new ArrayList<>();

    public final ArrayList<Contact2> selectUserData = new ArrayList<>();

    public boolean selectState;

    public Contact2 localUser;

    public static InstantMeetingOperation getInstance() {
        return instance;
    }

    public DepartmentResultDto.SubDepartments getDepartmentData() {
        return departmentData;
    }

    public void setDepartmentData(DepartmentResultDto.SubDepartments data) {
        departmentData = data;
    }

    public List<GroupDto.GroupInfo> getGroupData() {
        return groupData;
    }

    public void setGroupData(List<GroupDto.GroupInfo> data) {
        groupData = data == null ? new ArrayList<>() : data;
    }

    /**
     * 追加一页企业用户
     *
     * @param localUserId 当前登录用户的 id，用于找出本地用户
     * @param isLastPage  是否最后一页
     */
    public synchronized void addCompanyUserData(List<Contact2> users, String localUserId, boolean isLastPage) {
        if (users == null) {
            return;
        }
        HashMap<Long, OnlineUserInfo> onlineMap = InstantMeetingModel.getInstance().getOnlineMap();
        for (Contact2 user : users) {
            if (user == null) {
                continue;
            }
            OnlineUserInfo onlineUserInfo = onlineMap == null ? null : onlineMap.get(user.userId);
            if (onlineUserInfo != null) {
                user.kind = onlineUserInfo.getUserState();
            }
            companyUserData.add(user);
            companyUserMap.put(user.userId, user);
            if (localUserId != null && localUserId.equals(String.valueOf(user.userId))) {
                localUser = user;
            }
        }
    }

    public ArrayList<Contact2> getCompanyUserData() {
        return companyUserData;
    }

    public Contact2 getLocalUser() {
        return localUser;
    }

    /**
     * 直属于该部门的用户
     */
    public synchronized ArrayList<Contact2> queryUserByDepartmentID(int depId) {
        ArrayList<Contact2> users = new ArrayList<>();
        for (Contact2 user : companyUserData) {
            if (user.depId == depId) {
                users.add(user);
            }
        }
        return users;
    }

    /**
     * 该部门及其所有下级部门的用户，加入 users 后返回它
     */
    public ArrayList<Contact2> queryAllChildByParentId(ArrayList<Contact2> users, DepartmentResultDto.SubDepartments department) {
        if (department == null) {
            return users;
        }
        users.addAll(queryUserByDepartmentID(department.getDepId()));
        if (department.getSubDepartments() != null) {
            for (DepartmentResultDto.SubDepartments child : department.getSubDepartments()) {
                queryAllChildByParentId(users, child);
            }
        }
        return users;
    }

    /**
     * 该部门及其所有下级部门的用户数
     */
    public int getDepUserNumberByID(int depId) {
        DepartmentResultDto.SubDepartments department = findDepartment(departmentData, depId);
        if (department == null) {
            return queryUserByDepartmentID(depId).size();
        }
        return queryAllChildByParentId(new ArrayList<>(), department).size();
    }

    private DepartmentResultDto.SubDepartments findDepartment(DepartmentResultDto.SubDepartments root, int depId) {
        if (root == null) {
            return null;
        }
        if (root.getDepId() == depId) {
            return root;
        }
        if (root.getSubDepartments() != null) {
            for (DepartmentResultDto.SubDepartments child : root.getSubDepartments()) {
                DepartmentResultDto.SubDepartments found = findDepartment(child, depId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * 用户在线状态变化：更新企业用户的状态并通知观察者
     */
    public void updateCompanyUserState(OnlineUserInfo onlineUserInfo) {
        Contact2 user;
        synchronized (this) {
            user = companyUserMap.get(onlineUserInfo.getUserId());
            if (user == null) {
                return;
            }
            user.kind = onlineUserInfo.getUserState();
            for (Contact2 collected : collectionUserData) {
                if (collected.userId == user.userId) {
                    collected.kind = user.kind;
                }
            }
        }
        setChanged();
        notifyObservers(user);
    }

    /**
     * 按企业用户的在线状态更新这些用户，返回同一列表
     */
    public synchronized ArrayList<Contact2> updateUserDataState(ArrayList<Contact2> users) {
        for (Contact2 user : users) {
            Contact2 companyUser = companyUserMap.get(user.userId);
            if (companyUser != null) {
                user.kind = companyUser.kind;
            }
        }
        return users;
    }

    /**
     * @param updateState true 时先按企业用户更新收藏用户的在线状态
     */
    public ArrayList<Contact2> getCollectionUserData(boolean updateState) {
        if (updateState) {
            updateUserDataState(collectionUserData);
        }
        return collectionUserData;
    }

    public void setCollectionUserData(ArrayList<Contact2> users) {
        collectionUserData = users == null ? new ArrayList<>() : users;
    }

    public boolean isCollected(long userId) {
        for (Contact2 user : collectionUserData) {
            if (user.userId == userId) {
                return true;
            }
        }
        return false;
    }

    public ArrayList<Contact2> getSelectUserData() {
        return selectUserData;
    }

    /**
     * @return 超过 MAX_SELECT_USER_COUNT 时不加入并返回 false
     */
    public boolean addSelectUserData(Contact2 user) {
        if (selectUserData.contains(user)) {
            return true;
        }
        if (selectUserData.size() >= MAX_SELECT_USER_COUNT) {
            return false;
        }
        selectUserData.add(user);
        return true;
    }

    /**
     * 全部加入，加入后超过 MAX_SELECT_USER_COUNT 时一个也不加入并返回 false
     */
    public boolean addSelectUserData(ArrayList<Contact2> users) {
        ArrayList<Contact2> newUsers = new ArrayList<>();
        for (Contact2 user : users) {
            if (!selectUserData.contains(user) && !newUsers.contains(user)) {
                newUsers.add(user);
            }
        }
        if (selectUserData.size() + newUsers.size() > MAX_SELECT_USER_COUNT) {
            return false;
        }
        selectUserData.addAll(newUsers);
        return true;
    }

    public void removeSelectUserData(Contact2 user) {
        selectUserData.remove(user);
    }

    public void removeSelectUserData(ArrayList<Contact2> users) {
        selectUserData.removeAll(users);
    }

    public void clearSelectUserData() {
        selectUserData.clear();
    }

    public boolean getSelectState() {
        return selectState;
    }

    public void setSelectState(boolean state) {
        selectState = state;
    }

    /**
     * 清空通讯录数据（退出登录、重新加载前）
     */
    public synchronized void release() {
        departmentData = null;
        companyUserData = new ArrayList<>();
        companyUserMap.clear();
        groupData = new ArrayList<>();
        collectionUserData = new ArrayList<>();
        selectUserData.clear();
        selectState = false;
        localUser = null;
    }
}
