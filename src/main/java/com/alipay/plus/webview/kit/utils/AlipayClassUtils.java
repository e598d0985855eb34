/*
 * Reports whether a class can be loaded by name and caches each answer per name in a concurrent
 * map, so Class.forName runs at most once for a name that loads. A failed lookup is stored as
 * false and logged.
 */
package com.alipay.plus.webview.kit.utils;

import com.alipay.ams.component.f2.b;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.Map;

public class AlipayClassUtils {

    public static Map<String, Boolean> classValidityCache = new ConcurrentHashMap<>();

    /**
     * A null cls throws a NullPointerException from getName, which is caught, so the result is
     * false.
     */
    public static boolean isClassValid(Class cls) throws NoClassDefFoundError {
        try {
            return isClassValid(cls.getName());
        } catch (Exception e1) {
            b.b("AlipayClassUtils", String.format("Take it easy, class %s not found!", cls));
            return false;
        }
    }

    public static boolean isClassValid(String str) {
        try {
            Boolean bool = classValidityCache.get(str);
            if (bool == null) {
                bool = Class.forName(str) != null;
                classValidityCache.put(str, bool);
            }
            return bool;
        } catch (Exception e1) {
            classValidityCache.put(str, false);
            b.b("AlipayClassUtils", String.format("Take it easy, class %s not found!", str));
            return false;
        }
    }

}
