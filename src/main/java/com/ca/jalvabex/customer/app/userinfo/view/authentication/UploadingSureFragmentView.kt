/*
 * Marks the confirm page's view as an UploadUserIdCardView.
 */
package com.ca.jalvabex.customer.app.userinfo.view.authentication

import com.ca.jalvabex.customer.app.userinfo.presenter.UploadUserIdCardView

interface UploadingSureFragmentView:UploadUserIdCardView
