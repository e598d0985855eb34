/*
 * Drives the take-out screen: builds one fragment per tab from TakeOutModel, and requests
 * recommended dishes and the area list. Each tab fragment gets the model's TakeOutDto, a category
 * name, the location and the shipping type, so those model fields must be set before
 * getTakeOutFragments runs. Recommended dishes go straight to the view. The area list is stored in
 * the model with a nearby entry put first, and only then is the view told to refresh.
 */
package com.ca.jalvabex.customer.business.takeOut.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.ChoiceLocationBean;
import com.ca.jalvabex.customer.bean.RecommendedDishesBean;
import com.ca.jalvabex.customer.business.takeOut.fragment.TakeOutFragment;
import com.ca.jalvabex.customer.business.takeOut.iview.ITakeOutView;
import com.ca.jalvabex.customer.business.takeOut.model.TakeOutModel;
import com.ca.jalvabex.customer.common.mvp.BasePresenter;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.log.LogUtils;
import com.library.okhttp3.OkHttpUtils;
import com.library.okhttp3.callback.BodyAndHeadersCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;

public class TakeOutPresenter<V extends ITakeOutView> extends BasePresenter<V> {

    private Context context;
    private TakeOutModel takeOutModel;

    public TakeOutPresenter(Context context, TakeOutModel takeOutModel) {
        super(context);
        this.context = context;
        this.takeOutModel = takeOutModel;
    }

    public List<Fragment> getTakeOutFragments() {
        List<Fragment> fragmentList = new ArrayList<>();

        // The tab count is 9 when first classification is shown and 1 otherwise, since
        // getTabNamesList returns either all categories or only the first.
        for (int i = 0; i < takeOutModel.takeOutDto.getTabNamesList().size(); i++) {
            String secondaryCategoryName;

            // With a single tab, the fragment gets an empty category name rather than that tab's
            // localized text; with several tabs, each fragment gets its own tab's string, so index
            // 1 yields the second resource's text.
            if (takeOutModel.takeOutDto.getTabNamesList().size() == 1) {
                //一级分类
                secondaryCategoryName = "";
            } else {
                //二级分类名
                secondaryCategoryName = context.getString(takeOutModel.takeOutDto.getTabNamesList().get(i));
            }

            // All fragments are passed the same TakeOutDto instance, character and shipping type;
            // only the category name differs.
            TakeOutFragment takeOutFragment = TakeOutFragment.newInstance(takeOutModel.takeOutDto, secondaryCategoryName, takeOutModel.character, takeOutModel.preferShippingType);
            fragmentList.add(takeOutFragment);
        }
        return fragmentList;
    }

    /**
     * 请求推荐菜数据
     */
    public void requestRecommendedDishes() {
        // The ad type and a page limit of 30 go as query parameters, with the limit written as a
        // literal string.
        Map<String, String> params = new HashMap<>();
        params.put("ad_type", "5");
        params.put("pageinfo", "{\"limit\":30}");

        String reqUrl = FTApplication.getApp().getBaseUrl() + "ads";

        OkHttpUtils.get().url(reqUrl).params(params).headers(RequestUtils.assembleRequestHeaders()).build(requestCallList).execute(new BodyAndHeadersCallback() {
            @Override
            public void onFailed(Exception errJSON, int code, String errMsg) {
                LogUtils.d(TAG, "推荐菜品   --------   请求\"推荐菜品\"数据 --error-- " + errMsg);
                if (getView() != null) {
                    // A failed request reaches the view as null.
                    getView().updateRecommendedRishesData(null);
                }
            }

            @Override
            public void onSuccess(String body, Headers headers, int code) {
                if (!TextUtils.isEmpty(body)) {
                    LogUtils.d(TAG, "推荐菜品   --------   请求\"推荐菜品\"数据 --- " + body);
                    List<RecommendedDishesBean> recommendedDishesBeanList = JsonParseUtils.parseArrayJson(body, RecommendedDishesBean.class);
                    if (getView() != null) {
                        getView().updateRecommendedRishesData(recommendedDishesBeanList);
                    }
                }
            }
        });
    }

    /**
     * 请求地区列表，作为餐厅的索引做等级筛选
     */
    public void requestGlobalCoupons() {
        // Requests the areas endpoint with a page limit of 30; the parsed list feeds the location
        // choices stored in the model.
        Map<String, String> params = new HashMap<>();
        params.put("pageinfo", "{\"limit\":30}");

        String reqUrl = FTApplication.getApp().getBaseUrl() + "areas";

        OkHttpUtils.get().url(reqUrl).params(params).headers(RequestUtils.assembleRequestHeaders()).build(requestCallList).execute(new BodyAndHeadersCallback() {
            // Failures are ignored: the model keeps its previous list and the view is not
            // notified.
            @Override
            public void onFailed(Exception errJSON, int code, String errMsg) {

            }

            @Override
            public void onSuccess(String body, Headers headers, int code) {
                if (!TextUtils.isEmpty(body)) {
                    // Each successful response replaces any earlier list in the model.
                    takeOutModel.choiceLocationBeanList = JsonParseUtils.parseArrayJson(body, ChoiceLocationBean.class);

                    // searchName is reset to the nearby label on every successful load.
                    takeOutModel.searchName = context.getResources().getString(R.string.afhalen_nearby);
                    ChoiceLocationBean choiceLocationBeanTemp = new ChoiceLocationBean();
                    choiceLocationBeanTemp.name = takeOutModel.searchName;
                    // The nearby entry has only its name set and sits at index 0, so a response of
                    // 5 areas leaves 6 entries with nearby first.
                    takeOutModel.choiceLocationBeanList.add(0, choiceLocationBeanTemp);

                    if (getView() != null) {
                        getView().updateSearchResruarantData();
                    }

                    LogUtils.d(TAG, "餐厅的   --------   请求\"搜索餐厅索引\"数据 --- size:" + takeOutModel.choiceLocationBeanList.size() + ":" + body);

                }
            }
        });
    }
}
