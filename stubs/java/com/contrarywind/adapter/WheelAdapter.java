/* Stand-in for the contrarywind WheelView's WheelAdapter (com.contrarywind, not served by any
 * registry): the items a WheelView offers. */
package com.contrarywind.adapter;

public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
