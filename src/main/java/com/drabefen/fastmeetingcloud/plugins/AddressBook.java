/*
 * Keeps the whole company directory in memory as a process-wide singleton. It fetches the
 * department tree first, then pages of PAGE_SIZE contacts, which are appended to contactList. Page
 * 1 gives the page count; later pages go out in batches of MAX_REQ_COUNT, and reqCount tracks
 * requests in flight. When that count reaches zero, the next batch starts, or the end step drops
 * the current user, builds the member index and subtree counts, and sets isOrgSync. After that,
 * loads come from the cache and go to the one pending callback on the main thread, with
 * contactLock guarding the shared data.
 */
package com.drabefen.fastmeetingcloud.plugins;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.LongSparseArray;
import android.util.SparseIntArray;

import app.model.Contact2;
import app.model.Entity;
import app.model.TreeNode;

import com.drabefen.manager.beans.GroupInfo;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.okhttp.bean.BaseDto;
import com.drabefen.fastmeetingcloud.okhttp.retrofit.NetApiManager;
import com.drabefen.fastmeetingcloud.util.RxUtils;
import com.drabefen.manager.model.Instantmeeting.InstantMeetingModel;
import com.drabefen.nativeapi.adaptor.OnlineUserInfo;
import com.drabefen.nativeapi.interfaces.OnlineUserStateNotify;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import org.reactivestreams.Publisher;

/**
 * 通讯录
 * 维护全部通讯录数据(全公司员工)
 * 单例
 *
 */
public class AddressBook implements OnlineUserStateNotify {
    public static final String TAG = "AddressBook";
    // 批量请求数（一次请求5页）
    public static final int MAX_REQ_COUNT = 5;
    // 分页请求每页的大小
    public static final int PAGE_SIZE = 500;
    //表示根部门的部门ID
    public static final int ROOT_DEPARTMENT_ID = 0;
    //表示没有上级部门的初始值
    public static final int NO_ID = -1;

    /**
     * Number of the last batch started by batchRequest; reset to 0 at each sync start and checked
     * in onSyncResult to decide whether pages remain.
     */
    public final AtomicInteger currentBatch = new AtomicInteger(); // 记录当前批
    /**
     * Guards contactList, sortList, rootDepartment, both indexes and isOrgSync, which network
     * callback threads write and the work thread reads.
     */
    public final Object contactLock = new Object();
    // 请求进度标志
    public final AtomicInteger reqCount = new AtomicInteger();
    // 汉字区域化比较器
    public final Collator cmp = Collator.getInstance(Locale.CHINESE);

    public final Comparator<Contact2> userComparator = new UserComparator();
    /**
     * Orders departments by label with the Chinese-locale collator, so Chinese names follow that
     * locale's collation rather than char codes.
     */
    public final Comparator<TreeNode> departComparator = (TreeNode myself, TreeNode compare) -> cmp.compare(myself.getLabel(), compare.getLabel());
    /**
     * A separate UserComparator instance used only by the binary search in isCollected, matching
     * the comparator collectedList is sorted with.
     */
    public final Comparator<Contact2> collectedComparator = new UserComparator();


    /**
     * Either the server's root node when its id is 0, or a synthetic node with id
     * ROOT_DEPARTMENT_ID holding the server's node as its only child.
     */
    public TreeNode rootDepartment; // 主部门

    public List<Contact2> contactList; // org数据源(全公司全量)
    public List<Contact2> sortList; // 用于存储分类后的部分数据源

    // 收藏的联系人
    public ArrayList<Contact2> collectedList;

    /**
     * Maps each department id in the tree, root included, to its node; rebuilt by
     * buildDepartmentTree and read through getDepartment.
     */
    public LongSparseArray<TreeNode> departmentIndex;

    // 部门成员数据结构(key=departmentid, value=部门成员)
    public LongSparseArray<ArrayList<Contact2>> departmentMemIndex;

    // 单例对象
    public static volatile AddressBook instance;

    public CallBack callBack;

    // 人员在线状态信息变化监听器
    public OnlineUserStateChangeListener onlineUserStateChangeListener;

    public Handler workHandler;

    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public CompositeDisposable composite;

    /**
     * Page count from the first contacts page; 0 until that page arrives.
     */
    public volatile int totalPage; // 总页数(组织数据)

    // 部门或联系人数据同步标志
    public volatile boolean isOrgSync;

