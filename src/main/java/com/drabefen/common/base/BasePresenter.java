/*
 * Base presenter. It holds its view between attachView and detachView and collects Rx
 * subscriptions in a lazily created CompositeDisposable, which detach disposes in full.
 */
package com.drabefen.common.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * MVP模式中的P层的基类
 */
public class BasePresenter<T extends IBaseView> implements IBasePresenter
{
  public T view;

  /**
   * 订阅管理者
   */
  public CompositeDisposable compositeDisposable;

  @Override
  public void attachView(IBaseView view)
  {
    // The cast is unchecked, so a view that is not a T fails only where view is used as T.
    this.view = (T)view;
  }

  @Override
  public void detachView()
  {
    view = null;
    unSubscribe();
  }

  /**
   * 将所有的订阅加入订阅管理
   *
   * @param disposable
   */
  public void addSubscribe(Disposable disposable)
  {
    if (disposable == null)
    {
      return;
    }
    if (compositeDisposable == null)
    {
      compositeDisposable = new CompositeDisposable();
    }

    compositeDisposable.add(disposable);
  }

  /**
   * 移除订阅
   *
   * @param disposable
   */
  public void removeSubscribe(Disposable disposable)
  {
    if (disposable == null)
    {
      return;
    }
    if (compositeDisposable == null)
    {
      return;
    }

    // CompositeDisposable.remove also disposes the removed subscription.
    compositeDisposable.remove(disposable);
  }

  /**
   * 取消所有订阅
   */
  public void unSubscribe()
  {
    if (compositeDisposable != null)
    {
      // The disposed container is kept, and RxJava disposes anything later added to it at once.
      compositeDisposable.dispose();
    }
  }
}
