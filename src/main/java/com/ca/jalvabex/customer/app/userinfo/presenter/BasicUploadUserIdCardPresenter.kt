/*
 * Uploads an ID card image and, once the upload returns a non-blank string, sends a user-info
 * update carrying that string as the ID card field. attachView must run before
 * onStartUploadIdCard, because it creates the lateinit use case from lifecycleOwnerCompat. The
 * three open callback fields are passed to ktxExecute in the order failure, success, throwable, so
 * a subclass can replace any of them.
 */
package com.ca.jalvabex.customer.app.userinfo.presenter

import ca.jalvabex.android.login.request.UpdateUserInfoRequest
import ca.jalvabex.common.ktx.ktxExecute
import ca.jalvabex.common.ktx.showToast
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.datasource.user.repositorys.UserApiRepository
import com.ca.jalvabex.domain.user.UploadFileUseCaseCompat

/**
 * 上传用户身份证 - 上传图片，然后更新信息
 */
open class BasicUploadUserIdCardPresenter<V : UploadUserIdCardView> :
    BasicUpdateUserInfoPresenter<V>(),
    UploadUserIdCardPresenterInterface<V> {
    private val apiRepository by lazy { UserApiRepository() }
    /**
     * Lateinit and only assigned in attachView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    open lateinit var updateImageUseCase: UploadFileUseCaseCompat

    override fun attachView(view: V) {
        super.attachView(view)
        updateImageUseCase = UploadFileUseCaseCompat(lifecycleOwnerCompat, apiRepository)
    }

    /**
     * A null response or blank data does nothing, so the view gets neither the success nor the
     * failure callback.
     */
    open val uploadImageSuccess: (BaseResponse2<String, ExtraData>?) -> Unit = { response: BaseResponse2<String, ExtraData>? ->
        if (response != null && !response.data.isNullOrBlank()) {
            view?.onUploadIdCardSuccess()
            // The `!!` holds because data was checked non-blank just above; the upload result
            // becomes the ID card value.
            updateUserInfo(createUpdateUserInfoRequest(response.data!!))
        }
    }

    /**
     * The message from the response is shown if it has text, otherwise the generic server error
     * string; then the view is told the upload failed.
     */
    open val uploadImageFailed: (Int, String?, BaseResponse2<String, ExtraData>?) -> Unit = { _: Int, msg: String?, _: BaseResponse2<String, ExtraData>? ->
        if (!msg.isNullOrBlank()) {
            msg.showToast()
        } else {
            R.string.common_server_error.showToast()
        }
        view?.onUploadIdCardFailed()
    }

    /**
     * Same toast and view handling as uploadImageFailed, but for a Throwable rather than an error
     * response.
     */
    open val updateImageThrowable: (Int, String?, Throwable?) -> Unit = { _: Int, msg: String?, _: Throwable? ->
        if (!msg.isNullOrBlank()) {
            msg.showToast()
        } else {
            R.string.common_server_error.showToast()
        }
        view?.onUploadIdCardFailed()
    }

    override fun onStartUploadIdCard(image: String) {
        updateImageUseCase.ktxExecute(
            UploadFileUseCaseCompat.UploadFileRequest(
                image,
                UploadFileUseCaseCompat.UploadFileType.ID_CARD.type
            ),
            uploadImageFailed,
            uploadImageSuccess,
            updateImageThrowable
        )
    }

    /**
     * Sets only the ID card field, so the request built here changes no other user info.
     */
    private fun createUpdateUserInfoRequest(imageUrl: String): UpdateUserInfoRequest {
        return UpdateUserInfoRequest.Builder()
            .setIdCard(imageUrl)
            .build()
    }
}
