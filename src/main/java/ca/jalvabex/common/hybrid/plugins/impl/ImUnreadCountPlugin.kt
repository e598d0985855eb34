package ca.jalvabex.common.hybrid.plugins.impl

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.plugins.HBAsyncPluginImpl
import ca.jalvabex.common.hybrid.plugins.PLUGINS_IM_CHANGED_LISTENER
import com.ca.jalvabex.customer.app.im.helper.IMSdkHelper
import com.ca.jalvabex.customer.app.im.listener.IMSessionChangeListener
import com.jalvabex.hybrid.annotation.Plugin

/**
 * The IM unread count (all sessions, IMSdkHelper) under "unreadCount": GetImUnreadCount answers it
 * once; imChangedListener answers it again on every IM session change until the page is destroyed.
 */
@Plugin(methods = ["GetImUnreadCount", "imChangedListener"])
class ImUnreadCountPlugin : HBAsyncPluginImpl() {

    private var listener: IMSessionChangeListener? = null

    override fun executeInner(
        protocol: String?,
        method: String?,
        params: Map<String, Any?>?,
        extras: ByteArray?,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {
        val answer = { callback?.callback(handleCallback, HBResultEntity.success(mapOf("unreadCount" to IMSdkHelper.getInstance().allUnreadMessage))) }
        if (method == PLUGINS_IM_CHANGED_LISTENER) {
            // one listener per page: a later registration replaces the earlier one
            removeListener()
            listener = IMSessionChangeListener { answer() }.also { IMSdkHelper.getInstance().addDelegateListener(it) }
        } else {
            answer()
        }
    }

    private fun removeListener() {
        listener?.let { IMSdkHelper.getInstance().removeDelegateListener(it) }
        listener = null
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        removeListener()
    }

    override fun onPluginDestroy() {
        super.onPluginDestroy()
        removeListener()
    }
}
