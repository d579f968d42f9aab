/*
 * Paged query result: the nested Page holds one page of contacts and the total page count.
 */
package app.model;

import java.util.List;

/**
 * 企业通讯录分页查询结果：records 为当前页的员工数据及总页数
 */
public class Marker {

    public Page records;

    /**
     * 一页员工数据
     */
    public static class Page {
        public List<Contact2> records;
        public int pages;

        public int getPages() {
            return pages;
        }
    }
}
