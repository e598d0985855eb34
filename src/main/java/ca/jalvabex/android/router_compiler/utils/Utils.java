/*
 * Emptiness checks that treat null as empty for strings, collections and maps.
 */
package ca.jalvabex.android.router_compiler.utils;

import java.util.Collection;
import java.util.Map;

/**
 * 注解处理器的工具方法
 */
public final class Utils {

    private Utils() {
    }

    /**
     * A string of spaces has nonzero length, so it isn't empty here.
     */
    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    public static boolean isEmpty(Collection<?> coll) {
        return coll == null || coll.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
