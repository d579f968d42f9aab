package com.ixronix.jytusm.bean;

/**
 * One row of the organisation tree: a department or a person, with the person's IM account when
 * one was matched (inRCE, rceId) and the row's selection state (0 not selected, 1 selected, 2
 * fixed).
 */
public class ContactDTO {
    private String id;
    private String pid;
    private String name;
    private String mobile;
    private String deptName;
    private String job;
    private String data;
    private boolean dept;
    private boolean inRCE;
    private String rceId;
    private Integer selectStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public boolean isDept() {
        return dept;
    }

    public void setDept(boolean dept) {
        this.dept = dept;
    }

    public boolean isInRCE() {
        return inRCE;
    }

    public void setInRCE(boolean inRCE) {
        this.inRCE = inRCE;
    }

    public String getRceId() {
        return rceId;
    }

    public void setRceId(String rceId) {
        this.rceId = rceId;
    }

    public Integer getSelectStatus() {
        return selectStatus;
    }

    public void setSelectStatus(Integer selectStatus) {
        this.selectStatus = selectStatus;
    }
}
