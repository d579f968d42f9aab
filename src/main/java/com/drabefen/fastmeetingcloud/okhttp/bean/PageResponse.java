/*
 * Generic page of results: items holds the rows of type T, while currentPage, pageSize and
 * totalRowsAmount place this page within the full result set.
 */
package com.drabefen.fastmeetingcloud.okhttp.bean;

import java.util.List;

public class PageResponse<T> {

    public int currentPage;
    public int item;
    public List<T> items;
    public int pageSize;
    public int totalRowsAmount;

    public int getCurrentPage() {
        return currentPage;
    }

    public int getItem() {
        return item;
    }

    public List<T> getItems() {
        return items;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalRowsAmount() {
        return totalRowsAmount;
    }

}