    // 数据清空或还未彻底释放标志
    public boolean isCanceled;

    // 组织同步完成后，自动加载的部门ID
    public long preLoadIdAfterSync = -1;

    // 通讯录数据更新完成回调接口
    public interface CallBack {
        void onTreeLoadResult(TreeNode node, List<Entity> entities);
    }

    // 在线状态变化监听器
    public interface OnlineUserStateChangeListener {
        void onUserOnlineStateChanged(Contact2 contact);
    }

    /**
     * Double-checked locking; the volatile field ensures a thread never sees a partly constructed
     * instance.
     */
    public static AddressBook getInstance() {
        if (null == instance) {
            synchronized (AddressBook.class) {
                if (null == instance) {
                    instance = new AddressBook();
                }
            }
        }
        return instance;
    }

    /**
     * Starts the handler thread lazily; after stopWorkThread nulls the handler, the next call
     * starts a new thread.
     */
    private synchronized Handler getWorkHandler() {
        if (null == workHandler) {
            HandlerThread handlerThread = new HandlerThread("ADDRESS_BOOK_THREAD");
            handlerThread.start();
            workHandler = new Handler(handlerThread.getLooper());
        }
        return workHandler;
    }

    public void init() {
        InstantMeetingModel.getInstance().addOnlineUserStateNotify(this);
    }

    /**
     * 加载完整的组织树
     * 1.检查组织数据是否已经下载完毕
     * 2.若下载完成，则加载数据并构建树
     * 3.若还未下载完成，则启动请求下载流程
     *
     * @param targetId 待加载的部门ID
     */
    public void loadOrganizationTree(long targetId, CallBack callBack) {
        // Only one callback is kept: a later call replaces one still pending, and it is cleared
        // after its single delivery.
        this.callBack = callBack;
        getWorkHandler().post(() -> {
            // 检查组织数据是否已同步
            boolean needSync;
            // isOrgSync is set inside the locked end step, so reading it under the same lock sees
            // either the finished sync or none.
            synchronized (contactLock) {
                needSync = !isOrgSync;
            }
            if (!needSync) {
                // 直接从缓存加载
                loadOrganizationTreeFromCache(targetId);
                return;
            }
            // 先加载收藏数据
            syncCollectionData();
            // 启动同步流程
            syncOrganizationTree(targetId);
        });
    }

    /**
     * 预加载并构建组织树
     */
    private void buildDepartmentTree(TreeNode node) {
        synchronized (contactLock) {
            // 初始化部门索引
            //有些时候返回根部门nodeId=0
            if (0 != node.getNodeId()) {
                // Wrapping a non-zero root ensures ROOT_DEPARTMENT_ID is in departmentIndex, which
                // add2DepartmentMemList looks up.
                TreeNode root = new TreeNode();
                root.setNodeId(ROOT_DEPARTMENT_ID);
                root.setLabel("root");
                ArrayList<TreeNode> rootNodes = new ArrayList<>();
                rootNodes.add(node);
                root.setChildes(rootNodes);
                this.rootDepartment = root;
            } else {
                this.rootDepartment = node;
            }
            // A fresh index per build keeps ids from a previous tree out of the lookup; a repeated
            // id keeps the node visited last.
            departmentIndex = new LongSparseArray<>();
            buildDepartmentTreeIndex(rootDepartment, departmentIndex);
        }
    }

    /**
     * 构建部分索引
     *
     * @param department 待遍历部分
     * @param index      索引
     */
    private void buildDepartmentTreeIndex(TreeNode department, LongSparseArray<TreeNode> index) {
        index.put(department.getNodeId(), department);
        List<TreeNode> children = department.getChildes();
        if (children != null) {
            for (TreeNode child : children) {
                buildDepartmentTreeIndex(child, index);
            }
        }
    }

