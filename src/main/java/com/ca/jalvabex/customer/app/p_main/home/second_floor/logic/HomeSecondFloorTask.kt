/*
 * Runs one second-floor ad request on the RxJava io scheduler. It checks the repository result,
 * then downloads the ad image at screen size and turns it into a HomeSecondFloorModel. The outcome
 * goes to the onLoadSuccess or onLoadFailed callback given by the owner. setAdvertsId must be
 * called before each run, since the id is read when the request is built.
 */
package com.ca.jalvabex.customer.app.p_main.home.second_floor.logic

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.widgets.image.glide.compat.GlideLoaderCompat
import ca.jalvabex.android.widgets.image.thumbnail.ThumbnailSizeModelImpl
import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.ktx.getGetScreenHeightPx
import ca.jalvabex.common.ktx.getGetScreenWidthPx
import ca.jalvabex.common.ui.marketingads.enums.MarketingAdsChannel

import com.ca.jalvabex.datasource.common.repository.CommonApiRepository
import com.ca.jalvabex.model.common.HomeSecondFloorAdvertsModel

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 主页2楼广告查询，下载的后台任务
 */
class HomeSecondFloorTask(
    private val onLoadSuccess: (HomeSecondFloorModel) -> Unit,
    private val onLoadFailed: (Throwable) -> Unit
) : Runnable {
    private var dispose: Disposable? = null
    private val apiRepository: CommonApiRepository = CommonApiRepository()
    private var advertsId: String? = null

    fun setAdvertsId(id: String?) {
        advertsId = id
    }

    override fun run() {
        // Drops any earlier subscription so only the latest request can deliver a result. With no
        // observeOn, the callbacks run on whatever thread emits, not on the handler thread.
        dispose?.dispose()
        dispose = getHomeSecondFloorAdverts().subscribeOn(Schedulers.io()).subscribe({
            onLoadSuccess(it)
        }, {
            onLoadFailed(it)
        })
    }

    fun getDisposable(): Disposable? {
        return dispose
    }

    private fun getHomeSecondFloorAdverts() =
        apiRepository.getHomeSecondFloor(advertsId).flatMap {
            // A failed response becomes a business error, which the owner only logs. A null
            // payload or a DCM channel, matched ignoring case, becomes a close error that clears
            // the view and stops refreshing.
            if (!it.isSuccess()) {
                Observable.error(HomeSecondFloorBusinessException("request error : " + it.code + "," + it.message))
            } else if (it.data == null || it.data?.channel.equals(
                    MarketingAdsChannel.DCM.desc,
                    true
                )
            ) {
                //如果客服端不接收这种类型,也会关闭定时任务,不再更新广告
                Observable.error(HomeSecondFloorCloseException())
            } else {
                downloadAdvertsImage(it.data)
            }
        }

    /**
     * 下载图片并缓存
     */
    private fun downloadAdvertsImage(data: HomeSecondFloorAdvertsModel?): Observable<HomeSecondFloorModel> {
        return data?.let { homeSecondFloorAdvertData ->
            //如果广告的渠道属于属于不接收接口,或者广告的图片不存在,就不显示二楼
            (homeSecondFloorAdvertData.takeIf {
                // An ad passes only with a non-blank photo link, not expired and not on the DCM
                // channel. Otherwise takeIf yields null and the elvis below returns a business
                // error.
                it.photoLink.isNotNullOrEmptyOrBlank() && !it.isExpired() && !it.channel.equals(
                    MarketingAdsChannel.DCM.desc,
                    true
                )
            })?.run {
                // The emitter is handed only to DownloadAdvertsImageListener together with the ad
                // data, so any result of this stream comes from that listener.
                Observable.create { emitter: ObservableEmitter<HomeSecondFloorModel> ->
                    GlideLoaderCompat.asDownload().downloadThumbnailFile(
                        BaseApplication.getApplication(),
                        ThumbnailSizeModelImpl(
                            homeSecondFloorAdvertData.photoLink
                        ).formatThumbnailImageSizeUrl(
                            BaseApplication.getApplication().getGetScreenWidthPx(),
                            BaseApplication.getApplication().getGetScreenHeightPx()
                        ),
                        0,
                        null,
                        null,
                        DownloadAdvertsImageListener(
                            emitter,
                            homeSecondFloorAdvertData
                        )
                    )
                }
            }
        }
            ?: Observable.error(HomeSecondFloorBusinessException("icon is null or data is expired"))
    }
}
