/*
 * Presenter for the restaurant detail page. It loads the combined detail-and-attribute response
 * and moves the view between its loading, content, empty and error states. It also handles
 * collecting and uncollecting the restaurant, sharing, claiming coupons and vouchers, point
 * exchange and the distance lookup. attachView must run before any request method, because it is
 * the only place the use cases are created. The one piece of shared state is a cache of discount
 * attribute beans keyed by shipping type. Detail loads, attribute requests and store-points
 * updates fill it; requestRestaurantDetailAttribute reads it; the collect reward dialog clears it.
 * Full loads and pull refreshes ask an optional pursuit refresh delegate for a token before the
 * request and hand it back when the request finishes.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.android.login.FTLoginUnifyManager;
import ca.jalvabex.android.login.obsever.FTLoginResultObserver;
import ca.jalvabex.android.tracker.FTTracker;
import ca.jalvabex.common.net.BusinessErrorHunter;
import ca.jalvabex.common.net.observer.ApiStatusCode;
import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.common.net.observer.RefreshResultObserver;
import ca.jalvabex.common.net.observer.SilenceBizResultObserver;
import ca.jalvabex.common.ui.widgets.notification.ActivityRemindNotificationHelper;
import ca.jalvabex.common.utils.UserInfoHolder;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.coupon.view.fragment.PointExchangeCouponDialogFragment;
import com.ca.jalvabex.coupon.view.fragment.PointExchangeCouponDialogUIModel;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.AppConstants;
import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils;
import com.ca.jalvabex.customer.app.analytics.growingio.event.RestaurantGioEventTracker;
import com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.CollectSuccessDialog;
import com.ca.jalvabex.customer.app.p_restaurant.detail.ktx.RestaurantDetailManager;
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.ReceiveCouponBean;
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.RestaurantDiscountsAndVoucherCouponsBean;
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.StoreOffersBean;
import com.ca.jalvabex.customer.app.p_restaurant.detail.usecase.RestaurantDiscountsAndVoucherCouponsUseCase;
import com.ca.jalvabex.customer.app.p_restaurant.detail.usecase.RestaurantGetCouponListUseCase;
import com.ca.jalvabex.customer.app.p_restaurant.detail.usecase.RestaurantGetCouponRequest;
import com.ca.jalvabex.customer.app.p_restaurant.detail.usecase.RestaurantReceiveCouponCase;
import com.ca.jalvabex.customer.app.p_restaurant.marketing.ShareInfoBeanFactory;
import com.ca.jalvabex.customer.app.p_restaurant.marketing.usecase.MerchantMarketingRequest;
import com.ca.jalvabex.customer.app.p_restaurant.marketing.usecase.MerchantMarketingUseCase;
import com.ca.jalvabex.customer.app.restaurantdetail.RestaurantDetailContact;
import com.ca.jalvabex.customer.app.restaurantdetail.RestaurantMiniCartContact;
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantDetailAndAttributeBean;
import com.ca.jalvabex.customer.app.restaurantdetail.pursuit.RestaurantPursuitRefreshDelegate;
import com.ca.jalvabex.customer.app.restaurantdetail.pursuit.RestaurantPursuitRefreshHost;
import com.ca.jalvabex.customer.app.restaurantdetail.pursuit.RestaurantPursuitRefreshState;
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.DoCancelCollectRestaurantUseCase;
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.DoCollectRestaurantUseCase;
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.ZipRestaurantDetailAndAttributeUseCase;
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.request.ReceiveCouponRequest;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.RestaurantExtensionKtxKt;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantLocationBean;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase.ChRestaurantDetailDiscountRequest;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase.ChRestaurantDetailDiscountUseCase;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase.ChRestaurantDetailUseCase;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase.QueryRestaurantLocationRequest;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase.QueryRestaurantLocationUseCase;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase.QueryRestaurantScoreUseCase;
import com.ca.jalvabex.datasource.orders.repository.OrderApiRepository;
import com.ca.jalvabex.datasource.restaurant.detail.repository.RestaurantDetailApiRepository;
import com.ca.jalvabex.domain.orders.ReceiveVoucherExclusiveDiscountUseCase;
import com.ca.jalvabex.domain.restaurant.detail.ReportStorePointsGuideViewShowRequest;
import com.ca.jalvabex.domain.restaurant.detail.ReportStorePointsGuideViewShowUseCase;
import com.ca.jalvabex.model.coupon.VoucherReceiveSuccessBean;
import com.ca.jalvabex.model.order.common.OrderBusinessType;
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailBean;
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailDiscountBean;
import com.ca.jalvabex.customer.app.restaurantdetail.module.DoCollectRestaurantBean;
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.RestaurantCouponListData;
import com.ca.jalvabex.model.restaurant.detail.RestaurantShareEntity;
import com.jalvabex.ca.share.FTShareDialog;
import com.jalvabex.ca.share.OnShareItemClickListener;
import com.jalvabex.ca.share.model.ShareItemBean;
import com.jalvabex.ca.share.model.ShareModel;

import jalvabex.common.android.prompt.toast.FTToast;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The view is held by the parent as a RestaurantMiniCartContact.View. getSubView casts it to
 * RestaurantDetailContact.View, so the attached view must implement both contracts. Most callbacks
 * look the view up again when they run, since it may have been detached while the request was in
 * flight.
 */
public class RestaurantDetailPresenter extends RestaurantMiniCartPresenter implements RestaurantDetailContact.Presenter {