    /**
     * 从缓存加载数据并构建组织树
     * 若contactList已经加载，则直接拷贝contactList并填充直接隶属targetId的员工
     *
     * @param targetId 目标部门ID
     */
    private void loadOrganizationTreeFromCache(long targetId) {
        // A cheap early exit while a clear is under way; it is checked again once the lock is
        // held, because clearContactData may have run while this thread waited.
        if (isCanceled) {
            return;
        }
        synchronized (contactLock) {
            if (isCanceled) {
                return;
            }
            if (null == rootDepartment || null == contactList) {
                // 理论上不存在这种场景
                return;
            }
            final boolean isRootRequest = ROOT_DEPARTMENT_ID == targetId;
            // Example: targetId 0 is served as the root's first child, such as the wrapped server
            // department; isRootRequest was captured before this reassignment.
            targetId = ROOT_DEPARTMENT_ID == targetId ? rootDepartment.getChildes().get(0).getNodeId() : targetId;
            final TreeNode targetDepartment = getDepartment(targetId);
            if (null == targetDepartment) {
                return;
            }
            // Initial capacity is the node's depth, which statisticsDepartment sets to its direct
            // user count plus child department count.
            final ArrayList<Entity> departmentUser = new ArrayList<>(targetDepartment.getDepth());
            if (sortList == null) {
                sortList = new LinkedList<>();
            }
            // sortList is reused across loads, so it is cleared before being refilled.
            sortList.clear();
            // Contacts are listed only when the requested id equals ROOT_DEPARTMENT_ID; otherwise
            // the result holds only child departments.
            for (Contact2 user : contactList) {
                if (isRootRequest) {
                    // 是根部门
                    updateInfo(user);
                    sortList.add(user);
                }
            }
            Collections.sort(sortList, userComparator);
            //若部门不为空，则按照部门排序
            List<TreeNode> departments = targetDepartment.getChildes();
            if (null != departments && departments.size() > 0) {
                // The child list is sorted in place in the cached tree, so the new order persists;
                // contacts go before departments in the result.
                Collections.sort(departments, departComparator);
                departmentUser.addAll(sortList);
                departmentUser.addAll(departments);
            } else {
                departmentUser.addAll(sortList);
            }
            // Delivered on the main thread; the callback is nulled after use, so it gets exactly
            // one result.
            mainHandler.post(() -> {
                if (null != callBack) {
                    callBack.onTreeLoadResult(targetDepartment, departmentUser);
                    callBack = null;
                }
            });
        }
    }

    /**
     * 请求同步员工通讯录流程
     * 1.加锁，防止重复请求
     * 2.请求第一页获取总页数，并缓存第一页的员工数据
     * 3.通过总页数，批量启动后续剩余页的请求和缓存
     * 4.在全部数据下载后，构建员工所属部分信息
     *
     * @param targetId 待加载的部分ID
     */
    private void syncOrganizationTree(long targetId) {
        // A non-zero count means a sync is in flight, so a second call does not start overlapping
        // requests.
        if (reqCount.get() > 0) {
            // 当前正处于请求状态，直接忽略
            return;
        }
        // Counts the first request; the success or error handler below takes it back.
        reqCount.incrementAndGet();
        currentBatch.set(0);
        totalPage = 0;
        preLoadIdAfterSync = targetId; // 保存请求后待加载的部分ID
        // Old data is dropped and isOrgSync cleared before new pages arrive, so cached loads wait
        // for this sync to finish.
        clearContactData();
        addSubscribe(NetApiManager.fetchDepartmentTree(1) // 获取部门树，构成部门体系索引
                .compose(RxUtils.handleBaseDto())
                .flatMap(department -> {
                    // The tree is built before page 1 of contacts is requested, so rootDepartment
                    // exists by the time processingEndSteps runs.
                    buildDepartmentTree(department);
                    return NetApiManager.fetchCompanyContacts(1, PAGE_SIZE);
                })
                .compose(RxUtils.handleBaseDto())
                .subscribeOn(Schedulers.io())
                .subscribe(contacts -> {
                    reqCount.decrementAndGet();
                    totalPage = contacts.records.getPages();
                    // isLast is true only when page 1 is the only page; otherwise page 1 is stored
                    // first, then batchRequest starts the rest.
                    onSyncResult(contacts.records.records, 1 == totalPage);
                    if (totalPage > 1) {
                        batchRequest();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // On a failure of the first request, data is null and the end step runs
                        // with whatever was collected, here nothing.
                        boolean isLast = reqCount.decrementAndGet() == 0;
                        onSyncResult(null, isLast);
                    }
                }));
    }

    /**
     * 根据当前position分批启动通讯录同步
     */
    private void batchRequest() {
        // Example with totalPage 12: batch 1 requests pages 2 to 6, batch 2 pages 7 to 11, and
        // batch 3 page 12 only, stopping at the page limit.
        final int batch = currentBatch.incrementAndGet();
        // 批次号至少为1
        final int currBatch = batch <= 0 ? 1 : batch;
        for (int i = 0; i < MAX_REQ_COUNT; i++) {
            final int page = (currBatch - 1) * MAX_REQ_COUNT + 2 + i;
            if (page > totalPage) {
                break;
            }
            syncContacts(page);
        }
    }

