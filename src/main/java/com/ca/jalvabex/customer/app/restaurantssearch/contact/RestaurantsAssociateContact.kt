package com.ca.jalvabex.customer.app.restaurantssearch.contact

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView
import com.ca.jalvabex.customer.app.restaurantssearch.model.SearchAssociativeData

/**
 *
 * 餐厅搜索 联想词页面 Contact
 *
 */
interface RestaurantsAssociateContact {

    interface View : IView {
        /**
         * 刷新 联想词列表
         * @param associateList 服务器返回的联想词，可能为空
         * @param keyword 请求时输入的关键字
         */
        fun updateAssociateList(associateList: List<SearchAssociativeData?>?, keyword: String)

        /**
         * 联想词请求失败
         * @param keyword 请求时输入的关键字
         */
        fun showErrorView(keyword: String)
    }

    interface Presenter<V : View> : IPresenter<V> {
        /**
         * 请求 联想词；keyword 为 null 时只取消进行中的请求
         */
        fun requestAssociateList(keyword: String?, shippingType: String?)
    }
}