    private DoCancelCollectRestaurantUseCase mCancelCollectRestaurantCase; //取消收藏餐厅
    /**
     * Collect and uncollect use separate use cases. Both are given the inherited
     * mLoginStateChangedListener in attachView.
     */
    private DoCollectRestaurantUseCase mCollectRestaurantCase;
    /**
     * One use case serves both the initial load and the pull refresh. Only the observer passed to
     * execute differs: QueryRestaurantDetailObservable for the load,
     * RefreshRestaurantDetailObservable for the refresh.
     */
    private ZipRestaurantDetailAndAttributeUseCase zipRestaurantDetailAndAttributeUseCase;
    private QueryRestaurantLocationUseCase restaurantLocationUseCase;
    private ReportStorePointsGuideViewShowUseCase reportStorePointsGuideViewShowUseCase;
    private MerchantMarketingUseCase restaurantShareInfoUseCase;
    private RestaurantDiscountsAndVoucherCouponsUseCase discountsAndVoucherUseCase;
    private RestaurantGetCouponListUseCase mRestaurantGetCouponListUseCase;
    private RestaurantReceiveCouponCase receiveCouponCase;
    private ReceiveVoucherExclusiveDiscountUseCase receiveVoucherExclusiveDiscountUseCase;
    private QueryRestaurantScoreUseCase queryRestaurantScoreUseCase;
    /**
     * This fetches ChRestaurantDetailDiscountBean data for one shipping type. Both
     * requestRestaurantDetailAttribute and requestAttributeUpdateStorePoints use it, and each
     * writes its result into detailAttributeCacheBean.
     */
    private ChRestaurantDetailDiscountUseCase restaurantDetailAttributeUseCase;


    /**
     * Read once, when the presenter is constructed. The same value goes with every detail and
     * attribute request this presenter makes, so all of them carry one session id.
     */
    private final String sessionId = RestaurantExtensionKtxKt.getUid();
    /**
     * Keyed by the boxed shipping type. Example: a detail load for type 1 caches type 1's bean.
     * The user switches to type 2, which is fetched and cached. Switching back to type 1 is then
     * answered from this map with no network call. The map is not synchronized, so it is meant to
     * be read and written only from the callbacks and view calls shown here.
     */
    private final HashMap<Integer, ChRestaurantDetailDiscountBean> detailAttributeCacheBean = new HashMap<>();

    @Override
    public void attachView(RestaurantMiniCartContact.View view) {
        // Every use case is built from the view's page lifecycle owner. Until this method runs
        // they are all null, and any request method would throw a NullPointerException.
        super.attachView(view);
        zipRestaurantDetailAndAttributeUseCase = new ZipRestaurantDetailAndAttributeUseCase(view.getPageLifecycleOwner());
        mCollectRestaurantCase = new DoCollectRestaurantUseCase(view.getPageLifecycleOwner());
        mCollectRestaurantCase.setOnLoginStateChangeListener(mLoginStateChangedListener);
        mCancelCollectRestaurantCase = new DoCancelCollectRestaurantUseCase(view.getPageLifecycleOwner());
        mCancelCollectRestaurantCase.setOnLoginStateChangeListener(mLoginStateChangedListener);
        restaurantLocationUseCase = new QueryRestaurantLocationUseCase(view.getPageLifecycleOwner());
        restaurantShareInfoUseCase = new MerchantMarketingUseCase(view.getPageLifecycleOwner());
        discountsAndVoucherUseCase = new RestaurantDiscountsAndVoucherCouponsUseCase(view.getPageLifecycleOwner());
        receiveCouponCase = new RestaurantReceiveCouponCase(view.getPageLifecycleOwner());
        mRestaurantGetCouponListUseCase = new RestaurantGetCouponListUseCase((view.getPageLifecycleOwner()));
        queryRestaurantScoreUseCase = new QueryRestaurantScoreUseCase(view.getPageLifecycleOwner());
        restaurantDetailAttributeUseCase = new ChRestaurantDetailDiscountUseCase(view.getPageLifecycleOwner());
        // Unlike the other use cases, these two are also given a newly created repository
        // instance.
        receiveVoucherExclusiveDiscountUseCase = new ReceiveVoucherExclusiveDiscountUseCase(view.getPageLifecycleOwner(), new OrderApiRepository());
        reportStorePointsGuideViewShowUseCase = new ReportStorePointsGuideViewShowUseCase(view.getPageLifecycleOwner(), new RestaurantDetailApiRepository());

    }

    @Override
    public void requestRestaurantDetail(int shippingType) {
        // Calls from the contract always show the loading page first. The captcha retry path also
        // goes through the two-argument overload with true.
        requestRestaurantDetail(true, shippingType);
    }

    @Override
    public void requestRestaurantLocation(String restId) {
        QueryRestaurantLocationRequest request = new QueryRestaurantLocationRequest();
        request.setRid(restId);
        // RestaurantLocationObserver updates the distance only when the response has data.
        // Business and API errors are ignored without any UI.
        restaurantLocationUseCase.execute(request, new RestaurantLocationObserver());
    }

    private RestaurantPursuitRefreshDelegate getPursuitRefreshDelegate() {
        // A delegate exists only when the view implements RestaurantPursuitRefreshHost. A null
        // return means loads and refreshes skip the pursuit begin/finish step entirely.
        if (getSubView() instanceof RestaurantPursuitRefreshHost) {
            return ((RestaurantPursuitRefreshHost) getSubView()).getRestaurantPursuitRefresh();
        }
        return null;
    }

    @Override
    public void refreshRestaurantDetail(int shippingType) {
        // Pull refresh: no loading page is shown and the trace source is sent as null. Results go
        // to RefreshRestaurantDetailObservable, which does not switch to the empty page on
        // business errors.
        if (getSubView() == null) {
            return;
        }
        final RestaurantPursuitRefreshDelegate pursuitDelegate = getPursuitRefreshDelegate();
        final RestaurantPursuitRefreshState.RefreshRequest pursuitRefreshRequest =
                pursuitDelegate == null ? null : pursuitDelegate.beginFullRefresh();
        // With a delegate, a null token from beginFullRefresh drops this refresh with no request.
        // Without a delegate, the request goes ahead and the observer gets null for both delegate
        // and token.
        if (pursuitDelegate != null && pursuitRefreshRequest == null) {
            return;
        }
        ChRestaurantDetailUseCase.RestaurantDetailRequest request =
                new ChRestaurantDetailUseCase.RestaurantDetailRequest(getSubView().getRestaurantId(), getSubView().getSn(),
                        String.valueOf(shippingType), getSubView().getRTraceId(), sessionId, null,
                        null);
        // The pursuit session id is read from the view at request time and is not cached in the
        // presenter.
        request.setPursuitSessionId(getSubView().getPursuitSessionId());
        zipRestaurantDetailAndAttributeUseCase.execute(request, new RefreshRestaurantDetailObservable(this, pursuitDelegate, pursuitRefreshRequest));
    }

