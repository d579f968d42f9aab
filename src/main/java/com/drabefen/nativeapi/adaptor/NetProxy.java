/*
 * Network result codes, proxy type codes and the proxy server settings: address, port, type and
 * credentials held as byte arrays.
 */
package com.drabefen.nativeapi.adaptor;

public class NetProxy {

    public static final int WNET_RESULT_SUCCESS = 0x0000;
    public static final int WNET_RESULT_E_FAIL = 0x0001;
    public static final int WNET_RESULT_E_INVALIDHANDLE = 0x0002;
    public static final int WNET_RESULT_E_INVALIDSOCK = 0x0003;
    public static final int WNET_RESULT_E_INVALIDPOINTER = 0x0004;
    public static final int WNET_RESULT_E_INVALIDARG = 0x0005;
    public static final int WNET_RESULT_E_OUTOFMEMORY = 0x0006;
    public static final int WNET_RESULT_E_NOTIMPL = 0x0007;
    public static final int WNET_RESULT_E_BUFOVERFLOW = 0x0008;
    public static final int WNET_RESULT_E_SOCKET_ERROR = 0x0009;

    /**
     * Constants are hex, so NOTCONNECTED is 16 and NOTINIT 17, not 10 and 11.
     */
    public static final int WNET_RESULT_E_NOTCONNECTED = 0x0010;
    public static final int WNET_RESULT_E_NOTINIT = 0x0011;

	/**
	 * Proxy types start at 0x4000 (16384), a range apart from the result codes; proxyType takes
	 * one of these.
	 */
	public static final int WNET_PROXYTYPE_NONE = 0x4000;
	public static final int WNET_PROXYTYPE_HTTP = 0x4001;
	public static final int WNET_PROXYTYPE_SOCK4 = 0x4002;
	public static final int WNET_PROXYTYPE_SOCK5 = 0x4003;
	
	public byte[] proxyIp; //UCHAR
	public int proxyPort;
	public int proxyType;
	public byte[] userName; //UCHAR
	public byte[] password; //UCHAR
}
