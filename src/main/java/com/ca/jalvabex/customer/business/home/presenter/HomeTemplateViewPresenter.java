/*
 * Turns home page template JSON into views. dispatchDataTemplate reads the "type" key, parses the
 * matching bean, builds a view and adds it to the IHomeTemplateView. Many views are also stored in
 * homeTemplateModel maps keyed by the template cid. The discount, weekly-hot and merchant
 * templates fill their views from lists cached in homeCommonModel.homeAdvertEvent under that cid,
 * or else from CommonApiManager requests whose results are filtered first. The lifecycle methods
 * onResumeBanner, onPauseBanner and stopTimer walk the maps, and clearMap empties most of them, so
 * a view must be registered in its map before its request method runs.
 */
package com.ca.jalvabex.customer.business.home.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.ALineOfMultipleMerchantsBean;
import com.ca.jalvabex.customer.bean.ALineOfTwoImgBean;
import com.ca.jalvabex.customer.bean.CountDownBean;
import com.ca.jalvabex.customer.bean.GoodsDetailsBean;
import com.ca.jalvabex.customer.bean.ListTemplate.AdvertBannerBean;
import com.ca.jalvabex.customer.bean.ListTemplate.AnnouncementBean;
import com.ca.jalvabex.customer.bean.ListTemplate.BrandRecommendBean;
import com.ca.jalvabex.customer.bean.ListTemplate.EntranceBean;
import com.ca.jalvabex.customer.bean.ListTemplate.RestaurantCateGoryBean;
import com.ca.jalvabex.customer.bean.ListTemplate.SeparatorBean;
import com.ca.jalvabex.customer.bean.ListTemplate.TitleBean;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.business.customTemplates.view.ALineOfMultipleMerchantsView;
import com.ca.jalvabex.customer.business.customTemplates.view.ALineOfTwoImgView;
import com.ca.jalvabex.customer.business.customTemplates.view.AnnouncementView;
import com.ca.jalvabex.customer.business.customTemplates.view.BrandRecommendationView;
import com.ca.jalvabex.customer.business.customTemplates.view.CountDownView;
import com.ca.jalvabex.customer.business.customTemplates.view.DiscountView;
import com.ca.jalvabex.customer.business.customTemplates.view.EntranceFiveView;
import com.ca.jalvabex.customer.business.customTemplates.view.EntranceTwoView;
import com.ca.jalvabex.customer.business.customTemplates.view.HomeBigBanner;
import com.ca.jalvabex.customer.business.customTemplates.view.HotWeekView;
import com.ca.jalvabex.customer.business.customTemplates.view.SeparatorView;
import com.ca.jalvabex.customer.business.customTemplates.view.SmallBanner;
import com.ca.jalvabex.customer.business.gioTracker.HomepageEventTracker;
import com.ca.jalvabex.customer.business.gioTracker.HomepageEventTracker.Events;
import com.ca.jalvabex.customer.business.home.CommonApiManager;
import com.ca.jalvabex.customer.business.home.iview.IHomeTemplateView;
import com.ca.jalvabex.customer.business.home.model.HomeCommonModel;
import com.ca.jalvabex.customer.business.home.model.HomeTemplateModel;
import com.ca.jalvabex.customer.common.mvp.BasePresenter;
import com.ca.jalvabex.customer.manager.AdvertBannerManager;
import com.ca.jalvabex.customer.manager.LinkSkipActivityManager;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 首页模板
 */
public class HomeTemplateViewPresenter<V extends IHomeTemplateView> extends BasePresenter<V> {

    /**
     * Used to build every template view and to read the fallback title strings.
     */
    private Context context;
    /**
     * Shared view registry: the per-cid view maps and merchantCharacterId are written here and
     * read by the lifecycle methods and request callbacks.
     */
    private HomeTemplateModel homeTemplateModel;
    /**
     * Source of previously loaded lists, looked up by template cid before any network request is
     * made.
     */
    private HomeCommonModel homeCommonModel;

    /**
     * The same context goes to BasePresenter and is also kept locally for view construction.
     */
    public HomeTemplateViewPresenter(Context context, HomeTemplateModel homeTemplateModel, HomeCommonModel homeCommonModel) {
        super(context);
        this.context = context;
        this.homeTemplateModel = homeTemplateModel;
        this.homeCommonModel = homeCommonModel;
    }

