/*
 * Contract for the change-address page; the view adds nothing to IView, and the presenter only
 * reports city-selection behaviour.
 */
package com.ca.jalvabex.address.change

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView

import com.ca.jalvabex.address.change.model.SelectCityBehaviorType

/**
 * 选择/修改地址页面
 */
interface ChangeAddressContact {

    interface View : IView

    interface Presenter : IPresenter<View> {

        /**
         * 上报选择城市弹窗中的用户行为
         */
        fun reportCreateAddressEvent(behaviorType: SelectCityBehaviorType)
    }
}
