/*
 * Tracks paging state for a list that loads one page at a time. Before a request, the caller asks
 * canLoadAndGet, or the read-only canLoad, whether a load may start and which page to fetch. It
 * sets refreshing while the request runs, then reports the page reached with setCurrentPage and
 * the server total with setTotalCount. Pages count from 1, and currentPage 0 means nothing is
 * loaded yet.
 */
package com.drabefen.fastmeetingcloud.domain;

/**
 * 用于分页加载的状态保存
 *
 */
public class LoadingPage {

    public static final int DEFAULT_PAGE_SIZE = 50;

    /**
     * 当前页码
     */
    public int currentPage;

    /**
     * 总的数据量
     */
    public Integer totalCount = null;

    /**
     * 每页请求的数据量
     */
    public int pageSize = DEFAULT_PAGE_SIZE;

    /**
     * 标记是否正在刷新
     */
    public boolean refreshing;

    /**
     * 标记请求的页面
     */
    public int loadingPage;

    public LoadingPage() {
    }

    public LoadingPage(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Only checks and changes nothing; a refresh (more false) resets nothing here. With
     * currentPage 2, pageSize 50 and totalCount 120, 100 < 120, so more may load; with totalCount
     * 100 it may not.
     */
    public boolean canLoad(boolean more) {
        if (refreshing) {
            return false;
        }
        if (more) {
            return totalCount == null || currentPage * pageSize < totalCount;
        }
        return true;
    }

    /**
     * 判断能否进行加载请求, 以及返回对应的页码
     * @param more 是否加载更多
     * @return -1 不可加载, 其他为要加载的页码
     */
    public int canLoadAndGet(boolean more) {
        if (refreshing) {
            return -1;
        }
        if (more) {
            if (totalCount != null && currentPage * pageSize >= totalCount) {
                return -1;
            }
            loadingPage = currentPage + 1;
            // 当前页码不在此处增加, 由调用方通过 setCurrentPage 更新
            return loadingPage;
        } else {
            // A refresh restarts at page 1 and drops the old total, so a stale total cannot stop
            // later loads.
            currentPage = 0;
            loadingPage = 1;
            totalCount = null;
        }
        return loadingPage;
    }

    public int getLoadingPage() {
        return loadingPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

}
