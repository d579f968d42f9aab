/*
 * Holds three int constants, 1 to 3, and no instance state.
 */
package com.drabefen.nativeapi.adaptor;

/**
 * 互斥性终端，这些终端需要有唯一确定性
 */
public class MutexTerminal
{
 
    public static final int MUTEX_CLIENT_1 = 1;
    public static final int MUTEX_CLIENT_2 = 2;
    public static final int MUTEX_CLIENT_3 = 3;

}
