/*
 * An AppCompatDialog whose cancel() only runs the callback. The real cancel happens only when
 * cancelImmediately is called later.
 */
package jalvabex.common.android.prompt.dialog

import android.content.Context
import androidx.appcompat.app.AppCompatDialog

/**
 * 将取消请求转交给 [onCancelRequested]，由调用方决定何时真正取消。
 * [cancelImmediately] 直接执行真正的取消。
 */
internal class AnimationAwareDialog(
    context: Context,
    theme: Int,
    private val onCancelRequested: () -> Unit,
) : AppCompatDialog(context, theme) {

    override fun cancel() {
        onCancelRequested()
    }

    fun cancelImmediately() {
        super.cancel()
    }
}
