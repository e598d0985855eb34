package com.ca.jalvabex.customer.app.restaurantssearch.contact

import android.app.Activity
import android.widget.EditText
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView

/**
 * 餐厅搜索 页面 Contact
 *
 */
interface RestaurantsSearchContact {

    /**
     * getKeywordSource defaults to "" so implementations need not override it. The source, theme
     * code, link and shipping type may be null, while both keyword getters never are.
     */
    interface View : IView {
        /**
         * 搜索词 获取，传入其他页面使用
         */
        fun getKeyword(): String

        /**
         * 当前输入的 搜索内容
         */
        fun getCurrentKeyword(): String

        /**
         * 关键词来源 entranceSource
         */
        fun getKeywordSource(): String = ""

        /**
         *    搜索来源
         */
        fun getSource(): String?

        /**
         * 传入当前主题的 code
         */
        fun getThemeCode(): String?

        /**
         * 传入当前主题的 link
         */
        fun getLink(): String?

        /**
         * 传入当前 映射的 shippingType
         */
        fun getShippingType(): String?

        /**
         * 传入当前 activity
         */
        fun getActivity(): Activity
    }

    /**
     * monitorInputBoxChanges passes each changed text from the given EditText to changeListener.
     */
    interface Presenter<V: View> : IPresenter<V> {

        /**
         * 监听输入框 变化
         */
        fun monitorInputBoxChanges(etSearchRestaurant: EditText, changeListener : (changeText: String) -> Unit)

        /**
         * 点击搜索按钮 后 保存关键词到数据库
         * @param keyword 传入当前 输入内容
         */
        fun saveHistoryKeyword(keyword: String)
    }
}
