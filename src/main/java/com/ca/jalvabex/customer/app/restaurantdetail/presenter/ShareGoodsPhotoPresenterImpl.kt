/*
 * Builds the share options for a goods photo, then either shares that photo to WeChat or saves it
 * as a download, and separately renders a QR code bitmap for the view. loadShareItemList turns the
 * entity's share type strings into ShareItemBean entries. Each entry's platform string ("wechat",
 * "wechatFriend" or "download") later picks the branch in doShare and the success text.
 * doGoodsPhotoShare compresses a thumbnail on the IO scheduler, then on the main thread encodes
 * the full bitmap as JPEG and hands both to the share request manager. Results reach the view
 * through onShareSuccess, onShareFailed and onUpdateGoodsQRCode, each skipped when no view is
 * attached.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.presenter

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils

import androidx.appcompat.app.AppCompatActivity

import ca.jalvabex.android.common.compressBitmap
import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.ZxingUtils
import ca.jalvabex.common.rxjava.SimpleOptional

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail.view.ShareGoodsPhotoView
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.model.restaurant.detail.RestaurantShareEntity
import com.jalvabex.ca.share.FTSharePlatform
import com.jalvabex.ca.share.core.ShareRequestManager
import com.jalvabex.ca.share.core.download.DownLoadImageData
import com.jalvabex.ca.share.core.wechat.WxShareData
import com.jalvabex.ca.share.core.wechat.WxShareImageData
import com.jalvabex.ca.share.model.ShareData
import com.jalvabex.ca.share.model.ShareItemBean
import com.jalvabex.ca.share.model.ShareItemUiBean
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.ByteArrayOutputStream
import java.util.HashMap

class ShareGoodsPhotoPresenterImpl : BasePresenter<ShareGoodsPhotoView>(), ShareGoodsPhotoPresenter {

    /**
     * Only the three known type strings are kept, in their original order and with duplicates
     * kept. "poster" falls to the else branch and becomes the download item, so
     * ["wx","poster","qq"] yields a wechat item and then a download item. A null entity, or a null
     * or empty type list, returns an empty list.
     */
    override fun loadShareItemList(context: Context, shareData: RestaurantShareEntity?): List<ShareItemBean> {
        val shareTypes = shareData?.shareTypes
        if (!shareTypes.isNullOrEmpty()) {
            return shareTypes
                .filter {
                    it == "wxline" || it == "wx" || it == "poster"
                }
                .map {
                    when {
                        it == "wxline" -> {
                            createWxLineShareItemBean(shareData)
                        }
                        it == "wx" -> {
                            createWxShareItemBean(shareData)
                        }
                        else -> {
                            createCustomShareItemBean(shareData)
                        }
                    }
                }
        }
        return emptyList()
    }

    private fun createWxShareItemBean(shareInfoBean: RestaurantShareEntity?): ShareItemBean {
        val shareUI =
            ShareItemUiBean(
                FTApplication.getApp().getString(R.string.ui_share_wx),
                R.drawable.ic_wx_share_friend
            )
        // The platform string "wechat" is matched later in doShare and createWxShareImageData. The
        // WxShareData attached here is empty, because the real share data is built at share time.
        return ShareItemBean("wechat", "pic", shareUI, WxShareData<WxShareImageData>())
    }

    private fun createWxLineShareItemBean(shareInfoBean: RestaurantShareEntity?): ShareItemBean {
        val shareUI =
            ShareItemUiBean(
                FTApplication.getApp().getString(R.string.ui_share_wx_circle_of_friends),
                R.drawable.ic_wx_share_circle_of_friends
            )
        return ShareItemBean("wechatFriend", "pic", shareUI, WxShareData<WxShareImageData>())
    }

    private fun createCustomShareItemBean(shareInfoBean: RestaurantShareEntity?): ShareItemBean {
        val shareUI =
            ShareItemUiBean(
                FTApplication.getApp().getString(R.string.share_download),
                R.mipmap.ic_share_download
            )
        // The platform "download" sends this item down the else branch in doShare and selects the
        // download success text and false flag in doShareSuccess.
        return ShareItemBean("download", "pic", shareUI, DownLoadImageData())
    }

    /**
     * The compressed copy, with a 32 KB target, is made off the main thread and used only as the
     * WeChat thumbnail. The full bitmap is JPEG-encoded in the subscriber and becomes the image
     * bytes. When the bitmap is null, the image bytes argument passed to doShare is null.
     */
    override fun doGoodsPhotoShare(activity: AppCompatActivity, shareData: ShareItemBean, shareBitMap: Bitmap?) {
        val shareRequestManager = FTSharePlatform.with(activity)
        //创建一个简单的weChat缩略图
        Observable.create<SimpleOptional<Bitmap>> {
            if (shareBitMap != null) {
                // 32kb
                val thumbnailBimap: Bitmap = shareBitMap.compressBitmap(maxSize = 32 * 1024L)
                it.onNext(SimpleOptional.of(thumbnailBimap))
                it.onComplete()
            }
            it.onNext(SimpleOptional.empty())
            it.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .apply { addSubscription(this.subscribe({ optional ->
                doShare(shareRequestManager, shareData, shareBitMap?.toWxThumbData(), optional.get())
            }, {

            }))}
    }

    /**
     * Encodes at JPEG quality 95. The output is used as the full image payload for both WeChat and
     * download, not as the thumbnail.
     */
    private fun Bitmap.toWxThumbData(): ByteArray {
        val baos = ByteArrayOutputStream()
        baos.reset()
        compress(Bitmap.CompressFormat.JPEG, 95, baos)
        return baos.toByteArray()
    }

    private fun doShare(
        shareRequestManager: ShareRequestManager,
        shareData: ShareItemBean,
        shareBitMap: ByteArray?,
        thumbnailBimap: Bitmap?
    ) {
        // Any platform other than the two WeChat strings, including "download", takes the download
        // path with only the JPEG bytes, so the thumbnail bitmap is not used there.
        when (shareData.platform) {
            "wechat", "wechatFriend" -> {
                shareRequestManager
                    .asWxPic()
                    .withData(createWxShareImageData(shareData, shareBitMap, thumbnailBimap))
                    .setResultBlock(
                        { doShareSuccess(shareData, it) },
                        { _, _, msg -> doShareFailure(msg) }
                    )
                    .share()
            }
            else -> {
                shareRequestManager
                    .asDownload()
                    .withData(createShareDownloadData(shareBitMap))
                    .setResultBlock(
                        { doShareSuccess(shareData, it) },
                        { _, _, msg -> doShareFailure(msg) }
                    )
                    .share()
            }
        }
    }

    private fun doShareSuccess(bean: ShareItemBean, it: ShareData) {
        // The second argument is true for the WeChat platforms and false for a download, matching
        // the choice of message made in getShareSuccessText.
        view?.onShareSuccess(getShareSuccessText(bean.platform), bean.platform != "download")
    }

    private fun doShareFailure(msg: String) {
        view?.onShareFailed(msg)
    }

    private fun getShareSuccessText(platform: String): String {
        return FTApplication.getApp().getString(
            if (platform == "download") {
                R.string.share_download_success
            } else {
                R.string.ui_share_success
            }
        )
    }

    private fun createShareDownloadData(shareBitMap: ByteArray?): DownLoadImageData {
        val downLoadImageData = DownLoadImageData()
        downLoadImageData.imageBytes = shareBitMap
        return downLoadImageData
    }

    private fun createWxShareImageData(
        shareData: ShareItemBean,
        shareBitMap: ByteArray?,
        thumbnailBimap: Bitmap?
    ): WxShareData<WxShareImageData> {
        val wxBean = WxShareData<WxShareImageData>()
        // The item from createWxLineShareItemBean, platform "wechatFriend", gets scene 3, and
        // every other platform gets 0.
        wxBean.scene = if (TextUtils.equals("wechatFriend", shareData.platform)) {
            3
        } else {
            0
        }
        wxBean.thumbnailBimap = thumbnailBimap
        val dataBean = WxShareImageData()
        dataBean.imageData = shareBitMap
        wxBean.data = dataBean
        return wxBean
    }

    /**
     * QR encoding runs on the IO scheduler and the result reaches the view on the main thread.
     * Null or empty content emits an empty optional instead of encoding, and an encoding error
     * calls onUpdateGoodsQRCode(null).
     */
    override fun createGoodsQRCodeBitmap(content: String?, height: Int) {
        Observable.create<SimpleOptional<Bitmap>> {
            if (!content.isNullOrEmpty()) {
                val hints: MutableMap<EncodeHintType, Any> = HashMap()
                hints[EncodeHintType.CHARACTER_SET] = "utf-8"// 字符编码
                hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H// 容错级别
                // A zero margin leaves no quiet-zone padding around the code, so any spacing
                // around it has to come from the layout.
                hints[EncodeHintType.MARGIN] = 0
                it.onNext(SimpleOptional.of(ZxingUtils.createQRCode(content, height, null, 0.2f, hints)))
            } else {
                it.onNext(SimpleOptional.empty())
            }
            it.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .apply {
                addSubscription(
                    this.subscribe({
                        view?.onUpdateGoodsQRCode(it.get())
                    },{
                        view?.onUpdateGoodsQRCode(null)
                    })
                )
            }
    }
}
