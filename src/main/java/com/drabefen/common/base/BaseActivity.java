/*
 * Base for activities. It inflates a layout, attaches an optional presenter, binds views with
 * ButterKnife, injects an optional view helper and then calls init(). Through lifecycle callbacks
 * it tracks which BaseFragment in its own fragment manager is current, holding it weakly. start,
 * startWithPop and pop navigate fragments inside the container from getRootContainer. On destroy
 * it broadcasts its lifecycle key if one was requested, detaches the presenter, unbinds views and
 * drops fragment tracking. The inject methods and getRootContainer default to null or 0, which
 * turns the matching feature off.
 */
package com.drabefen.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.InflateException;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.lang.ref.WeakReference;

/**
 * 项目基础Activity类
 */
public abstract class BaseActivity<P extends IBasePresenter> extends FragmentActivity implements ILifeCycle
{

  public static final String TAG = BaseActivity.class.getSimpleName();

  /**
   * 解绑专用
   */
  public Unbinder binder;

  public P presenter;

  public IVaryViewHelper viewHelper = null;

  public String lifeCycleTarget;

  /**
   * Held weakly so tracking never keeps a fragment alive. getCurrentFragment returns null once the
   * reference is cleared.
   */
  public WeakReference<BaseFragment> currentFragment;

  @Override
  public String getLifeCycleTarget(int target)
  {
    // The target argument is ignored. The key is ACTIVITY_DESTROY plus this object's hash code,
    // built once and reused until onDestroy consumes it.
    if (lifeCycleTarget == null)
    {
      lifeCycleTarget = ACTIVITY_DESTROY + hashCode();
    }

    return lifeCycleTarget;
  }

  /**
   * 获取fragment根容器
   *
   * @return 容器id
   */
  public int getRootContainer() { return 0; }

  /**
   * Registered non-recursively in onCreate, so only fragments of this activity's own manager are
   * seen, not child fragments.
   */
  public FragmentManager.FragmentLifecycleCallbacks callbacks =
      new FragmentManager.FragmentLifecycleCallbacks()
      {
        @Override
        public void onFragmentAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context)
        {
          if (f instanceof BaseFragment)
          {
            currentFragment = new WeakReference<>((BaseFragment)f);
            onCurrentFragmentChanged(f);
          }
        }

        @Override
        public void onFragmentStarted(@NonNull FragmentManager fm, @NonNull Fragment f)
        {
          if (f instanceof BaseFragment)
          {
            BaseFragment base = (BaseFragment)f;
            // A fragment started again after being covered becomes current. The identity check
            // stops a fragment that attach already made current from being reported twice.
            if (currentFragment == null || currentFragment.get() != f)
            {
              currentFragment = new WeakReference<>(base);
              onCurrentFragmentChanged(f);
            }
          }
        }

        @Override
        public void onFragmentDetached(@NonNull FragmentManager fm, @NonNull Fragment f)
        {
          if (currentFragment != null && currentFragment.get() == f)
          {
            currentFragment = null;
            // The fragment now in the root container takes over. Example: start(A) then start(B)
            // makes B current. pop detaches B, findFragmentById returns A, and A is current again.
            Fragment pop = fm.findFragmentById(getRootContainer());
            if (pop instanceof BaseFragment)
            {
              BaseFragment base = (BaseFragment)pop;
              currentFragment = new WeakReference<>(base);
              onCurrentFragmentChanged(pop);
            }
          }
        }
      };

  /**
   * 布局的id
   *
   * @return
   */
  public abstract int getLayoutResId();

  /**
   * 初始化
   */
  public abstract void init();

  /**
   * 注入P层 注意：P的注入需要与IView 同时实现 ，见{@link #injectIView()}
   *
   * @param intent
   */
  public P injectPresenter(Intent intent)
  {
    return null;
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
   * 注入VaryViewHelper 如果不需要StatusView、LoadCancelView 等View，不需要实现此方法;反之覆写此方法即可 eg:ViewHelper(this)
   *
   * @return
   */
  public IVaryViewHelper injectViewHelper()
  {
    return null;
  }

  public BaseFragment getCurrentFragment()
  {
    return currentFragment == null ? null : currentFragment.get();
  }

  public void onCurrentFragmentChanged(Fragment fragment)
  {

  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    try
    {
      int layoutResId = getLayoutResId();
      // With a layout id of 0, the presenter, binding, view helper and fragment callbacks are all
      // skipped, but init() still runs.
      if (0 != layoutResId)
      {
        setContentView(layoutResId);

        // The presenter is attached before ButterKnife binds, so attachView cannot rely on bound
        // views.
        presenter = injectPresenter(getIntent());
        if (presenter != null)
        {
          presenter.attachView(injectIView());
        }
        binder = ButterKnife.bind(this);

        viewHelper = injectViewHelper();
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(callbacks, false);
      }
      init();
    }
    catch (InflateException e)
    {
      // A layout inflation failure is rethrown so it is reported instead of leaving the activity
      // without content.
      throw e;
    }
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    // Sent only if getLifeCycleTarget was called. The key is the broadcast action, and clearing it
    // makes the broadcast go out once.
    if (lifeCycleTarget != null)
    {
      LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(lifeCycleTarget));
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

    getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(callbacks);
    callbacks = null;
    getSupportFragmentManager().getFragments().clear();
    if (currentFragment != null)
    {
      currentFragment.clear();
      currentFragment = null;
    }
  }

  /**
   * 后退
   */
  public void pop()
  {
    getSupportFragmentManager().popBackStack();
  }

  /**
   * 启动时添加到返回栈中去
   *
   * @param fragment
   */
  public void start(Fragment fragment)
  {
    // A root container of 0, the default, makes this a no-op.
    int rootContainer = getRootContainer();
    if (rootContainer == 0)
    {
      return;
    }
    FragmentManager supportFragmentManager = getSupportFragmentManager();
    FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
    fragmentTransaction.add(rootContainer, fragment);
    // The back stack entry lets pop() or the back button remove the added fragment and reveal the
    // one beneath.
    fragmentTransaction.addToBackStack("pop_stack");
    // Allowing state loss lets navigation run after state was saved, but the change may be lost on
    // restore.
    fragmentTransaction.commitAllowingStateLoss();
  }

  /**
   * 不添加到返回栈中去
   *
   * @param fragment
   */
  public void startWithPop(Fragment fragment)
  {
    int rootContainer = getRootContainer();
    if (rootContainer == 0)
    {
      return;
    }
    FragmentManager supportFragmentManager = getSupportFragmentManager();
    FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
    // Replace drops the container's contents and adds no back stack entry, so pop cannot return to
    // them.
    fragmentTransaction.replace(rootContainer, fragment);
    fragmentTransaction.commitAllowingStateLoss();
  }

  /**
   * 隐藏软键盘
   */
  public void hideSoftInput()
  {
    View view = getWindow().getDecorView();
    if (view != null && view.getContext() != null)
    {
      InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
      if (inputMethodManager == null)
      {
        return;
      }

      // Uses the decor view's window token, so the keyboard closes whichever view has focus.
      inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }

}
