/*
 * Prefixes that implementations join with their hash code to form per-instance lifecycle keys.
 */
package com.drabefen.common.base;

public interface ILifeCycle
{
    String ACTIVITY_DESTROY = "com.drabefen.hstdone.ACTIVITY_DESTROY_";
    String FRAGMENT_DESTROY_VIEW = "com.drabefen.hstdone.FRAGMENT_DESTROY_VIEW_";

    /**
     * 获取生命周期结束时应关联的KEY
     * @param target 即将结束的生命周期
     * @return Key值
     */
    String getLifeCycleTarget(int target);
}
