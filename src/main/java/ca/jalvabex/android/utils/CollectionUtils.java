/*
 * Null-tolerant emptiness checks for collections, maps and arrays, plus a bounds check for
 * positions.
 */
package ca.jalvabex.android.utils;

import java.util.Collection;
import java.util.Map;

/**
 * 集合判空与下标检查
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    /**
     * @return 集合为 null 或没有元素时为 true
     */
    public static boolean checkCollectionEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Treats a null or empty map as empty.
     */
    public static boolean checkCollectionEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean checkCollectionEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return checkCollectionEmpty(collection);
    }

    /**
     * @return position 是集合内有效下标时为 true（集合为 null 时为 false）
     */
    public static boolean checkPositionInCollection(Collection<?> collection, int position) {
        // For a list of 3 items, positions 0 to 2 are valid; -1 and 3 are not.
        return collection != null && position >= 0 && position < collection.size();
    }
}
