package com.ca.jalvabex.customer.app

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView

/**
 * Contract of the shortcut router page. The page only hands its link on and finishes, so neither
 * side declares anything of its own.
 */
interface RouterContact {
    interface View : IView

    interface Presenter : IPresenter<View>
}