    /**
     * 根据模板类型创建对应的模板视图
     *
     * @param content 模板json数据
     */
    public void dispatchDataTemplate(String content) {

        // Without an attached view nothing is parsed, so templates dispatched while detached are
        // dropped rather than queued.
        if (getView() == null) return;
        // The type is read as a raw value before the full bean is parsed, because each case parses
        // content into a different bean class.
        String typePararms = JsonParseUtils.getValueByKeyFromJson(content, "type");
        // A type that matches no case adds nothing and registers nothing.
        switch (typePararms) {
            case "homeBanner"://模板-大图封面
                AdvertBannerBean bannerBean = JsonParseUtils.parseObjectJson(content, AdvertBannerBean.class);
                // The null checks come after the conversion, so a bean that the manager turns into
                // null or strips of its detail is skipped too.
                bannerBean = AdvertBannerManager.getInstance().convertAdvertBannerData(bannerBean);
                if (bannerBean == null || bannerBean.value == null || bannerBean.value.detail == null) {
                    return;
                }
                // Stored under its cid below so onResumeBanner and onPauseBanner can restart and
                // stop its scrolling.
                HomeBigBanner homeBigBannerView = new HomeBigBanner(context);
                homeBigBannerView.initData(bannerBean);
                getView().addView(homeBigBannerView);
                //添加对象
                homeTemplateModel.homeBigBannerViewMap.put(bannerBean.cid, homeBigBannerView);
                /** GIO打点:首页轮播大图曝光埋点*/
                HomepageEventTracker.Companion.getInstance().sendBrowseEvent(
                        Events.HOME_BIG_BANNER_VIEW.getMark(), bannerBean);
                break;
            case "entrance"://模板-全部服务入口
                EntranceBean entranceBean = JsonParseUtils.parseObjectJson(content, EntranceBean.class);
                // A null detail list stops the template, but an empty one does not; it falls
                // through to the five-slot view.
                if (entranceBean == null || entranceBean.value == null || entranceBean.value.detailBeans == null) {
                    return;
                }
                //1到2个显示2格入口，其余显示五格入口
                if (entranceBean.value.detailBeans.size() > 0 && entranceBean.value.detailBeans.size() <= 2) {
                    // Chosen for 1 or 2 entries only: for example 2 entries come here, while 3
                    // entries or 0 entries go to the five-slot view.
                    EntranceTwoView entranceTwoView = new EntranceTwoView(context);
                    entranceTwoView.initData(entranceBean);
                    getView().addView(entranceTwoView);
                } else {
                    EntranceFiveView entranceFiveView = new EntranceFiveView(context);
                    entranceFiveView.initData(entranceBean);
                    getView().addView(entranceFiveView);
                }
                break;
            case "announcement"://模板-公告栏
                AnnouncementBean announcementBean = JsonParseUtils.parseObjectJson(content, AnnouncementBean.class);
                if (announcementBean == null || announcementBean.value == null || announcementBean.value.detail == null || announcementBean.value.detail.size() == 0) {
                    return;
                }

                // Copies the template-level shipping type onto each item so every item carries it
                // when the view uses it.
                for (AnnouncementBean.ValueBean.DetailBean detailBean : announcementBean.value.detail) {
                    detailBean.preferShippingType = announcementBean.value.preferShippingType;
                }
                AnnouncementView announcementView = new AnnouncementView(context);
                announcementView.initData(announcementBean);
                getView().addView(announcementView);
                //添加对象
                homeTemplateModel.announcementViewMap.put(announcementBean.cid, announcementView);
                break;
            case "smallBanner"://模板-小图覆盖
                AdvertBannerBean smallBean = JsonParseUtils.parseObjectJson(content, AdvertBannerBean.class);
                smallBean = AdvertBannerManager.getInstance().convertAdvertBannerData(smallBean);
                if (smallBean == null || smallBean.value == null || smallBean.value.detail == null) {
                    return;
                }
                SmallBanner smallBannerView = new SmallBanner(context);
                smallBannerView.initData(smallBean);
                // The click first navigates with the link and id, then reports the clicked url as
                // a click event.
                smallBannerView.setListener((clickType, url, id) -> {
                    LinkSkipActivityManager.getInstance().skipActivity(context, url, id);
                    /** GIO打点:首页轮播小图点击埋点 */
                    HomepageEventTracker.Companion.getInstance().sendClickEvent(
                            Events.HOME_SMALL_BANNER_CLICK.getMark(), url);
                });
                getView().addView(smallBannerView);
                //添加对象
                homeTemplateModel.smallBannerViewMap.put(smallBean.cid, smallBannerView);
                /** GIO打点:首页小图banner曝光 */
                HomepageEventTracker.Companion.getInstance().sendBrowseEvent(
                        Events.HOME_SMALL_BANNER_VIEW.getMark(), smallBean);
                break;
            case "countDown"://模板-倒计时
                CountDownBean countDownBean = JsonParseUtils.parseObjectJson(content, CountDownBean.class);
                // Only the bean and its value are checked; the countdown view receives the rest
                // unchecked and is kept in its map so stopTimer can reach it.
                if (countDownBean == null || countDownBean.value == null) {
                    return;
                }
                CountDownView countDownView = new CountDownView(context);
                countDownView.initData(countDownBean);
                getView().addView(countDownView);
                //添加对象
                homeTemplateModel.countDownViewMap.put(countDownBean.cid, countDownView);
                /** GIO打点: 倒计时banner曝光 */
                HomepageEventTracker.Companion.getInstance().sendBrowseEvent(
                        Events.HOME_COUNTDOWN_BANNER_VIEW.getMark(), countDownBean);
                break;
            case "twoImage"://模板-两图入口
                ALineOfTwoImgBean aLineOfTwoImgBean = JsonParseUtils.parseObjectJson(content, ALineOfTwoImgBean.class);
                // At least two detail entries are needed for the two-image row; a single entry
                // drops the whole template.
                if (null == aLineOfTwoImgBean || aLineOfTwoImgBean.value == null ||
                        aLineOfTwoImgBean.value.detail == null || aLineOfTwoImgBean.value.detail.size() < 2) {
                    return;
                }
                ALineOfTwoImgView aLineOfTwoImgView = new ALineOfTwoImgView(context);
                aLineOfTwoImgView.initData(aLineOfTwoImgBean);
                getView().addView(aLineOfTwoImgView);
                /** GIO打点: 首页双图广告位曝光埋点*/
                HomepageEventTracker.Companion.getInstance().sendBrowseEvent(
                        Events.HOME_DOUBLE_BANNER_VIEW.getMark(), aLineOfTwoImgBean);
                break;
            case "discountMerchants"://模板- 多店铺推荐购买
                ALineOfMultipleMerchantsBean aLineOfMultipleMerchantsBean = JsonParseUtils.parseObjectJson(content, ALineOfMultipleMerchantsBean.class);
                if (null == aLineOfMultipleMerchantsBean || aLineOfMultipleMerchantsBean.value == null) {
                    return;
                }
                ALineOfMultipleMerchantsView aLineOfMultipleMerchantsView = new ALineOfMultipleMerchantsView(context);
                aLineOfMultipleMerchantsView.setPreferShippingType(aLineOfMultipleMerchantsBean.value.preferShippingType);
                //增加对象
                homeTemplateModel.multipleMerchantsViewMap.put(aLineOfMultipleMerchantsBean.cid, aLineOfMultipleMerchantsView);
                // Must run after the map put above, because the request looks the view up by cid;
                // without the entry both the cached path and the callback would have no view to
                // fill.
                requestMultipleMerchantsData(aLineOfMultipleMerchantsBean);
                getView().addView(aLineOfMultipleMerchantsView);
                break;
            case "discount"://模板- 促销
                TitleBean titleBean = JsonParseUtils.parseObjectJson(content, TitleBean.class);
                if (null == titleBean) {
                    return;
                }
                // Falls back to the home_discount string when value is missing or its title is
                // empty, e.g. a blank title shows the localized default.
                String title = titleBean.value != null
                        && !TextUtils.isEmpty(titleBean.value.title) ?
                        titleBean.value.title : context.getResources().getString(R.string.home_discount);
                DiscountView discountView = new DiscountView(context);
                if (titleBean.value != null) {
                    discountView.setShippingType(titleBean.value.preferShippingType);
                }
                // Registered before requestDiscountGoodsData for the same cid lookup reason as the
                // merchant template.
                homeTemplateModel.discountViewMap.put(titleBean.cid, discountView);//增加对象
                requestDiscountGoodsData(title,titleBean.cid);
                getView().addView(discountView);
                break;
            case "popularCommodity"://模板- 本周最热
                TitleBean titleBean2 = JsonParseUtils.parseObjectJson(content, TitleBean.class);
                if (null == titleBean2) {
                    return;
                }
                String title2 = titleBean2.value != null
                        && !TextUtils.isEmpty(titleBean2.value.title) ?
                        titleBean2.value.title : context.getResources().getString(R.string.home_hotThisWeek);
                HotWeekView hotWeekView = new HotWeekView(context);
                if (titleBean2.value != null) {
                    hotWeekView.setPreferShippingType(titleBean2.value.preferShippingType);
                } else {
                    // Used only when the template has no value object; a present value passes its
                    // own shipping type, even if null.
                    hotWeekView.setPreferShippingType(String.valueOf(1));
                }
                homeTemplateModel.hotWeekViewMap.put(titleBean2.cid, hotWeekView);
                // The fallback title from home_hotThisWeek reaches the view through this call,
                // either from cache or from the callback.
                requestPopularCommodityData(title2, titleBean2.cid);
                getView().addView(hotWeekView);
                break;
            case "brandRecommendNew"://连锁店 模板
                BrandRecommendBean brandRecommendBean = JsonParseUtils.parseObjectJson(content, BrandRecommendBean.class);
                if (brandRecommendBean == null || brandRecommendBean.value == null || brandRecommendBean.value.detail == null) {
                    return;
                }
                for (BrandRecommendBean.ValueBean.DetailBean detailBean : brandRecommendBean.value.detail) {
                    detailBean.preferShippingType = brandRecommendBean.value.preferShippingType;
                }
                // An empty detail list adds no view, yet the browse event below is still sent for
                // any non-null list.
                if (brandRecommendBean.value.detail.size() > 0) {
                    BrandRecommendationView brandRecommendationView = new BrandRecommendationView(context);
                    brandRecommendationView.initData(brandRecommendBean);
                    getView().addView(brandRecommendationView);
                }
                /** GIO打点: 首页连锁商户模块曝光 */
                HomepageEventTracker.Companion.getInstance().sendBrowseEvent(
                        Events.HOME_CHAIN_RESTS_VIEW.getMark(), brandRecommendBean);
                break;
            case "separator"://模板- 分割线
                SeparatorBean separatorBean = JsonParseUtils.parseObjectJson(content, SeparatorBean.class);
                if (separatorBean == null) {
                    return;
                }
                SeparatorView separatorView = new SeparatorView(context);
                separatorView.initData(separatorBean);
                getView().addView(separatorView);
                break;
            case "recommendRestaurants"://推荐餐馆 模板
                // This template parses only the nested "value" object, not the whole content as
                // the other cases do.
                String tempValue = JsonParseUtils.getValueByKeyFromJson(content, "value");
                RestaurantCateGoryBean restaurantCateGoryBean = JsonParseUtils.parseObjectJson(tempValue, RestaurantCateGoryBean.class);
                if (restaurantCateGoryBean == null) {
                    return;
                }
                // The category id is stored on the shared model before the host view builds its
                // list from the bean.
                homeTemplateModel.merchantCharacterId = restaurantCateGoryBean.category_id;
                getView().initRecommendRestaurantsRecyclerView(restaurantCateGoryBean);
                break;
        }


    }