    @Override
    public void reportRestaurantBack() {
        if (getSubView() == null) {
            return;
        }
        // Sends the exit event with whatever parameters the view builds at this moment.
        FTTracker.Companion.getInstance().trackEvent("RESTAURANT_DETAIL_FINISH", getSubView().createTrackerParams());
    }

    @Override
    public void reportRestaurantEnter() {
        if (getSubView() == null) {
            return;
        }
        // Sends the entry event; it is skipped when the view has already been detached.
        FTTracker.Companion.getInstance().trackEvent("RESTAURANT_DETAIL_ENTER", getSubView().createTrackerParams());
    }


    public void requestRestaurantDetail(boolean showLoading, int shippingType) {
        if (getSubView() != null) {
            // The loading page is shown before the pursuit gate below is checked.
            if (showLoading) {
                getSubView().showLoadingPage();
            }

            final RestaurantPursuitRefreshDelegate pursuitDelegate = getPursuitRefreshDelegate();
            final RestaurantPursuitRefreshState.RefreshRequest pursuitRefreshRequest =
                    pursuitDelegate == null ? null : pursuitDelegate.beginFullRefresh();
            if (pursuitDelegate != null && pursuitRefreshRequest == null) {
                return;
            }
            // Unlike refreshRestaurantDetail, this request carries the view's trace source.
            // QueryRestaurantDetailObservable also keeps the shipping type, so a captcha retry can
            // repeat the same load.
            ChRestaurantDetailUseCase.RestaurantDetailRequest request =
                    new ChRestaurantDetailUseCase.RestaurantDetailRequest(getSubView().getRestaurantId(), getSubView().getSn(),
                            String.valueOf(shippingType), getSubView().getRTraceId(), sessionId, getSubView().getTraceSource(),
                            null);
            request.setPursuitSessionId(getSubView().getPursuitSessionId());
            zipRestaurantDetailAndAttributeUseCase.execute(request,
                    new QueryRestaurantDetailObservable(this, shippingType, pursuitDelegate, pursuitRefreshRequest));
        }
    }

    /**
     * 展示餐厅分享弹窗
     */
    @Override
    public void doShareRestaurant(final FragmentManager fragmentManager, RestaurantShareEntity data) {
        final ShareModel shareModel = ShareInfoBeanFactory.INSTANCE.convert(data);
        // No dialog is shown when the share entity cannot be converted into a ShareModel.
        if (null == shareModel) {
            return;
        }

        FTShareDialog mShareDialog = new FTShareDialog();
        mShareDialog.setOnShareItemClickListener(new OnShareItemClickListener() {
            @Override
            public void onShareStart(ShareItemBean shareItemBean) {
                // Only the share start is tracked, with the restaurant id and the chosen share
                // type as a string. The remaining callbacks below do nothing.
                GrowingIOUtils.initGrowingIo(RestaurantGioEventTracker.restShareClick(getSubView().getRestaurantId(),
                        String.valueOf(shareItemBean.getShareType())));
            }

            @Override
            public void onShareSuccess(ShareItemBean shareItemBean) {

            }

            @Override
            public void onShareFail(ShareItemBean shareItemBean, int i, String s) {

            }

            @Override
            public void onShareIntercept(ShareItemBean shareItemBean) {

            }

            @Override
            public void onShareComplete(ShareItemBean shareItemBean) {

            }
        });
        // The dialog is shown under the fixed tag "share" with 0 as the last argument.
        mShareDialog.showShareDialog(fragmentManager, shareModel, "share", 0);
    }

    /**
     * 收藏餐厅
     */
    @Override
    public void doCollectRestaurantRequest(final Context context, final String restId, final String wechatId) {
        if (getSubView() == null) {
            return;
        }
        // The success toast is shown before the request is sent, so the user sees it even if the
        // call later fails. The error overrides below do nothing.
        FTToast.INSTANCE.showToast(context, R.string.toastCollect_success);

        DoCollectRestaurantUseCase.Request request = new DoCollectRestaurantUseCase.Request(restId, wechatId, getSubView().getRTraceId());
        mCollectRestaurantCase.execute(request, new BizResultObserver<DoCollectRestaurantBean, ExtraData>() {
            @Override
            protected void success(BaseResponse2<DoCollectRestaurantBean, ExtraData> result) {
                // The reward dialog appears only when the response has pointInfo with a non-empty
                // collect description. Every other success, including a null result or null data,
                // falls through to the notification reminder.
                if (result != null && result.getData() != null && result.getData().getPointInfo() != null && !TextUtils.isEmpty(result.getData().getPointInfo().getCollectDesc())) {
                    new CollectSuccessDialog(context, result.getData().getPointInfo(),
                            new Function0<Unit>() {
                                @Override
                                public Unit invoke() {
                                    // Runs when the reward dialog calls back. Clearing the cache
                                    // forces later attribute lookups for every shipping type to
                                    // refetch. The store-points request that follows refills the
                                    // entry for the currently selected type.
                                    if (getSubView() != null) {
                                        clearCache();
                                        requestAttributeUpdateStorePoints(getSubView().getSelectedShippingType(), restId);
                                    }
                                    return null;
                                }
                            }
                    ).showDialog();
                } else {
                    showRemindNotificationDialog();
                }
            }

            @Override
            protected void onBusinessError(int code, String errMsg, BaseResponse2<DoCollectRestaurantBean, ExtraData> result) {

            }

            @Override
            protected void onApiError(int code, String errMsg, Throwable throwable) {

            }
        });
    }

