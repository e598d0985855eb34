package com.ca.jalvabex.customer.app.p_order.list.view

import androidx.fragment.app.Fragment

import ca.jalvabex.android.metrics.SentryMetrics
import ca.jalvabex.android.utils.screenshot.MediaImageObserver
import ca.jalvabex.android.utils.screenshot.OnScreenshotListener
import ca.jalvabex.common.net.observer.IgnoreBizResultObserver
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.screenshot_event.ScreenshotScene
import com.ca.jalvabex.datasource.common.repository.CommonApiRepository
import com.ca.jalvabex.domain.common.ScreenshotEventRequestParams
import com.ca.jalvabex.domain.common.ScreenshotEventUseCase
import com.ca.jalvabex.model.common.ScreenshotType

/**
 * A fragment without a view that the order list page adds while the device-operation switch is on:
 * while the page is resumed it watches for screenshots and reports each one as an order-list
 * screenshot event (fire and forget), as the order detail page does for its own scene.
 */
class ScreenShotHolderFragment : Fragment() {

    private var mediaImageObserver: MediaImageObserver? = null

    private val screenshotEventUseCase by lazy { ScreenshotEventUseCase(this, CommonApiRepository()) }

    override fun onResume() {
        super.onResume()
        val observer = mediaImageObserver ?: MediaImageObserver(requireContext(), true).also {
            it.setCaptureCallbackListener(object : OnScreenshotListener {
                override fun onScreenshotListener(path: String?) {
                    screenshotEventUseCase.execute(
                        ScreenshotEventRequestParams(
                            null,
                            ScreenshotType.SOURCE_SCREENSHOTS.getName(),
                            ScreenshotScene.SCENE_ORDER_LIST.getName()
                        ),
                        IgnoreBizResultObserver<Any, ExtraData>()
                    )
                }

                override fun onSentryUpload(errorCode: String?, errorLogTag: String?, message: String?) {
                    SentryMetrics.catchEvent(errorCode.orEmpty(), errorLogTag.orEmpty(), message)
                }
            })
            mediaImageObserver = it
        }
        observer.registerCaptureListener()
    }

    override fun onPause() {
        super.onPause()
        mediaImageObserver?.unregisterCaptureListener()
    }
}
