/*
 * Adds ID card upload result callbacks to the user-info view, both empty by default.
 */
package com.ca.jalvabex.customer.app.userinfo.presenter

/**
 * 上传身份证
 */
interface UploadUserIdCardView : UpdateUserInfoView {
    fun onUploadIdCardSuccess() {}

    fun onUploadIdCardFailed() {}
}
