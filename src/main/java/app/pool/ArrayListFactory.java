/*
 * Pool factory that returns a new empty ArrayList for each miss.
 */
package app.pool;

import java.util.ArrayList;

/**
 * 创建一个ArrayList对象
 */
public class ArrayListFactory implements Pools.Factory {
    @Override
    public Object create() {
        return new ArrayList<>();
    }
}
