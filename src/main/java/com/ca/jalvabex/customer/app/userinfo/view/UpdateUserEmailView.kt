/*
 * Marker view for the email screen that adds nothing to UpdateUserInfoView.
 */
package com.ca.jalvabex.customer.app.userinfo.view

import com.ca.jalvabex.customer.app.userinfo.presenter.UpdateUserInfoView

interface UpdateUserEmailView : UpdateUserInfoView{
}
