package app.pool;

/**
 * Where a pooled object stands: Pools' FactoryPool marks it in the pool on release and out of it on
 * acquire.
 */
public abstract class PoolState {

    public static final class DefaultPoolState extends PoolState {
        public volatile boolean inPool;
    }
}
