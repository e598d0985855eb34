/*
 * Requests a red envelope popup from the server after a home page load or a created order, and
 * shows it as a dialog on the current screen. Each request first picks the top activity other than
 * the login activity. It then runs the use case, and on a reply with a non-blank url wraps the
 * reply's popup into JSON and hands it to the activity popup launcher. The optional closeBlock
 * tells callers that no popup will appear. It runs on an empty activity stack, an empty reply, a
 * request error or a failed show, and is otherwise passed on to the launcher.
 */
package ca.jalvabex.common.hybrid.redpackage

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.json.JsonParseUtils
import ca.jalvabex.android.manager.ActivityStackManager
import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.ktxExecute2Inner
import ca.jalvabex.common.ui.activitypopup.ActivityPopupLauncher
import com.ca.jalvabex.datasource.hybrid.repository.HybridApiRepository
import com.ca.jalvabex.domain.hybrid.RedPacketUseCase
import com.ca.jalvabex.domain.providers.FeatureMainProvider
import com.ca.jalvabex.customer.app.redpacket.module.RedPacketBean
import com.ca.jalvabex.customer.app.redpacket.usecase.RedPacketUseCase.RedPacketRequestBody
import com.ca.jalvabex.spi.ServiceRegistry

class RedPacketManager private constructor() {
    companion object {

        /**
         * Builds a new manager on each call, so the lazily created repository and use case below
         * belong to that one instance.
         */
        fun getInstance(): RedPacketManager = RedPacketManager()

        /**
         * Event names sent as the request type: the home page event by requestHomeRedPacket, the
         * order event by requestOrderRedPacket.
         */
        const val TYPE_HOME_PAGE_LOADED = "HomepageLoaded"
        const val ORDER_CREATED = "OrderCreated"
    }

    /**
     * Called once at start: the red envelope WebViews become debuggable on debug builds, and one
     * WebView is prepared when the main thread is first idle, so the first envelope opens at once.
     */
    fun init(application: Application, debug: Boolean) {
        RedEnvelopWebPools.setWebViewDebuggable(debug)
        RedEnvelopWebPools.initIdleHandler(application)
    }

    private val repository: HybridApiRepository by lazy {
        HybridApiRepository()
    }

    private val redPacketUseCase: RedPacketUseCase by lazy {
        RedPacketUseCase(null, repository)
    }

    @JvmOverloads
    fun requestHomeRedPacket(
        currentActivity: FragmentActivity? = null,
        closeBlock: (() -> Unit)? = null
    ) {
        // Any activity popup already open on the given activity is dismissed before the request
        // goes out.
        currentActivity?.let { ActivityPopupLauncher.dismissActivityPopupDialog(it) }
        requestRedPacket(RedPacketRequestBody(TYPE_HOME_PAGE_LOADED), currentActivity, closeBlock)
    }

    fun requestOrderRedPacket(
        merchantId: String?,
        orderNo: String?,
        currentActivity: FragmentActivity? = null
    ) {
        // Order requests carry the merchant id and order number, and pass no closeBlock, so this
        // caller is not told when nothing appears.
        val requestBody = RedPacketRequestBody(ORDER_CREATED, merchantId, orderNo)
        requestRedPacket(requestBody, currentActivity)
    }

