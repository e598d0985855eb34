/*
 * Every method except showDialog answers success as soon as its widget call returns. showDialog
 * returns early and answers later, once, from the button tapped. One loading dialog serves the
 * page, and it is dismissed when the plugin is destroyed, so a page that never calls
 * dismissLoading does not leave it on screen.
 */
package ca.jalvabex.common.hybrid.plugins.impl

import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.plugins.HBAsyncPluginImpl
import ca.jalvabex.common.base.view.loading.LoadingDelegate
import ca.jalvabex.common.base.view.loading.LoadingDialogDelegate
import ca.jalvabex.common.hybrid.locallife.LocalLifeGuideTipsHelper
import ca.jalvabex.common.hybrid.plugins.PLUGINS_DISMISS_LOADING
import ca.jalvabex.common.hybrid.plugins.PLUGINS_SHOW_DIALOG
import ca.jalvabex.common.hybrid.plugins.PLUGINS_SHOW_LOCAL_LIFE_NOTIFICATION_TIP_DIALOG
import ca.jalvabex.common.hybrid.plugins.PLUGINS_SHOW_LOADING
import ca.jalvabex.common.hybrid.plugins.PLUGINS_SHOW_TOAST
import ca.jalvabex.common.ktx.showDoubleButtonDialog
import com.jalvabex.hybrid.annotation.Plugin
import jalvabex.common.android.prompt.toast.FTToast

/**
 * The page's prompts with the app's own widgets: a toast (FTToast), the loading dialog (one per page,
 * shared by showLoading and dismissLoading) and a two-button prompt dialog whose answer says which
 * button was tapped ("confirm" or "cancel"); localLifeShowNotificationPopDialog shows the local-life
 * guide (notification reminder, else the WeCom group entry) with the param reportType for its reports.
 */
@Plugin(methods = ["showToast", "showLoading", "dismissLoading", "showDialog", "localLifeShowNotificationPopDialog"])
class PagePromptPlugin : HBAsyncPluginImpl() {

    /**
     * A single instance serves both showLoading and dismissLoading, which is what lets
     * dismissLoading close the dialog a previous call opened.
     */
    private val loadingDelegate: LoadingDelegate by lazy { LoadingDialogDelegate() }

    override fun executeInner(
        protocol: String?,
        method: String?,
        params: Map<String, Any?>?,
        extras: ByteArray?,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {
        when (method) {
            // A missing msg is passed on as null.
            PLUGINS_SHOW_TOAST -> FTToast.showToast(context, params?.get("msg")?.toString())
            // Only a value whose text is exactly "true" (the string or boolean true) makes it
            // cancelable. Anything else, including no value, does not.
            PLUGINS_SHOW_LOADING -> loadingDelegate.showLoading(activity, params?.get("cancelable")?.toString() == "true")
            PLUGINS_DISMISS_LOADING -> loadingDelegate.dismissLoading()
            PLUGINS_SHOW_LOCAL_LIFE_NOTIFICATION_TIP_DIALOG ->
                LocalLifeGuideTipsHelper(activity, lifecycleOwner ?: activity, params?.get("reportType")?.toString()).showGuideDialog()
            PLUGINS_SHOW_DIALOG -> {
                val answer = { action: String -> callback?.callback(handleCallback, HBResultEntity.success(mapOf("action" to action))) }
                // The dialog is opened not cancelable. Each button dismisses it and then answers
                // with its own action.
                params?.get("content")?.toString().orEmpty().showDoubleButtonDialog(
                    activity,
                    title = params?.get("title")?.toString(),
                    cancelable = false,
                    cancelText = params?.get("cancelText")?.toString(),
                    confirmText = params?.get("confirmText")?.toString(),
                    cancelBlock = { _, dialog -> dialog?.dismiss(); answer("cancel") },
                    confirmBlock = { _, dialog -> dialog?.dismiss(); answer("confirm") }
                ).showDialog()
                // Returns so the shared success at the bottom is not sent before the user taps.
                return
            }
            else -> {
                callback?.callback(handleCallback, HBResultEntity.fail("unsupported method $method"))
                return
            }
        }
        callback?.callback(handleCallback, HBResultEntity.success())
    }

    override fun onPluginDestroy() {
        super.onPluginDestroy()
        // Closes any loading dialog the page left open.
        loadingDelegate.dismissLoading()
    }
}