    /**
     * 组装数据：按距离分为0-3km和3-8km两组，
     * 按各组占比随机选取，共取6个
     */
    private List<GoodsDetailsBean> assembleAndFilterGoodsDetails(List<GoodsDetailsBean> goodsDetailsBeans) {
        // Keeps beans up to 8 km, split at 3 km, and takes from each band a share of 6
        // proportional to its size in the whole input.
        List<GoodsDetailsBean> assembledGoodsDetails = new ArrayList<>();
        List<GoodsDetailsBean> goodsTwoKmList = new ArrayList<>();
        List<GoodsDetailsBean> goodsFiveKmList = new ArrayList<>();
        for (GoodsDetailsBean bean : goodsDetailsBeans) {
            // The distance string is parsed, passed through Utils.round, and the returned string
            // parsed again, so band limits apply to that result.
            double distanceDouble = Double.parseDouble(Utils.round(Double.parseDouble(bean.distance)));
            if (distanceDouble <= 3.0) {//小于等于3km
                goodsTwoKmList.add(bean);
            } else if (distanceDouble <= 8.0) {//3-8km
                goodsFiveKmList.add(bean);
            }
        }
        // Float division keeps the share fractional before rounding; an empty input gives 0/0.0 =
        // NaN, which Math.round turns into 0 for both bands.
        float all = goodsDetailsBeans.size();
        // Example: 10 beans, 4 within 3 km and 5 between 3 and 8 km: round(2.4) = 2 and round(3.0)
        // = 3, giving 5 beans; beans beyond 8 km count in the total but are never picked.
        int twoKmNum = Math.round(goodsTwoKmList.size() * 6 / all);
        int fiveKmNum = Math.round(goodsFiveKmList.size() * 6 / all);
        assembledGoodsDetails.addAll(randomSelectData(goodsTwoKmList, twoKmNum));
        assembledGoodsDetails.addAll(randomSelectData(goodsFiveKmList, fiveKmNum));
        // Rounding both shares up can give 7, e.g. 5 and 7 of 12 become round(2.5) = 3 and
        // round(3.5) = 4; one bean is then dropped so at most 6 remain.
        if (assembledGoodsDetails.size() > 6) {
            assembledGoodsDetails.remove(assembledGoodsDetails.size() - 1);
        }
        //对集合根据距离实现从小到大排序
        Collections.sort(assembledGoodsDetails);
        return assembledGoodsDetails;
    }

