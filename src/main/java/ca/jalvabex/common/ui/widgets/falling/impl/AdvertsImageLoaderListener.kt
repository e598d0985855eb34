package ca.jalvabex.common.ui.widgets.falling.impl

import android.graphics.drawable.Drawable
import ca.jalvabex.android.widgets.image.glide.compat.OnImageLoaderListener
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.model.coupon.FallingPopViewBeanV2
import com.bumptech.glide.request.transition.Transition
import io.reactivex.ObservableEmitter
import java.io.File

/**
 * Ends the falling pop-up request once its advert image is downloaded: the file is kept on the
 * bean ([FallingPopViewBeanV2.imageFile]) and the bean is emitted as a successful response. A
 * failed download emits the bean without a file, so an image pop-up is then reported as not shown
 * while other types still show.
 */
internal class AdvertsImageLoaderListener(
    private val emitter: ObservableEmitter<BaseResponse2<FallingPopViewBeanV2, ExtraData>>,
    private val data: FallingPopViewBeanV2
) : OnImageLoaderListener<File> {

    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        data.imageFile = resource
        emitData()
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        data.imageFile = null
        emitData()
    }

    private fun emitData() {
        if (emitter.isDisposed) return
        emitter.onNext(BaseResponse2<FallingPopViewBeanV2, ExtraData>(BaseResponse2.SUCCESS_CODE, null).apply {
            setData(data)
        })
        emitter.onComplete()
    }
}
