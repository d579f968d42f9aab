package com.drabefen.common.base;

import android.content.Context;

/**
 * IView层接口
 */
public interface IBaseView
{
    /**
     * 获取上下文对象
     * @return 上下文对象
     */
    Context getContext();
}
