/* Stand-in for Android-PickerView's NumericWheelAdapter (not served by any registry), under the
 * name the app uses: the whole numbers from minValue to maxValue, both included. */
package picker.adapter;

import com.contrarywind.adapter.WheelAdapter;

public class RangeWheelAdapter implements WheelAdapter<Integer> {

    private final int minValue;
    private final int maxValue;

    public RangeWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public int getItemsCount() {
        return Math.max(0, maxValue - minValue + 1);
    }

    @Override
    public Integer getItem(int index) {
        return index >= 0 && index < getItemsCount() ? minValue + index : null;
    }

    @Override
    public int indexOf(Integer o) {
        return o == null || o < minValue || o > maxValue ? -1 : o - minValue;
    }
}
