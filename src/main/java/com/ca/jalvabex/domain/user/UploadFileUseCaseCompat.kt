/*
 * Uploads an image file as a multipart form to the user API. getObserver builds a File from the
 * request's path and passes it through BitmapUtils.scal. If that returns null, the stream stops
 * and no upload happens. Otherwise the file becomes a JPEG-typed "file" part plus a "type" part,
 * and the built body goes to apiRepository.uploadFile, whose response is the result.
 */
package com.ca.jalvabex.domain.user

import android.os.Parcelable

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.android.utils.BitmapUtils
import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.user.repositorys.UserApiRepository

import io.reactivex.Observable

import java.io.File

import kotlinx.parcelize.Parcelize

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class UploadFileUseCaseCompat(
    lifecycleOwner: LifecycleOwner,
    val apiRepository: UserApiRepository
) :
    LoadingNetUseCase<UploadFileUseCaseCompat.UploadFileRequest, String, ExtraData>(lifecycleOwner) {

    override fun getObserver(request: UploadFileRequest): Observable<BaseResponse2<String, ExtraData>> {
        return Observable.just(request)
            .map { BitmapUtils.scal(context, File(it.file)) }
            .filter { it != null }
            .map { file ->
                val requestBody = RequestBody.create(
                    "image/jpeg".toMediaTypeOrNull(),
                    file
                )
                MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file", file.name, requestBody)
                    .addFormDataPart("type", request.type)
                    .build()
            }
            .flatMap {
                apiRepository.uploadFile(it)
            }
    }

    @Parcelize
    data class UploadFileRequest(val file: String, val type: String) : Parcelable

    /**
     * Each constant's type string equals its name; for example, HEADER carries "HEADER".
     */
    enum class UploadFileType(
        val type: String
    ) {
        ID_CARD("ID_CARD"), HEADER("HEADER")
    }
}
