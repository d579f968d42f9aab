/*
 * Network settings: proxy use with NetProxy details, MTU, server port with its set flag, UDP port
 * reuse, QoS and login IP preference.
 */
package com.drabefen.nativeapi.adaptor;

public class NetworkParam {

	public boolean userProxy; //是否使用代理, true 使用，false 不使用
	public NetProxy proxy;
	public String strProxyAddr;	//代理服务器地址
	public boolean isPreferLoginIP;
	public long dwMTU; //发送的包最大的传输单元
	public long dwServerPort;
	public boolean isSetServerPort;
	public boolean isReuseUdpPort;
	public boolean isEnableQos;  //是否允许启用网络QOS功能
}
