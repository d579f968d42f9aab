/*
 * Names one service and its address, as held in the lsService array of RoomInfo.
 */
package com.drabefen.nativeapi.adaptor;

public class RoomServiceInfo {
    public String strSrvName; /**< 房间从属服务名称 */
    public String strSrvAddr; /**< 房间从属服务地址 */
}
