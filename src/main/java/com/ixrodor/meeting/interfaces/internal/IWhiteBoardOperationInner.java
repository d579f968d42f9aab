package com.ixrodor.meeting.interfaces.internal;

import com.ixrodor.meeting.interfaces.IWhiteBoardOperation;

/**
 * 白板操作（内部使用接口）
 */
public interface IWhiteBoardOperationInner extends IWhiteBoardOperation {

}
