/*
 * Fetches coupon data over the shared Retrofit client and passes results to subscribers through
 * three PublishSubjects, one per query. The queries are the user's paged coupons, an order's
 * coupons split by usability, and coupons looked up by code. Each request method builds its
 * Observable and gives it with the matching subject to BaseDataManager's publish. Each subscribe
 * method attaches an observer to that same subject. Because PublishSubjects do not replay, an
 * observer must subscribe before the request whose result it needs.
 */
package com.ca.jalvabex.customer.business.coupons;

import android.util.SparseArray;

import ca.jalvabex.common.net.datamanager.BaseDataManager;
import ca.jalvabex.lib_net.BaseObserver;
import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse;

import com.ca.jalvabex.customer.app.order.usecase.request.OrderRequestEntity;
import com.ca.jalvabex.customer.bean.CouponsBeanNew;
import com.ca.jalvabex.customer.bean.CouponsNewWrapper;
import com.ca.jalvabex.customer.refactor.net.ApiDefinition;
import com.google.gson.Gson;

import io.reactivex.Notification;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CouponsDataManager extends BaseDataManager {
    /**
     * Page size sent with every my-coupons request.
     */
    private static final int PAGE_LIMIT = 30;

    /**
     * Each subject carries Notification-wrapped responses, so subscribers see onNext values and
     * also terminal events as values.
     */
    private final PublishSubject<Notification<BaseResponse<List<CouponsBeanNew>>>> myCouponsPS = PublishSubject.create();
    private final PublishSubject<Notification<BaseResponse<SparseArray<Object>>>> myCouponsNewPS = PublishSubject.create();
    private final PublishSubject<Notification<BaseResponse<CouponsNewWrapper>>> myCouponsCodePS = PublishSubject.create();

    @Inject
    public CouponsDataManager(ApiDefinition apiDefinition) {
        super();
    }

    public void requestMyCoupons(String orderType, int pageNumber){
        // Paging is sent as a JSON string built from CouponsPageLimitRequest with limit 30 and the
        // given page number, next to the order type.
        Observable<BaseResponse<List<CouponsBeanNew>>> observable = FTRetrofitClient.getInstance().getService(ApiDefinition.class)
                .getMyCoupons(orderType, new Gson().toJson(new CouponsPageLimitRequest(PAGE_LIMIT,pageNumber)));
        publish(observable,myCouponsPS);
    }

    public Disposable subscribeToMyCoupons(BaseObserver<Notification<BaseResponse<List<CouponsBeanNew>>>> observerHandler){
        return subscribe(myCouponsPS,observerHandler);
    }

    public void requestMyCouponsNew(OrderRequestEntity request){
        Observable<BaseResponse<CouponsNewWrapper>> observable = FTRetrofitClient
                .getInstance()
                .getService(ApiDefinition.class)
                .getOrderCoupons(request);

        // Regroups the order's coupons into a SparseArray: key 0 holds the extra-data message, key
        // 1 the usable coupons and key 2 the unusable ones, with code and message copied over. For
        // example, coupons with isCanUse true, false and true give key 1 two items and key 2 one
        // item.
        Observable<BaseResponse<SparseArray<Object>>> map = observable.map(response -> {
            List<CouponsBeanNew> available = new ArrayList<>();
            List<CouponsBeanNew> unavailable = new ArrayList<>();
            // A response without data becomes a response with the same code and message and no
            // data set, so subscribers must not expect a SparseArray in that case.
            if (response.getData() == null) {
                BaseResponse<SparseArray<Object>> emptyResponse = new BaseResponse<>();
                emptyResponse.setCode(response.getCode());
                emptyResponse.setMessage(response.getMessage());
                return emptyResponse;
            }

            for (CouponsBeanNew couponsBeanNew : response.getData().getCoupons()) {
                if (couponsBeanNew.isCanUse()) {
                    available.add(couponsBeanNew);
                } else {
                    unavailable.add(couponsBeanNew);
                }
            }

            SparseArray<Object> sparseArray = new SparseArray<>();
            sparseArray.put(0, response.getData().getExtraData().getMessage());
            sparseArray.put(1, available);
            sparseArray.put(2, unavailable);
            BaseResponse<SparseArray<Object>> baseResponse = new BaseResponse<>();
            baseResponse.setData(sparseArray);
            baseResponse.setCode(response.getCode());
            baseResponse.setMessage(response.getMessage());
            return baseResponse;
        });
        publish(map,myCouponsNewPS);
    }

    public Disposable subscribeToMyCouponsNew(BaseObserver<Notification<BaseResponse<SparseArray<Object>>>> observerHandler){
        return subscribe(myCouponsNewPS,observerHandler);
    }

    public void requestCouponsByCode(OrderRequestEntity request, String couponCode){
        // The order request and the typed code are sent together in one OrderRequestCouponsWrapper
        // body.
        Observable<BaseResponse<CouponsNewWrapper>> observable = FTRetrofitClient.getInstance().getService(ApiDefinition.class)
                .getCouponsByCode(new OrderRequestCouponsWrapper(request, couponCode));
        publish(observable, myCouponsCodePS);
    }

    public Disposable subscribeToMyCouponsByCode(BaseObserver<Notification<BaseResponse<CouponsNewWrapper>>> observerHandler){
        return subscribe(myCouponsCodePS,observerHandler);
    }
}
