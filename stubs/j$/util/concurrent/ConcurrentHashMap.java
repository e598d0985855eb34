// Stand-in for the desugared-library name j$.util.concurrent.ConcurrentHashMap (desugar_jdk_libs);
// it is java.util.concurrent.ConcurrentHashMap.
package j$.util.concurrent;

public class ConcurrentHashMap<K, V> extends java.util.concurrent.ConcurrentHashMap<K, V> {
    public ConcurrentHashMap() {
        super();
    }
}
