/*
 * Immutable pairing of method names with one plugin class name, which HBPluginManager turns into
 * method-to-class lookups.
 */
package ca.jalvabex.android.hybrid.core.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 插件登记：插件处理的方法名与插件类的全名，插件在首次调用时创建
 */
public class HBPluginEntry {

    private final List<String> methods;
    private final String className;

    private HBPluginEntry(List<String> methods, String className) {
        // Copies the list so later changes by the caller do not reach the entry. A null list
        // becomes an empty one, which maps no method.
        this.methods = methods == null ? new ArrayList<>() : new ArrayList<>(methods);
        this.className = className;
    }

    public static HBPluginEntry of(List<String> methods, String className) {
        return new HBPluginEntry(methods, className);
    }

    public List<String> getMethods() {
        return methods;
    }

    public String getClassName() {
        return className;
    }
}