    /**
     * 弹出引导用户打开订单推送的弹窗
     */
    private void showRemindNotificationDialog() {
        // Nothing happens unless the helper reports that the order-service reminder is due.
        if (ActivityRemindNotificationHelper.INSTANCE.isNeedShowOrderServiceRemindNotification()) {
            if (getSubView() != null) {
                getSubView().showCollectionRemindNotification();
            }
            //不管弹没弹，记录一下弹窗时间
            ActivityRemindNotificationHelper.INSTANCE.setOrderServiceRemindNotificationTime();
        }
    }

    /**
     * 取消收藏餐厅
     */
    @Override
    public void doUnCollectRestaurantRequest(final Context context, String restId, String wechatId) {
        // The result is discarded by EmptyResultObserver, so failures give no feedback beyond the
        // toast already shown.
        if (getSubView() == null) {
            return;
        }
        FTToast.INSTANCE.showToast(context, R.string.toastCollect_cancel);
        // Uncollect reuses the collect use case's Request type, with the same restaurant id,
        // wechat id and trace id fields.
        DoCollectRestaurantUseCase.Request request = new DoCollectRestaurantUseCase.Request(restId, wechatId, getSubView().getRTraceId());
        mCancelCollectRestaurantCase.execute(request, new EmptyResultObserver());
    }

    /**
     * 获取餐厅详情
     *
     * @param result
     */
    protected void restaurantDetailSuccess(WeakReference<RestaurantDetailPresenter> presenterRef, BaseResponse2<RestaurantDetailAndAttributeBean, ExtraData> result) {
        // The presenter and view are checked through the weak reference. The cache write and the
        // location request still run on this instance.
        if (presenterRef == null || presenterRef.get() == null || presenterRef.get().getSubView() == null) {
            return;
        }
        //处理Presenter中的结果
        if (result != null && result.getData() != null && result.getData().getRestaurantBean() != null) {
            ChRestaurantDetailBean restaurantDetailBean = result.getData().getRestaurantBean();
            // The attribute bean is cached under the shipping type the response reports, not the
            // one that was requested. Example: a load for type 1 that comes back with
            // currentShippingType 2 fills the cache entry for 2.
            setDetailAttributeCacheBean(restaurantDetailBean.getCurrentShippingType(), result.getData().getAttributeBean());
            // The view is filled in order: content page, parent fragment, details callback. The
            // completion callback below comes last.
            presenterRef.get().getSubView().showContentPageView(restaurantDetailBean);
            presenterRef.get().getSubView().addRestaurantParentFragment(restaurantDetailBean);
            presenterRef.get().getSubView().onRestDetailsView();

            // Bulk restaurants, judged for the response's own current shipping type, get a
            // separate completion callback.
            if (restaurantDetailBean.isBulkRestaurant(restaurantDetailBean.getCurrentShippingType())) {
                presenterRef.get().getSubView().onLoadBulkRestaurantDetailComplete(restaurantDetailBean);
            } else {
                presenterRef.get().getSubView().onLoadRestaurantDetailComplete(restaurantDetailBean);
            }
            // The distance lookup follows only a load that returned a restaurant bean.
            requestRestaurantLocation(restaurantDetailBean.getRestaurantId());
        } else {
            // Both a null result and a response with no restaurant bean end on the empty page.
            presenterRef.get().getSubView().showEmptyPageView();
        }
    }


    protected RestaurantDetailContact.View getSubView() {
        // Returns null when no view is attached; the cast throws if the attached view does not
        // implement RestaurantDetailContact.View.
        return (RestaurantDetailContact.View) getView();
    }

    /**
     * 查询餐厅分享信息
     *
     * @param shippingType
     */
    @Override
    public void queryRestaurantShareInfo(int shippingType, String sn) {
        // Reads the restaurant id from the view, so this needs an attached view. An empty or null
        // id skips the request.
        String restId = getSubView().getRestaurantId();
        if (TextUtils.isEmpty(restId)) {
            return;
        }
        // The business type is fixed to the WM type, and the last field is sent as an empty
        // string.
        MerchantMarketingRequest request = new MerchantMarketingRequest(restId, OrderBusinessType.WM_BUSINESS_TYPE.getType(), String.valueOf(shippingType), sn, "");
        restaurantShareInfoUseCase.execute(request, new BizResultObserver<RestaurantShareEntity, ExtraData>() {
            @Override
            protected void success(BaseResponse2<RestaurantShareEntity, ExtraData> result) {
                // The share icon appears only when the response code equals the Java success code.
                // Any other code delivered to success is ignored.
                if (result.getCode() == ApiStatusCode.SUCCESS_CODE_JAVA.getApiStatusCode()) {
                    getSubView().showShareIconView(result.getData());
                }
            }

            @Override
            protected void onBusinessError(int code, String errMsg, BaseResponse2<RestaurantShareEntity, ExtraData> result) {

            }

            @Override
            protected void onApiError(int code, String errMsg, Throwable throwable) {

            }
        });
    }

