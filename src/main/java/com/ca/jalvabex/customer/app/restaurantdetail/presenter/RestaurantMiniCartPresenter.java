/*
 * Loads a restaurant's mini shopping cart, hands it to the view wrapped with the selected shipping
 * type, and reports cart-change counters. attachView creates the use cases, so it must precede
 * requestMiniShopCart and reportMiniShopChangeMetric. The cart observer turns each kind of server
 * error into a toast or dialog and can start a reload through requestMiniShopCart. A weakly held
 * login listener, registered on the clear-cart use case, resets the page after a successful login.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.presenter;

import ca.jalvabex.android.logger.FtLogger;
import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.net.observer.SilenceBizResultObserver;
import ca.jalvabex.common.utils.Utils;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.android.restaurant.detail.RestaurantConstant;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurantdetail.RestaurantMiniCartContact;
import com.ca.jalvabex.customer.app.restaurantdetail.module.MiniShopCartBeanWrapper;
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.CheckLoginUseCase;
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryClearShopCartUseCase;
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryMiniShopCartUseCase;
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.observer.AddGoodsToCartBaseObserver;
import com.ca.jalvabex.datasource.common.repository.CommonApiRepository;
import com.ca.jalvabex.domain.common.ReportGrafanaMetricUseCase;
import com.ca.jalvabex.domain.common.request.ReportGrafanaMetricRequest;
import com.ca.jalvabex.model.good.MiniShopCartBean;

import java.lang.ref.WeakReference;

public class RestaurantMiniCartPresenter extends BasePresenter<RestaurantMiniCartContact.View>
    implements RestaurantMiniCartContact.Presenter {

  protected QueryMiniShopCartUseCase mMiniShopCartCase;
  protected QueryClearShopCartUseCase mClearShopCartCase;
  /**
   * Built once in the constructor and registered again on each new clear-cart use case created in
   * attachView.
   */
  protected RestaurantMiniCartPresenter.LoginStateChangedListener mLoginStateChangedListener;
  private ReportGrafanaMetricUseCase reportGrafanaMetricUseCase;


  public RestaurantMiniCartPresenter() {
    mLoginStateChangedListener = new RestaurantMiniCartPresenter.LoginStateChangedListener(this);
  }

  @Override
  public void attachView(RestaurantMiniCartContact.View view) {
    super.attachView(view);
    // The cart use cases take getLifecycleOwnerCompat, while the metric use case below takes the
    // view's page lifecycle owner.
    mMiniShopCartCase = new QueryMiniShopCartUseCase(getLifecycleOwnerCompat());
    mClearShopCartCase = new QueryClearShopCartUseCase(getLifecycleOwnerCompat());
    // A login success reported by the clear-cart use case reaches resetRestaurantPage through this
    // listener.
    mClearShopCartCase.setOnLoginStateChangeListener(mLoginStateChangedListener);
    reportGrafanaMetricUseCase = new ReportGrafanaMetricUseCase(view.getPageLifecycleOwner(),new CommonApiRepository());
  }

  @Override
  public void requestMiniShopCart(QueryMiniShopCartUseCase.RestaurantShopCartRequest request,
      boolean isShowActivityLoading) {

    // Without a view nothing is requested and no loading indicator is opened.
    if (getView() == null) {
      return;
    }

    if (isShowActivityLoading  && getView() != null) {
      getView().showActivityLoading();
    }
    // The use case's own loading is turned off; only the activity-level loading chosen by the flag
    // is shown, and the observer gets the same flag so it dismisses only what was shown.
    mMiniShopCartCase.setShowLoading(false);
    mMiniShopCartCase.execute(request, new ShopCartListObserver(isShowActivityLoading));
  }

  @Override
  public void reportMiniShopChangeMetric(String eventKey) {
     // Logged before sending; the empty observer callbacks discard the outcome.
     FtLogger.d("MiniShopGoodsChangeMetric","report eventKey="+eventKey);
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
   * Each request gets its own observer carrying that request's loading flag.
   */
  protected class ShopCartListObserver extends AddGoodsToCartBaseObserver {

    private final boolean isShowActivityLoading;

    public ShopCartListObserver(boolean isShowActivityLoading) {
      this.isShowActivityLoading = isShowActivityLoading;
    }

    @Override
    protected boolean isServerError(Throwable throwable) {
      // Tells the base observer that no throwable counts as a server error.
      return false;
    }

    @Override
    protected void success(BaseResponse2<MiniShopCartBean, ExtraData> result) {

      if (getView() == null) {
        return;
      }

      // With null data the view is not updated and the loading is not dismissed here.
      if (result.getData() != null) {
        // The shipping type is read from the view when the response arrives, not taken from the
        // request.
        getView().updateMiniShopCart(MiniShopCartBeanWrapper.create(result.getData(), getView().getSelectedShippingType()));
        getView().showMiniShopCartError(result.getData().getAlertMessage());
        dismissLoading();
      }
    }

    /**
     * Dismisses loading again after completion, covering responses whose data was null.
     */
    @Override
    public void onComplete() {
      super.onComplete();

      dismissLoading();
    }

    @Override
    protected void onApiError(int code, String errMsg, Throwable throwable) {
      dismissLoading();
    }

    /**
     * Does nothing for a request that showed no activity loading, or once the view is gone.
     */
    private void dismissLoading() {

      if (isShowActivityLoading && getView() != null) {
        getView().dismissActivityLoading();
      }
    }

    /**
     * Reload hook: rebuilds the request for the current shipping type and queries again without
     * activity loading.
     */
    @Override
    protected void requestMiniShopCart() {

      if (getView() == null) {
        return;
      }

      QueryMiniShopCartUseCase.RestaurantShopCartRequest request = getView().getShopCartRequest(getView().getSelectedShippingType());
      RestaurantMiniCartPresenter.this.requestMiniShopCart(request, false);
    }

    /**
     * Restaurant errors are shown as a plain toast of the server message.
     */
    @Override
    protected void showRestaurantError(String errMsg) {

      if (getView() == null) {
        return;
      }

      getView().showToast(errMsg);
    }

    /**
     * Goods errors take the same plain toast path as restaurant errors.
     */
    @Override
    protected void showGoodsError(String errMsg) {

      if (getView() == null) {
        return;
      }
      getView().showToast(errMsg);
    }

    @Override
    protected void showBulkError(String errMsg, int status) {

      if (getView() == null) {
        return;
      }
      // The numeric status is converted through RestaurantConstant before the dialog gets it.
      getView().showBulkErrorStatusDialog(errMsg,
          RestaurantConstant.convertShareDeliveryStatus(status));
    }

    @Override
    protected void showBeyondCategoryLimitError(String errMsg) {
      if (getView() == null) {
        return;
      }
      // Pairs the category-limit string resource with the server message.
      getView().showNormalErrorDialog(getView().getPageContext().getResources()
          .getString(R.string.restaurant_categoryLimit), errMsg);
    }

    /**
     * Unlike the other handlers, this one checks the view inline but equally skips when it is
     * gone.
     */
    @Override
    protected void showRestaurantDisableStatusError(String errorMsg) {
      if(getView()!=null){
        getView().showRestaurantDisableDialog(errorMsg);
      }
    }
  }

  /**
   * Static and holding the presenter only through a WeakReference, so the use case that keeps this
   * listener does not keep the presenter reachable.
   */
  protected static class LoginStateChangedListener implements
      CheckLoginUseCase.OnLoginStateChangeListener {

    private final WeakReference<RestaurantMiniCartPresenter> wr;

    public LoginStateChangedListener(RestaurantMiniCartPresenter presenter) {
      this.wr = new WeakReference<>(presenter);
    }

    @Override
    public void onLoginSuccess() {

      // Both the presenter and its view are checked, since either may be gone when the login
      // finishes.
      if (wr.get() == null || wr.get().getView() == null) {
        return;
      }

      wr.get().getView()
          .resetRestaurantPage(wr.get().getView().getSelectedShippingType());
    }

    /**
     * A cancelled login leaves the page unchanged.
     */
    @Override
    public void onLoginCancel() {

    }
  }
}
