/*
 * Turns a popup JSON string into a UI model, optionally downloads the popup's main image, and then
 * shows the popup as a dialog fragment or reports why it could not. showFromJson parses the string
 * and hands off to preloadIfNeededAndShow. That method either shows the popup at once or starts
 * preloadImageWithTimeout, which races the image download against a main-thread timeout and calls
 * back at most once into showSafely or a failure path. showSafely checks the fragment manager
 * before committing the dialog. After a successful parse, closeBlock runs on each path where no
 * dialog is shown; otherwise it is handed to the dialog.
 */
package ca.jalvabex.common.ui.activitypopup

import android.os.Handler
import android.os.Looper
import androidx.annotation.UiThread
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.widgets.image.glide.compat.GlideLoaderCompat
import ca.jalvabex.android.widgets.image.glide.compat.OnImageDownloadListener
import ca.jalvabex.android.widgets.image.thumbnail.ThumbnailSizeModelImpl
import ca.jalvabex.common.ui.activitypopup.dialog.ActivityPopupDialogFragment
import ca.jalvabex.common.ui.activitypopup.model.ActivityPopupPayload
import ca.jalvabex.common.ui.activitypopup.model.ActivityPopupType
import ca.jalvabex.common.ui.activitypopup.model.ActivityPopupUiModel
import ca.jalvabex.common.ui.activitypopup.parser.ActivityPopupParser
import ca.jalvabex.common.ui.activitypopup.track.ActivityPopupSentry

/**
 * The object holds only constants, and each call keeps its own state in local variables and
 * closures.
 */
object ActivityPopupLauncher {
    /**
     * Coupons V2 卡券优惠券弹窗
     */
    private const val COUPON_V2_HEADER_IMAGE_WIDTH_DP = 308

    /**
     * Coupons V2 卡券优惠券弹窗
     */
    private const val COUPON_V2_HEADER_IMAGE_HEIGHT_DP = 130

    /**
     * Image 图片弹窗
     */
    const val IMAGE_POPUP_THUMB_WIDTH_DP = 285
    const val IMAGE_POPUP_THUMB_HEIGHT_DP = 333
    private const val PRELOAD_TIMEOUT_MS = 4_000L

    /**
     * 解析活动弹窗JSON并触发展示，包含预加载图片方案
     * @return 是否成功触发弹窗展示
     */
    @UiThread
    fun showFromJson(
        activity: FragmentActivity,
        popupJson: String,
        fragmentTag: String?,
        closeBlock: (() -> Unit)? = null
    ): Boolean {
        // A null parse result returns false without calling closeBlock, so the caller must handle
        // that case itself.
        val activityPopupUiModel = ActivityPopupParser.parse(popupJson)
            ?: return false
        preloadIfNeededAndShow(activity, activityPopupUiModel, fragmentTag, closeBlock)
        return true
    }

