package com.ca.jalvabex.customer.app.userinfo.presenter

import com.ca.jalvabex.customer.app.userinfo.view.authentication.UploadingSureFragmentView

/**
 * 确认上传身份证: the upload and the follow-up profile update of [BasicUploadUserIdCardPresenter].
 */
class UploadingSurePresenterV2 : BasicUploadUserIdCardPresenter<UploadingSureFragmentView>()
