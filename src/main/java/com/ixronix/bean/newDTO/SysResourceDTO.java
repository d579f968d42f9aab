/*
 * Holds one system-resource record as a serializable bean. It repeats every BusiSysinfoDTO field
 * and adds userId and czsj. Every accessor stores or returns its value unchanged, without
 * validation. No serialVersionUID is declared, so the field list itself defines the serialized
 * form.
 */
package com.ixronix.bean.newDTO;

import java.io.Serializable;
import java.util.Date;

public class SysResourceDTO implements Serializable{

	private Long aid;
	/**
	 * userId is the only field here that is absent from BusiSysinfoDTO apart from czsj. Like the
	 * other wrappers, it is null until set.
	 */
	private Long userId;
	private String sysId;
	/**
	 * czsj is a Date kept by reference, so a caller mutating the returned object changes this
	 * record.
	 */
	private Date czsj;
	private String sysName;
	private String sysUrl;
	private Integer audit1Flag;
	private Integer audit2Flag;
	private Integer dqzt;
	private Integer zczt;
	private Integer xtzt;
	private Integer autoLogin;
	private String apiaddress;
	private String sysIp;
	/**
	 * The ports differ in type: sysPort is Long and proxyPort is String. The value 8080 therefore
	 * reads back as 8080L from one and "8080" from the other.
	 */
	private Long sysPort;
	private Integer sysType;
	private String proxyUrl;
	private String proxyPort;
	private String sysGroup;
	private Integer proxyType;//代理协议类型 0-动态ip 1-稳定ip
	private String h5sysid;//h5系统id
	private String keyCode;//应用密钥
	private Date createTime;
	private Integer sysCategory;//系统性质 1:B 2:H 3:BH
	/**
	 * Wrapper-typed getters may return null, and assigning that to a primitive throws
	 * NullPointerException.
	 */
	public Long getAid() {
		return aid;
	}
	public void setAid(Long aid) {
		this.aid = aid;
	}
	public Long getUserId() {
		return userId;
	}
	public void setUserId(Long userId) {
		this.userId = userId;
	}
	public String getSysId() {
		return sysId;
	}
	public void setSysId(String sysId) {
		this.sysId = sysId;
	}
	public Date getCzsj() {
		return czsj;
	}
	public void setCzsj(Date czsj) {
		this.czsj = czsj;
	}
	public String getSysName() {
		return sysName;
	}
	public void setSysName(String sysName) {
		this.sysName = sysName;
	}
	public String getSysUrl() {
		return sysUrl;
	}
	public void setSysUrl(String sysUrl) {
		this.sysUrl = sysUrl;
	}
	public Integer getAudit1Flag() {
		return audit1Flag;
	}
	public void setAudit1Flag(Integer audit1Flag) {
		this.audit1Flag = audit1Flag;
	}
	public Integer getAudit2Flag() {
		return audit2Flag;
	}
	public void setAudit2Flag(Integer audit2Flag) {
		this.audit2Flag = audit2Flag;
	}
	public Integer getDqzt() {
		return dqzt;
	}
	public void setDqzt(Integer dqzt) {
		this.dqzt = dqzt;
	}
	public Integer getZczt() {
		return zczt;
	}
	public void setZczt(Integer zczt) {
		this.zczt = zczt;
	}
	public Integer getXtzt() {
		return xtzt;
	}
	public void setXtzt(Integer xtzt) {
		this.xtzt = xtzt;
	}
	public Integer getAutoLogin() {
		return autoLogin;
	}
	public void setAutoLogin(Integer autoLogin) {
		this.autoLogin = autoLogin;
	}
	public String getApiaddress() {
		return apiaddress;
	}
	public void setApiaddress(String apiaddress) {
		this.apiaddress = apiaddress;
	}
	public String getSysIp() {
		return sysIp;
	}
	public void setSysIp(String sysIp) {
		this.sysIp = sysIp;
	}
	public Long getSysPort() {
		return sysPort;
	}
	public void setSysPort(Long sysPort) {
		this.sysPort = sysPort;
	}
	public Integer getSysType() {
		return sysType;
	}
	public void setSysType(Integer sysType) {
		this.sysType = sysType;
	}
	public String getProxyUrl() {
		return proxyUrl;
	}
	public void setProxyUrl(String proxyUrl) {
		this.proxyUrl = proxyUrl;
	}
	public String getProxyPort() {
		return proxyPort;
	}
	public void setProxyPort(String proxyPort) {
		this.proxyPort = proxyPort;
	}
	public String getSysGroup() {
		return sysGroup;
	}
	public void setSysGroup(String sysGroup) {
		this.sysGroup = sysGroup;
	}
	public Integer getProxyType() {
		return proxyType;
	}
	public void setProxyType(Integer proxyType) {
		this.proxyType = proxyType;
	}
	public String getH5sysid() {
		return h5sysid;
	}
	public void setH5sysid(String h5sysid) {
		this.h5sysid = h5sysid;
	}
	public String getKeyCode() {
		return keyCode;
	}
	public void setKeyCode(String keyCode) {
		this.keyCode = keyCode;
	}
	public Date getCreateTime() {
		return createTime;
	}
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
	/**
	 * sysCategory accepts any Integer; codes outside the commented 1 to 3 are stored without
	 * complaint.
	 */
	public Integer getSysCategory() { return sysCategory; }
	public void setSysCategory(Integer sysCategory) { this.sysCategory = sysCategory; }
}
