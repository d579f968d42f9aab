/*
 * Holds one paged response for a file share listing, laid out field for field like
 * FileRecordResponse but with an extra shareId on each entry. The top level carries a result code
 * and message and a ResultBean whose RescListBean list holds the entries. Every field is public
 * alongside a trivial getter and setter, so both paths touch the same state, and nothing is
 * validated or converted. The nested types are separate classes from those in FileRecordResponse,
 * so an entry from one cannot be placed in the other's list without copying its fields across.
 */
package com.drabefen.fastmeetingcloud.domain.fileshare;

import java.util.List;

public class FileShareResponse {

    /**
     * Reads 0 until set; any test of success against this code is made by the caller, not here.
     */
    public int resCode;
    public String resMessage;
    /**
     * Null until set, as is rescList inside it, so readers need null checks before walking the
     * entries.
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
     * Paging counters are stored as given, with no check that rescList's size fits pageSize or
     * that page fits within rowCount.
     */
    public static class ResultBean {

        public int page;
        public int pageSize;
        public int rowCount;
        /**
         * Held by reference: a list passed to setRescList is not copied, so edits made through the
         * caller's handle are visible here.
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
         * One shared item. Start and end times stay unparsed Strings, and recordDuration is a
         * String while vedioDuration is an int.
         */
        public static class RescListBean {

            public String deptName;
            public String endTime;
            public String nickname;
            public String recordDuration;
            public int recordUserType;
            public int rescId;
            public String rescPath;
            public String rescTitle;
            public int roomId;
            public String roomName;
            /**
             * shareId is the only field this entry has beyond the entry in FileRecordResponse; it
             * is an int and reads 0 until set.
             */
            public int shareId;
            public String startTime;
            /**
             * taskState, videoType and recordUserType are raw ints with no named values or range
             * checks in this class.
             */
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

            public int getShareId() {
                return shareId;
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

            public void setShareId(int shareId) {
                this.shareId = shareId;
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
