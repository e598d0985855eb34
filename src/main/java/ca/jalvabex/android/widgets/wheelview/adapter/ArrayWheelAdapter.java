/*
 * Gives a wheel view its items from a list; a null list reads as empty, with a count of 0 and
 * indexOf -1.
 */
package ca.jalvabex.android.widgets.wheelview.adapter;

import java.util.List;

/**
 * 列表数据的滚轮适配器
 */
public class ArrayWheelAdapter<T> implements WheelAdapter<T> {

    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int index) {
        // Any index outside 0..size-1, or a null list, gives null instead of throwing.
        if (items == null || index < 0 || index >= items.size()) {
            return null;
        }
        return items.get(index);
    }

    @Override
    public int indexOf(T item) {
        return items == null ? -1 : items.indexOf(item);
    }
}