    /**
     * 查询餐厅店内优惠列表
     *
     * @param restId
     * @param sn
     * @param shippingType
     * @param rTraceId
     */
    @Override
    public void queryRestaurantStoreOffersList(String restId, final String sn, final int shippingType, final String rTraceId, final Boolean defaultSelectedVoucher) {
        // Same request as refreshRestaurantStoreOffersList; the two differ only in the view method
        // called. This one opens the discounts dialog, and the flag chooses whether the voucher
        // tab starts selected.
        RestaurantDiscountsAndVoucherCouponsUseCase.Request request = new RestaurantDiscountsAndVoucherCouponsUseCase.Request(restId, sn, shippingType, rTraceId);
        discountsAndVoucherUseCase.execute(request, new BizResultObserver<RestaurantDiscountsAndVoucherCouponsBean, ExtraData>() {
            @Override
            protected void success(BaseResponse2<RestaurantDiscountsAndVoucherCouponsBean, ExtraData> result) {
                if (getSubView() != null) {
                    if (result != null && result.getData() != null) {
                        // Nothing is shown when the result or its data is null, or when the view
                        // has been detached.
                        getSubView().showRestaurantAllDiscountsDialog(result.getData(), defaultSelectedVoucher);
                    }
                }
            }

            @Override
            protected void onBusinessError(int code, String errMsg, BaseResponse2<RestaurantDiscountsAndVoucherCouponsBean, ExtraData> result) {

            }

            @Override
            protected void onApiError(int code, String errMsg, Throwable throwable) {

            }
        });
    }

    /**
     * 刷新餐厅店内优惠列表
     *
     * @param restId
     * @param sn
     * @param shippingType
     * @param rTraceId
     */
    @Override
    public void refreshRestaurantStoreOffersList(String restId, final String sn, final int shippingType, final String rTraceId, final Boolean defaultSelectedVoucher) {
        // Fetches the same data as queryRestaurantStoreOffersList, but updates an open discounts
        // dialog instead of opening a new one.
        RestaurantDiscountsAndVoucherCouponsUseCase.Request request = new RestaurantDiscountsAndVoucherCouponsUseCase.Request(restId, sn, shippingType, rTraceId);
        discountsAndVoucherUseCase.execute(request, new BizResultObserver<RestaurantDiscountsAndVoucherCouponsBean, ExtraData>() {
            @Override
            protected void success(BaseResponse2<RestaurantDiscountsAndVoucherCouponsBean, ExtraData> result) {
                if (getSubView() != null) {
                    if (result != null && result.getData() != null) {
                        getSubView().refreshRestaurantAllDiscountsDialog(result.getData(), defaultSelectedVoucher);
                    }
                }
            }

            @Override
            protected void onBusinessError(int code, String errMsg, BaseResponse2<RestaurantDiscountsAndVoucherCouponsBean, ExtraData> result) {

            }

            @Override
            protected void onApiError(int code, String errMsg, Throwable throwable) {

            }
        });
    }


    /**
     * Static, so it holds no presenter reference. It discards success and both kinds of error;
     * uncollect uses it.
     */
    private static class EmptyResultObserver extends BizResultObserver<Object, ExtraData> {
        @Override
        protected void success(BaseResponse2<Object, ExtraData> result) {

        }

        @Override
        protected void onBusinessError(int code, String errMsg, BaseResponse2<Object, ExtraData> result) {

        }

        @Override
        protected void onApiError(int code, String errMsg, Throwable throwable) {

        }
    }

    //获取餐厅详情观察者
    private class QueryRestaurantDetailObservable extends BizResultObserver<RestaurantDetailAndAttributeBean, ExtraData> {

        /**
         * The presenter is read through this reference, and each callback stops when it has been
         * cleared or the view is gone.
         */
        private final WeakReference<RestaurantDetailPresenter> presenterRef;
        private final RestaurantPursuitRefreshDelegate pursuitDelegate;
        private final RestaurantPursuitRefreshState.RefreshRequest pursuitRequest;
        private final int shippingType;
        /**
         * Set only in success and read in onFinish. It stays false for business and API errors, so
         * the delegate is told the refresh failed.
         */
        private boolean pursuitRefreshSucceeded;

        public QueryRestaurantDetailObservable(RestaurantDetailPresenter presenter, int shippingType,
                RestaurantPursuitRefreshDelegate pursuitDelegate, RestaurantPursuitRefreshState.RefreshRequest pursuitRequest) {
            this.pursuitDelegate = pursuitDelegate;
            this.pursuitRequest = pursuitRequest;
            presenterRef = new WeakReference<>(presenter);
            this.shippingType = shippingType;
        }

        @Override
        protected void success(BaseResponse2<RestaurantDetailAndAttributeBean, ExtraData> result) {
            // Counts as success under the same test restaurantDetailSuccess uses to choose the
            // content page over the empty page.
            pursuitRefreshSucceeded = result != null && result.getData() != null && result.getData().getRestaurantBean() != null;
            restaurantDetailSuccess(presenterRef, result);
        }

        @Override
        protected void onFinish() {
            super.onFinish();
            // Hands back only a token that beginFullRefresh actually issued. Loads started without
            // a delegate report nothing.
            if (pursuitDelegate != null && pursuitRequest != null) {
                pursuitDelegate.finishFullRefresh(pursuitRequest, pursuitRefreshSucceeded);
            }
        }

        @Override
        protected void onBusinessError(int code, String errMsg, BaseResponse2<RestaurantDetailAndAttributeBean, ExtraData> result) {
            RestaurantDetailPresenter presenter = presenterRef.get();
            if (presenter == null || presenter.getSubView() == null) {
                return;
            }
            RestaurantDetailContact.View subView = presenter.getSubView();
            // Every business error first switches to the empty page; the branches below then add
            // details. Example: a DELETED code shows the empty page and the error info, then files
            // the detail error report. It shows no common toast, because isBizCommonToast returns
            // false for it.
            subView.showEmptyPageView();
            if (code == AppConstants.RestaurantStatus.DELETED.value) {
                subView.showRestaurantErrorInfo("", errMsg);
            } else if (code == 1301) {
                subView.showRestaurantErrorInfo("", errMsg);
                RestaurantDetailManager.Companion.getInstance().reportSentryRestaurantFindNothing(subView.getRestaurantId());
            } else if (BusinessErrorHunter.getInstance().isBusinessErrorCode(code)) {
                // The id is captured now so the success report after a retry names the same
                // restaurant, even if the view has changed meanwhile.
                String restaurantId = presenter.getSubView().getRestaurantId();
                RestaurantDetailManager.Companion.getInstance().reportSentryRestaurantCaptchaWar(restaurantId);
                // The retry callback holds the presenter strongly. It rechecks the view, then
                // reloads with the loading page and the original shipping type.
                BusinessErrorHunter.getInstance().notifyBusiness(code, errMsg, () -> {
                    if (presenter.getSubView() == null) {
                        return;
                    }
                    presenter.requestRestaurantDetail(true, shippingType);
                    RestaurantDetailManager.Companion.getInstance().reportSentryRestaurantCaptchaSuccess(restaurantId);
                });
            }
            // Runs for every business error code, including the ones handled above.
            RestaurantDetailManager.Companion.getInstance().reportSentryRestaurantDetailError(subView.getRestaurantId(), subView.getDefaultShippingType(), subView.getSn(), errMsg, code);
        }

