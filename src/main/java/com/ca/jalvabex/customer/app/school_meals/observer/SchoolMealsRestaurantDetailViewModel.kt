package com.ca.jalvabex.customer.app.school_meals.observer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.MiniShopCartBeanWrapper
import com.ca.jalvabex.model.restaurant.shool_meals.SchoolMealsRestaurantDetailInfo

/**
 * State shared by the school meals restaurant page and its goods list: the restaurant's detail,
 * the mini cart, and the list's requests to the page (collapse the app bar, show the cart once the
 * first page is in, play the add-to-cart animation).
 */
class SchoolMealsRestaurantDetailViewModel : ViewModel() {

    val schoolMealsRestaurantDetailLiveData = MutableLiveData<SchoolMealsRestaurantDetailInfo>()

    /** The restaurant's detail; setting it tells the goods list. */
    var schoolMealsRestaurantDetail: SchoolMealsRestaurantDetailInfo?
        get() = schoolMealsRestaurantDetailLiveData.value
        set(value) {
            schoolMealsRestaurantDetailLiveData.value = value
        }

    val miniShopCartData = MutableLiveData<MiniShopCartBeanWrapper?>()

    fun updateMiniShopCartData(miniShopCartBean: MiniShopCartBeanWrapper?) {
        miniShopCartData.value = miniShopCartBean
    }

    val appBarSetExpandedData = MutableLiveData<Boolean?>()

    fun appBarSetExpandedData(isExpanded: Boolean) {
        appBarSetExpandedData.value = isExpanded
    }

    val firstPageGoodsListCompleteData = MutableLiveData<Boolean>()

    fun firstPageGoodsListComplete(isComplete: Boolean) {
        firstPageGoodsListCompleteData.value = isComplete
    }

    /** Screen location (x, y) the add-to-cart animation starts from. */
    val addGoodAnimData = MutableLiveData<IntArray>()

    fun addGoodAnimData(location: IntArray) {
        addGoodAnimData.value = location
    }
}
