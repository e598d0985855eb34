/*
 * Fetches a restaurant's information and passes it to the page, and reports counter metrics when
 * asked. attachView builds both use cases from the view's page lifecycle owner, so it must run
 * before queryRestaurantInformation or reportPreferredDialogShow. Fetched data reaches the view
 * only through showContentPageView, and failures of either call produce no view callback.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.presenter;

import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.common.net.observer.SilenceBizResultObserver;
import ca.jalvabex.common.utils.Utils;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.restaurantdetail.RestaurantInformationContact;
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantInformationBean;
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryRestaurantInformationUseCase;
import com.ca.jalvabex.datasource.common.repository.CommonApiRepository;
import com.ca.jalvabex.domain.common.ReportGrafanaMetricUseCase;
import com.ca.jalvabex.domain.common.request.ReportGrafanaMetricRequest;

public class RestaurantInformationPresenter extends BasePresenter<RestaurantInformationContact.View>
      implements RestaurantInformationContact.Presenter {

   /**
    * Null until attachView runs, then replaced on every attach.
    */
   private QueryRestaurantInformationUseCase mQueryRestaurantInformationUseCase;
   private ReportGrafanaMetricUseCase reportGrafanaMetricUseCase;
   /**
    * Created once per presenter and handed to each metric use case that attachView builds.
    */
   private CommonApiRepository commonApiRepository = new CommonApiRepository();

   public RestaurantInformationPresenter() {
   }

   @Override
   public void attachView(RestaurantInformationContact.View view) {
      super.attachView(view);
      // Use cases are rebuilt on each attach from the new view's lifecycle owner.
      mQueryRestaurantInformationUseCase = new QueryRestaurantInformationUseCase(view.getPageLifecycleOwner());
      reportGrafanaMetricUseCase = new ReportGrafanaMetricUseCase(view.getPageLifecycleOwner(),commonApiRepository);
   }

   @Override
   public void queryRestaurantInformation(String restaurantId, String shoppingType, String rTraceId) {
      // The three arguments go unchanged into the request, and each query gets its own result
      // observer.
      QueryRestaurantInformationUseCase.Request request = new QueryRestaurantInformationUseCase.Request(restaurantId, shoppingType, rTraceId);
      mQueryRestaurantInformationUseCase.execute(request, new QueryRestaurantInformationObservable());
   }

   @Override
   public void reportPreferredDialogShow(String eventKey) {
         // Sends eventKey as a "counter" metric tagged with the device type, with the last field
         // left null; the empty callbacks below discard success and failure alike.
         reportGrafanaMetricUseCase.execute(new ReportGrafanaMetricRequest(
               eventKey,
               "counter",
               Utils.getFtDeviceType(),
               null
         ),new SilenceBizResultObserver<Object, ExtraData>() {
            @Override
            protected void success(BaseResponse2<Object, ExtraData> result) {

            }

            @Override
            protected void onBusinessError(int code, String errMsg, BaseResponse2<Object, ExtraData> result) {

            }

            @Override
            protected void onApiError(int code, String errMsg, Throwable throwable) {

            }
         });
   }

   /**
    * Forwards the payload only when both response and data are non-null and a view is still
    * attached; business and network errors leave the view untouched.
    */
   private class QueryRestaurantInformationObservable extends BizResultObserver<RestaurantInformationBean, ExtraData> {

      @Override
      protected void success(BaseResponse2<RestaurantInformationBean, ExtraData> result) {
         if (result != null && result.getData() != null && getView() != null) {
            getView().showContentPageView(result.getData());
         }
      }

      @Override
      protected void onBusinessError(int code, String errMsg, BaseResponse2<RestaurantInformationBean, ExtraData> result) {

      }

      @Override
      protected void onApiError(int code, String errMsg, Throwable throwable) {

      }
   }
}
