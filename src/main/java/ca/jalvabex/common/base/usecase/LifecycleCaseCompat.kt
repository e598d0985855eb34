/*
 * A UseCase that ties its lifetime to a LifecycleOwner: it registers itself as an observer when
 * built and calls destroy() when the owner is destroyed. It also resolves a Context from the
 * owner, using reflection as a last resort and otherwise falling back to the top activity on the
 * stack.
 */
package ca.jalvabex.common.base.usecase

import android.app.Activity
import android.content.Context

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.android.manager.ActivityStackManager

/**
 * UseCase 支持生命周期的版本兼容类。
 * @see UseCase
 */
open class LifecycleCaseCompat(val lifecycleOwner: LifecycleOwner?) : UseCase(),
    DefaultLifecycleObserver {

    init {
        // A null owner means no observer is registered, so destroy() will never be called
        // automatically.
        lifecycleOwner?.lifecycle?.addObserver(this)
    }

    /**
     * Resolved on each access. Fragment.context is null before attach or after detach, and
     * reflect() may return null; in both cases the stack-top activity is used, and that may also
     * be null.
     */
    val context
        get() = (
            when (lifecycleOwner) {
                is Activity -> lifecycleOwner
                is Context -> lifecycleOwner // Service或者Contentprovider的onCreate方法
                is Fragment -> lifecycleOwner.context
                else -> reflect(lifecycleOwner)
            }

            ) ?: ActivityStackManager.getInstance().stackTopActivity

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // destroy() is the subclass cleanup hook and runs once the owner reaches ON_DESTROY.
        destroy()
    }

    /**
     * 反射获取包含在LifecycleOwner内的Context
     * @param obj 被用作LifecycleOwner的对象.
     * @return 获取失败时返回null。
     */
    private fun reflect(obj: LifecycleOwner?): Context? {
        obj ?: return null

        val cls: Class<LifecycleOwner> = obj.javaClass

        try {
            // Reads a field named mFragment declared directly on the owner's own class. A missing
            // field, a failed cast or a null value all end in the catch and give null.
            val field = cls.getDeclaredField("mFragment")
            field.isAccessible = true
            val o = field[obj]
            return (o as Fragment).context
        } catch (e: Exception) {
            // 字段不存在或类型不符时返回null
        }

        return null
    }

    open fun destroy() {
    }
}