    @UiThread
    private fun preloadIfNeededAndShow(
        activity: FragmentActivity,
        uiModel: ActivityPopupUiModel,
        fragmentTag: String?,
        closeBlock: (() -> Unit)? = null
    ) {
        val payload = uiModel.payload
        val isImagePayload = payload is ActivityPopupPayload.Image
        // Image, Standard and ImageCountdown popups take the URL from their payload data, and
        // CouponsV2 takes the title picture from meta. Any other payload gives null.
        val imageUrl = when {
            payload is ActivityPopupPayload.Image -> payload.data.image
            payload is ActivityPopupPayload.Standard -> payload.data.image
            payload is ActivityPopupPayload.CouponsV2 -> uiModel.meta.titlePicUrl
            payload is ActivityPopupPayload.ImageCountdown -> payload.data.imageUrl
            else -> null
        }
        // A CouponsV2 popup preloads its header only when its background is not "IN_STORE" and the
        // URL has text. An in-store coupon popup, or one with a blank header URL, is shown without
        // waiting.
        val shouldPreloadCouponsHeader =
            payload is ActivityPopupPayload.CouponsV2 &&
                    uiModel.meta.background != "IN_STORE" &&
                    imageUrl.isNotNullOrEmptyOrBlank()
        // When this is true the popup is shown without any download. That covers payloads other
        // than Image, Standard and ImageCountdown, plus CouponsV2 popups that the check above
        // excluded.
        val shouldPreload = !isImagePayload &&
                payload !is ActivityPopupPayload.Standard &&
                !shouldPreloadCouponsHeader &&
                payload !is ActivityPopupPayload.ImageCountdown
        if (shouldPreload) {
            // 无需预加载，直接展示弹窗
            showSafely(activity.supportFragmentManager, uiModel, fragmentTag, closeBlock)
            return
        }
        // Both callbacks are posted to the main looper inside preloadImageWithTimeout, so
        // showSafely still runs on the UI thread, as its annotation expects.
        preloadImageWithTimeout(
            activity = activity,
            sourceUrl = imageUrl,
            popupType = uiModel.type,
            timeoutMs = PRELOAD_TIMEOUT_MS,
            onReady = {
                showSafely(activity.supportFragmentManager, uiModel, fragmentTag, closeBlock)
            },
            onFailed = { msg ->
                // CouponsV2优惠券图片加载失败，将使用默认Header图片，不影响优惠券展示
                if (uiModel.payload is ActivityPopupPayload.CouponsV2) {
                    // Coupon V2 图片加载失败时，使用资源里的默认图
                    (uiModel.payload as ActivityPopupPayload.CouponsV2).data.setNormalHeaderImagerRes(
                        ca.jalvabex.common.ui.R.drawable.ui_activity_popup_coupon_header_image_default
                    )
                    showSafely(activity.supportFragmentManager, uiModel, fragmentTag, closeBlock)
                } else {
                    // Popups other than CouponsV2 are dropped when their image fails, so they
                    // never show without their main image. The type, URL and message are reported
                    // before closeBlock runs.
                    ActivityPopupSentry.reportImagePreloadFailed(uiModel.type.value, imageUrl, msg)
                    closeBlock?.invoke()
                }
            }
        )
    }

    @UiThread
    private fun showSafely(
        fragmentManager: FragmentManager,
        uiModel: ActivityPopupUiModel,
        fragmentTag: String?,
        closeBlock: (() -> Unit)? = null
    ) {
        // Committing a fragment after the manager has saved its state or been destroyed throws.
        // Checking first turns that into a report and a closeBlock call, for example when a
        // download finishes after the activity has gone to the background.
        if (fragmentManager.isDestroyed || fragmentManager.isStateSaved) {
            ActivityPopupSentry.reportFragmentManagerInvalid(uiModel.type.value)
            closeBlock?.invoke()
            return
        }
        // Any other exception from showDialog is caught, so a failed show does not reach the
        // caller. closeBlock runs before the report.
        runCatching {
            ActivityPopupDialogFragment.showDialog(fragmentManager, uiModel, fragmentTag, closeBlock)
        }.onFailure { throwable ->
            closeBlock?.invoke()
            ActivityPopupSentry.reportShowDialogException(uiModel.type.value, throwable)
        }
    }