    /**
     * 随机选取selectNum个数据
     *
     * @param selectList 原始数据源
     * @param selectNum  随机取个数
     */
    private Set<GoodsDetailsBean> randomSelectData(List<GoodsDetailsBean> selectList, int selectNum) {

        // A HashSet holds the picks, so duplicates follow the bean's equals and hashCode and the
        // returned order is hash order, not draw order.
        Set<GoodsDetailsBean> selectedSet = new HashSet<>();
        // A null or empty list, or a count of 0 or less, returns an empty set without drawing.
        if (null != selectList && selectList.size() > 0 && selectNum > 0) {
            Random random = new Random();
            do {
                // Indices are drawn with replacement and repeat draws are absorbed by the set, so
                // the loop ends only once selectNum distinct beans are held; callers must pass a
                // count no larger than the distinct beans available.
                selectedSet.add(selectList.get(random.nextInt(selectList.size())));
            } while (selectedSet.size() < selectNum);
        }
        return selectedSet;
    }

    /**
     * Each map is null-checked before clearing; afterwards the resume, pause and stopTimer loops
     * find none of these views until new templates are dispatched. multipleMerchantsViewMap is not
     * touched here.
     */
    public void clearMap() {
        if (homeTemplateModel.discountViewMap != null) {
            homeTemplateModel.discountViewMap.clear();
        }
        if (homeTemplateModel.hotWeekViewMap != null) {
            homeTemplateModel.hotWeekViewMap.clear();
        }
        if (homeTemplateModel.homeBigBannerViewMap != null) {
            homeTemplateModel.homeBigBannerViewMap.clear();
        }
        if (homeTemplateModel.smallBannerViewMap != null) {
            homeTemplateModel.smallBannerViewMap.clear();
        }
        if (homeTemplateModel.countDownViewMap != null) {
            homeTemplateModel.countDownViewMap.clear();
        }
        if (homeTemplateModel.announcementViewMap != null) {
            homeTemplateModel.announcementViewMap.clear();
        }

    }

