/*
 * Fetches order details through the order API service, then adds the order floating-window data
 * from the locally cached home banner and entrance JSON to the response's map info. The mapping
 * runs inside the returned Observable, so the cache is read only when the request emits a
 * response.
 */
package com.ca.jalvabex.customer.app.orderdetail.usecase;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.android.cache.sp.CacheUtils;
import ca.jalvabex.android.json.JsonParseUtils;
import ca.jalvabex.common.base.usecase.NetUseCase;
import ca.jalvabex.common.utils.GeneralKeyKt;
import ca.jalvabex.lib_net.FTRetrofitClientV3;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.datasource.orders.OrderApiService;
import com.ca.jalvabex.domain.orders.QueryOrderDetailRequest;
import com.ca.jalvabex.model.common.HomeBannerAndEntranceBean;
import com.ca.jalvabex.model.order.detail.OrderDetailBean;
import com.ca.jalvabex.model.order.detail.OrderDetailMapInfoBean;

import io.reactivex.Observable;

/**
 * desc: 查询订单物流活动等信息
 */
public class QueryDeliveryLocationUseCase extends NetUseCase<QueryOrderDetailRequest, OrderDetailBean, ExtraData> {

    public QueryDeliveryLocationUseCase(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    protected Observable<BaseResponse2<OrderDetailBean, ExtraData>> getObserver(QueryOrderDetailRequest request) {
        return FTRetrofitClientV3.INSTANCE.getService(OrderApiService.class)
                .queryOrderDetail(request.getOrderSn(), request.getBusinessType())
                .map(response -> {
                    // Both the response and its data are null-checked, so a reply with no data
                    // passes through unchanged.
                    if (response != null && response.getData() != null) {
                        extendMapInfo(response.getData().getMapInfo());
                    }
                    return response;
                });
    }

    /**
     * 物流悬浮窗缓存来自首页和入口缓存的最新数据
     */
    private void extendMapInfo(OrderDetailMapInfoBean mapInfoBean) {
        // Leaves the map info as it is when there is no map info, no cache entry or no parsable
        // cache.
        if (mapInfoBean != null) {
            //key根据语言版本来获取首页和入口缓存
            String keyLanguage = GeneralKeyKt.getGeneralVersionKeyLanguage(FTApplication.getApp());
            //从缓存文件获取首页和入口的缓存
            String homeAndEntrance = CacheUtils.getCache("HomeBannerFile").getString(keyLanguage, "");
            // The cache read defaults to an empty string when the key is missing, and an empty
            // string skips parsing.
            if (!TextUtils.isEmpty(homeAndEntrance)) {
                HomeBannerAndEntranceBean homeBannerAndEntrance = JsonParseUtils.parseObjectJson(homeAndEntrance, HomeBannerAndEntranceBean.class);
                // The parse result is null-checked, and a null result leaves any floating bean
                // already set on mapInfoBean as it was.
                if (homeBannerAndEntrance != null) {
                    //把物流悬浮窗数据设置到mapInfoBean
                    mapInfoBean.setFloatingBean(homeBannerAndEntrance.getOrderFloat());
                }
            }
        }
    }
}
