/*
 * Holds one advert carousel picture built by parseStartupPics: its group code, file name and base
 * path, where base path followed by name rebuilds the picture address.
 */
package com.ixronix;

public class StartupPicInfo {
	private String jtbm;
	private String picName;
	private String basePath;
	 
	public String getBasePath() {
		return basePath;
	}
	
	public void setJtbm(String jtbm){
		this.jtbm = jtbm;
	}
	public void setBasePath(String base) {
		this.basePath= base;
	}
	
	public String getPicName() {
		return picName;
	}
	public void setPicName(String picName) {
		this.picName = picName;
	}
	
}
