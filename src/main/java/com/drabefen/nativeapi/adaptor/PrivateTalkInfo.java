/*
 * Holds one private-talk state change: who acted, the new state, whose state changed, and an
 * optional bind target user ID.
 */
package com.drabefen.nativeapi.adaptor;

public class PrivateTalkInfo {
    public long dwOptUserID;		/**< 操作者的用户ID */
    public int privateTalkState;	/**< 私密语音状态：PRIVATETALK_OPTTYPE值，0-关闭，1-开启 */
    public long dwStateUserID;		/**< 语音状态发生变化的用户ID（如果没有指定，将和操作者一致），根据不同的
                                      * 私密语音状态，和操作着之间表示不同的关系，具体是发送还是接收由接口时指定 */
    public long dwDstUserID;		/**< 如果私密语音状态类型为PRIVATETALK_OPTTYPE_BINDWITHUID，
                                     *且指定了bindstate为真，则这里填写要绑定的目标用户ID */
}
