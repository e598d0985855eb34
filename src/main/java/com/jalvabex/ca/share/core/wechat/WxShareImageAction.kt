/*
 * Prepares an image share for WeChat. checkParams accepts a request that carries raw bytes, a
 * bitmap or a URL. After the base thumbnail step, convertWXThumbnailObserver turns whichever
 * source is present into bytes and stores them in imageData, the field that createMediaObject
 * wraps.
 */
package com.jalvabex.ca.share.core.wechat

import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.jalvabex.ca.share.R
import com.jalvabex.ca.share.core.ShareRequestManager
import com.jalvabex.ca.share.extensions.toByteArray
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import io.reactivex.Observable

class WxShareImageAction (requestManager: ShareRequestManager) : BaseWxShareAction<WxShareImageData>(requestManager) {

    override fun createMediaObject(data: WxShareImageData): WXMediaMessage.IMediaObject {
        return WXImageObject(data.imageData)
    }



    override fun checkParams(data: WxShareImageData): Boolean {
        // Returns false only when all three sources are missing. An empty byte array or an empty
        // URL counts as missing.
        return !(data.imageData.isNullOrEmpty() && data.imageBitmap == null && data.imageUrl.isNullOrEmpty())
    }

    override fun convertWXThumbnailObserver(data: WxShareData<WxShareImageData>): Observable<WxShareData<WxShareImageData>> {
        // The value from the base step is ignored, and map re-emits the same request, whose
        // imageData now holds the resolved bytes.
        return super.convertWXThumbnailObserver(data).flatMap { createImageBytesObserver(data.data!!) }
                .map { data }
    }



    private fun createImageBytesObserver(data: WxShareImageData): Observable<ByteArray> {
        return Observable.just(data).flatMap {
            // The sources are tried in order: non-empty bytes, then the bitmap, then the URL. If
            // none is present, an empty array is emitted.
            if (data.imageData != null && data.imageData!!.isNotEmpty()) {
                createImageBytesObservable(data.imageData!!)
            } else if (data.imageBitmap != null) {
                createImageBitmapObservable(data.imageBitmap!!)
            } else if (!data.imageUrl.isNullOrEmpty()) {
                createImageUrlObservable(data.imageUrl!!)
            } else {
                Observable.just(byteArrayOf())
            }
        }
                .doOnNext {
                    // A bitmap or URL source is replaced here by its byte form, which
                    // createMediaObject reads.
                    data.imageData = it
                }
    }

    private fun createImageBytesObservable(imageData: ByteArray): Observable<ByteArray> {
        return Observable.just(imageData)
    }

    private fun createImageBitmapObservable(imageBitmap: Bitmap): Observable<ByteArray> {
        return Observable.just(imageBitmap)
                .map {
                    it.toByteArray()
                }
    }

    private fun createImageUrlObservable(imageUrl: String): Observable<ByteArray> {
        // Glide's submit().get() blocks until the load finishes. Any failure falls back to the
        // bundled default share logo.
        return Observable.just(imageUrl)
                .map { Glide.with(context!!).asBitmap().load(imageUrl).submit().get() }
                .onErrorReturn { Glide.with(context!!).asBitmap().load(R.mipmap.ic_share_logo_default).submit().get() }
                .flatMap { createImageBitmapObservable(it) }
    }
}