        @Override
        protected boolean isBizCommonToast(int code) {
            // DELETED and hunter-handled codes get no common toast because they have their own UI
            // above. Other codes get the toast, and onErrorToast then shows the empty page.
            return code != AppConstants.RestaurantStatus.DELETED.value
                    && !BusinessErrorHunter.getInstance().isBusinessErrorCode(code);
        }

        @Override
        protected boolean isSupportCaptchaError() {
            // Turns off the base observer's captcha support for this request. Codes
            // BusinessErrorHunter recognizes are routed through notifyBusiness in onBusinessError.
            return false;
        }

        @Override
        protected void onApiError(int code, String errMsg, Throwable throwable) {
            if (presenterRef.get() != null && presenterRef.get().getSubView() != null) {
                // Network or API failures show the server error page rather than the empty page.
                presenterRef.get().getSubView().showServerErrorPageView();
            }
        }

        @Override
        protected void onErrorToast(String msg) {
            // The base toast is shown first, then the page switches to empty so no stale content
            // remains behind it.
            super.onErrorToast(msg);
            if (presenterRef.get() == null || presenterRef.get().getSubView() == null) {
                return;
            }
            presenterRef.get().getSubView().showEmptyPageView();
        }
    }


    @Override
    public void doGetCouponRequest(FragmentActivity activity, StoreOffersBean coupon, ChRestaurantDetailBean restDetailInfo, final String restId, String cardId, boolean isSharedDeliveryRestaurant, Boolean isIntegralType) {
        // 没有登录的时候跳转登录页面
        if (isNeedLogin(activity)) {
            return;
        }
        if (getView() == null) {
            return;
        }
        // 判断是否积分兑换
        if (Boolean.TRUE.equals(isIntegralType)) {
            String discount = null;
            // The pattern's discount fills exactly one of two slots, chosen by isDiscount.
            // Example: isDiscount true with discount "8.5" gives discount null and realDiscount
            // "8.5". When isDiscount is false, the values swap. A null pattern leaves both slots,
            // and the currency, null.
            boolean isDiscount = coupon.isDiscount();
            if (!isDiscount && coupon.getPattern() != null) {
                discount = coupon.getPattern().getDiscount();
            }

            String realDiscount = null;
            if (isDiscount && coupon.getPattern() != null) {
                realDiscount = coupon.getPattern().getDiscount();
            }
            // Point-exchange coupons open the exchange dialog instead of sending a claim request.
            // The activity serves as both the fragment manager source and the lifecycle owner.
            displayPointExchangeCouponDialogFragment(
                    activity.getSupportFragmentManager(),
                    activity,
                    cardId,
                    new PointExchangeCouponDialogUIModel(
                            coupon.getRedeemPoints(),
                            restDetailInfo.getRestaurantLogo(),
                            restDetailInfo.getRestaurantName(),
                            coupon.getPattern() == null ? null : coupon.getPattern().getCurrency(),
                            discount,
                            coupon.getRule(),
                            realDiscount),
                    restId
            );
            return;
        }

        // The shipping type comes from the view's current selection, not from restDetailInfo.
        ReceiveCouponRequest request = new ReceiveCouponRequest.Builder()
                .isSharedDeliveryRestaurant(isSharedDeliveryRestaurant)
                .setRestaurantId(restId)
                .setCardId(cardId)
                .setShippingType(getSubView().getSelectedShippingType())
                .build();

        receiveCouponCase.execute(request, new BizResultObserver<ReceiveCouponBean, ExtraData>() {
            @Override
            protected void success(BaseResponse2<ReceiveCouponBean, ExtraData> result) {
                if (getSubView() != null) {
                    // The offers are refreshed before the toast. The server's toast text is used
                    // when present, otherwise the generic success string.
                    getSubView().refreshSpecialOffers();
                }
                if (result != null && result.getData() != null && !TextUtils.isEmpty(result.getData().getToast())) {
                    FTToast.INSTANCE.showToast(activity, result.getData().getToast());
                } else {
                    FTToast.INSTANCE.showToast(activity, R.string.restaurant_get_coupon_success_content);
                }
            }

            @Override
            protected void onBusinessError(int code, String errMsg, BaseResponse2<ReceiveCouponBean, ExtraData> result) {

            }

            @Override
            protected void onApiError(int code, String errMsg, Throwable throwable) {

            }
        });
    }

    private boolean isNeedLogin(FragmentActivity activity) {
        // Returns true when the user is not logged in, after starting the login flow. Callers must
        // then stop, since the action resumes only through loginSuccess, which resets the whole
        // page.
        if (!UserInfoHolder.getmInstance().isLogin()) {
            FTLoginUnifyManager.getInstance().startLogin(activity, new FTLoginResultObserver() {
                @Override
                public void loginSuccess() {
                    // 需要重新刷新页面
                    if (getView() != null) {
                        // The page is reset for the currently selected shipping type so data for
                        // the logged-in user is reloaded.
                        getView().resetRestaurantPage(getView().getSelectedShippingType());
                    }
                }

                @Override
                public void loginCancel() {
                    // do nothing
                }
            });
            // Overrides the transition so the login screen slides in from the bottom, with no exit
            // animation for this activity.
            activity.overridePendingTransition(R.anim.activity_show_from_bottom, R.anim.activity_no_anima);
            return true;
        }
        return false;
    }

