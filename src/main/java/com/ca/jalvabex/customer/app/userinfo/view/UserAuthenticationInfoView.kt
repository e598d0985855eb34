package com.ca.jalvabex.customer.app.userinfo.view

import ca.jalvabex.common.base.iml.IView

/**
 * The id card page. Its steps are fragments that talk to their own presenters, so the host needs
 * nothing from its presenter.
 */
interface UserAuthenticationInfoView : IView
