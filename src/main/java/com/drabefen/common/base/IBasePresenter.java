/*
 * Presenter contract: attach a view, later detach it.
 */
package com.drabefen.common.base;

/**
 * 项目Presenter层接口
 */
public interface IBasePresenter
{
    void attachView(IBaseView iBaseView);

    void detachView();
}
