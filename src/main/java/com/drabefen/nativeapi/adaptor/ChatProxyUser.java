/*
 * Identity and display name of the user at one end of a chat message.
 */
package com.drabefen.nativeapi.adaptor;

public class ChatProxyUser {
    public long userId;
    public long userType;
    public String displayName;
}
