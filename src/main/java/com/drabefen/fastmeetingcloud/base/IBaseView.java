package com.drabefen.fastmeetingcloud.base;

/**
 * View接口
 *
 */
public interface IBaseView<T> {
    /**
     * 设置Presenter
     */
    void setPresenter(T presenter);
}
