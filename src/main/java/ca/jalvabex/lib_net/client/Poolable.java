package ca.jalvabex.lib_net.client;

/**
 * 按 key 缓存实例的池
 *
 * @param <T> 缓存的实例类型
 */
public interface Poolable<T> {

    /**
     * 取出 key 对应的实例，没有时创建
     */
    T get(String key);

    /**
     * 移除 key 对应的实例
     */
    void release(String key);

    /**
     * 为 key 创建新实例
     */
    T create(String key);

    /**
     * 放入 key 对应的实例
     */
    void put(String key, T value);
}
