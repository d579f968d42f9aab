/*
 * Keeps a process-wide stack of weak references to activities, oldest at the bottom, and finishes,
 * finds or removes them on request. Weak references let finished activities be collected, so every
 * lookup handles entries whose activity is already gone. The stack is created by the first
 * addActivity call and the other methods use it directly, so that call must come first. Methods
 * that finish activities discard any exception thrown while doing so.
 */
package com.drabefen.manager.application;

import android.app.Activity;

import com.drabefen.log.Logger;
import com.drabefen.manager.util.UiHelper;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.NoSuchElementException;
import java.util.Stack;

public class ActivityManager {

    public static final String TAG = "ActivityManager";

    public static ActivityManager instance;

    /**
     * 单例堆栈
     */
    public Stack<WeakReference<Activity>> myActivityStack;

    /**
     * 单例模式，创建activityManager实例
     *
     * @return ActivityManager instance
     */
    public static ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    /**
     * 增加一个 Activity到堆栈
     */
    public void addActivity(WeakReference<Activity> activity) {
        // Null is ignored. The caller keeps the reference object, which removeActivity needs in
        // order to remove this entry later.
        if (activity == null) {
            return;
        }

        if (myActivityStack == null) {
            myActivityStack = new Stack<WeakReference<Activity>>();
        }

        myActivityStack.add(activity);
        activity.toString();
    }

    /**
     * 结束栈中所有Activity
     */
    public void finishAllActivity() {
        // Walks from bottom to top and removes every entry, including cleared ones, so the stack
        // ends empty unless an exception cuts the loop short.
        if (myActivityStack.empty()) {
            return;
        }

        try {
            ListIterator<WeakReference<Activity>> i = myActivityStack.listIterator();

            while (i.hasNext()) {
                Activity activity = i.next().get();

                if (activity != null) {
                    activity.finish();
                }

                i.remove();
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * 结束栈中所有Activity并退出进程
     */
    public void finishAllActivityAndExit() {
        finishAllActivity();
        // The process is killed right after the finish requests are issued.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 结束除这个 Activity 之外的Activity
     *
     * @param activity ；如果传null,则全部都销毁
     */
    public void finishOtherAllActivity(Activity activity) {
        if (myActivityStack.empty()) {
            return;
        }

        try {
            ListIterator<WeakReference<Activity>> i = myActivityStack.listIterator();

            while (i.hasNext()) {
                Activity item = i.next().get();

                if (item != null) {
                    // Comparison is by identity, so other instances of the same class are
                    // finished, and only entries holding this exact activity stay.
                    if (item != activity) {
                        item.finish();
                        i.remove();
                    }
                } else {
                    // Entries whose activity was collected are pruned.
                    i.remove();
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * 根据类名来获得活着的Activity对象
     */
    public Activity getActivityByClass(Class<? extends Activity> cls) {
        if (myActivityStack.empty()) {
            return null;
        }

        Activity activity = null;

        for (WeakReference<Activity> a : myActivityStack) {
            // Matches the exact class, so subclasses are not found, and the bottom-most live match
            // is returned.
            if (a.get() != null && a.get().getClass() == cls) {
                activity = a.get();
                break;
            }
        }

        return activity;
    }

    /**
     * 获取栈底Activity
     */
    public Activity getBottomActivity() {
        if (myActivityStack.empty()) {
            return null;
        }

        // Returns null when the bottom entry's activity has been collected.
        return myActivityStack.firstElement().get();
    }

    /**
     * 获取栈顶Activity
     */
    public Activity getTopActivity() {
        if (myActivityStack.empty()) {
            return null;
        }

        WeakReference<Activity> weakRef = null;
        Activity activity = null;

        try {
            weakRef = myActivityStack.lastElement();
            activity = weakRef.get();
        } catch (NoSuchElementException e) {
            String error = e.getMessage();
            Logger.error("ActivityManager", error);
        }

        // Only the top entry is checked, so a cleared top gives null even if older live activities
        // sit below it.
        if (activity == null) {
            return null;
        }

        return myActivityStack.lastElement().get();
    }

    public boolean hasActiveActivity() {
        try {
            if (!myActivityStack.listIterator().hasNext()) {
                return false;
            }

            ListIterator<WeakReference<Activity>> iterator = myActivityStack.listIterator();
            while (iterator.hasNext()) {
                Activity item = iterator.next().get();

                // Returns true at the first entry that UiHelper reports active. Any exception,
                // including one from a stack that was never created, gives false.
                if (UiHelper.isActivityActive(item)) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 结束指定类名的Activity
     */
    public void killActivity(Class<? extends Activity> cls) {
        if (myActivityStack.empty()) {
            return;
        }

        try {
            for (WeakReference<Activity> a : myActivityStack) {
                if (a.get() == null) {
                    continue;
                }
                Activity activity = a.get();
                // Every live instance of the class is finished, but their entries stay in the
                // stack.
                if (activity.getClass() == cls) {
                    activity.finish();
                }
            }

        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * 结束指定的Activity 并从activity队列中删除
     */
    public void killAllActivityExceptOne(Class cls) {
        // Finishes and removes only the first live activity whose class name matches. Cleared
        // entries met before it are pruned, and everything after it is left alone.
        if (myActivityStack.empty()) {
            return;
        }

        try {
            Activity removeA = null;

            Iterator<WeakReference<Activity>> e = myActivityStack.iterator();

            while (e.hasNext()) {
                Activity a = e.next().get();

                if (a == null) {
                    e.remove();
                } else {
                    if (a.getClass().getName().equals(cls.getName())) {
                        removeA = a;
                        e.remove();
                        removeA.finish();
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * 结束堆栈顶层的Activity
     */
    public void killTopActivity() {
        if (myActivityStack.empty()) {
            return;
        }

        try {
            // The entry is popped whether or not its activity is still alive.
            WeakReference<Activity> activity = myActivityStack.pop();
            if (activity != null && activity.get() != null) {
                activity.get().finish();
            }
            activity = myActivityStack.lastElement();

        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * 删除指定的 Activity
     */
    public void removeActivity(WeakReference<Activity> activity) {
        String name = activity.get().getClass().getSimpleName();
        name.toString();

        if (myActivityStack == null || myActivityStack.isEmpty()) {
            return;
        }

        // Stack.remove matches with equals, which WeakReference does not override, so only the
        // same reference object passed to addActivity is removed.
        myActivityStack.remove(activity);
    }

    /**
     * 获取堆栈容量
     */
    public int stackSize() {
        // Needs the stack created by addActivity.
        return myActivityStack.size();
    }

    /**
     * 结束指定的Activity
     */
    public void killActivity(Activity intentActivity) {
        if (myActivityStack.empty()) {
            return;
        }

        try {
            Activity removeA = null;
            Iterator<WeakReference<Activity>> e = myActivityStack.iterator();

            while (e.hasNext()) {
                Activity a = e.next().get();
                if (a == null) {
                    e.remove();
                } else {
                    // Matches by class name rather than identity, so the first live activity of
                    // the same class is finished even if it is a different instance.
                    if (a.getClass().getName().equals(intentActivity.getClass().getName())) {
                        removeA = a;
                        e.remove();
                        removeA.finish();
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
