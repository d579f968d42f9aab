/*
 * Filters a held list by a lowercased keyword and sorts the matches on a background handler, then
 * hands the result to a listener on the UI thread. Callers set the list and the listener first,
 * then call searchAndSortKeywordUsers or soft; each posts one of two runnables after a delay,
 * cancelling earlier pending posts. The runnable reads the shared keyword when it runs, so a
 * delayed run uses the latest value. It calls the subclass's findKeyWordUsers, then sortUserList,
 * and posts the result.
 */
package com.drabefen.fastmeetingcloud.interfaceclass;

import android.app.Activity;

import com.drabefen.manager.interfaceclass.BackgroundHandler;
import com.drabefen.manager.interfaceclass.BaseUiHandler;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class BaseSoftUtils<T> {
    public Activity activity;
    /**
     * Written by callers and read on the background thread, hence volatile.
     */
    public volatile String keyword;
    public volatile BaseUiHandler uiHandler;
    public volatile BackgroundHandler backgroundHandler;
    public boolean isSearch = false;
    /**
     * Both runnables are kept as fields so removeCallbacks can find the exact instance posted
     * earlier.
     */
    public SearchAndSortKeywordUsersRunnable keywordUsersStateChangeRunnable;
    public SearchAndSortKeywordUsersRunnable keywordUsersSearchClickRunnable;

    public interface SoftListListener<T> {
        void refreshUserList(List<T> sortList, boolean isSearch);
    }

    public List<T> sortList;
    public SoftListListener<T> listListener;

    public BaseSoftUtils(Activity activity) {
        this.activity = activity;
        keywordUsersStateChangeRunnable = new SearchAndSortKeywordUsersRunnable(false);
        keywordUsersSearchClickRunnable = new SearchAndSortKeywordUsersRunnable(true);
        createHandler();
    }

    public class SearchAndSortKeywordUsersRunnable implements Runnable {
        public boolean isClickSearch;

        public SearchAndSortKeywordUsersRunnable(boolean isClickSearch) {
            this.isClickSearch = isClickSearch;
        }

        @Override
        public void run() {
            // Copied into locals so one run sees a single value even if the fields change mid-run.
            BaseUiHandler uiHandler = BaseSoftUtils.this.uiHandler;
            String keyword = BaseSoftUtils.this.keyword;
            // On a missing handler or keyword, or an empty list, nothing reaches the listener and
            // the UI keeps its old result.
            if (uiHandler == null || keyword == null || sortList == null || sortList.isEmpty()) {
                return;
            }
            // True only below 200 entries in the full list: 199 gives true, 200 gives false.
            boolean isSortUserName = isSortUserName();
            List<T> sortKeywordUsers = getSortKeywordUsers(sortList,
                    keyword, isSortUserName);
            uiHandler.postEx(new BaseUiHandler.UiRunnable() {
                @Override
                public void runOnUiThread() {
                    // isSearch is read here on the UI thread rather than captured, so it reflects
                    // the latest call; setListListener must have been called before this runs.
                    listListener.refreshUserList(sortKeywordUsers, isSearch);
                }
            });
        }
    }

    private void createHandler() {
        if (backgroundHandler == null) {
            backgroundHandler = BackgroundHandler.newInstance();
            uiHandler = new BaseUiHandler(new WeakReference<>(activity));
        }
    }

    private List<T> getSortKeywordUsers(List<T> userList, String keyword,
                                        boolean isSortUserName) {
        //找到keyword相应的人员
        List<T> keywordUsers = findKeyWordUsers(userList, keyword);
        //将筛选好的人员进行排序
        return sortUserList(keywordUsers, isSortUserName);
    }

    private boolean isSortUserName() {
        return sortList.size() < 200;
    }

    /**
     * 搜索相关人
     *
     * @param keyword              关键字
     * @param delaySort            延迟排序时间
     * @param isImmediatelySearch 是否立刻排序
     */
    public void searchAndSortKeywordUsers(String keyword,
                                          final long delaySort, boolean isImmediatelySearch) {
        // Lowercased once here so subclasses can match against lowercased names; keyword must not
        // be null.
        this.keyword = keyword.toLowerCase();
        isSearch = true;
        if (backgroundHandler == null) {
            return;
        }

        if (isImmediatelySearch) {
            // An immediate search cancels both pending posts, so it supersedes an earlier delayed
            // state-change search.
            backgroundHandler.removeCallbacks(keywordUsersSearchClickRunnable);
            backgroundHandler.removeCallbacks(keywordUsersStateChangeRunnable);
            backgroundHandler.postDelayed(keywordUsersSearchClickRunnable, delaySort);
        } else {
            // Replaces only a pending state-change post; a pending immediate post still runs.
            backgroundHandler.removeCallbacks(keywordUsersStateChangeRunnable);
            backgroundHandler.postDelayed(keywordUsersStateChangeRunnable, delaySort);
        }
    }


    public void setListListener(SoftListListener<T> listListener) {
        this.listListener = listListener;
    }

    public void soft() {
        // An empty keyword makes the shown subclasses keep every entry, so this re-sorts the whole
        // list after 100 ms with isSearch false.
        keyword = "";
        isSearch = false;
        if (backgroundHandler == null) {
            return;
        }
        backgroundHandler.removeCallbacks(keywordUsersSearchClickRunnable);
        backgroundHandler.removeCallbacks(keywordUsersStateChangeRunnable);
        backgroundHandler.postDelayed(keywordUsersSearchClickRunnable, 100);
    }

    public void setSortList(List<T> sortList) {
        this.sortList = sortList;
    }

    public abstract List<T> findKeyWordUsers(List<T> userList, String keyword);

    public abstract List<T> sortUserList(List<T> keywordUsers, boolean isSortUserName);
}
