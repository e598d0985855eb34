package com.ca.jalvabex.customer.app.p_main.home.second_floor.logic

import android.graphics.drawable.Drawable

import ca.jalvabex.android.widgets.image.glide.compat.OnImageLoaderListener

import com.bumptech.glide.request.transition.Transition
import com.ca.jalvabex.model.common.HomeSecondFloorAdvertsModel

import io.reactivex.ObservableEmitter

import java.io.File

/**
 * Ends the second-floor request once its advert image is downloaded: the downloaded file and the
 * advert's values are emitted as one [HomeSecondFloorModel]. A failed download is a business
 * error, so the logic keeps what it shows.
 */
internal class DownloadAdvertsImageListener(
    private val emitter: ObservableEmitter<HomeSecondFloorModel>,
    private val data: HomeSecondFloorAdvertsModel
) : OnImageLoaderListener<File> {

    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        if (emitter.isDisposed) return
        emitter.onNext(
            HomeSecondFloorModel(
                advertsFile = resource,
                link = data.skipLink,
                id = data.id,
                timestamp = data.timestamp,
                icon = data.icon,
                popularizePlanId = data.popularizePlanId,
                popularizePlanType = data.popularizePlanType,
                materialId = data.materialId,
                bannerType = data.bannerType
            )
        )
        emitter.onComplete()
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        if (emitter.isDisposed) return
        emitter.onError(HomeSecondFloorBusinessException("advert image download failed"))
    }
}
