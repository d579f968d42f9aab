package com.drabefen.nativeapi.adaptor;

/**
 * Custom branding text, help links and error-report server settings.
 */
public class OemInfo {
	public String productName;				//设置显示产品提示标题
	public String version;				    //设置显示版本名称
	public String mainTitle;				//设置显示主题名称或者版权名称
	public String msgBoxTitle;				//设置显示消息窗口标题名称
	public String faqLink;					//客户自定义的FAQ的链接
	public String hotLine;				    //客户自定义热线电话
	public String errReportExe;			    //客户指定的错误报告生成工具
	public String errSrvAddr;				//错误报告记录服务器地址
	public String errSrvPath;				//错误报告记录服务器的路径
	public String errUserName;				//错误报告记录服务器用户名
	public String errUserPwd;				//错误报告记录服务器密码
	public String manualFile;				//客户自定义的用户手册的路径
	public String tutorialLink;			    //客户自定义的视频教程的链接
	public String serviceLink;				//客户自定义技术服务的链接
	public String copyRight;				//客户自定义的copyright的描述
	public String copyRightURL;			    //客户自定义的copyright的链接
	public String aboutInfo;				//客户自定义显示的about Info信息
}
