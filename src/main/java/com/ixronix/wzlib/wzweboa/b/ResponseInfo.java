/*
 * Carries the outcome of a server call: the status code, url, message, three flags and an optional
 * account. It is a Serializable value holder with no logic; each flag defaults to false, the code
 * to 0 and the account to null until a setter runs.
 */
package com.ixronix.wzlib.wzweboa.b;

import java.io.Serializable;

public class ResponseInfo implements Serializable {

    /**
     * Stored as given, with no check that it is a valid HTTP status.
     */
    private int statusCode;
    private String url;
    private String message;
    private boolean success;
    private boolean ready;
    private boolean valid;
    /**
     * Must be serializable along with this object, which AccountInfo is.
     */
    private AccountInfo account;

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setAccount(AccountInfo account) {
        this.account = account;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean getSuccess() {
        return this.success;
    }

    public String getUrl() {
        return url;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public boolean getReady() {
        return this.ready;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public String getMessage() {
        return this.message;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public AccountInfo getAccount() {
        return account;
    }
}
