package com.jalvabex.hybrid.annotation

/**
 * 标记 H5 桥接插件：methods 为该插件处理的 JS 方法名，isAsync 表示方法异步回调结果
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class Plugin(
    val methods: Array<String>,
    val isAsync: Boolean = false
)
