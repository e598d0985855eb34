package com.ca.jalvabex.android.vip.detail

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView

/**
 * Contract between the member pay dialog and MemberDetailPayDialogPresenter (this package's
 * version, whose request also carries the membership type).
 */
interface MemberDetailPayDialogContact {
    interface View : IView

    interface Presenter : IPresenter<View> {
        fun requestMemberDetail(source: String, primeType: String?)
    }
}
