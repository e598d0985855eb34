package ca.jalvabex.android.cache

/**
 * 由存储的字符串还原对象，按类型在 [CacheManager.registerDeserializer] 注册
 */
fun interface Deserializer<T> {
    fun deserialize(value: String): T?
}
