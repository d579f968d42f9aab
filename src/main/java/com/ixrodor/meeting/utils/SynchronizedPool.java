/*
 * Keeps up to a fixed number of reusable objects in a stack guarded by one lock. acquire pops the
 * most recently released instance or returns null when empty. release pushes an instance unless it
 * is already pooled or the pool is full.
 */
package com.ixrodor.meeting.utils;

public class SynchronizedPool<T> {

    public final Object lock = new Object();

    public final Object[] pool;
    public int poolSize;

    public SynchronizedPool(int maxPoolSize) {
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        this.pool = new Object[maxPoolSize];
    }

    @SuppressWarnings("unchecked")
    public T acquire() {
        synchronized (lock) {
            if (poolSize > 0) {
                final int lastPooledIndex = poolSize - 1;
                final T instance = (T) pool[lastPooledIndex];
                pool[lastPooledIndex] = null;
                poolSize--;
                return instance;
            }
        }
        return null;
    }

    public boolean release(T instance) {
        synchronized (lock) {
            // Compares by identity, so the same object is never pooled twice; the scan is linear
            // in poolSize.
            if (isInPool(instance)) {
                return false;
            }
            if (poolSize < pool.length) {
                pool[poolSize] = instance;
                poolSize++;
                return true;
            }
            return false;
        }
    }

    private boolean isInPool(T instance) {
        for (int i = 0; i < poolSize; i++) {
            if (pool[i] == instance) {
                return true;
            }
        }
        return false;
    }
}
