/*
 * Holds one paged response for a file record listing: a result code and message at the top, and a
 * ResultBean with paging counters and a list of RescListBean entries, one per listed item. Every
 * field is public and also has a getter and setter, so both routes read and write the same state.
 * No method validates, converts or copies anything, and values are kept exactly as set.
 */
package com.drabefen.fastmeetingcloud.domain.fileshare;

import java.util.List;

public class FileRecordResponse {

    /**
     * Reads 0 until set. This class gives no meaning to particular codes, so any success or
     * failure test on this value is made by the caller.
     */
    public int resCode;
    public String resMessage;
    /**
     * Null until set, and nothing here creates it, so callers reading result or its list need a
     * null check first.
     */
    public ResultBean result;

    public int getResCode() {
        return resCode;
    }

    public String getResMessage() {
        return resMessage;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResCode(int resCode) {
        this.resCode = resCode;
    }

    public void setResMessage(String resMessage) {
        this.resMessage = resMessage;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Paging block of the response. page, pageSize and rowCount are plain ints stored as given:
     * nothing here checks that rescList's size agrees with pageSize or that page lies within
     * rowCount.
     */
    public static class ResultBean {

        public int page;
        public int pageSize;
        public int rowCount;
        /**
         * The list is kept by reference and not copied, so later changes made through a caller's
         * handle to the same list show up here too.
         */
        public List<RescListBean> rescList;

        public int getPage() {
            return page;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getRowCount() {
            return rowCount;
        }

        public List<RescListBean> getRescList() {
            return rescList;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setRowCount(int rowCount) {
            this.rowCount = rowCount;
        }

        public void setRescList(List<RescListBean> rescList) {
            this.rescList = rescList;
        }

        /**
         * One listed entry. Start and end times are kept as unparsed Strings, and recordDuration
         * is a String while vedioDuration is an int, so the two durations need different handling
         * when shown or compared.
         */
        public static class RescListBean {

            public String deptName;
            public String endTime;
            public String nickname;
            public String recordDuration;
            /**
             * recordUserType, taskState and videoType are raw ints: this class defines no
             * constants for them and checks no range, and each reads 0 until set.
             */
            public int recordUserType;
            /**
             * rescId and roomId are int, so an identifier wider than 32 bits cannot be held in
             * them.
             */
            public int rescId;
            /**
             * rescPath is stored as an opaque String; nothing here joins it to a base location or
             * checks its form.
             */
            public String rescPath;
            public String rescTitle;
            public int roomId;
            public String roomName;
            public String startTime;
            public int taskState;
            public int vedioDuration;
            public int videoType;

            public String getDeptName() {
                return deptName;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getNickname() {
                return nickname;
            }

            public String getRecordDuration() {
                return recordDuration;
            }

            public int getRecordUserType() {
                return recordUserType;
            }

            public int getRescId() {
                return rescId;
            }

            public String getRescPath() {
                return rescPath;
            }

            public String getRescTitle() {
                return rescTitle;
            }

            public int getRoomId() {
                return roomId;
            }

            public String getRoomName() {
                return roomName;
            }

            public String getStartTime() {
                return startTime;
            }

            public int getTaskState() {
                return taskState;
            }

            public int getVedioDuration() {
                return vedioDuration;
            }

            public int getVideoType() {
                return videoType;
            }

            public void setDeptName(String deptName) {
                this.deptName = deptName;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setRecordDuration(String recordDuration) {
                this.recordDuration = recordDuration;
            }

            public void setRecordUserType(int recordUserType) {
                this.recordUserType = recordUserType;
            }

            public void setRescId(int rescId) {
                this.rescId = rescId;
            }

            public void setRescPath(String rescPath) {
                this.rescPath = rescPath;
            }

            public void setRescTitle(String rescTitle) {
                this.rescTitle = rescTitle;
            }

            public void setRoomId(int roomId) {
                this.roomId = roomId;
            }

            public void setRoomName(String roomName) {
                this.roomName = roomName;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public void setTaskState(int taskState) {
                this.taskState = taskState;
            }

            public void setVedioDuration(int vedioDuration) {
                this.vedioDuration = vedioDuration;
            }

            public void setVideoType(int videoType) {
                this.videoType = videoType;
            }
        }
    }
}
