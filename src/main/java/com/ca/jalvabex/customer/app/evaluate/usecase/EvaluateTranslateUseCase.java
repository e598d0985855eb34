/*
 * Requests a translation of a review and, on success, attaches a highlighted span built from the
 * translated text and the goods list held in a field. setChosenGoodsList has to be called before
 * the request runs, because the map step reads that field when the response arrives. Failed
 * responses are rebuilt to carry only their code and message.
 */
package com.ca.jalvabex.customer.app.evaluate.usecase;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.usecase.LoadingNetUseCase;
import ca.jalvabex.lib_net.FTRetrofitClientV3;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.evaluate.api.PublishEvaluateApi;
import com.ca.jalvabex.customer.app.evaluate.model.EvaluateTranslateBean;
import com.ca.jalvabex.customer.app.evaluate.model.RestaurantEvaluateBean;
import com.ca.jalvabex.customer.app.evaluate.usecase.request.EvaluateTranslateRequest;

import io.reactivex.Observable;

import java.util.List;

/**
 * desc：翻译评论内容
 */
public class EvaluateTranslateUseCase extends LoadingNetUseCase<EvaluateTranslateRequest, EvaluateTranslateBean, ExtraData> {

    /**
     * Goods used to mark highlighted parts of the translated text; null until setChosenGoodsList
     * is called, and passed as is to assembleHighLightContent.
     */
    private List<RestaurantEvaluateBean.ReviewInfoVosDTO.ChosenGoodsListDTO> chosenGoodsList;

    public EvaluateTranslateUseCase(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    public void setChosenGoodsList(List<RestaurantEvaluateBean.ReviewInfoVosDTO.ChosenGoodsListDTO> chosenGoodsList) {
        this.chosenGoodsList = chosenGoodsList;
    }

    @Override
    protected Observable<BaseResponse2<EvaluateTranslateBean, ExtraData>> getObserver(EvaluateTranslateRequest requestEntity) {
        return FTRetrofitClientV3.INSTANCE.getService(PublishEvaluateApi.class)
                .translateEvaluate(requestEntity)
                .map(data -> {
                    // On success the same response object is returned, with its data updated in
                    // place.
                    if (data.isSuccess()) {
                        //处理高亮显示的数据
                        EvaluateTranslateBean reviewInfoVosDTOList = data.getData();
                        // Highlighting is skipped when the data is null or the translated text is
                        // null or empty, so the span stays unset in those cases.
                        if (reviewInfoVosDTOList != null && !TextUtils.isEmpty(reviewInfoVosDTOList.getReviewTranslatedText())) {
                            reviewInfoVosDTOList.setReviewTranslatedSpan(reviewInfoVosDTOList.assembleHighLightContent(getContext(), chosenGoodsList));
                        }
                        return data;

                    } else {
                        // A fresh response is built from only the code and message, so any data
                        // the server sent with an error is dropped.
                        BaseResponse2<EvaluateTranslateBean, ExtraData> errData = new BaseResponse2<>();
                        errData.setCode(data.getCode());
                        errData.setMessage(data.getMessage());
                        return errData;
                    }
                });
    }
}