    @Override
    public void doGetVoucherRequest(FragmentActivity activity, String cardId) {
        // Only the login gate is checked. Unlike coupons there is no view check before the
        // request, and the card id is passed straight to the use case.
        if (isNeedLogin(activity)) {
            return;
        }
        receiveVoucherExclusiveDiscountUseCase.execute(cardId, new BizResultObserver<VoucherReceiveSuccessBean, ExtraData>() {
            @Override
            protected void success(BaseResponse2<VoucherReceiveSuccessBean, ExtraData> result) {
                if (getSubView() != null) {
                    getSubView().refreshSpecialOffers();
                }
                // Always shows the generic success string; any message in
                // VoucherReceiveSuccessBean is not used.
                FTToast.INSTANCE.showToast(activity, R.string.restaurant_get_coupon_success_content);
            }

            @Override
            protected void onBusinessError(int code, String errMsg, BaseResponse2<VoucherReceiveSuccessBean, ExtraData> result) {

            }

            @Override
            protected void onApiError(int code, String errMsg, Throwable throwable) {

            }
        });
    }

    @Override
    public void displayPointExchangeCouponDialogFragment(
            FragmentManager fragmentManager, LifecycleOwner lifecycleOwner,
            String cardId, PointExchangeCouponDialogUIModel uiModel,
            String restaurantId
    ) {
        // 添加弹框逻辑
        PointExchangeCouponDialogFragment.Companion.displayPointExchangeCouponDialog(fragmentManager, lifecycleOwner, cardId, uiModel, (dialog, exchangeState) -> {
            // 刷新餐厅详情数据
            getSubView().refreshSpecialOffers();
            requestAttributeUpdateStorePoints(getSubView().getSelectedShippingType(), restaurantId);
            return null;
        });
    }

    /**
     * 获取可领取，抢和优惠券信息
     *
     * @param restId
     */
    public void getRestCouponInfo(String restId, final int shippingType, String sn) {
        // Nothing is cached; each call fetches again. The view is updated only when it is still
        // attached and data is present, and errors are ignored.
        mRestaurantGetCouponListUseCase.execute(new RestaurantGetCouponRequest(restId, shippingType, sn), new BizResultObserver<RestaurantCouponListData, ExtraData>() {
            @Override
            protected void success(BaseResponse2<RestaurantCouponListData, ExtraData> result) {
                if (getSubView() != null && result != null && result.getData() != null) {
                    getSubView().updateRestGetCouponList(result.getData());
                }
            }

            @Override
            protected void onBusinessError(int code, String errMsg, BaseResponse2<RestaurantCouponListData, ExtraData> result) {

            }

            @Override
            protected void onApiError(int code, String errMsg, Throwable throwable) {

            }
        });
    }

    /**
     * 请求餐厅详情全量数据
     *
     * @param shippingType
     */
    @Override
    public void requestRestaurantDetailAttribute(int shippingType, String restId) {
        // Does nothing when the view is detached, so neither the cache nor the network is
        // consulted.
        if (getSubView() == null) {
            return;
        }
        //如果有缓存，就直接拿缓存的
        ChRestaurantDetailDiscountBean bean = detailAttributeCacheBean.get(shippingType);
        // On a cache hit the view is updated synchronously with no request. A null value stored
        // for this type counts as a miss.
        if (bean != null) {
            getSubView().updateRestaurantDetailAttribute(shippingType, bean);
            return;
        }
        ChRestaurantDetailDiscountRequest request =
                new ChRestaurantDetailDiscountRequest(restId, String.valueOf(shippingType), getSubView().getSnByShippingType(shippingType),
                        getSubView().getRTraceId(), sessionId);
        request.setPursuitSessionId(getSubView().getPursuitSessionId());
        // The silent observer shows no error UI. On failure the view keeps its previous attributes
        // and nothing is cached.
        restaurantDetailAttributeUseCase.execute(request, new SilenceBizResultObserver<ChRestaurantDetailDiscountBean, ExtraData>() {
            @Override
            protected void success(BaseResponse2<ChRestaurantDetailDiscountBean, ExtraData> result) {
                if (result != null && result.getData() != null) {
                    if (getSubView() != null) {
                        // The result is cached only when the view is still attached, then shown.
                        // The cart id check that follows runs on this switch path only.
                        setDetailAttributeCacheBean(shippingType, result.getData());
                        getSubView().updateRestaurantDetailAttribute(shippingType, result.getData());
                        //切换配送方式后上报购物车id为空的情况
                        RestaurantDetailManager.Companion.getInstance().reportSentryRestaurantCartIdEmpty(restId, shippingType, request.getSn(), result.getData(), "英文版切换配送方式");
                    }
                }
            }

            @Override
            protected void onBusinessError(int code, String errMsg, BaseResponse2<ChRestaurantDetailDiscountBean, ExtraData> result) {

            }

            @Override
            protected void onApiError(int code, String errMsg, Throwable throwable) {

            }
        });
    }

