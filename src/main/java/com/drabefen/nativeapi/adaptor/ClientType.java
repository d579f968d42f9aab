/*
 * Client kinds, each carrying a fixed int code from 1 to 3, read through value or getValue.
 */
package com.drabefen.nativeapi.adaptor;

public enum ClientType
{
    VIDEOCONF_CLIENT(1), IM_CLIENT(2), G3_CLIENT(3);
    
    public int value;
    
    private ClientType(int value)
    {
        this.value = value;
    }
    
    public int getValue()
    {
        return this.value;
    }
    
}
