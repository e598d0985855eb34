/*
 * Declares what the Mine screen view must render. Each section loader takes a nullable model, so
 * implementations must handle null. Recommendations arrive as a first list and then as further
 * pages, and loadMoreFinish says whether another page exists. The view also returns the payment
 * client secret when asked and may return null.
 */
package com.ca.jalvabex.customer.app.mine_v3.view

import ca.jalvabex.common.base.iml.IView
import com.ca.jalvabex.customer.app.p_order.main.model.OrderFloatBean
import com.ca.jalvabex.domain.restaurant.search.RecommendDiversionUIModuleBean
import com.ca.jalvabex.model.user.FunctionEntrance
import com.ca.jalvabex.model.user.UserAccountVipBean
import com.ca.jalvabex.model.user.UserMineActivityModel
import com.ca.jalvabex.model.user.UserMineFavouriteModel
import com.ca.jalvabex.model.user.UserMineFunctionGroupModel
import com.ca.jalvabex.model.user.UserMineFunctionModel
import com.ca.jalvabex.model.user.UserMineInStorePayModel
import com.ca.jalvabex.model.user.WalletRechargeCardData

interface MineIView : IView {
    /*收藏列表*/
    fun initMineFavouriteList(list: List<UserMineFavouriteModel>?)
    /**
     * Takes no data, unlike the other section methods, which each receive their own model.
     */
    fun updateUserInfoView()
    fun loadVipInfo(vipModel: UserAccountVipBean?)
    fun loadActivityInfo(activityModel: UserMineActivityModel?)
    fun loadInStorePayInfo(inStorePay: UserMineInStorePayModel?)
    fun updateMineFunctionGroupView(data: UserMineFunctionGroupModel?)
    fun loadWalletInfo(walletModel: WalletRechargeCardData?)
    fun loadFunctionInfo(functionModel: UserMineFunctionModel?)
    fun loadLocalFunctionCardView(functionList: List<FunctionEntrance>?)

    /**
     * 获取clientSecret
     */
    fun getPaymentClientSecret():String?

    fun initRecommendDiversionList(recommendDiversionDataBean: RecommendDiversionUIModuleBean?)
    /**
     * Counterpart of initRecommendDiversionList for pages after the first; the bean may be null.
     */
    fun showMoreRecommendDiversionList(recommendDiversionDataBean: RecommendDiversionUIModuleBean?)

    /**
     * hasNext is false when no further page is expected after the one just shown.
     */
    fun loadMoreFinish(hasNext:Boolean)

    fun initOrderFloatView(orderFloatBean: OrderFloatBean?)
}