    /**
     * activity onResume：继续轮播
     */
    public void onResumeBanner() {
        // Each registered big banner, small banner and announcement view is resumed; null entries
        // are skipped.
        for (HomeBigBanner homeBigBanner : homeTemplateModel.homeBigBannerViewMap.values()) {
            if (homeBigBanner != null) {
                homeBigBanner.onResumeBanner();
            }
        }

        for (SmallBanner smallBanner : homeTemplateModel.smallBannerViewMap.values()) {
            if (smallBanner != null) {
                smallBanner.onResumeBanner();
            }
        }

        for (AnnouncementView announcementView : homeTemplateModel.announcementViewMap.values()) {
            if (announcementView != null) {
                announcementView.onResumeAnnouncement();
            }
        }
    }

    /**
     * activity onPause：暂停轮播
     */
    public void onPauseBanner() {
        // Mirrors onResumeBanner over the same three maps.
        for (HomeBigBanner homeBigBanner : homeTemplateModel.homeBigBannerViewMap.values()) {
            if (homeBigBanner != null) {
                homeBigBanner.onPauseBanner();
            }
        }
        for (SmallBanner smallBanner : homeTemplateModel.smallBannerViewMap.values()) {
            if (smallBanner != null) {
                smallBanner.onPauseBanner();
            }
        }

        for (AnnouncementView announcementView : homeTemplateModel.announcementViewMap.values()) {
            if (announcementView != null) {
                announcementView.onPauseAnnouncement();
            }
        }
    }

