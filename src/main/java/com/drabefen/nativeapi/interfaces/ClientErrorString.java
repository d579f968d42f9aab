/*
 * Maps numeric protocol error codes to Chinese user-facing messages. 0x1002–0x100a cover general
 * service and session errors, 0x2001–0x2008 cover file transfer, and 0x2101–0x211a cover login and
 * meeting-room errors.
 */
package com.drabefen.nativeapi.interfaces;

public class ClientErrorString {

	/**
	 * Pure lookup with no state. Hex literals in either letter case are the same int. For example,
	 * 0x2103 returns the "room full" text, while a code in no case, such as 0x1001 or 0x2118,
	 * falls to the default "unknown error" text.
	 */
	public static String protocolErrorSting(int error) {
		switch (error) {
			case 0X1002:
				return "异常错误";
			case 0X1003:
				return "服务器内部错误";
			case 0X1004:
				return "无效的会话";
			case 0X1005:
				return "用户未找到";
			case 0X1006:
				return "验证失败";
			case 0X1007:
				return "用户无权访问";
			case 0X1008:
				return "参数错误";
			case 0x1009:
				return "系统正在维护，暂停服务";
			case 0x100a:
				return "访问人数过多，暂停服务";

			case 0x2001:
				return "文件未找到";
			case 0x2002:
				return "文件列表未找到";
			case 0x2003:
				return "文件列表已存在";
			case 0x2004:
				return "文件传输通道不存在";
			case 0x2005:
				return "文件正在上传中，不允许同时上传一个文件";
			case 0x2006:
				return "文件大小超过限定值";
			case 0x2007:
				return "发送者还未上传该文件";
			case 0x2008:
				return "文件已存在";

			case 0x2101:
				return "用户密码错误";
			case 0x2102:
				return "房间未找到";
			case 0x2103:
				return "房间已满";
			case 0x2104:
				return "应用类型不匹配";
			case 0x2105:
				return "服务器不匹配";
			case 0x2106:
				return "未找到指定的服务器";
			case 0x2107:
				return "服务器已满员";
			case 0x2108:
				return "用户重复进入同一个会议室";
			case 0x2109:
				return "需要输入房间密码";
			case 0x210a:
				return "房间已锁定";
			case 0x210b:
				return "房间已过期";
			case 0x210c:
				return "房间已关闭";
			case 0x210d:
				return "主持人拒绝用户进入锁定房间的请求";
			case 0x210e:
				return "用户被列入黑名单，禁止进入锁定房间";
			case 0x210f:
				return "服务器级联失败";
			case 0x2110:
				return "服务器未启动";
			case 0x2111:
				return "服务器已停止";
			case 0x2112:
				return "服务已到期或余额不足，请及时续费";
			case 0x2113:
				return "订购的产品服务被停用";
			case 0x2114:
				return "主席密码错误";
			case 0x2115:
				return "该会议室号不存在，请重新输入";
			case 0x2116:
				return "访问被拒绝，只允许以用户名密码方式登录";
			case 0x2117:
				return "当前会议不允许申请主席";
			case 0x2119://邀请码错误
				return "邀请码错误";
			case 0x211a://邀请码过期
				return "邀请码过期";

			// Every code not listed, including negative values and 0, ends here.
			default:
				return "未知错误";
		}
	}
}
