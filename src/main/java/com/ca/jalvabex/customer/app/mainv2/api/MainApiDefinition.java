package com.ca.jalvabex.customer.app.mainv2.api;

import ca.jalvabex.common.entity.HotConfigBean;
import ca.jalvabex.common.entity.SearchConfigBeanV2;
import ca.jalvabex.common.entity.SearchExtConfigBean;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.mainv2.model.CheckVersionModel;
import com.ca.jalvabex.customer.app.mainv2.model.GetRedPointBean;
import com.ca.jalvabex.customer.app.mainv2.model.TabLinkBean;
import com.ca.jalvabex.customer.widget.guideredpackage.ThreeGuideRedPackageInfo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Endpoints of the main page: the location config (search config), its extension, the hot config,
 * the splash loading ad, the app version check and the 3guide red package.
 */
public interface MainApiDefinition {

    /**
     * 参数配置（定位、城市、首页Tab、广告等），参数见 SearchConfigRequest
     */
    @GET("api/search/config/v3")
    Observable<BaseResponse2<SearchConfigBeanV2, ExtraData>> requestSearchConfigV3(@QueryMap Map<String, Object> params);

    /**
     * 参数配置扩展
     */
    @GET("api/search/config/ext")
    Observable<BaseResponse2<SearchExtConfigBean, ExtraData>> requestSearchExtConfig(@Query("wechatId") int wechatId);

    /**
     * 热配置
     */
    @GET("api/search/hotConfig")
    Observable<BaseResponse2<HotConfigBean, ExtraData>> requestHotConfig(@Query("propertyName") String propertyName,
                                                                         @Query("dataId") String dataId);

    /**
     * 启动页广告：返回广告文件的下载地址，没有广告时为空
     */
    @GET("api/search/config/findImageUrl")
    Observable<BaseResponse2<String, ExtraData>> queryLoadingAdsInfo(@Query("wechatId") String wechatId,
                                                                     @Query("fileId") String fileId,
                                                                     @Query("type") String type);

    /**
     * 版本检查：最新版本、更新内容、需强制更新的版本，参数见 VersionCheckUseCase
     */
    @GET("api/search/config/versionCheck")
    Observable<BaseResponse2<CheckVersionModel, ExtraData>> versionCheck(@QueryMap Map<String, String> params);

    /**
     * 底部 tab 的跳转链接，type 为 tab 名称
     */
    @GET("api/search/config/tabBarLink")
    Observable<BaseResponse2<TabLinkBean, ExtraData>> requestTabBarLink(@Query("type") String type);

    /**
     * 大购物车的商品数
     */
    @GET("api/shoppingcart/max/count")
    Observable<BaseResponse2<GetRedPointBean, ExtraData>> queryMaxShopCartCount();

    /**
     * 3guide 红包（与 HomePageApiService 同一接口）
     */
    @POST("/api/smart/marketing/app/public/register/inviteOrder")
    Observable<BaseResponse2<ThreeGuideRedPackageInfo, ExtraData>> getThreeGuideRedPackage();
}
