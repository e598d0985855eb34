/*
 * Shared base contract: the view can return a chosen address, and the presenter completes that
 * address before it is returned.
 */
package com.ca.jalvabex.address.change

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView

import com.ca.jalvabex.model.address.AddressSearchModel

/**
 * 选择/修改地址中搜索地址共用的逻辑
 */
interface SearchAddressLogicContact {

    interface View : IView {

        /**
         * 选定地址后返回给上级页面
         */
        fun finishWithResult(addressSearchModel: AddressSearchModel)
    }

    /**
     * Generic over V so that each sub-contract can bind its own view type.
     */
    interface Presenter<V : View> : IPresenter<V> {

        /**
         * 选择地址条目后，补全地址明细再返回
         */
        fun adjustAddressSearchModel(addressSearchModel: AddressSearchModel)
    }
}
