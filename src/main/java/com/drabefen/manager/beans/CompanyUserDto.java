/*
 * Holds one paged list of company users read from a JSON response, with a status code and message
 * around it. Gson fills the public fields directly, and the getters and setters only read and
 * write those same fields.
 */
package com.drabefen.manager.beans;

import com.google.gson.annotations.SerializedName;

import app.model.Contact2;

import java.util.List;

public class CompanyUserDto {

    /**
     * The annotation, not the field name, sets the JSON key, so renaming the field is harmless but
     * changing the resCode string breaks parsing.
     */
    @SerializedName("resCode")
    public int code;

    @SerializedName("resMessage")
    public String message;

    public CompanyUserResult result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public CompanyUserResult getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(CompanyUserResult result) {
        this.result = result;
    }

    /**
     * One page of results. currentPage and pageSize say which slice items holds, and
     * totalRowsAmount is kept apart from the list length. If the response omits items, the field
     * stays null rather than empty.
     */
    public class CompanyUserResult{

        public int currentPage;

        public List<Contact2> items;

        public int pageSize;

        public int totalRowsAmount;

        public int getCurrentPage() {
            return currentPage;
        }

        public List<Contact2> getItems() {
            return items;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotalRowsAmount() {
            return totalRowsAmount;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public void setItems(List<Contact2> items) {
            this.items = items;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setTotalRowsAmount(int totalRowsAmount) {
            this.totalRowsAmount = totalRowsAmount;
        }
    }
}
