/*
 * Holds the state a merchant list screen shares: the selected tab, the filter and sort toggles,
 * location keys, and a map of per-tab cache beans keyed by localized tab names.
 * getMerchantListCacheMap builds the tab entries: featured is always present, popular appears only
 * when best selling is enabled, and nearby comes last, each with a fixed index used for ordering.
 * The presenter reads getConditionValue, getOrderValue and the current tab's cache bean to build
 * its requests. secondaryClassificationName is also the key for map lookups, so it must hold one
 * of those same localized strings.
 */
package com.ca.jalvabex.customer.business.takeOut.model;

import android.content.Context;
import android.text.TextUtils;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.MerchantListCacheBean;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.business.takeOut.dto.TakeOutDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Describe: 商家列表Model，用来保存商家列表界面公共数据
 */
public class MerchantListModel {

    public static final int FILTRATE_MARGN_TOP = 32;

    public String preferShippingType; //配送类型
    public TakeOutDto takeOutDto; //TakeOutDto（外卖EntranceDto下面的一些属性）
    public String characterId;  //市区等级关系Id
    public int oldOffSet;
    /**
     * Resource ids for the three sort tabs; their localized strings serve both as cache map keys
     * and as the values compared in getOrderValue.
     */
    public final Integer featured   = R.string.take_out_featured;            //精选
    public final Integer popular    = R.string.take_out_popular;             //最佳
    public final Integer nearby     = R.string.take_out_nearby;   //附近
    /**
     * Appended to the request path by string concatenation, so its toString form ends up in the
     * URL.
     */
    public Object areas = null;      //地址区号
    public int margnTop; //距离头部清除
    public Map<String, MerchantListCacheBean> merchantListCacheMap;
    public List<RestaurantsBean> restaurantsList = new ArrayList<>(); //所有数据集合
    public String secondaryClassificationName; //查询二级分类ID
    public boolean isClickMoveToTopIcon = false; //是否点击返回顶部
    public boolean isPreloading = false; //是否预加载
    public String firstCategoryName; //确定一级分类名称(筛选时使用)
    // item是否被点击
    public boolean isFullReduction = false; // 满减
    public boolean isFirstOrder = false; // 首次下单
    public boolean isOff = false; // off
    public boolean isSelf = false; // 自动领取
    /**
     * Comprehensive ranking is the default sort, so it starts true while the other two start
     * false.
     */
    public boolean isComprehensiveRank = true; // 综合排名
    public boolean isHighestSales = false; // 最佳销量
    public boolean isNearest = false; // 最近

    public MerchantListModel() {
        // Starts empty; lookups fall back to a fresh featured bean until entries are added.
        merchantListCacheMap = new HashMap<>();
    }

    public MerchantListCacheBean getMerchantListCacheBean(Context context) {
        MerchantListCacheBean merchantListCacheBean = merchantListCacheMap.get(secondaryClassificationName);
        if (merchantListCacheBean != null) return merchantListCacheBean;

        //缓存中没有时返回新的精选缓存
        MerchantListCacheBean listCacheBean;
        // On a miss, a new featured bean with index 0 is returned but not put in the map, so each
        // miss gives a different object.
        String featuredStr = context.getString(featured);
        listCacheBean = new MerchantListCacheBean(featuredStr, 0);
        return listCacheBean;
    }

    /**
     * Same lookup as the overload above, but keyed by the argument instead of the model's current
     * tab name.
     */
    public MerchantListCacheBean getMerchantListCacheBean(Context context, String secondaryClassificationName) {
        MerchantListCacheBean merchantListCacheBean = merchantListCacheMap.get(secondaryClassificationName);
        if (merchantListCacheBean != null) {
            return merchantListCacheBean;
        }
        //缓存中没有时返回新的精选缓存
        MerchantListCacheBean listCacheBean;
        String featuredStr = context.getString(featured);
        listCacheBean = new MerchantListCacheBean(featuredStr, 0);
        return listCacheBean;
    }

