/*
 * Sorts ScheduleMeetingInfo by start time. It returns a fixed -1, 0 or 1 rather than a difference
 * of start times, so no subtraction is done.
 */
package com.drabefen.fastmeetingcloud.domain;

import com.drabefen.fastmeetingcloud.okhttp.bean.ScheduleMeetingInfo;

import java.util.Comparator;

public class ScheduleMeetingComparator implements Comparator<ScheduleMeetingInfo> {
    /**
     * 返回的结果：
     *
     * 负数--表示小于(lhs)</br>
     * 0---表示等于</br>
     * 正数--表示大于(rhs)</br>
     */
    @Override
    public int compare(ScheduleMeetingInfo lhs, ScheduleMeetingInfo rhs) {
        // For start times 200 and 100 with lhs at 200, lhs is greater, so the result is -1 and lhs
        // sorts before rhs.
        if (lhs.getStartTime() == rhs.getStartTime()) {
            return 0;
        } else if (lhs.getStartTime() > rhs.getStartTime()) {
            // later start times are ordered first
            return -1;
        } else {
            return 1;
        }
    }
}