    @UiThread
    private fun preloadImageWithTimeout(
        activity: FragmentActivity,
        sourceUrl: String?,
        popupType: ActivityPopupType,
        timeoutMs: Long,
        onReady: () -> Unit,
        onFailed: (String?) -> Unit
    ) {
        val handler = Handler(Looper.getMainLooper())
        // finished is read and written only inside handler.post blocks on the main thread. The
        // first of success, failure or timeout therefore wins, and every later outcome is dropped.
        var finished = false
        lateinit var timeoutRunnable: Runnable
        // Posting moves every outcome onto the main thread, whatever thread the listener is called
        // on.
        fun finish(success: Boolean, failReason: String? = null) {
            handler.post {
                if (finished) return@post
                finished = true
                // 防止图片加载先失败，然后被延迟的超时最终决策
                handler.removeCallbacks(timeoutRunnable)
                if (success) {
                    onReady()
                } else {
                    onFailed(failReason)
                }
            }
        }

        val listener = object : OnImageDownloadListener {
            override fun onLoadSuccess() {
                finish(success = true)
            }

            override fun onLoadFailed(errorMsg: String?) {
                finish(success = false, failReason = errorMsg)
            }
        }
        // For example, an image that loads in 5000 ms arrives after this 4000 ms timeout has
        // already finished with failure. Its later success is then ignored, and onFailed has
        // received this message.
        timeoutRunnable = Runnable {
            finish(
                success = false,
                failReason = "image 弹窗主图预加载失败: 请求超时"
            )
        }
        handler.postDelayed(timeoutRunnable, timeoutMs)
        // The branch is chosen by popupType, not by the payload class. IMAGE and COUPONS_V2
        // download a thumbnail URL built from the dp sizes above, while STANDARD and
        // COUNTDOWN_IMAGE download the URL as given.
        when (popupType) {
            ActivityPopupType.IMAGE -> {
                val target = ThumbnailSizeModelImpl(sourceUrl).formatThumbnailImageSizeUrl(
                    IMAGE_POPUP_THUMB_WIDTH_DP.dp2px(),
                    IMAGE_POPUP_THUMB_HEIGHT_DP.dp2px()
                )
                GlideLoaderCompat.asDownload().downloadThumbnailFile(
                    context = activity,
                    url = target,
                    tag = null,
                    callback = listener
                )
            }

            ActivityPopupType.STANDARD -> {
                GlideLoaderCompat.asDownload().downloadFile(
                    context = activity,
                    url = sourceUrl,
                    tag = null,
                    refererUrl = null,
                    callback = listener
                )
            }
            ActivityPopupType.COUNTDOWN_IMAGE -> {
                GlideLoaderCompat.asDownload().downloadFile(
                    context = activity,
                    url = sourceUrl,
                    tag = null,
                    refererUrl = null,
                    callback = listener
                )
            }
            ActivityPopupType.COUPONS_V2 -> {
                val target = ThumbnailSizeModelImpl(sourceUrl).formatThumbnailImageSizeUrl(
                    COUPON_V2_HEADER_IMAGE_WIDTH_DP.dp2px(),
                    COUPON_V2_HEADER_IMAGE_HEIGHT_DP.dp2px()
                )
                GlideLoaderCompat.asDownload().downloadThumbnailFile(
                    context = activity,
                    url = target,
                    tag = null,
                    callback = listener
                )
            }

            else -> {
                // Any other type counts as ready at once, and finish removes the pending timeout.
                finish(success = true)
            }
        }
    }

    /**
     * 关闭弹框：
     * 1. 当前正在展示  activity popup 弹框，直接 dismiss 
     * 2. 当前正在展示  不兼容活动 popup 弹框，则不 dismiss，避免误关闭弹框
     * 3. 如果没有弹框展示，则不 dismiss
     */
    fun dismissActivityPopupDialog(activity: FragmentActivity) {
        // Fragment lookup and dismissal run inside runOnUiThread, so callers on any thread can use
        // this method.
        activity.runOnUiThread {
            val dialogFragment =
                activity.supportFragmentManager.findFragmentByTag("activity_popup_dialog_fragment")
            if (dialogFragment is ActivityPopupDialogFragment) {
                val dialog = dialogFragment.dialog
                // Either the dialog's own showing flag or the fragment's visibility is enough to
                // dismiss. dismissAllowingStateLoss lets the call also succeed after the activity
                // has saved its state.
                if (dialog?.isShowing == true || dialogFragment.isVisible) {
                    dialogFragment.dismissAllowingStateLoss()
                }
            }
        }
    }
}