    public List<MerchantListCacheBean> getMerchantListCacheBeanList() {
        List<MerchantListCacheBean> merchantListCacheBeanList = new ArrayList<>();
        Set<Map.Entry<String, MerchantListCacheBean>> cacheBeanSet = merchantListCacheMap.entrySet();
        for (Map.Entry<String, MerchantListCacheBean> entry : cacheBeanSet) {
            MerchantListCacheBean merchantListCacheBean = entry.getValue();
            merchantListCacheBeanList.add(merchantListCacheBean);
        }

        //结果按数据List所在索引值从小到大升序排序。
        Collections.sort(merchantListCacheBeanList, new Comparator<MerchantListCacheBean>() {
            @Override
            public int compare(MerchantListCacheBean obj1, MerchantListCacheBean obj2) {
                // Indexes come from getMerchantListCacheMap as 0, 1 and 2, so the list reads
                // featured, popular, nearby; with popular off it reads featured, then nearby.
                return obj1.index - obj2.index;
            }
        });

        return merchantListCacheBeanList;
    }

    public Map<String, MerchantListCacheBean> getMerchantListCacheMap(Context context) {
        // Builds a new map without replacing the field; takeOutDto must be set first, because
        // isShowBestSelling is read from it.
        Map<String, MerchantListCacheBean> merchantListCacheMap = new HashMap<>();
        String featuredStr = context.getString(featured);
        //精选 must set
        merchantListCacheMap.put(featuredStr, new MerchantListCacheBean(context.getString(featured), 0));

        //最佳
        if (takeOutDto.isShowBestSelling) {
            String popularStr = context.getString(popular);
            merchantListCacheMap.put(popularStr, new MerchantListCacheBean(context.getString(popular), 1));
        }

        //附近
        String nearbyStr = context.getString(nearby);
        merchantListCacheMap.put(nearbyStr, new MerchantListCacheBean(context.getString(nearby), 2));

        return merchantListCacheMap;
    }

    // 判断四个筛选item是否有改变
    public boolean isChangeFilter(boolean isFullReductionTemp, boolean isFirstOrderTemp, boolean isOffTemp, boolean isSelfTemp) {
        // True if any of the four filter toggles differs from the candidate values; for example,
        // only isOff going from false to true returns true.
        return isFullReduction != isFullReductionTemp || isFirstOrder != isFirstOrderTemp || isOff != isOffTemp || isSelf != isSelfTemp;
    }

    // 判断三个排序item是否有改变
    public boolean isChangeFilter(boolean isComprehensiveRankTemp, boolean isHighestSalesTemp, boolean isNearestTemp) {
        return isComprehensiveRank != isComprehensiveRankTemp || isHighestSales != isHighestSalesTemp || isNearest != isNearestTemp;
    }

    // 获取筛选的Condition 的值
    public String[] getConditionValue() {
        // Codes are appended in a fixed order: with full reduction and off selected the result is
        // {"discount", "off"}, and with none selected it is an empty array.
        List<String> conditionList = new ArrayList<>();
        if (isFullReduction) {
            //满减
            conditionList.add("discount");
        }
        if (isFirstOrder) {
            //首次下单
            conditionList.add("newbie");
        }
        if (isOff) {
            //Off
            conditionList.add("off");
        }
        if (isSelf) {
            //自动领取
            conditionList.add("byselfDiscount");
        }
        return conditionList.toArray(new String[0]);
    }

    // 获取排序的Order 的值
    public String getOrderValue(Context context) {
        // Featured, or any other tab name, yields an empty order string, so only the popular and
        // nearby tabs send a sort key.
        if(TextUtils.equals(secondaryClassificationName, context.getString(popular))){
            return "pop";
        }else if(TextUtils.equals(secondaryClassificationName, context.getString(nearby))){
            return "distance";
        }
        return "";
    }

    public void cleanMerchantListCacheFromMap() {
        Set<Map.Entry<String, MerchantListCacheBean>> cacheBeanSet = merchantListCacheMap.entrySet();
        for (Map.Entry<String, MerchantListCacheBean> entry : cacheBeanSet) {
            MerchantListCacheBean cacheBean = entry.getValue();
            // Clears each bean in place; the map keys and beans stay, so later lookups still find
            // them.
            cacheBean.cleanCache();
        }
    }
}
