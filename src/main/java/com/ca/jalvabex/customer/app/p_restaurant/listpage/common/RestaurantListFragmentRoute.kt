package com.ca.jalvabex.customer.app.p_restaurant.listpage.common

import android.annotation.SuppressLint

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.ca.jalvabex.customer.app.p_restaurant.listpage.ch.view.ChRestaurantsListFragment
import com.ca.jalvabex.customer.app.p_restaurant.listpage.en.view.EnRestaurantsListFragment
import com.ca.jalvabex.customer.app.restaurantssearch.model.ItemsBean
import com.ca.jalvabex.customer.base.FTApplication

import kotlin.LazyThreadSafetyMode

class RestaurantListFragmentRoute private constructor(){

    /**
     * SYNCHRONIZED lazy creates a single instance even when several threads touch it first at
     * once.
     */
    companion object {
        val instance: RestaurantListFragmentRoute by lazy(
            mode = LazyThreadSafetyMode.SYNCHRONIZED
        ){
            RestaurantListFragmentRoute()
        }
    }

    @SuppressLint("WrongConstant")
    fun getRestaurantListFragment(
        manager: FragmentManager,
        link: String?,
        source: String?,
        shippingType: Int,
        filterSelectedItemBean: ItemsBean?
    ) : Fragment{
       // The config is read on every call, so a config change affects only fragments created
       // afterwards. Both branches pass the same arguments; the EN fragment's isShowLoading has
       // no default, so it gets false, the Ch fragment's default.
       return if(isShowChRestaurantList()){
           ChRestaurantsListFragment.newInstance(manager, link, source, shippingType, filterSelectedItemBean)
       }else {
           EnRestaurantsListFragment.newInstance(
               manager,
               link,
               source,
               shippingType,
               filterSelectedItemBean,
               false
           )
       }
    }

    /**
     * Reads the config's jumpCNHome flag directly.
     */
    private fun isShowChRestaurantList() : Boolean{
        return FTApplication.getConfig().jumpCNHome
    }

}
