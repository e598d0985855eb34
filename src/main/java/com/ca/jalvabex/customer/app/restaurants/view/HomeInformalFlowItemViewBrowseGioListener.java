package com.ca.jalvabex.customer.app.restaurants.view;

import android.text.TextUtils;

import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils;
import com.ca.jalvabex.customer.app.analytics.growingio.event.GioBaseEventTrackerV2;
import com.ca.jalvabex.customer.app.main.view.adapter_en.EnHomeInformationComponentType;
import com.ca.jalvabex.customer.app.main.view.model.EnHomeInformationModel;
import com.ca.jalvabex.customer.app.main.view.model.EnHomeInformationModuleBean;
import com.ca.jalvabex.customer.app.p_main.home.ch.model.ChHomeFlowListData;
import com.ca.jalvabex.customer.app.p_main.home.ch.model.ChHomeFlowListUIModuleBean;
import com.ca.jalvabex.customer.app.p_main.home.ch.model.DataTrackingBean;
import com.ca.jalvabex.customer.app.p_main.home.ch.model.HomeFlowViewTag;
import com.ca.jalvabex.customer.app.p_main.home.ch.model.ShopBlockDataVoBean;
import com.ca.jalvabex.customer.app.restaurants.model.InformationModuleBean;
import com.ca.jalvabex.customer.app.restaurants.model.ui.RecommendRestaurantModuleBean;

import java.util.List;

/**
 * GrowingIO 曝光上报: the home feed's modules as they are shown. Banners report themselves when
 * they are bound; a loaded feed page reports its recommendation modules (restaurants, goods and
 * their "more" entries) with their index in the page and the page number as apiType.
 */
public class HomeInformalFlowItemViewBrowseGioListener {

    /**
     * Channel mapping and the module events are those of the feed's module exposure listener.
     */
    private final InformationFlowViewAnalyticsListener<Object> moduleViewListener =
            new InformationFlowViewAnalyticsListener<>("");

    /**
     * A flow banner was shown; the lists are the whole banner group's JSON array strings.
     */
    public void onBannerViewBrowse(String business, String optionKeyList, String optionValueList,
                                   String feedfPosition, String titleList, int bannerStyle) {
        GrowingIOUtils.initGrowingIo(GioBaseEventTrackerV2.V2HomeBannerView(
                business, optionKeyList, optionValueList, feedfPosition, titleList, bannerStyle));
    }

    /**
     * One loaded page of the English home feed. Rows without their server module, and modules
     * other than restaurant or goods recommendations, report nothing.
     */
    public void gioAnalyticsEn(EnHomeInformationModel data, int page) {
        if (data == null || data.getDataList() == null) {
            return;
        }
        String apiType = String.valueOf(page);
        List<EnHomeInformationModuleBean> dataList = data.getDataList();
        for (int i = 0; i < dataList.size(); i++) {
            EnHomeInformationModuleBean item = dataList.get(i);
            InformationModuleBean bean = item != null ? item.getOriginalData() : null;
            if (bean == null) {
                continue;
            }
            String position = String.valueOf(i);
            if (TextUtils.equals(bean.getType(), EnHomeInformationComponentType.RECOMMEND_RESTAURANT.getComponent())) {
                InformationModuleBean.DataTrackingBean tracking = bean.getDataTracking();
                moduleViewListener.onRestsCompoViewBrowse(bean.getBusiness(),
                        tracking != null && !TextUtils.isEmpty(tracking.getDealsType()) ? tracking.getDealsType() : "",
                        tracking != null && !TextUtils.isEmpty(tracking.getTimesLot()) ? tracking.getTimesLot() : "",
                        tracking != null && !TextUtils.isEmpty(tracking.getSpeedAreaId()) ? tracking.getSpeedAreaId() : "",
                        RecommendRestaurantModuleBean.convert(bean).getRestIdList(), position, apiType);
            } else if (TextUtils.equals(bean.getType(), EnHomeInformationComponentType.RECOMMEND_GOODS.getComponent())
                    || TextUtils.equals(bean.getType(), EnHomeInformationComponentType.DINE_IN_GROUP.getComponent())) {
                moduleViewListener.onGoodsCompoViewBrowse(bean.getBusiness(), position, apiType);
            } else {
                continue;
            }
            if (bean.getMore() != null) {
                moduleViewListener.onMoreCompoViewBrowse(bean.getBusiness());
            }
        }
    }

    /**
     * One loaded page of the Chinese home feed, as gioAnalyticsEn: recommended restaurants, goods
     * and dine-in modules with their index in the page, the page number as apiType, and the "more"
     * entry of a module that has one. The business comes from each row's dataTracking.
     */
    public void gioAnalyticsCh(ChHomeFlowListData data, int page) {
        if (data == null || data.getUiList() == null) {
            return;
        }
        String apiType = String.valueOf(page);
        List<ChHomeFlowListUIModuleBean> uiList = data.getUiList();
        for (int i = 0; i < uiList.size(); i++) {
            ChHomeFlowListUIModuleBean item = uiList.get(i);
            if (item == null) {
                continue;
            }
            DataTrackingBean tracking = item.getDataTrackingBean();
            String business = tracking != null ? tracking.getBusiness() : null;
            String position = String.valueOf(i);
            InformationModuleBean.MoreEntity more;
            if (item.getType() == HomeFlowViewTag.RECOMMEND_RESTAURANTS.getCode()) {
                ShopBlockDataVoBean restaurants = item.getRecommendRestaurantModuleData();
                if (restaurants == null) {
                    continue;
                }
                moduleViewListener.onRestsCompoViewBrowse(business,
                        tracking != null && !TextUtils.isEmpty(tracking.getDealsType()) ? tracking.getDealsType() : "",
                        tracking != null && !TextUtils.isEmpty(tracking.getTimesLot()) ? tracking.getTimesLot() : "",
                        tracking != null && !TextUtils.isEmpty(tracking.getSpeedAreaId()) ? tracking.getSpeedAreaId() : "",
                        restaurants.getRestIdList(), position, apiType);
                more = restaurants.getMore();
            } else if (item.getType() == HomeFlowViewTag.RECOMMEND_GOODS.getCode()
                    && item.getRecommendGoodsModuleData() != null) {
                moduleViewListener.onGoodsCompoViewBrowse(business, position, apiType);
                more = item.getRecommendGoodsModuleData().getMore();
            } else if (item.getType() == HomeFlowViewTag.DINE_IN_GROUP.getCode()
                    && item.getDineInProductModuleData() != null) {
                moduleViewListener.onGoodsCompoViewBrowse(business, position, apiType);
                more = item.getDineInProductModuleData().getMore();
            } else {
                continue;
            }
            if (more != null) {
                moduleViewListener.onMoreCompoViewBrowse(business);
            }
        }
    }
}