    /**
     * 对商户信息进行处理
     *
     * @param restaurantsBeans 获取的商户信息
     * @return 处理后的商户信息，少于2个时返回null
     */
    private List<RestaurantsBean> assembleAndFilterRestaurantsBean(List<RestaurantsBean> restaurantsBeans) {
        // A null input and a list of 0 or 1 both return null, which the merchant view receives as
        // its data.
        if (restaurantsBeans == null) return null;
        if (restaurantsBeans.size() < 2) return null;//组件不展示
        // 随机显示6个数据
        if (restaurantsBeans.size() > 6) {
            // The shuffle reorders the caller's list in place; e.g. 9 beans give a random 6.
            Collections.shuffle(restaurantsBeans); // 打乱当前list
            // The result is a subList view backed by the shuffled list, not a separate copy. Lists
            // of 2 to 6 are returned unchanged.
            return restaurantsBeans.subList(0, 6);
        }
        return restaurantsBeans;
    }

    /**
     * 请求推荐购买数据
     */
    private void requestMultipleMerchantsData(ALineOfMultipleMerchantsBean aLineOfMultipleMerchantsBean) {
        // The view is fetched once here and captured by the callback, so later changes to the map
        // do not affect which view gets filled.
        int restaurantTypeId = aLineOfMultipleMerchantsBean.value.restaurantTypeId;
        String cid = aLineOfMultipleMerchantsBean.cid;
        ALineOfMultipleMerchantsView aLineOfMultipleMerchantsView =
                homeTemplateModel.multipleMerchantsViewMap.get(cid);

        // A non-empty cached list for this cid is shown as is, with no filtering and no browse
        // event, and no request is sent.
        if (homeCommonModel.homeAdvertEvent != null &&
                homeCommonModel.homeAdvertEvent.multipleMerchantsListMap != null) {
            List<RestaurantsBean> list = homeCommonModel.homeAdvertEvent.multipleMerchantsListMap.get(cid);

            if (list != null && !list.isEmpty()) {

                // removeBroccoli is called before initData on both the cached and the network
                // path.
                if (aLineOfMultipleMerchantsView != null) {
                    aLineOfMultipleMerchantsView.removeBroccoli();
                    aLineOfMultipleMerchantsView.initData(list, aLineOfMultipleMerchantsBean);
                }

                return;
            }
        }


        // requestCallList is handed to the manager with the request; results arrive through
        // onMultipleMerchantsCallback.
        CommonApiManager.INSTANCE.requestMultipleMerchants(restaurantTypeId, requestCallList, new CommonApiManager.CommonApiListener() {
            @Override
            public void onMultipleMerchantsCallback(List<? extends RestaurantsBean> restaurantsBeanList) {
                // With no registered view the response is ignored and no browse event is sent.
                if (aLineOfMultipleMerchantsView == null) return;
                // The cast is unchecked; the filtered result may be null when fewer than 2
                // merchants come back, and that null is passed to the view and the tracker.
                List<RestaurantsBean> assembledRestaurantsBeans = assembleAndFilterRestaurantsBean
                        ((List<RestaurantsBean>) restaurantsBeanList);
                aLineOfMultipleMerchantsView.removeBroccoli();
                aLineOfMultipleMerchantsView.initData(assembledRestaurantsBeans, aLineOfMultipleMerchantsBean);
                /** GIO打点:首页推荐购买曝光埋点 */
                HomepageEventTracker.Companion.getInstance().sendBrowseEvent(
                        Events.HOME_REC_RESTS_VIEW.getMark(), assembledRestaurantsBeans);
            }

            @Override
            public void onRequestTime(@NotNull String time) {
            }
        });
    }

