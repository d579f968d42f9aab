/*
 * Mirrors a third-party login reply field for field. The snake_case names such as access_token and
 * expires_in match the reply's keys, and the accessors keep the underscores, as in
 * getAccess_token.
 */
package com.drabefen.fastmeetingcloud.domain;

public class QQLoginResponse {

    /**
     * The three *_cost values are plain longs whose unit is not set here.
     */
    public long authority_cost;
    public String openid;
    public long expires_in;
    public String pay_token;
    public String pf;
    /**
     * openid and access_token carry the identity and credential that LoginResponse holds as openId
     * and token.
     */
    public String access_token;
    public String pfkey;
    public long login_cost;
    /**
     * ret and msg are the reply's status code and text. They are stored as received, and nothing
     * here checks them.
     */
    public int ret;
    public long query_authority_cost;
    public String msg;

    public long getAuthority_cost() {
        return authority_cost;
    }

    public String getOpenid() {
        return openid;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public String getPay_token() {
        return pay_token;
    }

    public String getPf() {
        return pf;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getPfkey() {
        return pfkey;
    }

    public long getLogin_cost() {
        return login_cost;
    }

    public int getRet() {
        return ret;
    }

    public long getQuery_authority_cost() {
        return query_authority_cost;
    }

    public String getMsg() {
        return msg;
    }

    public void setAuthority_cost(long authority_cost) {
        this.authority_cost = authority_cost;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }

    public void setPay_token(String pay_token) {
        this.pay_token = pay_token;
    }

    public void setPf(String pf) {
        this.pf = pf;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setPfkey(String pfkey) {
        this.pfkey = pfkey;
    }

    public void setLogin_cost(long login_cost) {
        this.login_cost = login_cost;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public void setQuery_authority_cost(long query_authority_cost) {
        this.query_authority_cost = query_authority_cost;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
