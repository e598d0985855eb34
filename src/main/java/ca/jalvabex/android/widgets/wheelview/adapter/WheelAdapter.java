/*
 * What a wheel reads: item count, item at index, item's index.
 */
package ca.jalvabex.android.widgets.wheelview.adapter;

/**
 * 滚轮数据
 */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T item);
}
