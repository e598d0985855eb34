package com.ca.jalvabex.customer.app.userinfo.view.authentication

import ca.jalvabex.common.base.presenter.BasePresenter

/**
 * Presenter of the id card upload page; the upload itself runs on the confirm page.
 */
class UploadingPresenterImpl : BasePresenter<UploadingFragmentView>()
