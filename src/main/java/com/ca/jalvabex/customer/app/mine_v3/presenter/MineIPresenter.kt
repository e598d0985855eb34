/*
 * Presenter contract for the Mine screen, bound to a MineIView. It has one query method for each
 * screen section, loads local function data through a Context, fetches the first page and later
 * pages of recommended diversion items, and builds tracking reports.
 */
package com.ca.jalvabex.customer.app.mine_v3.presenter

import android.content.Context
import ca.jalvabex.common.base.iml.IPresenter
import com.ca.jalvabex.customer.app.mine_v3.view.MineIView
import com.jalvabex.ca.dapter.multi.MultiTypeItemData

interface MineIPresenter :IPresenter<MineIView>{
    fun loadMoreRecommendDiversionList()
    fun queryUserInfo()
    fun queryRecommendDiversionList()
    fun queryMineWalletInfo()
    fun queryMineVipInfo()
    fun queryMineZipInfo()
    fun queryMineActivityInfo()
    fun queryMineInStoreInfo()
    fun queryMineFavouriteList()
    fun loadLocalFunctionData(context: Context)
    fun queryMineFunctionInfo()
    fun queryMineFunctionGroupInfo()
    fun queryOrderFloat()
    /**
     * Takes the items currently visible on screen.
     */
    fun convertAndReportTrackerEvent(visibleList: List<MultiTypeItemData<*>>)
}
