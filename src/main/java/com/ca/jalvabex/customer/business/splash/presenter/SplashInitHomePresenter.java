/*
 * Prefetches the home screen's template and the data for some of its blocks while the splash
 * screen is up, then tells the splash handler presenter to move on. requestHomeTemplate fetches
 * the template. Its callback stores the template in the shared SplashCommonModel, starts one extra
 * request per recognised block through filterAdvertBlock, and posts a message to HomeApiHandler.
 * Each block request posts one more message when its callback runs, and the handler calls
 * sendAllTaskMessage once its message count equals apiCount. A missing or empty template skips the
 * block requests and calls sendAllTaskMessage at once.
 */
package com.ca.jalvabex.customer.business.splash.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ca.jalvabex.customer.bean.ALineOfMultipleMerchantsBean;
import com.ca.jalvabex.customer.bean.GoodsDetailsBean;
import com.ca.jalvabex.customer.bean.ListTemplate.HomeTemplateBean;
import com.ca.jalvabex.customer.bean.ListTemplate.TitleBean;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.business.home.CommonApiManager;
import com.ca.jalvabex.customer.business.splash.iview.ISplashInitHomeView;
import com.ca.jalvabex.customer.business.splash.model.SplashCommonModel;
import com.ca.jalvabex.customer.common.mvp.BasePresenter;
import com.ca.jalvabex.customer.events.HomeAdvertEvent;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.google.gson.Gson;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SplashInitHomePresenter<V extends ISplashInitHomeView> extends BasePresenter<V> {
    private Context context;
    private SplashCommonModel splashCommonModel;
    /**
     * Created along with the presenter, so this Handler binds to the looper of the constructing
     * thread and handles the counting messages one at a time there.
     */
    private HomeApiHandler homeApiHandler = new HomeApiHandler();
    /**
     * Number of completions to wait for before the splash may continue: one for the template plus
     * one for each block request started.
     */
    private int apiCount = 0;

    public SplashInitHomePresenter(Context context,SplashCommonModel splashCommonModel){
        super(context);
        this.context = context;
        this.splashCommonModel = splashCommonModel;
    }

    private void sendHomeApiHandler(){
        if (homeApiHandler!=null){
            // Each posted message stands for one finished request.
            homeApiHandler.sendEmptyMessage(0);
        }
    }
    /**
     * 获取Home Template
     */
    void requestHomeTemplate() {
        // Counted before the request starts, so the template's own completion message is part of
        // the total.
        apiCount++;
        CommonApiManager.INSTANCE.requestModularTemplate("home", requestCallList, new CommonApiManager.CommonApiListener() {
            @Override
            public void onRequestTime(@NotNull String requestTime) {

            }

            @Override
            public void onModularCallback(@Nullable HomeTemplateBean homeTemplateBean) {
                // homeAdvertEvent is created only here, and the block callbacks write into its
                // maps, so no block request may start before this assignment.
                if (homeTemplateBean!=null&&homeTemplateBean.blocks!=null&&!homeTemplateBean.blocks.isEmpty()){
                    splashCommonModel.homeAdvertEvent = new HomeAdvertEvent();
                    splashCommonModel.homeAdvertEvent.homeTemplateBean = homeTemplateBean;
                    // Runs before sendHomeApiHandler so that apiCount already includes every block
                    // request when the first message is counted. Example: a template with one
                    // discount block and one popularCommodity block gives apiCount 1 + 2 = 3, and
                    // the third message, from whichever request finishes last, releases the
                    // splash.
                    filterAdvertBlock(homeTemplateBean.blocks);
                    sendHomeApiHandler();
                }else {
                    // Without template data no messages will be posted, so the splash is released
                    // directly.
                    getView().getSplashHandlerPresenter().sendAllTaskMessage();
                }
            }
        });
    }

    private void filterAdvertBlock(List<Object> blocks) {
        for (Object blocksBean : blocks) {
            String blockJson = new Gson().toJson(blocksBean);
            // Each block is serialised back to JSON so that its type and its specific bean can be
            // read whatever class the parsed block object has.
            String type = JsonParseUtils.getValueByKeyFromJson(blockJson, "type");
            switch (type) {
                case "discountMerchants":
                    //Restaurants special offer
                    ALineOfMultipleMerchantsBean specialOfferBean = JsonParseUtils.parseObjectJson(blockJson, ALineOfMultipleMerchantsBean.class);
                    if (specialOfferBean != null && specialOfferBean.value != null) {
                        // Incremented only when a request is actually started, which keeps
                        // apiCount equal to the number of messages that will arrive.
                        apiCount++;
                        requestMultipleMerchants(specialOfferBean.value.restaurantTypeId, specialOfferBean.cid);
                    }
                    break;
                case "discount":
                    TitleBean titleBean = JsonParseUtils.parseObjectJson(blockJson, TitleBean.class);
                    if (titleBean == null) {
                        // A null bean ends the whole loop, so later blocks start no request and
                        // are not counted.
                        return;
                    }
                    apiCount++;
                    requestDashGoods(titleBean.cid);
                    break;
                case "popularCommodity"://Popular products
                    TitleBean popTitleBean = JsonParseUtils.parseObjectJson(blockJson, TitleBean.class);
                    if (popTitleBean == null) {
                        return;
                    }
                    apiCount++;
                    requestHotGoods(popTitleBean.cid);
                    break;
                default:
                    break;
            }
        }
    }

    private void requestMultipleMerchants(int restaurantTypeId,String cid){
        CommonApiManager.INSTANCE.requestMultipleMerchants(restaurantTypeId, requestCallList, new CommonApiManager.CommonApiListener() {
            @Override
            public void onRequestTime(@NotNull String requestTime) {

            }

            @Override
            public void onMultipleMerchantsCallback(List<? extends RestaurantsBean> restaurantList) {
                // Stored under the block's cid so the list can be matched to its block; the cast
                // narrows the wildcard list type.
                splashCommonModel.homeAdvertEvent.multipleMerchantsListMap.put(cid, (List<RestaurantsBean>) restaurantList);
                sendHomeApiHandler();
            }
        });
    }

    private void requestHotGoods(String cid){
        CommonApiManager.INSTANCE.requestHotGoods(requestCallList, new CommonApiManager.CommonApiListener() {
            @Override
            public void onRequestTime(@NotNull String requestTime) {

            }

            @Override
            public void onWeekHotCallback(@Nullable List<? extends GoodsDetailsBean> hotGoodsList) {
                splashCommonModel.homeAdvertEvent.hotGoodsListMap.put(cid, (List<GoodsDetailsBean>) hotGoodsList);
                sendHomeApiHandler();
            }
        });
    }

    private void requestDashGoods(String cid){
        CommonApiManager.INSTANCE.requestDashGoods(requestCallList, new CommonApiManager.CommonApiListener() {
            @Override
            public void onRequestTime(@NotNull String requestTime) {

            }

            @Override
            public void onDashGoodsCallback(@Nullable List<? extends GoodsDetailsBean> dashGoodsList) {
                splashCommonModel.homeAdvertEvent.dashGoodsListMap.put(cid, (List<GoodsDetailsBean>) dashGoodsList);
                sendHomeApiHandler();
            }
        });
    }

    /**
     * Get bottom navigation bar theme
     */
    public void requestTabBarTheme() {
        // Passes a listener with no overridden callbacks, so this presenter neither waits for this
        // request nor counts it.
        CommonApiManager.INSTANCE.requestTabBarTheme(requestCallList, new CommonApiManager.CommonApiListener());
    }

    @SuppressLint("HandlerLeak")
    class HomeApiHandler extends Handler {
        int count = 0;
        @Override
        public void handleMessage(Message msg) {
            // Messages are handled on one looper, so count is incremented without races. The
            // splash continues when the number of finished requests equals apiCount.
            count++;
            if (count == apiCount){
                getView().getSplashHandlerPresenter().sendAllTaskMessage();
            }
        }
    }
}
