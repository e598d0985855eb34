package com.ca.jalvabex.customer.app.userinfo.presenter

import ca.jalvabex.common.base.iml.IPresenter

/**
 * 上传身份证: uploads the picked image, then saves its address as the id card.
 */
interface UploadUserIdCardPresenterInterface<V : UploadUserIdCardView> : IPresenter<V> {
    fun onStartUploadIdCard(image: String)
}
