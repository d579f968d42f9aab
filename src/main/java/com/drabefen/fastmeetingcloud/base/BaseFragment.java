/*
 * Base fragment that inflates its layout through loadLayout, binds ButterKnife to it, and collects
 * RxJava disposables so they end with the view. onCreateView keeps the Unbinder, and onDestroyView
 * unbinds it and disposes every collected subscription. The init hooks are abstract and not called
 * here, so each subclass decides when to run them.
 */
package com.drabefen.fastmeetingcloud.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Fragment基类
 *
 */
public abstract class BaseFragment extends Fragment {

    /**
     * ButterKnife解绑
     */
    public Unbinder unbinder;
    /**
     * 请求容器
     */
    public CompositeDisposable compositeDisposable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = loadLayout(inflater, container);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    /**
     * 加载此Fragment的布局
     */
    public abstract View loadLayout(LayoutInflater inflater, ViewGroup container);

    public abstract void initViews(View view);

    public abstract void initListeners();

    public abstract void initValues();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        unSubscribe();
    }


    /**
     * 添加请求
     */
    public void addSubscribe(Disposable subscription) {
        // The container is created on first use and again after unSubscribe has nulled it; a
        // disposed CompositeDisposable disposes anything added later, so a fresh one is needed.
        if (subscription == null)
            return;
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(subscription);
    }

    /**
     * 移除请求
     */
    public void removeSubscribe(Disposable subscription) {
        // CompositeDisposable.remove also disposes the removed item, so this both stops the
        // request and drops it.
        if (subscription != null && compositeDisposable != null) {
            compositeDisposable.remove(subscription);
        }
    }

    /**
     * 取消订阅
     * 在onDestroyView时触发
     */
    public void unSubscribe() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
    }
}
