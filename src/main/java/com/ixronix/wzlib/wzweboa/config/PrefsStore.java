/*
 * Wraps the private SharedPreferences file params. init opens it and must be called before any
 * other method, because every read and write goes through that handle. savePhone stores the number
 * Base64-encoded and getPhone reverses that. The remaining getters read a key, cache the value in
 * the matching public field and return the four-letter string null when the key is missing.
 */
package com.ixronix.wzlib.wzweboa.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.ixronix.wzlib.wzweboa.util.AppUtils;

import java.io.UnsupportedEncodingException;

public class PrefsStore {
	private final Context context;

    public String orgCode;
    public String orgName;
    public String userName;
    public String deptCode;
    public String deptName;
    public String phoneNumber;

    private SharedPreferences preferences;
    
    public PrefsStore(Context context){
         this.context = context;
    }
    
    public void init(){
    	preferences =context.getSharedPreferences("params", Context.MODE_PRIVATE);
    }
    
    public void savePhone(String phoneNumber){
    	SharedPreferences.Editor editor = preferences.edit();
    	// A null or empty number is encoded as empty input rather than skipped.
    	if (AppUtils.isEmpty(phoneNumber)) {
			phoneNumber = "";
		}
    	
        try {
        	
        	byte[] baPhone = phoneNumber.getBytes("utf-8");
        	phoneNumber = new String(Base64.encode(baPhone,Base64.DEFAULT), "UTF-8");
        	editor.putString("phoneNumber",phoneNumber);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
        
        // commit writes synchronously on the calling thread.
        editor.commit();
    }


    public String getPhone(){
        this.phoneNumber = "";
        String pn = "";
        try{
        	String phoneNumberx = preferences.getString("phoneNumber", "");
        	this.phoneNumber = phoneNumberx;
        	// Base64.DEFAULT appends a newline, so an encoded 11-digit number is 17 characters (16
        	// plus the newline) and gets decoded; only a stored value exactly 11 characters long
        	// is returned unchanged. The phoneNumber field keeps the stored, still-encoded text.
        	if (phoneNumber.length() != 11) {
        		pn = new String(Base64.decode(phoneNumber.getBytes("utf-8"), Base64.DEFAULT), "UTF-8");
        	} else {
        		pn = phoneNumber;
        	}

        }catch (Exception e) {
        	// A stored value that is not valid Base64 lands here, so callers get an empty string
        	// instead of an exception.
        	this.phoneNumber = "";
        	pn = "";
		}
        
        return pn;
    }

    public void saveCurrentUser(String orgInfo){
    	SharedPreferences.Editor editor = preferences.edit();
    	editor.putString("orginfo", orgInfo);
    	editor.commit();
    }
   
    public String getJgbm(){
        this.orgCode = preferences.getString("jgbm", "null");
        return this.orgCode;
    }
   
    
    public void saveRoles(String orgInfoArr){
    	SharedPreferences.Editor editor = preferences.edit();
    	editor.putString("orginfoarr", orgInfoArr);
    	editor.commit();
    }

    public String getJtbm(){
        this.deptCode = preferences.getString("jtbm", "null");
        return this.deptCode;
    }

    public String getName(){
        this.userName = preferences.getString("xm", "null");
        return this.userName;
    }

    public String getJtmc(){
        this.deptName = preferences.getString("jtmc", "null");
        return this.deptName;
    }

    public String getJgmc(){
        this.orgName = preferences.getString("jgmc","null");
        return this.orgName;
    }

    public String getToken(){
        String token = "";
        try{
            token = preferences.getString("Token", "");
        }catch (Exception x){
        }
        return token;
    }
    public String getOrgInfo(){
    	return preferences.getString("orginfo", "");
    }
    public String getOrgInfoArr(){
    	return preferences.getString("orginfoarr", "");
    }
}
