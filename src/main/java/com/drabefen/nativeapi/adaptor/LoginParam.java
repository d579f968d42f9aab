/*
 * Login inputs and remembered state. They include passwords, room ID and name, meeting model, join
 * type, the encryption and login type codes and a token. Flags cover auto login, saving the
 * password and starting from the command line. Lists hold earlier server addresses, user names and
 * nicknames.
 */
package com.drabefen.nativeapi.adaptor;

public class LoginParam {

	public String strUserPassword;			//用户登录密码
	public String strRunSeq;				//进程运行时序号
	public String strRoomPassword;			//房间的密码输入
	public boolean isMainSpeakerWhenException;
	public int joinRoomType;
	public long dwMeetingModel;
	public boolean isSetServerAddr;				
	public boolean isAutoLogin;
	public boolean isExitNormalOnMeetingRoom;
	public boolean isRunFromCmdLine;	
	public boolean isLoginWithUnRegister;
	public boolean isSaveUserPassword;		//是否保存用户密码
	public long dwLoginRoomID;				//登录房间的ID
	public String strLastServerAddr;
	public String strLastUserName;
	public String strLastNickName;
	public String[] lsServerAddr;
	public String[] lsUserName;
	public String[] lsNickName;	 		
	public String strLastLoginRoomName;
	public int userLoginType;
	public int loginUserEncryption;
	public int loginRoomEncryption;
	public String token;
	public String strLoginAddrLink;	// 登录界面地址配置链接
}
