/*
 * Uploads an after-sales photo from a local path. getObserver first compresses the image on an IO
 * thread, capped at MAX_PHOTO_SIZE. It then posts the compressed file as a multipart form to
 * AfterSalesApi.uploadPhoto. If compression throws or yields no existing file, it records a
 * SentryMetrics event. In that case it emits a response carrying ERROR_UNKNOWN instead of making
 * the network call. As a result, a compression failure reaches the caller as a response code
 * rather than as a stream error.
 */
package com.ca.jalvabex.customer.app.p_order.services.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.metrics.SentryMetrics
import ca.jalvabex.android.payment.net.handler.ApiStatusCode
import ca.jalvabex.android.utils.BitmapUtils
import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.aftersales.api.AfterSalesApi
import com.ca.jalvabex.customer.app.aftersales.model.UpLoadPhotoBean

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class AfterSalesUploadPhotoUseCase(owner: LifecycleOwner): NetUseCase<String, UpLoadPhotoBean, ExtraData>(owner) {

    /**
     * 1024 * 1024 = 1,048,576 bytes, passed to compressImage as the size limit.
     */
    private val MAX_PHOTO_SIZE = 1024 * 1024L //图片上传最大1M

    override fun getObserver(request: String): Observable<BaseResponse2<UpLoadPhotoBean, ExtraData>> {
        return compressPhotoObserver(request).flatMap {
            // An empty string here comes from onErrorReturn after a compression exception; the
            // exists check also rejects a returned path with no file behind it.
            if (it.isNotNullOrEmptyOrBlank() && File(it).exists()) {
                val photo = File(it)
                // The part is always labelled image/jpeg, whatever the file's name or format.
                val requestFile = RequestBody.create("image/jpeg".toMediaTypeOrNull(), photo)
                // The file part takes the compressed file's own name, plus fixed source and
                // isCdnUrl fields.
                val requestBody = MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("file", photo.name, requestFile)
                        .addFormDataPart("source", "customer-service")
                        .addFormDataPart("isCdnUrl", "true").build()
                FTRetrofitClientV3.getService(AfterSalesApi::class.java).uploadPhoto(requestBody)
            } else {
                SentryMetrics.catchEvent("After_Sales_Upload_Photos","After_Sales_Upload_Photos","图片错误")
                // Only code is set on this response, so the caller gets no data, just the
                // unknown-error status.
                val result = BaseResponse2<UpLoadPhotoBean, ExtraData>()
                result.code = ApiStatusCode.ERROR_UNKNOWN.getApiStatusCode()
                Observable.just(result)
            }
        }
    }

    /**
     * 图片压缩
     */
    private fun compressPhotoObserver(path: String): Observable<String> {
        return Observable.just(path)
                .map {
                    return@map BitmapUtils.compressImage(context, it, MAX_PHOTO_SIZE)
                }
                .subscribeOn(Schedulers.io())
                .onErrorReturn { "" }
    }

}