    /**
     * 同步指定页员工通讯录数据
     *
     * @param page 当前的页号
     */
    private void syncContacts(int page) {
        // Counted before subscribing, so the count cannot drop to zero between two requests of the
        // same batch.
        reqCount.incrementAndGet();
        addSubscribe(NetApiManager.fetchCompanyContacts(page, PAGE_SIZE)
                .compose(RxUtils.handleBaseDto())
                .subscribeOn(Schedulers.io())
                .subscribe(contacts -> {
                    // The response that brings the count to zero, whatever its page, is treated as
                    // the last of the batch.
                    boolean isLast = reqCount.decrementAndGet() == 0;
                    onSyncResult(contacts.records.records, isLast);
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        boolean isLast = reqCount.decrementAndGet() == 0;
                        onSyncResult(null, isLast);
                    }
                }));
    }

    /**
     * 员工通讯录同步完成回调
     * 1.通过data为空，可表示本次同步发生过错误
     *
     * @param data 员工数据
     */
    private void onSyncResult(List<Contact2> data, boolean isLast) {
        if (isCanceled) {
            return;
        }
        synchronized (contactLock) {
            if (isCanceled) {
                return;
            }
            // A null list from a failed page is skipped, so that page's contacts are simply
            // missing.
            add2ContactList(data);
            if (!isLast) {
                // 还未收到所有的通讯录数据
                return;
            }
            // 判断批量请求是否结束
            if (currentBatch.get() * MAX_REQ_COUNT + 1 < totalPage) {
                batchRequest();
                return;
            }
            processingEndSteps();
        }
        // Runs outside the lock. The id saved at sync start is reloaded once with the pending
        // callback, only when isOrgSync is true, so it loads from cache.
        if (preLoadIdAfterSync > -1 && isOrgSync) {
            long targetId = preLoadIdAfterSync;
            preLoadIdAfterSync = -1;
            loadOrganizationTree(targetId, callBack);
        }
    }

    /**
     * 员工通讯录数据处理结束
     * 1.在组织同步结束后，构建部门人员索引
     * 2.过滤本人
     */
    private void processingEndSteps() {
        // 部门与人员关系(key=部门ID, value=数量)
        SparseIntArray departmentUserRelation = new SparseIntArray();
        // Reached with a null list when every page failed; isOrgSync then stays false.
        if (contactList == null || rootDepartment == null) {
            return;
        }
        // 初始化部门员工索引
        departmentMemIndex = new LongSparseArray<>();
        long userId = Long.parseLong(GlobalData.getCurrentUserInfo().getUserId());
        // Iterates backward so remove(index) does not shift entries not yet visited.
        for (int index = contactList.size() - 1; index >= 0; index--) {
            // Leaves early if clearContactData has flagged a clear.
            if (isCanceled) {
                return;
            }
            Contact2 contact = contactList.get(index);
            // Every other contact with a positive id is counted under ROOT_DEPARTMENT_ID only. The
            // current user and ids of zero or below are removed from contactList.
            if (userId != contact.getUserId() && contact.getUserId() > 0) {
                // get returns 0 for a missing key, so both branches store the count plus one.
                int userCount = departmentUserRelation.get(ROOT_DEPARTMENT_ID);
                if (userCount == 0) {
                    departmentUserRelation.put(ROOT_DEPARTMENT_ID, 1);
                } else {
                    departmentUserRelation.put(ROOT_DEPARTMENT_ID, ++userCount);
                }
                add2DepartmentMemList(departmentMemIndex, contact);
            } else {
                // 本人不需要显示
                contactList.remove(index);
            }
        }
        // 构建部分关系
        statisticsDepartment(rootDepartment, departmentUserRelation);
        // 标志同步流程结束
        isOrgSync = true;
    }

    /**
     * 添加数据源
     *
     * @param newData 新增的通讯录数据源
     */
    private void add2ContactList(List<Contact2> newData) {
        if (newData == null) {
            return;
        }
        if (contactList == null) {
            contactList = new ArrayList<>();
        }
        contactList.addAll(newData);
    }

    /**
     * 往部门员工索引中添加数据
     *
     * @param memIndex 索引
     * @param contact  新增的联系人
     */
    private void add2DepartmentMemList(LongSparseArray<ArrayList<Contact2>> memIndex, Contact2 contact) {
        // Every contact is appended to the root's list; no other key is filled.
        ArrayList<Contact2> nodes = memIndex.get(ROOT_DEPARTMENT_ID);
        // 保存(内存优化：将列表的长度减小到实际值)
        if (nodes == null) {
            TreeNode department = getDepartment(ROOT_DEPARTMENT_ID);
            // 最后一步统计排序，因此内存空间可以设置的更精确
            if (department != null) {
                // Capacity comes from the root node's kind as it stands now; statisticsDepartment
                // recomputes kind only after this loop.
                nodes = new ArrayList<>(department.getKind());
            } else {
                nodes = new ArrayList<>();
            }
            memIndex.put(ROOT_DEPARTMENT_ID, nodes);
        }
        nodes.add(contact);
    }

    /**
     * 统计员工部门信息
     *
     * @param department          部门
     * @param departmentUserCount 部门员工数胡映射
     * @return 递归返回本部门(及子部门)的用户总数
     */
    private int statisticsDepartment(TreeNode department, SparseIntArray departmentUserCount) {
        // A missing node contributes zero users to its parent.
        if (department == null) {
            return 0;
        }

        int childrenUserCount = 0; // 子部门员工数
        int childrenDepartmentCount = 0; // 子部门数
        // The key is cast to int for SparseIntArray; only key ROOT_DEPARTMENT_ID holds a count, so
        // other departments read 0.
        int selfDepartUserCount = departmentUserCount.get((int) department.getNodeId()); // 本部门员工数
        List<TreeNode> childDepartment = department.getChildes();
        if (childDepartment != null) {
            childrenDepartmentCount = childDepartment.size();
            for (TreeNode child : childDepartment) {
                childrenUserCount += statisticsDepartment(child, departmentUserCount);
            }
        }

        // Example: a root with 10 counted users and one child holding 2 empty subdepartments. The
        // child gets kind 0 and depth 2; the root gets kind 10 and depth 10+1=11.
        int departCount = selfDepartUserCount + childrenUserCount; // 员工数(包括本部门和子部门)
        department.setKind(departCount);
        // 直属条目数(本部门员工及子部门)
        department.setDepth(selfDepartUserCount + childrenDepartmentCount);
        return departCount;
    }

    /**
     * 检查联系人是否是收藏联系人
     *
     * @param user 待检查的联系人
     * @return true:收藏联系人 false:非收藏联系人
     */
    public boolean isCollected(Contact2 user) {
        if (collectedList != null && user != null) {
            // Binary search needs collectedList sorted with the same ordering, which
            // syncCollectionData ensures; a hit returns an index of 0 or more.
            int pos = Collections.binarySearch(collectedList, user, collectedComparator);
            return pos >= 0;
        }
        return false;

    }


    /**
     * 更新状态信息
     *
     * @param user 待更新的联系人
     */
    public void updateInfo(Contact2 user) {
        // kind is overwritten with the user's online state when the online map has an entry;
        // otherwise it keeps its old value.
        HashMap<Long, OnlineUserInfo> onlineMap = InstantMeetingModel.getInstance().getOnlineMap();
        if (null != onlineMap && null != user) {
            OnlineUserInfo onlineInfo = onlineMap.get(user.getUserId());
            if (null != onlineInfo) {
                user.setKind(onlineInfo.getUserState());
            }
        }
    }

    /**
     * 获取联系人数据源
     *
     * @return 联系人数据源
     */
    public List<Contact2> getContactList() {
        return contactList;
    }

    /**
     * 清空联系人元数据(主动触发)
     * 该方法会等待线程锁
     */
    public void clearContactData() {
        // 首先标志为取消，防止其他线程竞争时做无效操作
        isCanceled = true;
        // isCanceled is set before waiting on the lock, so loops that hold the lock and check the
        // flag can return early.
        synchronized (contactLock) {
            if (null != contactList) {
                contactList.clear();
                contactList = null;
            }
            if (sortList != null) {
                sortList.clear();
                sortList = null;
            }

            if (null != departmentIndex) {
                departmentIndex.clear();
                departmentIndex = null;
            }
            if (null != departmentMemIndex) {
                departmentMemIndex.clear();
                departmentMemIndex = null;
            }
            rootDepartment = null;
            isOrgSync = false;
            // 标志为未取消状态
            isCanceled = false;
        }
    }

    /**
     * 获取部门信息
     *
     * @param departmentId 部门ID
     */
    public TreeNode getDepartment(long departmentId) {
        // Returns null before any tree is built or after a clear.
        return departmentIndex == null ? null : departmentIndex.get(departmentId);
    }

    /**
     * 获取员工收藏列表
     *
     * @return 如果员工收藏列表存在，则返回列表数据，如果不存在，返回null
     */
    public ArrayList<Contact2> getCollectedList() {
        if (null != collectedList) {
            // Refreshes each entry's online state, then returns the live list itself.
            for (Contact2 contact : collectedList) {
                updateInfo(contact);
            }
        }
        return collectedList;
    }

    @Override
    public void onQueryUserStateCallBack(OnlineUserInfo info) {
        if (info == null) {
            return;
        }
        synchronized (contactLock) {
            if (null != contactList && contactList.size() > 0) {
                // Linear scan that updates only the first contact with the matching id, then
                // notifies the listener on the main thread.
                for (Contact2 contact : contactList) {
                    if (isCanceled) {
                        return;
                    }
                    if (contact.getUserId() == info.getUserId()) {
                        contact.setKind(info.getUserState());
                        // 通知变化
                        mainHandler.post(() -> {
                            if (onlineUserStateChangeListener != null) {
                                onlineUserStateChangeListener.onUserOnlineStateChanged(contact);
                            }
                        });
                        return;
                    }
                }
            }
        }
    }

    /**
     * 释放所有资源，停止工作线程
     */
    public void release() {
        // Requests and the work thread stop first, so no callback refills the data after the clear
        // below.
        unSubscribe();
        clearContactData();
        InstantMeetingModel.getInstance().removeOnlineUserStateNotify(this);
        if (null != collectedList) {
            collectedList.clear();
            collectedList = null;
        }
        onlineUserStateChangeListener = null;
    }

    /**
     * Synchronized with unSubscribe; a new composite is created lazily after unSubscribe has
     * disposed and nulled the old one.
     */
    private synchronized void addSubscribe(Disposable disposable) {
        if (null == disposable) {
            return;
        }
        if (null == composite) {
            composite = new CompositeDisposable();
        }
        composite.add(disposable);
    }

    private synchronized void unSubscribe() {
        // Resetting the count lets a later sync start even though disposed requests never
        // decrement it.
        reqCount.set(0);
        stopWorkThread();
        mainHandler.removeCallbacksAndMessages(null);
        if (null != composite) {
            composite.dispose();
            composite = null;
        }
    }


    /**
     * 从组织中加载收藏员工信息
     */
    private void syncCollectionData() {
        // Only the first group returned is used. Its members replace collectedList's contents,
        // sorted so isCollected can binary search.
        addSubscribe(NetApiManager.queryGroup(null)
                .compose(RxUtils.handleBaseDto())
                .flatMap(AddressBook::fetchGroupMembers)
                .compose(RxUtils.handleBaseDto())
                .compose(RxUtils.composeIoScheduler())
                .subscribe(userList -> {
                    if (collectedList == null) {
                        collectedList = new ArrayList<>(userList);
                    } else {
                        collectedList.clear();
                        collectedList.addAll(userList);
                    }
                    Collections.sort(collectedList, userComparator);
                }, Throwable::printStackTrace));
    }

    private synchronized void stopWorkThread() {
        if (null == workHandler) {
            return;
        }
        // Pending work is dropped and the looper quit, ending the handler thread; getWorkHandler
        // builds a new one on demand.
        workHandler.removeCallbacksAndMessages(null);
        workHandler.getLooper().quit();
        workHandler = null;
    }

    public static Publisher<BaseDto<List<Contact2>>> fetchGroupMembers(List<GroupInfo> groups) throws Exception {
        // Only the first group's members are queried; groups must be non-empty.
        Long groupId = Long.valueOf(groups.get(0).groupId);
        return NetApiManager.queryGroupMembers(groupId);
    }

    /**
     * @param listener 更新监听器
     */
    public void setOnlineUserStateChangeListener(OnlineUserStateChangeListener listener) {
        this.onlineUserStateChangeListener = listener;
    }


}
