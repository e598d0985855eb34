/*
 * Loads falling-popup data from the coupon repository, downloads its thumbnail when one is needed,
 * and later decides whether the popup can be shown. getFallingPopViewData runs the request on the
 * IO scheduler. When the response succeeds and holds a V2 bean with a non-blank icon, the stream
 * switches to downloadAdvertsImage, which builds a size-specific thumbnail URL and waits on a
 * download listener. Otherwise the response passes through unchanged. Results reach the listener
 * on the main thread. showFallingPopView is called separately with the delivered bean; it runs a
 * success or error callback and then delegates to showFallingPopViewV2.
 */
package ca.jalvabex.common.ui.widgets.falling.impl

import android.content.Context

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.widgets.image.glide.compat.GlideLoaderCompat
import ca.jalvabex.android.widgets.image.glide.compat.api.GlideDownloadApi
import ca.jalvabex.android.widgets.image.thumbnail.ThumbnailSizeModelImpl
import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.ktx.getScreenWidthPx
import ca.jalvabex.common.ui.widgets.falling.FallingPopViewDataGetListener
import ca.jalvabex.common.ui.widgets.falling.FallingPopViewService
import ca.jalvabex.common.ui.widgets.falling.showFallingPopViewV2
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.coupon.repository.CouponApiRepository
import com.ca.jalvabex.model.common.DcmThirdAdsModel
import com.ca.jalvabex.model.coupon.BaseFallingPopViewBean
import com.ca.jalvabex.model.coupon.FallingPopViewBeanV2
import com.ca.jalvabex.model.coupon.FallingPopViewType
import com.lxj.xpopup.core.BasePopupView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class FallingPopViewServiceV2Impl : FallingPopViewService {


    /**
     * Returns the subscription so the caller can dispose it. Any exception in the chain ends in
     * onFailed, including a ClassCastException when the success data is not a
     * FallingPopViewBeanV2.
     */
    override fun getFallingPopViewData(
        repository: CouponApiRepository,
        pageSource: String?,
        openFlag: String?,
        listener: FallingPopViewDataGetListener
    ): Disposable {
        // Only a successful response whose bean has a non-blank icon waits on the image download.
        return repository.getFallingPopUpV2(pageSource, openFlag)
            .flatMap { data ->
                if (data.isSuccess) {
                    (data.data as FallingPopViewBeanV2?)?.takeIf { it.icon.isNotNullOrEmptyOrBlank() }
                        ?.let { return@flatMap downloadAdvertsImage(it) }
                }
                // Unsuccessful responses and beans with a blank icon are re-emitted as they are,
                // so onSuccess still fires for them.
                return@flatMap Observable.just(data)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The cast is nullable, so a response without data reaches onSuccess with null
                // instead of failing.
                listener.onSuccess(it.data as BaseFallingPopViewBean?)
            }, {
                listener.onFailed()
            })
    }

    /**
     * 获取缩略图指定大小的图片地址
     * @param url 图片地址
     * */
    private fun getThumbnailImageSizeUrl(type: String?,url: String): String {
        // Image popups ask for a banner that is the screen width minus 20dp wide and 70dp tall.
        // For example, on a 1080px screen where 1dp is 3px, that is 1020x210. Every other type
        // asks for a 42dp square icon. If the formatter returns null, the !! throws.
        return if (FallingPopViewType.FALLING_POP_IMAGE.type == type) {
            ThumbnailSizeModelImpl(url).formatThumbnailImageSizeUrl(
                BaseApplication.getApplication().getScreenWidthPx - dp2px(20), dp2px(70)
            )!!
        } else {
            ThumbnailSizeModelImpl(url).formatThumbnailImageSizeUrl(dp2px(42), dp2px(42))!!
        }
    }

    /**
     * 下载广告图片
     * */
    private fun downloadAdvertsImage(data: FallingPopViewBeanV2): Observable<BaseResponse2<FallingPopViewBeanV2, ExtraData>> {
        // Observable.create routes an exception thrown here, such as from the !! calls, to
        // onError, which ends in onFailed. The observable emits nothing by itself, so the chain
        // only continues once AdvertsImageLoaderListener uses the emitter. data.icon!! relies on
        // the non-blank check made before this call.
        return Observable.create { emitter ->
            (GlideLoaderCompat.asDownload() as GlideDownloadApi).downloadThumbnailFile(
                BaseApplication.getApplication(),
                getThumbnailImageSizeUrl(data.type,data.icon!!), 0, null, null, AdvertsImageLoaderListener(emitter, data)
            )
        }
    }

    override fun showFallingPopView(
        data: BaseFallingPopViewBean?,
        context: Context?,
        reportShowErrorBlock: () -> Unit,
        reportShowSuccessBlock: () -> Unit,
        fallingPopViewClickBlock: ((String) -> Unit)?,
        fallingPopViewDcmViewTrackBlock: ((DcmThirdAdsModel) -> Unit)?,
        fallingPopViewDcmClickTrackBlock: ((DcmThirdAdsModel) -> Boolean)?
    ): BasePopupView? {
        // Nothing is shown or reported unless data and context are present, the id is non-blank
        // and the bean is the V2 type.
        if (data != null && context != null &&
            !data.id.isNullOrEmptyOrBlank()
            && data is FallingPopViewBeanV2
        ) {
            // Only the image type requires a downloaded imageFile. Other types skip this check and
            // report success even without a file.
            if (data.type == FallingPopViewType.FALLING_POP_IMAGE.type && data.imageFile == null) {
                /*下载显示失败上报*/
                reportShowErrorBlock.invoke()
                return null
            }else {

                /*下载显示成功上报*/
                reportShowSuccessBlock.invoke()
                // Success is reported before the popup is built, and the popup returned by
                // showFallingPopViewV2 is handed back to the caller.
                return showFallingPopViewV2(
                    data, context,
                    fallingPopViewClickBlock = fallingPopViewClickBlock,
                    fallingPopViewDcmViewTrackBlock = fallingPopViewDcmViewTrackBlock,
                    fallingPopViewDcmClickTrackBlock = fallingPopViewDcmClickTrackBlock)
            }
        }
        return null
    }

}
