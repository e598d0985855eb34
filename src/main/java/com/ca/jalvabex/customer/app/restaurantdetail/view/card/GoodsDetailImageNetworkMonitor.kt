package com.ca.jalvabex.customer.app.restaurantdetail.view.card

import android.content.Context

import ca.jalvabex.android.logger.FtLogger
import ca.jalvabex.android.widgets.image.okhttp.UnsafeOkHttpClient

import com.bumptech.glide.Glide
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.model.ModelLoaderFactory

import java.io.InputStream

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

internal object GoodsDetailImageNetworkMonitor {
    const val MARKER = "goods-detail-description"
    const val HEADER_NAME = "X-Jalvabex-Image-Observe"

    private const val TAG = "GoodsDetailImageMonitor"
    private const val EVENT_THREAD_NAME = "goods-detail-image-sentry"
    private const val EVENT_QUEUE_CAPACITY = 64

    private val processInstallation =
        GoodsDetailImageMonitorInstallation<ModelLoaderFactory<GlideUrl, InputStream>>()
    private val processEngine = GoodsDetailImageMonitorEngine(
        GoodsDetailImageSentryEventSink,
        dispatcher = BoundedGoodsDetailImageEventDispatcher(
            queueCapacity = EVENT_QUEUE_CAPACITY,
            threadName = EVENT_THREAD_NAME,
        ),
        deduplicator = GoodsDetailImageEventDeduplicator(),
    )

    fun install(context: Context): GoodsDetailImageMonitorInstallResult = processInstallation.install(
        prepare = {
            val baseClient = UnsafeOkHttpClient.get()
            val monitoredClient = baseClient.newBuilder()
                .addInterceptor(GoodsDetailImageNetworkInterceptor(processEngine))
                .build()
            val monitoredFactory = OkHttpUrlLoader.Factory(monitoredClient)
            val fallbackFactory = OkHttpUrlLoader.Factory(baseClient)
            val registry = Glide.get(context).registry
            PreparedGoodsDetailImageMonitorInstallation(
                monitoredFactory = monitoredFactory,
                fallbackFactory = fallbackFactory,
                replace = { factory ->
                    registry.replace(GlideUrl::class.java, InputStream::class.java, factory)
                },
            )
        },
        onFailure = { throwable ->
            FtLogger.e(
                TAG,
                "商品详情图片监控安装失败，已降级为普通图片加载",
                throwable,
            )
        },
    )

    fun prepare(imageUrl: String): GoodsDetailImageRequest = prepare(
        imageUrl = imageUrl,
        monitoringInstalled = processInstallation.isInstalled,
    )

    internal fun prepare(
        imageUrl: String,
        monitoringInstalled: Boolean,
    ): GoodsDetailImageRequest {
        val sourceSize = try {
            imageUrl.toHttpUrlOrNull()?.let(::parseGoodsDetailImageSourceSize)
        } catch (_: Throwable) {
            null
        }
        val glideUrl = if (monitoringInstalled) {
            try {
                GlideUrl(
                    imageUrl,
                    LazyHeaders.Builder()
                        .addHeader(HEADER_NAME, MARKER)
                        .build(),
                )
            } catch (_: Throwable) {
                // Falls back to an unmonitored request for this URL.
                GlideUrl(imageUrl)
            }
        } else {
            GlideUrl(imageUrl)
        }
        return GoodsDetailImageRequest(
            imageUrl = glideUrl,
            sourceSize = sourceSize,
        )
    }

    internal fun isInstalled(): Boolean = processInstallation.isInstalled
}