    /**
     * 获取本周最热数据
     * 过滤后的数据少于3个时，组件不展示
     */
    private void requestPopularCommodityData(String title, String cid) {
        // Follows the same cache-first pattern as requestMultipleMerchantsData, keyed by cid in
        // hotGoodsListMap.
        HotWeekView hotWeekView =
                homeTemplateModel.hotWeekViewMap.get(cid);

        if (homeCommonModel.homeAdvertEvent != null &&
                homeCommonModel.homeAdvertEvent.hotGoodsListMap != null) {
            List<GoodsDetailsBean> list = homeCommonModel.homeAdvertEvent.hotGoodsListMap.get(cid);

            if (list != null && !list.isEmpty()) {

                if (hotWeekView != null) {
                    hotWeekView.initData(title, cid, list);
                }

                return;
            }
        }


        CommonApiManager.INSTANCE.requestHotGoods(requestCallList, new CommonApiManager.CommonApiListener() {

            @Override
            public void onWeekHotCallback(List<? extends GoodsDetailsBean> goodsDetailsBeans) {
                // Filtering drops null and not-on-sale beans from the received list in place
                // before the size check.
                List<GoodsDetailsBean> goodsList = filterGoodsList((List<GoodsDetailsBean>) goodsDetailsBeans);

                // Example: 4 goods with 2 not on sale leave 2, which becomes null; a null list
                // from the callback stays null.
                if (goodsList != null && goodsList.size() < 3) {
                    goodsList = null;
                }

                // The browse event is sent only when the view exists, unlike the filtering, which
                // always runs.
                if (hotWeekView != null) {
                    hotWeekView.initData(title, cid, goodsList);
                    /** GIO打点: 首页本周最热商品模块*/
                    HomepageEventTracker.Companion.getInstance().sendBrowseEvent(
                            Events.HOME_WEEKLY_POPULAR_VIEW.getMark(), goodsList);
                }
            }

            @Override
            public void onRequestTime(@NotNull String currentRequstTime) {
            }
        });
    }

    /**
     * 获取首页促销商品数据
     */
    private void requestDiscountGoodsData(String title, String cid) {
        // Same cache-first flow as the weekly-hot request, but reading dashGoodsListMap and
        // calling requestDashGoods.
        DiscountView discountView = homeTemplateModel.discountViewMap.get(cid);

        if (homeCommonModel.homeAdvertEvent != null &&
                homeCommonModel.homeAdvertEvent.dashGoodsListMap != null) {
            List<GoodsDetailsBean> list = homeCommonModel.homeAdvertEvent.dashGoodsListMap.get(cid);

            if (list != null && !list.isEmpty()) {

                if (discountView != null) {
                    discountView.initData(title, cid, list);
                }

                return;
            }
        }


        // The callback marks its list nullable; filterGoodsList passes a null list through, so the
        // view then receives null.
        CommonApiManager.INSTANCE.requestDashGoods(requestCallList, new CommonApiManager.CommonApiListener() {
            @Override
            public void onDashGoodsCallback(@Nullable List<? extends GoodsDetailsBean> goodsDetailsBeans) {

                List<GoodsDetailsBean> goodsList = filterGoodsList((List<GoodsDetailsBean>) goodsDetailsBeans);

                // The same minimum of 3 goods as the weekly-hot template applies here.
                if (goodsList != null && goodsList.size() < 3) {
                    goodsList = null;
                }

                if (discountView != null) {
                    discountView.initData(title, cid, goodsList);
                    /** GIO打点: 首页促销商品模块*/
                    HomepageEventTracker.Companion.getInstance().sendBrowseEvent(
                            Events.HOME_LATEST_DEALS_VIEW.getMark(), goodsList);
                }
            }

            @Override
            public void onRequestTime(@NotNull String currentRequstTime) {
            }
        });
    }

    /**
     * 过滤空对象和未在售商品
     */
    private List<GoodsDetailsBean> filterGoodsList(List<GoodsDetailsBean> goodsDetailsBeans) {
        // Removal goes through the iterator so the list can be changed during the walk without a
        // ConcurrentModificationException.
        if (goodsDetailsBeans != null) {
            Iterator<GoodsDetailsBean> iterator = goodsDetailsBeans.iterator();
            while (iterator.hasNext()) {
                GoodsDetailsBean bean = iterator.next();
                // An on_sale value of 0 counts as not on sale; any other value keeps the bean.
                if (bean == null || bean.on_sale == 0) {
                    iterator.remove();
                }
            }
        }

        // The same list object is returned, now shortened, so the caller's list is changed too.
        return goodsDetailsBeans;
    }

    /**
     * 停止计时器
     */
    public void stopTimer() {
        // Stops each registered countdown's timer without removing the views from the map.
        for (CountDownView view : homeTemplateModel.countDownViewMap.values()) {
            if (view != null) {
                view.stopTimer();
            }
        }
    }
}
