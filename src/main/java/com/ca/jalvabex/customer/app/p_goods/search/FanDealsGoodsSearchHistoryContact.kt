/*
 * Presenter and view contract for the goods search history: the presenter queries the saved
 * keywords and hands them to the view as a list.
 */
package com.ca.jalvabex.customer.app.p_goods.search

import android.content.Context
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView

/**
 * 好饭商品搜索历史
 */
interface FanDealsGoodsSearchHistoryContact {

    interface Presenter : IPresenter<View> {
        fun queryHistoryDao(context: Context)
    }

    interface View : IView {
        fun updateHistoryKeyword(tagsList: MutableList<String>)
    }
}
