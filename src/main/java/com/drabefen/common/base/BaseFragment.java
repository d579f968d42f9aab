/*
 * Base for fragments. Once the view exists it attaches an optional presenter, binds views with
 * ButterKnife and calls init(), and onDestroyView releases all of that. The host must be a
 * BaseActivity, held in activity between attach and detach. start, startWithPop, pop and
 * hideSoftInput forward to the host and do nothing while detached. Nested navigation uses
 * startChild in the container from getChildRootContainer, and a child reaches it through
 * switchInner.
 */
package com.drabefen.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 项目基础Fragment类
 */
public abstract class BaseFragment<P extends IBasePresenter> extends Fragment implements ILifeCycle
{

  public static final String TAG = BaseFragment.class.getSimpleName();

  public IVaryViewHelper viewHelper = null;

  /**
   * 解绑专用
   */
  public Unbinder binder;
  public P presenter;
  public BaseActivity activity;
  public String lifeCycleTarget;

  @Override
  public String getLifeCycleTarget(int target)
  {
    if (lifeCycleTarget == null)
    {
      // As in the activity, target is ignored. This key is broadcast when the view is destroyed,
      // not the fragment.
      lifeCycleTarget = FRAGMENT_DESTROY_VIEW + hashCode();
    }

    return lifeCycleTarget;
  }

  /**
   * 布局的id
   *
   * @return
   */
  public abstract int getLayoutResId();

  public void refreshUI()
  {

  }

  /**
   * 初始化
   */
  public abstract void init();

  public boolean isAllowDisplayAds(){
    return true;
  }

  /**
   * 注入IView,需要与注入的P一起实现
   *
   * @return
   */
  public IBaseView injectIView()
  {
    return null;
  }

  /**
   * 注入P层 注意：P的注入需要与IView 同时实现 ，见{@link #injectIView()}
   *
   * @param bundle
   */
  public P injectPresenter(Bundle bundle)
  {
    return null;
  }

  /**
   * 注入VaryViewHelper 如果不需要StatusView、LoadCancelView 等View，不需要实现此方法;反之覆写此方法即可 eg:ViewHelper(this)
   *
   * @return
   */
  public IVaryViewHelper injectViewHelper()
  {
    return null;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = null;
    try
    {
      // Inflated without a parent. If inflation throws, the trace is printed and null is returned,
      // leaving the fragment without a view.
      view = inflater.inflate(getLayoutResId(), null);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      e.getMessage();
    }
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    // Arguments are null when none were set. As in the activity, the presenter is attached before
    // views are bound.
    presenter = injectPresenter(getArguments());
    if (presenter != null)
    {
      /**
       * IView要与P同时实现
       */
      presenter.attachView(injectIView());
    }
    binder = ButterKnife.bind(this, view);

    viewHelper = injectViewHelper();

    init();
  }

  public boolean isViewBind()
  {
    return binder != null;
  }

  @Override
  public void onAttach(Context context)
  {
    super.onAttach(context);
    // Throws ClassCastException if the host is not a BaseActivity.
    activity = (BaseActivity)context;
  }

  @Override
  public void onDetach()
  {
    super.onDetach();
    activity = null;
  }

  public void switchInner(Fragment fragment)
  {
    // No-op when there is no parent fragment or the parent is not a BaseFragment.
    Fragment parentFragment = getParentFragment();
    if (parentFragment instanceof BaseFragment)
    {
      ((BaseFragment)parentFragment).startChild(fragment);
    }
  }

  public void start(Fragment fragment)
  {
    if (activity == null)
    {
      return;
    }
    activity.start(fragment);
  }

  public void startWithPop(Fragment fragment)
  {
    if (activity == null)
    {
      return;
    }
    activity.startWithPop(fragment);
  }

  public void pop()
  {
    if (activity == null)
    {
      return;
    }
    activity.pop();
  }

  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    if (lifeCycleTarget != null)
    {
      // activity is still set here because onDetach runs after onDestroyView.
      LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent(lifeCycleTarget));
      lifeCycleTarget = null;
    }

    if (presenter != null)
    {
      presenter.detachView();
      presenter = null;
    }
    if (binder != null)
    {
      binder.unbind();
      binder = null;
    }
    viewHelper = null;

    getChildFragmentManager().getFragments().clear();
  }

  public int getChildRootContainer()
  {
    return 0;
  }

  public void startChild(Fragment fragment)
  {
    // Replaces the child container's contents without a back stack entry. A container of 0, the
    // default, makes this a no-op.
    int childRootContainer = getChildRootContainer();
    if (childRootContainer == 0)
    {
      return;
    }
    FragmentManager fragmentManager = getChildFragmentManager();
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    fragmentTransaction.replace(childRootContainer, fragment);
    fragmentTransaction.commitAllowingStateLoss();
  }

  public boolean onTouchEvent(MotionEvent event)
  {
    return false;
  }

  /**
   * 隐藏软键盘
   */
  public void hideSoftInput()
  {
    if (activity == null)
    {
      return;
    }
    activity.hideSoftInput();
  }
}