    private fun requestRedPacket(
        requestBody: RedPacketRequestBody,
        currentActivity: FragmentActivity? = null,
        closeBlock: (() -> Unit)? = null
    ) {
        // The login activity class, taken from the first FeatureMainProvider, is excluded from the
        // top activity lookup; with no provider the excluded class is null. A finishing activity
        // counts as none.
        val stackTopActivity =
            ActivityStackManager.getInstance().getStackTopActivityExceptAssignActivity(
                ServiceRegistry.findServiceLoader(FeatureMainProvider::class.java)
                    ?.firstOrNull()?.getLoginBaseActivityClass()
            )?.takeIf { !it.isFinishing }
        // With no usable screen, the request is never sent and closeBlock runs at once.
        if (stackTopActivity == null) {
            closeBlock?.invoke()
            return
        }
        val redPacketUseCase = redPacketUseCase
        redPacketUseCase.ktxExecute2Inner(UseCaseExecuteOption<RedPacketRequestBody, RedPacketBean, ca.jalvabex.lib_net.base.ExtraData>().apply {
            this.request = requestBody
            this.onSuccess = {
                it?.data?.takeIf { isNotNullOrEmptyOrBlank(it.url) }?.let {
                    startRedPacketDialogFragment(it, currentActivity, closeBlock)
                } ?: closeBlock?.invoke()
            }
            // Business and API failures end the flow the same way, and their error details are
            // ignored.
            this.businessError = { _, _, _ ->
                closeBlock?.invoke()
            }
            this.apiError = { _, _, _ ->
                closeBlock?.invoke()
            }
            this.supportLogin = false
            // Automatic toasts are switched off, so a failed request stays silent and callers
            // learn of it only through closeBlock.
            this.apiErrorAutoToast = false
            this.supportLogin = false
            this.bizCommonToast = { false }
            this.errorToast = { false }
        })
    }

    fun startRedPacketDialogFragment(
        redPacketBean: RedPacketBean,
        currentActivity: FragmentActivity? = null,
        closeBlock: (() -> Unit)? = null
    ) {
        // This lookup is used only when currentActivity is null; a top activity that is not a
        // FragmentActivity gives null.
        val stackTopActivity =
            ActivityStackManager.getInstance().getStackTopActivityExceptAssignActivity(
                ServiceRegistry.findServiceLoader(FeatureMainProvider::class.java)
                    ?.firstOrNull()?.getLoginBaseActivityClass()
            )
        // The popup is wrapped under the key popup before serializing; a popup value P becomes
        // {"popup": P}.
        val popupMap = mutableMapOf<String, Any?>("popup" to redPacketBean.popup)
        val activity = currentActivity ?: stackTopActivity as? FragmentActivity?
        showRedPacketDialogFragment(activity, JsonParseUtils.parseMapToJson(popupMap), "native", closeBlock)
    }

    fun showRedPacketDialogFragment(
        activity: FragmentActivity?,
        popupJson: String?,
        tag: String,
        closeBlock: (() -> Unit)? = null
    ) {
        // The activity checks are made here so that closeBlock runs when nothing can be shown,
        // because safeShowDialog returns silently in those cases.
        if (isNotNullOrEmptyOrBlank(popupJson) && activity != null && !activity.isFinishing && !activity.isDestroyed) {
            activity.safeShowDialog {
                try {
                    // The !! holds because popupJson passed the non-blank check above.
                    ActivityPopupLauncher.showFromJson(it, popupJson!!, tag, closeBlock)
                } catch (e: Exception) {
                    // closeBlock runs before the exception is rethrown to safeShowDialog, which
                    // only prints it.
                    closeBlock?.invoke()
                    throw e
                }
            }
        } else {
            closeBlock?.invoke()
        }
    }

    /**
     * Shows the red envelope H5 page (url, extra) in a RedEnvelopeDialogFragment under tag, when
     * the activity can still show dialogs.
     */
    fun showRedPacketDialogFragment(
        activity: FragmentActivity?,
        manager: FragmentManager,
        url: String?,
        extra: String?,
        tag: String
    ) {
        // A null, finishing or destroyed activity means nothing is shown and nothing is reported.
        activity.safeShowDialog {
            RedEnvelopeDialogFragment.showRedEnvelopeDialogFragment(manager, url, extra, tag)
        }
    }

    private fun FragmentActivity?.safeShowDialog(block: (FragmentActivity) -> Unit) {
        val activity = this
        if (activity == null || activity.isFinishing || activity.isDestroyed) return
        // runOnUiThread runs the block at once on the main thread and posts it from any other
        // thread, so request callbacks can call this directly.
        activity.runOnUiThread {
            try {
                block(activity)
            } catch (e: Exception) {
                // Errors are printed and swallowed, so no exception from a show reaches the
                // caller.
                e.printStackTrace()
            }
        }
    }
}
