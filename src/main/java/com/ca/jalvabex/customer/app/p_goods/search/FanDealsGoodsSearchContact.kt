package com.ca.jalvabex.customer.app.p_goods.search

import android.content.Context
import android.widget.EditText
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView

/**
 * 好饭商品搜索页：保存搜索历史、监听输入框
 */
interface FanDealsGoodsSearchContact {

    interface Presenter : IPresenter<View> {
        fun saveHistoryKeyword(context: Context, keyword: String)

        /**
         * Reports the text of the search box on each change.
         */
        fun monitorInputBoxChanges(etSearchRestaurant: EditText, changeListener: (s: String) -> Unit)
    }

    interface View : IView
}
