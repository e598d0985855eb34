/*
 * Uploads a local image. The file at the request's path goes through BitmapUtils.scal, is wrapped
 * as a JPEG part in a multipart form with the source and CDN-flag fields, and is sent by the
 * repository. All steps run inside one Observable chain started from the request. If scal returns
 * null, the filter drops the item and the stream completes without a response or an error.
 */
package com.ca.jalvabex.domain.adress

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.android.utils.BitmapUtils
import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.datasource.address.repository.AddressApiRepository
import com.ca.jalvabex.model.common.UploadPhotoDataModel
import io.reactivex.Observable
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Description 上传图
 */
class UploadImageUseCase constructor(
    owner: LifecycleOwner,
    private val repository: AddressApiRepository
) :
    NetUseCase<UploadImageRequest, UploadPhotoDataModel, ExtraData>(owner) {
    override fun getObserver(request: UploadImageRequest): Observable<BaseResponse2<UploadPhotoDataModel, ExtraData>> {
        // Form fields: file, with the scaled file's own name; source, which is empty text when
        // imageSource is null; and isCdnUrl as "true" or "false". flatMap then passes the built
        // body to uploadImage.
        return Observable.just(request)
            .map {
                // context is taken from the base use case.
                val file = File(it.filePath)
                // The null check after this step is what makes the later file!! hold, since only
                // non-null results reach the form-building map.
                BitmapUtils.scal(context, file)
            }
            .filter { it != null }
            .map { file ->
                val fileRQ = file!!.asRequestBody("image/jpeg".toMediaTypeOrNull())
                //创建MultipartBody 添加服务器接受的key和值
                MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file", file.name, fileRQ)
                    .addFormDataPart("source", request.imageSource ?: "")
                    .addFormDataPart("isCdnUrl", request.isCdnUrl.toString())
                    .build()
            }
            .flatMap { repository.uploadImage(it) }
    }
}
