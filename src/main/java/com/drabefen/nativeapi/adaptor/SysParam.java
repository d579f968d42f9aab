package com.drabefen.nativeapi.adaptor;

/**
 * 类 名 称：SysParam
 * 功 能 描 述：系统参数对象
 */
public class SysParam {
    ///语言编号
    public long language;
    ///是否显示部门
    public boolean showDept;
    ///是否通知P2P版本有升级
    public boolean notifyP2PSoftware;
    ///是否开机自启动
    public boolean autoRun;
    ///静默升级参数
    public String[] upgradeSilentVersion;
}
