package jalvabex.common.android.prompt.dialog

/**
 * 标记弹窗 DSL 的作用域，避免多个 builder 的作用域互相渗透。
 */
@DslMarker
public annotation class DialogDsl
