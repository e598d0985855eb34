/*
 * Loads restaurant pages for the merchant list and hands each result to the view. A first load
 * builds filter and page parameters from the MerchantListModel toggles, tab and location. A later
 * load follows the next-page link kept on the current tab's cache bean. A failed request or a
 * missing next page reaches the view as a null list.
 */
package com.ca.jalvabex.customer.business.takeOut.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.MerchantListCacheBean;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.business.takeOut.iview.IMerchantListView;
import com.ca.jalvabex.customer.business.takeOut.model.MerchantListModel;
import com.ca.jalvabex.customer.common.mvp.BasePresenter;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.log.LogUtils;
import com.library.okhttp3.OkHttpUtils;
import com.library.okhttp3.callback.BodyAndHeadersCallback;

import java.util.List;

import okhttp3.Headers;

/**
 * Describe: 商家列表presenter
 */
public class MerchantListPresenter<V extends IMerchantListView> extends BasePresenter<V> {

    private Context context;
    private MerchantListModel merchantListModel;

    public MerchantListPresenter(Context context, MerchantListModel merchantListModel) {
        super(context);
        this.context = context;
        this.merchantListModel = merchantListModel;
    }

    //请求获取推荐商家数据
    public void requestMerchantListData(final String secondaryClassificationName, final boolean isLoadForFirst) {
        String reqUrl;
        if (isLoadForFirst) {
            RequestUtils.Builder filterBuilder = RequestUtils.Builder();
            // keywords is sent only when a first category name is set, and condition only when at
            // least one filter toggle is on.
            if (!TextUtils.isEmpty(merchantListModel.firstCategoryName)) {
                filterBuilder.put("keywords", merchantListModel.firstCategoryName);
            }
            if (merchantListModel.getConditionValue().length > 0) {
                filterBuilder.put("condition", merchantListModel.getConditionValue());
            }
            // order is always sent, as an empty string on the featured tab; the shipping type
            // comes from the model and the coordinates from the app config.
            filterBuilder.put("order", merchantListModel.getOrderValue(context))
                    .put("shippingType", merchantListModel.preferShippingType)
                    .put("latitude", FTApplication.getConfig().getSelectedLatitude())
                    .put("longitude", FTApplication.getConfig().getSelectedLongitude());
            String filter = filterBuilder.builder();
            // The first page asks for up to 30 restaurants; later pages use whatever URL the
            // stored page info yields.
            String pageInfo = RequestUtils.Builder()
                    .put("limit", 30)
                    .builder();
            reqUrl = FTApplication.getApp().getBaseUrl() + "areas/" + merchantListModel.areas +
                    "/character/" + merchantListModel.characterId + "/restaurants?filter=" + filter + "&pageinfo=" + pageInfo;
            LogUtils.d("商家列表", "url:" + reqUrl);
        } else {
            MerchantListCacheBean merchantListCacheBean = merchantListModel.getMerchantListCacheBean(context);
            // The next-page URL comes from page info saved by the previous response; an empty
            // result means there is nothing more to load.
            reqUrl = RequestUtils.getLinkNextPageUrl(merchantListCacheBean.pageInfoMap);
            if (TextUtils.isEmpty(reqUrl)) {
                if (getView() != null) {
                    // The view gets a null list and no request is made.
                    getView().updateMerchantList(null, secondaryClassificationName, isLoadForFirst, merchantListModel.characterId);
                }
                return;
            }
        }

        final MerchantListCacheBean requestCacheBean = merchantListModel.getMerchantListCacheBean(context);
        OkHttpUtils.get().url(reqUrl).headers(RequestUtils.assembleRequestHeaders()).build(requestCallList).execute(new BodyAndHeadersCallback() {
            @Override
            public void onFailed(Exception errJSON, int code, String errMsg) {
                LogUtils.d(TAG, "请求推荐商家数据 error == " + errMsg);

                // Failures reach the view as a null list, with the same arguments as the request.
                if (getView() != null)
                    getView().updateMerchantList(null, secondaryClassificationName, isLoadForFirst, merchantListModel.characterId);
            }

            @Override
            public void onSuccess(String body, Headers headers, int code) {
                if (!TextUtils.isEmpty(body)) {
                    LogUtils.d(TAG, "请求推荐商家数据 body == firstCategoryName:" + merchantListModel.firstCategoryName + ":" + body);

                    // The body is parsed as a JSON array of restaurants; paging links come
                    // separately from the response headers.
                    List<RestaurantsBean> merchantTemp = JsonParseUtils.parseArrayJson(body, RestaurantsBean.class);
                    // Page info is stored on the bean for the model's tab at request time. If
                    // that tab has no map entry, the bean is discarded.
                    requestCacheBean.pageInfoMap = RequestUtils.parseLinkPageInfo(headers);

                    if (getView() != null) {
                        getView().updateMerchantList(merchantTemp, secondaryClassificationName, isLoadForFirst, merchantListModel.characterId);
                    }
                }
            }
        });
    }
}
