package com.ca.jalvabex.customer.app.userinfo.view.authentication

import ca.jalvabex.common.base.iml.IView

/**
 * The id card upload page: picking an image moves the flow on to the confirm page, so the page
 * needs nothing from its presenter.
 */
interface UploadingFragmentView : IView
