/*
 * Holds shared home screen state as public mutable fields with no logic: advert and entrance
 * configuration, page style, status bar height, tab fragments with their title resources,
 * restaurant and goods lists, the formatted address, and coupon card and area lists.
 */
package com.ca.jalvabex.customer.business.home.model;

import androidx.fragment.app.Fragment;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.AreasBean;
import com.ca.jalvabex.customer.bean.CouponsBean;
import com.ca.jalvabex.customer.bean.GoodsDetailsBean;
import com.ca.jalvabex.customer.bean.ListTemplate.EntranceBean;
import com.ca.jalvabex.customer.bean.RestaurantListBean;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.events.HomeAdvertEvent;

import java.util.ArrayList;
import java.util.List;

public class HomeCommonModel {


    public HomeAdvertEvent homeAdvertEvent;
    //首页配置
    public int homePageStyle;
    public EntranceBean entranceBean;
    public int statusBarHeight;


//存储数据

    public List<RestaurantsBean> restaurantsList = new ArrayList<>();

    public List<Fragment> restaurantFragments = new ArrayList<>();
    public List<Integer> restaurantTagNameList = new ArrayList<>();
    /**
     * Three tab title string resource ids in display order: hot, recommend, shortest distance.
     */
    public static final Integer[] TAB_NAMES = {R.string.home_restaurantHot, R.string.home_restaurantRecommend, R.string.home_restaurantShortestDistance};

    public String formatAddress;

    public List<GoodsDetailsBean> discountList;
    public List<GoodsDetailsBean> weekHotList;
    public List<RestaurantListBean> restaurantList = new ArrayList<>();


    /**
     * Starts at 0 and has no link to the size of restaurantsList unless a caller sets it.
     */
    public int restaurantsCount = 0;


    /**
     * Null until assigned; together with areasBeanList it matches the pair
     * RestaurantListFragment.updateCardBeanList accepts.
     */
    public List<CouponsBean.CardBean> couponsBeanList;

    public List<AreasBean> areasBeanList;


}