    /**
     * 更新储钱罐
     *
     * @param shippingType
     */
    @Override
    public void requestAttributeUpdateStorePoints(int shippingType, String restId) {
        if (getSubView() == null) {
            return;
        }
        // Always goes to the network, ignoring any cached bean, because store points can change
        // after collecting or exchanging. The result still overwrites the cache entry, so a later
        // requestRestaurantDetailAttribute for this type gets the fresh bean.
        ChRestaurantDetailDiscountRequest request = new ChRestaurantDetailDiscountRequest(restId, String.valueOf(shippingType), getSubView().getSnByShippingType(shippingType),
                getSubView().getRTraceId(), sessionId);
        request.setPursuitSessionId(getSubView().getPursuitSessionId());
        restaurantDetailAttributeUseCase.execute(request, new SilenceBizResultObserver<ChRestaurantDetailDiscountBean, ExtraData>() {
            @Override
            protected void success(BaseResponse2<ChRestaurantDetailDiscountBean, ExtraData> result) {
                if (result != null && result.getData() != null) {
                    if (getSubView() != null) {
                        setDetailAttributeCacheBean(shippingType, result.getData());
                        // Only the store-points card is updated here, not the full attribute view.
                        getSubView().updateStorePointsCareView(shippingType, result.getData());
                    }
                }

            }

            @Override
            protected void onBusinessError(int code, String errMsg, BaseResponse2<ChRestaurantDetailDiscountBean, ExtraData> result) {

            }

            @Override
            protected void onApiError(int code, String errMsg, Throwable throwable) {

            }
        });
    }

    /**
     * Set cache data
     *
     * @param shippingType
     * @param entity
     */
    @Override
    public void setDetailAttributeCacheBean(int shippingType, ChRestaurantDetailDiscountBean entity) {
        // Overwrites any earlier bean for this type. A null entity is stored as well, and get then
        // treats it like a missing entry.
        detailAttributeCacheBean.put(shippingType, entity);
    }

    /**
     * Get cache data
     *
     * @param shippingType
     * @return
     */
    @Override
    public ChRestaurantDetailDiscountBean getDetailAttributeCacheBean(int shippingType) {
        // Returns null both for a type never cached and for one cached as null.
        return detailAttributeCacheBean.get(shippingType);
    }

    @Override
    public void clearCache() {
        // Drops entries for every shipping type. The next attribute request for any type goes to
        // the network.
        detailAttributeCacheBean.clear();
    }


    /**
     * 上报储钱罐裂变任务引导图已展示
     */
    @Override
    public void reportStorePointsGuideView() {
        ReportStorePointsGuideViewShowRequest request = new ReportStorePointsGuideViewShowRequest();
        // Fire-and-forget: the report result is discarded, whether it succeeds or fails.
        reportStorePointsGuideViewShowUseCase.execute(request, new SilenceBizResultObserver<Object, ExtraData>() {
            @Override
            protected void onBusinessError(int code, String errMsg, BaseResponse2<Object, ExtraData> result) {

            }

            @Override
            protected void onApiError(int code, String errMsg, Throwable throwable) {

            }

            @Override
            protected void success(BaseResponse2<Object, ExtraData> result) {

            }
        });
    }

    /**
     * 查询餐厅距离用户的位置
     */
    private class RestaurantLocationObserver extends SilenceBizResultObserver<RestaurantLocationBean, ExtraData> {

        @Override
        protected void success(BaseResponse2<RestaurantLocationBean, ExtraData> result) {
            // Checks getView, then calls getSubView, which is the same object after the cast.
            if (getView() != null) {
                if (result != null && result.getData() != null) {
                    getSubView().updateDistance(result.getData());
                }
            }
        }

        @Override
        protected void onBusinessError(int code, String errMsg, BaseResponse2<RestaurantLocationBean, ExtraData> result) {

        }

        @Override
        protected void onApiError(int code, String errMsg, Throwable throwable) {

        }
    }

    /**
     * Used only for pull refresh. It does not replace the current page with the empty page on
     * business errors. API errors are not overridden here, so RefreshResultObserver's own handling
     * applies.
     */
    private class RefreshRestaurantDetailObservable extends RefreshResultObserver<RestaurantDetailAndAttributeBean, ExtraData> {
        private final WeakReference<RestaurantDetailPresenter> presenterRef;
        private final RestaurantPursuitRefreshDelegate pursuitDelegate;
        private final RestaurantPursuitRefreshState.RefreshRequest pursuitRequest;
        private boolean pursuitRefreshSucceeded;

        public RefreshRestaurantDetailObservable(RestaurantDetailPresenter presenter,
                RestaurantPursuitRefreshDelegate pursuitDelegate, RestaurantPursuitRefreshState.RefreshRequest pursuitRequest) {
            this.pursuitDelegate = pursuitDelegate;
            this.pursuitRequest = pursuitRequest;
            presenterRef = new WeakReference<>(presenter);
        }

        @Override
        protected void success(BaseResponse2<RestaurantDetailAndAttributeBean, ExtraData> result) {
            // Same success test as the full load, so the delegate is told success only when a
            // restaurant bean came back.
            pursuitRefreshSucceeded = result != null && result.getData() != null && result.getData().getRestaurantBean() != null;
            restaurantDetailSuccess(presenterRef, result);
        }

        @Override
        protected void onFinish() {
            super.onFinish();
            if (pursuitDelegate != null && pursuitRequest != null) {
                // Hands back the token from refreshRestaurantDetail, whether the refresh succeeded
                // or failed.
                pursuitDelegate.finishFullRefresh(pursuitRequest, pursuitRefreshSucceeded);
            }
        }

        @Override
        protected void onBusinessError(int code, String errMsg, BaseResponse2<RestaurantDetailAndAttributeBean, ExtraData> result) {
            if (presenterRef.get() == null || presenterRef.get().getSubView() == null) {
                return;
            }
            // Only DELETED changes the UI, by showing the error info. Other codes leave the
            // current content in place.
            if (code == AppConstants.RestaurantStatus.DELETED.value) {
                presenterRef.get().getSubView().showRestaurantErrorInfo("", errMsg);
            }
            // Every business error during a refresh is reported with the view's default shipping
            // type and sn.
            RestaurantDetailManager.Companion.getInstance().reportSentryRestaurantDetailError(presenterRef.get().getSubView().getRestaurantId(),
                    presenterRef.get().getSubView().getDefaultShippingType(),
                    presenterRef.get().getSubView().getSn(),
                    errMsg,
                    code);
        }
    }
}
