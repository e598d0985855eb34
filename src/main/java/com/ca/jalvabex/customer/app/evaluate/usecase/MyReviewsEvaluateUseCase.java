/*
 * Loads the user's own reviews and turns each review into a list row before the result reaches the
 * subscriber. getObserver maps the response of getReviewsEvaluateList and, on success only, calls
 * buildViewTypeList. That method writes display text onto each review and stores the rows on the
 * same bean; the response object itself is passed on.
 */
package com.ca.jalvabex.customer.app.evaluate.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.android.utils.CollectionUtils;
import ca.jalvabex.common.base.usecase.LoadingNetUseCase;
import ca.jalvabex.lib_net.FTRetrofitClientV3;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.evaluate.api.PublishEvaluateApi;
import com.ca.jalvabex.customer.app.evaluate.model.RestaurantEvaluateBean;
import com.ca.jalvabex.customer.app.evaluate.model.viewtype.RestaurantEvaluateViewTypeBean;
import com.ca.jalvabex.model.restaurant.evaluate.request.MyReviewsEvaluateRequest;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * desc：获取"我的评价"列表，每条评价包成一行 view type 数据
 */
public class MyReviewsEvaluateUseCase extends LoadingNetUseCase<MyReviewsEvaluateRequest, RestaurantEvaluateBean, ExtraData> {

    public MyReviewsEvaluateUseCase(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    protected Observable<BaseResponse2<RestaurantEvaluateBean, ExtraData>> getObserver(MyReviewsEvaluateRequest request) {
        return FTRetrofitClientV3.INSTANCE.getService(PublishEvaluateApi.class)
                .getReviewsEvaluateList(request)
                .map(data -> {
                    // Failed responses pass through untouched, so their data gets no viewTypeList.
                    if (data.isSuccess()) {
                        buildViewTypeList(data.getData());
                    }
                    return data;
                });
    }

    /**
     * Wraps every non-null review in a view-type row, with the same highlight and recommended
     * goods text as the restaurant's review list. Null data or an empty review list leaves
     * viewTypeList unset, which the presenter treats as the last page.
     */
    private void buildViewTypeList(RestaurantEvaluateBean evaluateBean) {
        if (evaluateBean == null || CollectionUtils.checkCollectionEmpty(evaluateBean.getReviewInfoVos())) {
            return;
        }
        List<RestaurantEvaluateViewTypeBean> viewTypeBeans = new ArrayList<>();
        for (RestaurantEvaluateBean.ReviewInfoVosDTO reviewInfoVosDTO : evaluateBean.getReviewInfoVos()) {
            if (reviewInfoVosDTO == null) {
                continue;
            }
            // The highlighted text is stored back on the review itself as its
            // translateBeforeContent.
            reviewInfoVosDTO.setTranslateBeforeContent(reviewInfoVosDTO.assembleHighLightContent(getContext()));
            // The recommended-goods text uses the evaluate_recommend string and the true flag,
            // matching the restaurant list.
            reviewInfoVosDTO.setRecommendGoodsHighlightContent(
                    reviewInfoVosDTO.getRecommendGoods(getContext(),
                            getContext().getString(com.ca.jalvabex.customer.R.string.evaluate_recommend),
                            true));
            viewTypeBeans.add(new RestaurantEvaluateViewTypeBean(reviewInfoVosDTO));
        }
        // This is set even when every entry was null, which gives an empty row list rather than
        // none.
        evaluateBean.setViewTypeList(viewTypeBeans);
    }
}
