/*
 * Carries a department tree: a status code and message around one root node whose children can
 * nest to any depth. Each node links down through its subDepartments list and up through
 * parentDepId, so callers walk the tree recursively from getResult().
 */
package com.drabefen.manager.beans;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DepartmentResultDto {

    @SerializedName("resCode")
    public int code;

    @SerializedName("resMessage")
    public String message;
    /**
     * Root node of the tree. Gson leaves it null when the response has no result key.
     */
    public SubDepartments result;

    public int getCode() {
        return code;
    }

    public SubDepartments getResult() {
        return result;
    }

    public void setResult(SubDepartments result) {
        this.result = result;
    }



    /**
     * A node that holds a list of its own type, which is how the nested JSON is rebuilt. A leaf
     * has a null or empty subDepartments list, depending on what the response sends.
     */
    public static class SubDepartments {

        public int getCurrentDepartmentNumber() {
            return currentDepartmentNumber;
        }

        public int getDepId() {
            return depId;
        }

        public String getDepName() {
            return depName;
        }

        public int getParentDepId() {
            return parentDepId;
        }

        public ArrayList<SubDepartments> getSubDepartments() {
            return subDepartments;
        }

        public void setCurrentDepartmentNumber(int currentDepartmentNumber) {
            this.currentDepartmentNumber = currentDepartmentNumber;
        }

        public void setDepId(int depId) {
            this.depId = depId;
        }

        public void setDepName(String depName) {
            this.depName = depName;
        }

        public void setParentDepId(int parentDepId) {
            this.parentDepId = parentDepId;
        }

        public void setSubDepartments(ArrayList<SubDepartments> subDepartments) {
            this.subDepartments = subDepartments;
        }

        public int currentDepartmentNumber;
        public int depId;
        public String depName;
        public int parentDepId;
        public ArrayList<SubDepartments> subDepartments;
    }



}
