/*
 * Declares the contract between the school meals goods list and its presenter. The presenter
 * requests goods for a list of delivery schedule categories and pushes each batch to the view,
 * which is also told when loading finishes and when to hide the skeleton placeholder. It also
 * opens the detail page for one item.
 */
package com.ca.jalvabex.customer.app.school_meals

import android.content.Context
import ca.jalvabex.android.login.obsever.FTLoginResultObserver
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.model.restaurant.shool_meals.SchoolMealsDeliveryScheduleInfo
import com.ca.jalvabex.model.restaurant.shool_meals.SchoolMealsRestaurantDetailInfo

interface SchoolMealsRestaurantGoodsListContact {
    interface View : IView {
        fun onLoadingGoodsListComplete()

        fun updateGoodsListView(goodsList: List<GoodsListViewTypeBean>)

        fun hideSkeletonScreen()
    }

    interface Presenter : IPresenter<View> {

        fun requestGoodsList(cardId: String?, shippingType: String?, institutionId: String?, deliveryScheduleList: List<SchoolMealsDeliveryScheduleInfo>)

        fun startGoodsDetailPage(context: Context, pageModel: SchoolMealsRestaurantDetailInfo?, data: GoodsDetailsBean, loginCallback: FTLoginResultObserver?)
    }
}
