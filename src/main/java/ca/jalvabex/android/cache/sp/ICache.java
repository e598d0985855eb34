package ca.jalvabex.android.cache.sp;

import androidx.lifecycle.Observer;

/**
 * ICache
 * <p>
 * 一个缓存文件的读写接口，由 {@link CacheUtils#getCache(String)} 按文件名取得。
 * 对象以 json 存储，读取时按传入的类型解析。
 */
public interface ICache {

    void put(String key, String value);

    void put(String key, int value);

    void put(String key, long value);

    void put(String key, float value);

    void put(String key, boolean value);

    /**
     * 以 json 存储对象，null 时移除 key
     */
    void put(String key, Object value);

    String getString(String key);

    String getString(String key, String defValue);

    int getInt(String key);

    int getInt(String key, int defValue);

    long getLong(String key);

    long getLong(String key, long defValue);

    float getFloat(String key);

    float getFloat(String key, float defValue);

    boolean getBoolean(String key);

    boolean getBoolean(String key, boolean defValue);

    /**
     * 读取以 json 存储的对象，无数据或解析失败时返回 null
     */
    <T> T getObject(String key, Class<T> clazz);

    boolean contains(String key);

    void remove(String key);

    void clear();

    /**
     * 监听 key 对应数据的变化，见 {@link CacheTracker}
     */
    <T> void addObserver(String key, Observer<T> observer);
}
