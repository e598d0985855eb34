/*
 * Loads one page of store reviews and prepares each review for display before the result reaches
 * the base loading use case. Successful responses pass through parseData, which builds highlighted
 * text and a recommended-goods line for every non-null review and wraps each one in a view-type
 * bean for the list adapter. Failed responses are reduced to their code and message. parseData
 * calls getContext() from the base class, so it runs inside the map step of the network stream.
 */
package com.ca.jalvabex.customer.app.evaluate.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.android.utils.CollectionUtils;
import ca.jalvabex.common.base.usecase.LoadingNetUseCase;
import ca.jalvabex.common.net.observer.ApiStatusCode;
import ca.jalvabex.lib_net.FTRetrofitClientV3;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.evaluate.api.PublishEvaluateApi;
import com.ca.jalvabex.customer.app.evaluate.model.RestaurantEvaluateBean;
import com.ca.jalvabex.customer.app.evaluate.model.viewtype.RestaurantEvaluateViewTypeBean;
import com.ca.jalvabex.customer.app.evaluate.usecase.request.RestaurantEvaluateLisRequest;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * desc：获取店铺评论数据
 */
public class RestaurantEvaluateListUseCase extends LoadingNetUseCase<RestaurantEvaluateLisRequest, RestaurantEvaluateBean, ExtraData> {

    public RestaurantEvaluateListUseCase(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    protected Observable<BaseResponse2<RestaurantEvaluateBean, ExtraData>> getObserver(RestaurantEvaluateLisRequest requestEntity) {
        return FTRetrofitClientV3.INSTANCE.getService(PublishEvaluateApi.class)
                .getRestaurantEvaluateList(requestEntity)
                .map(data -> {
                    // Only successful responses are parsed, and parseData always returns a new
                    // response rather than the one it receives.
                    if (data.isSuccess()) {
                        //处理高亮显示的数据
                        return parseData(data);

                    } else {
                        BaseResponse2<RestaurantEvaluateBean, ExtraData> errData = new BaseResponse2<>();
                        errData.setCode(data.getCode());
                        errData.setMessage(data.getMessage());
                        return errData;
                    }
                });
    }

    /**
     * Builds a new response whose code is set to the Java success code and whose data and message
     * come from the input. When the data is null or has no reviews, the data is passed through
     * without a view-type list.
     */
    private BaseResponse2<RestaurantEvaluateBean, ExtraData> parseData(BaseResponse2<RestaurantEvaluateBean, ExtraData> data) {
        RestaurantEvaluateBean reviewInfoVosDTOList = data.getData();
        if (reviewInfoVosDTOList != null && !CollectionUtils.checkCollectionEmpty(reviewInfoVosDTOList.getReviewInfoVos())) {

            List<RestaurantEvaluateViewTypeBean> viewTypeBeans = new ArrayList<>();
            for (RestaurantEvaluateBean.ReviewInfoVosDTO reviewInfoVosDTO : reviewInfoVosDTOList.getReviewInfoVos()) {
                //防空对象
                if (reviewInfoVosDTO == null) {
                    continue;
                }
                //处理高亮显示的数据
                reviewInfoVosDTO.setTranslateBeforeContent(reviewInfoVosDTO.assembleHighLightContent(getContext()));
                // The label comes from the localized evaluate_recommend string, and the true flag
                // is passed through unchanged to getRecommendGoods.
                reviewInfoVosDTO.setRecommendGoodsHighlightContent(
                        reviewInfoVosDTO.getRecommendGoods(getContext(),
                                getContext().getString(com.ca.jalvabex.customer.R.string.evaluate_recommend),
                                true));

                // Because null reviews are skipped, this list can be shorter than the review list:
                // with three reviews of which one is null, two beans are added.
                viewTypeBeans.add(new RestaurantEvaluateViewTypeBean(reviewInfoVosDTO));
            }

            // This is set whenever the review list is non-empty, even when every entry was null
            // and the list ends up empty.
            reviewInfoVosDTOList.setViewTypeList(viewTypeBeans);
        }
        BaseResponse2<RestaurantEvaluateBean, ExtraData> baseResponse2 = new BaseResponse2<>();
        baseResponse2.setData(reviewInfoVosDTOList);
        baseResponse2.setCode(ApiStatusCode.SUCCESS_CODE_JAVA.getApiStatusCode());
        baseResponse2.setMessage(data.getMessage());
        return baseResponse2;
    }
}
