/*
 * Handles profile edits for the user info screen. A birthday or avatar URL is wrapped in an update
 * request and sent through the update use case. A local image path is uploaded first, and the
 * returned address is then sent through that same update. Both use cases are built in attachView
 * from the presenter's lifecycle owner, so attachView must run before any update method. The three
 * shared handler lambdas update the cached user info on success and report the outcome to the
 * view.
 */
package com.ca.jalvabex.customer.app.userinfo.presenter

import ca.jalvabex.android.login.request.UpdateUserInfoRequest
import ca.jalvabex.android.login.usecase.UpdateUserInfoUseCase
import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.entity.UserInfoVoBean
import ca.jalvabex.common.ktx.ktxExecute
import ca.jalvabex.common.ktx.showToast
import ca.jalvabex.common.utils.UserInfoHolder
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.userinfo.view.UserInfoActivityView
import com.ca.jalvabex.datasource.user.repositorys.UserApiRepository
import com.ca.jalvabex.domain.user.UploadFileUseCaseCompat
import com.ca.jalvabex.customer.utils.DateUtils

import java.util.Date

/**
 * 个人信息页面
 */
class UserInfoPresenterV2Impl : BasePresenter<UserInfoActivityView>(),
    UserInfoPresenterInterface {

    /**
     * Built on first use, which happens in attachView when the upload use case is created.
     */
    private val apiRepository: UserApiRepository by lazy {
        UserApiRepository()
    }

    /**
     * Assigned in attachView; calling an update method before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var updateUserInfoUseCase: UpdateUserInfoUseCase
    private lateinit var updateImageUseCase: UploadFileUseCaseCompat

    /**
     * The cached user info is replaced only when the response and its data are both non-null, yet
     * the view is told of success in every case.
     */
    private val updateUserInfoSuccess :(BaseResponse2<UserInfoVoBean, ExtraData>?) -> Unit = {
        if (it != null) {
            val data = it.data
            if (data != null) {
                // data不为空时候，更新个人信息
                UserInfoHolder.getmInstance().userInfoBean = data
            }
        }
        view?.onUpdateUserInfoSuccess()
    }

    /**
     * The failure code is ignored; a null or blank message falls back to the generic server-error
     * string.
     */
    private val updateUserInfoFailed : (Int, String?, BaseResponse2<UserInfoVoBean, ExtraData>?) -> Unit = { code, msg, _ ->
        if (msg.isNullOrBlank()) {
            R.string.common_server_error.showToast()
        } else {
            msg.showToast()
        }
        view?.onUpdateUserInfoFailed()
    }

    /**
     * Same toast and view callback as the failure handler; the throwable itself is not inspected.
     */
    private val updateUserInfoThrowable : (Int, String?, Throwable?) -> Unit = { code, msg, throwable ->
        if (msg.isNullOrBlank()) {
            R.string.common_server_error.showToast()
        } else {
            msg.showToast()
        }
        view?.onUpdateUserInfoFailed()
    }

    /**
     * 修改用户生日
     */
    override fun updateUserBirthday(birthday: Date) {
        // The birthday is converted to a year-month-day form before being sent as the only field
        // of the request.
        UpdateUserInfoRequest.Builder()
            .setBirthday(DateUtils.convertTimestampToYMD(birthday))
            .build()
            .let {
                updateUserInfoUseCase.ktxExecute(it, onSuccess = updateUserInfoSuccess, onFailed = updateUserInfoFailed, onThrowable = updateUserInfoThrowable)
            }
    }

    /**
     * 修改用户头像
     */
    override fun uploadUserIcon(localPath: String) {
        // The avatar change is a two-step chain: upload the file, then update the profile with the
        // returned URL.
        startUploadImage(localPath)
    }

    override fun updateUserPhoto(image: String) {
        UpdateUserInfoRequest.Builder()
            .setHeadImgUrl(image)
            .build()
            .let {
                updateUserInfoUseCase.ktxExecute(it, onSuccess = updateUserInfoSuccess, onFailed = updateUserInfoFailed, onThrowable = updateUserInfoThrowable)
            }
    }

    /**
     * Only a success handler is given, and a response with null data stops the chain without
     * updating the profile.
     */
    private fun startUploadImage(image: String) {
        updateImageUseCase.ktxExecute(
            UploadFileUseCaseCompat.UploadFileRequest(
                image,
                UploadFileUseCaseCompat.UploadFileType.HEADER.type
            ), onSuccess = { response ->
                // 上传成功后用返回的地址更新头像
                response?.data?.let { updateUserPhoto(it) }
            }
        )
    }

    override fun attachView(view: UserInfoActivityView) {
        super.attachView(view)
        // Both use cases are recreated on every attach so that they are bound to the current
        // lifecycle owner.
        updateUserInfoUseCase =
            UpdateUserInfoUseCase(
                lifecycleOwnerCompat
            )
        updateImageUseCase = UploadFileUseCaseCompat(lifecycleOwnerCompat, apiRepository)
    }

}
