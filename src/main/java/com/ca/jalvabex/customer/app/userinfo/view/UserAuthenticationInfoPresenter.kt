package com.ca.jalvabex.customer.app.userinfo.view

import ca.jalvabex.common.base.presenter.BasePresenter

/**
 * Presenter of the id card host page; the upload, confirm and edit steps have their own.
 */
class UserAuthenticationInfoPresenter : BasePresenter<UserAuthenticationInfoView>()
