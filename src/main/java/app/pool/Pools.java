package app.pool;

import android.util.Log;

import app.util2.TextUtils2;

/**
 * Creates pools that fall back to a factory when no pooled instance is available.
 */
public final class Pools {

    /**
     * Each pool is backed by a SynchronizedPool of the given size and never resets objects on release; the
     * factory covers every miss.
     */
    public static <T extends Poolable> androidx.core.util.Pools.Pool<T> createPool(int size, Factory<T> factory) {
        return new FactoryPool<T>(new androidx.core.util.Pools.SynchronizedPool<T>(size), factory, (Resetter<T>) (Resetter<?>) EMPTY_RESETTER);
    }

    public interface Factory<T> {
        T create();
    }

    public interface Poolable {
        PoolState getPoolState();
    }

    public interface Resetter<T> {
        void reset(T t);
    }

    /**
     * Wraps a Pool so that acquire never returns null: a miss is filled by the factory, and
     * Poolable objects get their in-pool flag kept in step.
     */
    public static final class FactoryPool<T> implements androidx.core.util.Pools.Pool<T> {
        public final Factory<T> factory;
        public final Resetter<T> resetter;
        public final androidx.core.util.Pools.Pool<T> pool;

        public FactoryPool(androidx.core.util.Pools.Pool<T> onePool, Factory<T> arrayListFactory, Resetter<T> emptyReset) {
            pool = onePool;
            factory = arrayListFactory;
            resetter = emptyReset;
        }

        @Override
        public T acquire() {
            // Null here means the backing pool was empty.
            T result = pool.acquire();
            if (result == null) {
                result = factory.create();
                // The message is built but never written; it only runs when the FactoryPools tag
                // is loggable at level 2.
                if (Log.isLoggable("FactoryPools", 2)) {
                    Class<?> factoryClass = result.getClass();
                    StringBuilder builder = TextUtils2.toBuilder("Created new ");
                    builder.append(factoryClass);
                    builder.toString();
                }

            }

            // The state is cast to DefaultPoolState, so any Poolable whose getPoolState returns
            // another type throws ClassCastException here.
            if (result instanceof Poolable) {
                ((PoolState.DefaultPoolState) ((Poolable) result).getPoolState()).inPool = false;
            }

            return result;
        }

        @Override
        public boolean release(T instance) {
            // The flag is set before the backing pool decides whether to accept the instance, so
            // it stays true even when release returns false.
            if (instance instanceof Poolable) {
                ((PoolState.DefaultPoolState) ((Poolable) instance).getPoolState()).inPool = true;
            }

            // The reset runs on every release, whether or not the pool keeps the instance.
            resetter.reset(instance);
            return pool.release(instance);
        }
    }

    /**
     * A shared no-op resetter; createPool casts it to Resetter<T>, which works because reset
     * ignores its argument.
     */
    public static final Resetter<Object> EMPTY_RESETTER =
            new Resetter<Object>() {
                @Override
                public void reset(Object object) {
                    // Do nothing.
                }
            };

}
