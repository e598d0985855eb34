package ca.jalvabex.common.ktx

import android.view.View

/**
 * Click listener that drops clicks arriving within [interval] ms of the last accepted one.
 */
class NoDoubleClickListenerImpl(
    private val interval: Long,
    private val block: (View) -> Unit
) : View.OnClickListener {

    /**
     * Starts at 0, so the first click always passes.
     */
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - lastClickTime >= interval) {
            lastClickTime = currentTimeMillis
            block(v)
        }
    }
}
