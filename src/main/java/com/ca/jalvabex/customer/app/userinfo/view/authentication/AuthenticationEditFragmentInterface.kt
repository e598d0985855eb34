/*
 * Extends the ID card upload view callbacks with a notice that deletion succeeded.
 */
package com.ca.jalvabex.customer.app.userinfo.view.authentication

import com.ca.jalvabex.customer.app.userinfo.presenter.UploadUserIdCardView

interface AuthenticationEditFragmentInterface :UploadUserIdCardView{
    //删除成功
    fun onDeletedIdCardSuccess()
}
