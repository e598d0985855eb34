/*
 * Translates a single review on request and reports the result to the item at the given position.
 * translate marks that position as in progress, sends the text to a translation use case, and the
 * observer calls back to the same position. Success needs data with a non-empty target; every
 * other outcome calls translateFail and shows the same failure toast. attachView must run first,
 * since it creates the use case.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.presenter;

import android.text.TextUtils;

import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurantdetail.ReviewsContact;
import com.ca.jalvabex.customer.app.restaurantdetail.module.TranslateResultModel;
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.TranslateByLangUseCase;

import jalvabex.common.android.prompt.toast.FTToast;

public class ReviewsPresenter extends BasePresenter<ReviewsContact.View> implements ReviewsContact.Presenter {

   private TranslateByLangUseCase translateByLangUseCase;

   public ReviewsPresenter() {
   }

   @Override
   public void attachView(ReviewsContact.View view) {
      super.attachView(view);
      // Rebuilt on each attach from the new view's page lifecycle owner.
      translateByLangUseCase = new TranslateByLangUseCase(view.getPageLifecycleOwner());
   }

   @Override
   public void translate(final int position, String msg) {
      // Empty or null text returns before any progress indicator is shown.
      if (TextUtils.isEmpty(msg)) {
         return;
      }
      if (getView() == null) return;
      getView().showTranslateProgress(position);
      TranslateByLangUseCase.TranslateRequest request = new TranslateByLangUseCase.TranslateRequest(msg);
      // The final position lets the anonymous observer report to the item that started this
      // request.
      translateByLangUseCase.execute(request, new BizResultObserver<TranslateResultModel, ExtraData>() {

         @Override
         protected void success(BaseResponse2<TranslateResultModel, ExtraData> result) {
            // Data whose target is null or empty is treated like an error, with the same fail call
            // and toast.
            if (result.getData() != null) {
               if (!TextUtils.isEmpty(result.getData().getTarget())) {
                  getView().translateSuccess(position, result.getData());
               } else {
                  getView().translateFail(position);
                  FTToast.INSTANCE.showToast(getView().getPageActivity(),R.string.evaluate_translate_fail_text);
               }
            } else {
               getView().translateFail(position);
               FTToast.INSTANCE.showToast(getView().getPageActivity(),R.string.evaluate_translate_fail_text);
            }
         }

         @Override
         protected void onBusinessError(int code, String errMsg, BaseResponse2<TranslateResultModel, ExtraData> result) {
            // Business errors drop the server message and show the fixed failure text.
            getView().translateFail(position);
            FTToast.INSTANCE.showToast(getView().getPageActivity(),R.string.evaluate_translate_fail_text);
         }

         @Override
         protected void onApiError(int code, String errMsg, Throwable throwable) {
            getView().translateFail(position);
            FTToast.INSTANCE.showToast(getView().getPageActivity(),R.string.evaluate_translate_fail_text);
         }

         // The base toast handling runs first, then the item is marked failed and the fixed
         // failure toast is shown as well.
         @Override
         protected void onErrorToast(String msg) {
            super.onErrorToast(msg);
            getView().translateFail(position);
            FTToast.INSTANCE.showToast(getView().getPageActivity(),R.string.evaluate_translate_fail_text);
         }
      });
   }
}
