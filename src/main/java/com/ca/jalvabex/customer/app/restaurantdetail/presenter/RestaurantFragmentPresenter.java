/*
 * Runs the restaurant detail goods page: it loads hot recommendations, then the category list,
 * then goods in two batches, and it sends add, reduce and coupon-exchange requests for the cart.
 * attachView builds every use case against the view's lifecycle owner, so it must run before any
 * request method, as the use-case fields stay null until then. Category results feed
 * requestGoodsList. Its observer shows the first batch and then requests the remaining categories
 * once. Most observers hold the presenter through a WeakReference and check that a view still
 * exists before each view call. Cart results are broadcast through ShopCartSubscription, keyed by
 * restaurant id.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import ca.jalvabex.android.utils.CollectionUtils;
import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.cache.ApplicationMemory;
import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.common.net.observer.SilenceBizResultObserver;
import ca.jalvabex.common.utils.UserInfoHolder;
import ca.jalvabex.common.utils.Utils;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.android.restaurant.detail.RestaurantConstant;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_restaurant.detail.ktx.RestaurantDetailManager;
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.CouponExchangeGoodsBean;
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.ExchangeGoodsBean;
import com.ca.jalvabex.customer.app.p_restaurant.detail.usecase.ExchangeGoodsRequest;
import com.ca.jalvabex.customer.app.p_restaurant.detail.usecase.ExchangeGoodsUseCase;
import com.ca.jalvabex.customer.app.restaurantdetail.RestaurantFragmentContact;
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean;
import com.ca.jalvabex.customer.app.restaurantdetail.module.MiniShopCartBeanWrapper;
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantRecommendGoodsBean;
import com.ca.jalvabex.customer.app.restaurantdetail.module.goodslist.RestaurantGoodsListRequestEntity;
import com.ca.jalvabex.customer.app.restaurantdetail.observer.AddGoodToMiniShopSuccess;
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ShopCartSubscription;
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.CheckLoginUseCase;
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.DoAddGoodsToShopCartUseCase;
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryGoodsCategoryUseCase;
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryGoodsListUseCase;
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryHotRecommendGoodsListUseCase;
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.observer.AddGoodsToCartBaseObserver;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.model.good.GoodsDetailsBean;
import com.ca.jalvabex.model.good.MiniShopCartBean;
import com.ca.jalvabex.model.restaurant.detail.GoodsCategoryBean;
import com.ca.jalvabex.model.restaurant.detail.RestaurantGoodsCategoryBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class RestaurantFragmentPresenter extends BasePresenter<RestaurantFragmentContact.View> implements RestaurantFragmentContact.Presenter {
    /**
     * Threshold for the first goods batch: categories are taken from the start until their summed
     * goods counts reach this number.
     */
    public static final int GOODS_FIRST_PAGE_MAX_COUNT = 20;
    //query category
    private QueryGoodsCategoryUseCase mGoodsCategoryCase;
    //query recommend goods list
    private QueryHotRecommendGoodsListUseCase mHotRecommendGoodsListCase;
    //query restaurant goods list
    private QueryGoodsListUseCase mAllCategoryGoodsListCase;
    private DoAddGoodsToShopCartUseCase mAddGoodsToCartCase;
    private ExchangeGoodsUseCase exchangeGoodsUseCase;
    /**
     * Created once per presenter and handed to each new cart use case in attachView; it holds the
     * presenter only weakly.
     */
    private final LoginStateChangedListener mLoginStateChangedListener = new LoginStateChangedListener(this);

    public RestaurantFragmentPresenter() {
    }

    @Override
    public void attachView(RestaurantFragmentContact.View view) {
        // The use cases below are rebuilt on every attach, each bound to the newly attached view's
        // lifecycle owner.
        super.attachView(view);
        mHotRecommendGoodsListCase = new QueryHotRecommendGoodsListUseCase(view.getPageLifecycleOwner());
        mGoodsCategoryCase = new QueryGoodsCategoryUseCase(view.getPageLifecycleOwner());
        mAllCategoryGoodsListCase = new QueryGoodsListUseCase(view.getPageLifecycleOwner());
        mAddGoodsToCartCase = new DoAddGoodsToShopCartUseCase(view.getPageLifecycleOwner());
        mAddGoodsToCartCase.setOnLoginStateChangeListener(mLoginStateChangedListener);
        exchangeGoodsUseCase = new ExchangeGoodsUseCase(view.getPageLifecycleOwner());
    }

    @Override
    public void requestHotRecommendGoodsList() {
        // The last two constructor arguments are an empty string and null; the pursuit session id
        // is set after construction.
        QueryHotRecommendGoodsListUseCase.Request request = new QueryHotRecommendGoodsListUseCase.Request(
                getView().getRestaurantId(),
                getView().getCartId(),
                getView().getShippingType(),
                getView().getRTraceId(),
                getView().getSn(),
                "",null);
        request.setPursuitSessionId(getView().getPursuitSessionId());
        // Any failure or missing data makes the observer send an empty title and a null list to
        // the view.
        mHotRecommendGoodsListCase.execute(request, new QueryHotRecommendGoodsListObserver(this));
    }


    @Override
    public void requestGoodsCategoryList() {
        // Loading is cleared later by onLoadingGoodsListComplete from the category observer or the
        // goods-list observer.
        getView().showLoading();
        // An empty restaurant id is only reported; the request is still built and sent with it.
        if (TextUtils.isEmpty(getView().getRestaurantId())) {
            RestaurantDetailManager.Companion.getInstance().reportSentryForRestaurantIdEmptyError(ApplicationMemory.getInstance().getWechatId(), getView().getShippingType());
        }
        QueryGoodsCategoryUseCase.CategoriesRequest request = new QueryGoodsCategoryUseCase.CategoriesRequest.Builder()
                .setPursuitSessionId(getView().getPursuitSessionId())
                .setRestaurantId(getView().getRestaurantId())
                .setSn(getView().getSn())
                .setShippingType(String.valueOf(getView().getShippingType()))
                .setRTraceId(getView().getRTraceId())
                .setGoodsIdList(getGoodsIdList())
                .setGTraceId(getView().getGTraceId())
                .build();
        // The observer keeps the request so it can report empty categories with the same
        // restaurant id, shipping type and sn.
        mGoodsCategoryCase.execute(request, new QueryGoodsCategoryObservable(request, this));
    }

    @NonNull
    private List<String> getGoodsIdList() {
        // Holds at most one id, the view's good id, and only when the page is not an automatic
        // purchase and that id is non-empty; otherwise an empty list is sent.
        List<String> goodsIds = new ArrayList<>();
        if (!getView().isAutomaticPurchaseGood() && !TextUtils.isEmpty(getView().getGoodId())) {
            goodsIds.add(getView().getGoodId());
        }
        return goodsIds;
    }

    @Override
    public void requestGoodsList(@NonNull List<GoodsCategoryBean> categoryBeanList, boolean isNewStorePoints) {
        // Example: counts 5, 10, 8, 3 give running totals 5, 15, 23, which reach 20 at index 2, so
        // categories 0 to 2 form the first batch and the observer fetches index 3 later.
        int pos = getFirstPageCategoryListIndex(categoryBeanList);
        List<GoodsCategoryBean> firstPageCategoryList = categoryBeanList.subList(0, pos + 1);
        realRequestGoodsList(pos, firstPageCategoryList, true);
    }

    /**
     * 根据商品总量获取大于商品上限的分类列表index
     */
    private int getFirstPageCategoryListIndex(@NonNull List<GoodsCategoryBean> categoryBeanList) {
        // A null or empty list yields index 0.
        int index = 0;
        if (CollectionUtils.checkCollectionEmpty(categoryBeanList)) {
            return index;
        }
        int size = categoryBeanList.size();
        int count = 0;
        for (int i = 0; i < size; i++) {
            GoodsCategoryBean categoryBean = categoryBeanList.get(i);
            // Null entries add nothing to the running count, but their positions still count
            // towards the returned index.
            if (categoryBean != null) {
                count += categoryBean.getCount();
                if (count >= GOODS_FIRST_PAGE_MAX_COUNT) {
                    return i;
                }
            }
        }
        // The total never reached the threshold, so the whole list is the first batch; for counts
        // 5 and 6 this returns 1.
        return size - 1;
    }

    /**
     * 获取餐厅商品列表
     */
    private void realRequestGoodsList(int pos, List<GoodsCategoryBean> firstPageCategoryList, boolean isFirstPage) {
        // pos is handed to the observer as the index of the last category this request covers, so
        // it knows where the next batch starts.
        RestaurantGoodsListRequestEntity entity = new RestaurantGoodsListRequestEntity.Builder()
                .setPursuitSessionId(getView().getPursuitSessionId())
                .setRestaurantId(getView().getRestaurantId())
                .setRTraceId(getView().getRTraceId())
                .setCartId(getView().getCartId())
                .setSn(getView().getSn())
                .setCategoryBeanList(firstPageCategoryList)
                .setGTraceId(getView().getGTraceId())
                .setShippingType(String.valueOf(getView().getShippingType()))
                .setGoodsCouponInfoBean(getView().getGoodsCouponInfoBean())
                .build();
        // isFirstPage is true only when called from requestGoodsList; the follow-up request passes
        // the observer's current flag.
        mAllCategoryGoodsListCase.execute(entity, new QueryFirstPageGoodsListObservable(pos, this, isFirstPage));
    }


    @Override
    public void addAddGoodsToShopCartRequest(GoodsDetailsBean data, String generalKey, int[] location, String couponId, AddGoodToMiniShopSuccess callBack) {
        // Returns before building anything, since every id but the sku, identity type and gTraceId
        // comes from the view.
        if (getView()==null)return;
        DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest.Builder builder = new DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest.Builder()
                .setPursuitSessionId(getView().getPursuitSessionId())
                .setRestaurantId(getView().getRestaurantId())
                .setCartId(getView().getCartId())
                .setBulkDeliverySn(getView().getSn())
                .setRTraceId(getView().getRTraceId())
                .setGTraceId(data.getgTraceId())
                .setSkuId(data.getGoodsId())
                .setAddType()
                .setShippingType(getView().getShippingType())
                .setGoodsIdentityType(data.getGoodsIdentityType())
                .setCouponId(couponId);
        // generalKey, location and callBack are only used on success: for the broadcast wrapper,
        // the animation start point and the caller's notification.
        mAddGoodsToCartCase.execute(builder.build(), new AddGoodsToShopCartObserver(generalKey, location, callBack));
    }

    @Override
    public void reduceGoodsToShopCartRequest(GoodsDetailsBean data) {
        // Same request shape as the add path, but with the reduce type and no coupon id.
        DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest.Builder builder = new DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest.Builder()
                .setPursuitSessionId(getView().getPursuitSessionId())
                .setRestaurantId(getView().getRestaurantId())
                .setCartId(getView().getCartId())
                .setBulkDeliverySn(getView().getSn())
                .setRTraceId(getView().getRTraceId())
                .setGTraceId(data.getgTraceId())
                .setSkuId(data.getGoodsId())
                .setReduceType()
                .setShippingType(getView().getShippingType())
                .setGoodsIdentityType(data.getGoodsIdentityType());
        // Passing nulls means success broadcasts with a null key, animates from a null location
        // and calls no callback.
        mAddGoodsToCartCase.execute(builder.build(), new AddGoodsToShopCartObserver(null, null, null));
    }

    @Override
    public void requestExchangeGoodsListData(ExchangeGoodsRequest exchangeGoodsRequest) {
        // API and business errors are swallowed; only a success with a non-empty product list
        // opens the dialog.
        exchangeGoodsUseCase.execute(exchangeGoodsRequest, new BizResultObserver<CouponExchangeGoodsBean, ExtraData>() {
            @Override
            protected void onApiError(int code, String errMsg, Throwable throwable) {

            }

            @Override
            protected void onBusinessError(int code, String errMsg, BaseResponse2<CouponExchangeGoodsBean, ExtraData> result) {

            }

            @Override
            protected void success(BaseResponse2<CouponExchangeGoodsBean, ExtraData> response) {
                if (null != response && null != response.getData() && null != response.getData().getMerchantList()) {
                    // Only the first merchant in the list is used.
                    ExchangeGoodsBean exchangeGoodsBean = response.getData().getMerchantList().stream().findFirst().orElse(null);
                    if (null != exchangeGoodsBean && null != exchangeGoodsBean.getProductList()) {
                        // Null products are dropped; the coupon id shown with the dialog comes
                        // from the original request.
                        List goodsCommonBeanList = exchangeGoodsBean.getProductList().stream().filter(Objects::nonNull).collect(Collectors.toList());
                        if(!goodsCommonBeanList.isEmpty() && getView() != null)
                            getView().showExchangeGoodsDialog(goodsCommonBeanList,exchangeGoodsRequest.getCouponId());
                    }
                }
            }
        });
    }

    private boolean isViewNoExist() {
        // Observers call this before each view access, because a response can arrive after the
        // view is detached.
        return getView() == null;
    }

    /**
     * Static with a weak reference, so the cart use case holding this listener does not keep the
     * presenter reachable.
     */
    private static class LoginStateChangedListener implements CheckLoginUseCase.OnLoginStateChangeListener {
        private final WeakReference<RestaurantFragmentPresenter> wr;

        public LoginStateChangedListener(RestaurantFragmentPresenter presenter) {
            wr = new WeakReference<>(presenter);
        }

        @Override
        public void onLoginCancel() {

        }

        @Override
        public void onLoginSuccess() {
            if (wr.get() == null || wr.get().isViewNoExist()) {
                return;
            }
            // After a successful login, the view is asked to reset the restaurant page.
            wr.get().getView().resetRestaurantPage();
        }
    }

    /**
     * Handles one goods-list request; categoryIndex is the index of the last category that request
     * covered in the view's category list.
     */
    private static class QueryFirstPageGoodsListObservable implements Observer<List<GoodsListViewTypeBean>> {
        private final WeakReference<RestaurantFragmentPresenter> wr;
        private final int categoryIndex;
        /**
         * Not final: it flips to false after the first non-empty batch, so loading completion and
         * the just-watched scroll happen once for that batch.
         */
        private boolean isFirstPage;

        public QueryFirstPageGoodsListObservable(int categoryIndex, RestaurantFragmentPresenter presenter, boolean isFirstPage) {
            wr = new WeakReference<>(presenter);
            this.categoryIndex = categoryIndex;
            this.isFirstPage = isFirstPage;
        }

        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(List<GoodsListViewTypeBean> list) {
            if (wr.get() == null || wr.get().isViewNoExist()) {
                return;
            }
            // Each emitted list goes to the view, empty ones included.
            wr.get().getView().updateGoodsListView(list);
            if (isFirstPage && !CollectionUtils.checkCollectionEmpty(list)) {
                wr.get().getView().onLoadingGoodsListComplete();
                // Scrolls to the just-watched item only if the view has a good id and some item in
                // this batch is flagged; otherwise moveToJustWatched(false) is called.
                boolean isJustWatch = !TextUtils.isEmpty(wr.get().getView().getGoodId()) && isHaveJustWatched(list);
                wr.get().getView().moveToJustWatched(isJustWatch);
                isFirstPage = false;
            }

            // The remainder is cut from the view's current category list, not the list originally
            // requested, and size - 1 is passed as the new index, so the follow-up observer's
            // check fails and the chain stops. Example: with 4 categories and a first batch ending
            // at index 2, the second request covers sublist(3, 4) with index 3.
            List<GoodsCategoryBean> categoryBeanList = wr.get().getView().getGoodsCategoryList();
            int size = categoryBeanList.size();
            if (categoryIndex < size - 1) {
                wr.get().realRequestGoodsList(size - 1, categoryBeanList.subList(categoryIndex + 1, size), isFirstPage);
            } else if (isFirstPage) {
                wr.get().getView().onLoadingGoodsListComplete();
            }
        }

        @Override
        public void onError(Throwable e) {
            if (wr.get() == null || wr.get().isViewNoExist()) {
                return;
            }
            // An error only clears loading; no further batch is requested.
            wr.get().getView().onLoadingGoodsListComplete();
        }

        private boolean isHaveJustWatched(List<GoodsListViewTypeBean> list) {
            if (CollectionUtils.checkCollectionEmpty(list)) {
                return false;
            }
            for (GoodsListViewTypeBean viewTypeBean : list) {
                if (viewTypeBean != null && viewTypeBean.isJustWatched()) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * Inner class, so it reads the live view through the presenter; the page context is captured
     * once at construction and is null if no view was attached then.
     */
    private class AddGoodsToShopCartObserver extends AddGoodsToCartBaseObserver {
        private final String generalKey;
        private final int[] location;
        private final AddGoodToMiniShopSuccess callBack;

        public AddGoodsToShopCartObserver(String generalKey, int[] location, AddGoodToMiniShopSuccess callBack) {
            super(getView() != null ? getView().getPageContext() : null);
            this.location = location;
            this.generalKey = generalKey;
            this.callBack = callBack;
        }


        @Override
        protected void onApiError(int code, String msg, Throwable throwable) {

        }

        @Override
        protected void success(BaseResponse2<MiniShopCartBean, ExtraData> result) {
            if (getView() == null) {
                return;
            }
            MiniShopCartBean model = result.getData();
            if (model != null) {
                // Order on success: broadcast the new cart scoped to this restaurant, show the
                // alert, animate from location, then notify the caller; null data does none of
                // these.
                ShopCartSubscription.getInstance().notifyAll(MiniShopCartBeanWrapper.create(generalKey, model,getView().getShippingType()), getView().getRestaurantId());
                getView().showAlertMessage(model);
                getView().addGoodsToMiniShopCartAnimation(location);
                if(callBack != null) callBack.onSuccess();
            }
        }

        @Override
        protected void requestMiniShopCart() {
            // The mini cart is refreshed only for a logged-in user with an attached view.
            if (!UserInfoHolder.getmInstance().isLogin() || getView() == null) {
                return;
            }
            getView().requestMiniShopCart();
        }

        @Override
        protected void showRestaurantError(String errorCode) {
            if (getView() == null) {
                return;
            }
            getView().showNormalDialog(errorCode);
        }

        @Override
        protected void showGoodsError(String errMsg) {
            if (getView() == null) {
                return;
            }
            getView().showToast(errMsg);
        }

        @Override
        protected void showBulkError(String errMsg, int code) {
            if (getView() == null) {
                return;
            }
            getView().showToast(errMsg);
            //广播通知现在的共享餐厅状态
            ShopCartSubscription.getInstance().notifyAll(RestaurantConstant.convertShareDeliveryStatus(code), getView().getRestaurantId());
        }

        @Override
        protected void showBeyondCategoryLimitError(String errMsg) {
            if (getView() == null) {
                return;
            }
            // errMsg is the dialog body; the title comes from the restaurant_categoryLimit string
            // resource.
            getView().showNormalDialogWithTitle(errMsg,
                    FTApplication.getApp().getResources().getString(R.string.restaurant_categoryLimit));
        }

        @Override
        protected void showRestaurantDisableStatusError(String errMsg) {
            if (getView() != null) {
                getView().showRestaurantDisableStatusDialog(errMsg);
            }
        }
    }

    /**
     * Business errors, API errors and a null data payload all produce the same empty update (""
     * and null), so the view always gets one update per response while attached.
     */
    private static class QueryHotRecommendGoodsListObserver extends BizResultObserver<RestaurantRecommendGoodsBean, ExtraData> {
        private final WeakReference<RestaurantFragmentPresenter> wr;

        public QueryHotRecommendGoodsListObserver(RestaurantFragmentPresenter presenter) {
            wr = new WeakReference<>(presenter);
        }

        @Override
        protected void onBusinessError(int code, String errMsg, BaseResponse2<RestaurantRecommendGoodsBean, ExtraData> result) {
            if (wr.get() == null || wr.get().isViewNoExist()) {
                return;
            }
            wr.get().getView().updateRecommendGoodsListView("", null);
        }

        @Override
        protected void success(BaseResponse2<RestaurantRecommendGoodsBean, ExtraData> response) {
            if (wr.get() == null || wr.get().isViewNoExist()) {
                return;
            }
            RestaurantRecommendGoodsBean model = response.getData();
            if (model == null) {
                wr.get().getView().updateRecommendGoodsListView("", null);
                return;
            }
            wr.get().getView().updateRecommendGoodsListView(model.getTypeName(), model.getList());
        }

        @Override
        protected void onApiError(int code, String errMsg, Throwable throwable) {
            if (wr.get() == null || wr.get().isViewNoExist()) {
                return;
            }
            wr.get().getView().updateRecommendGoodsListView("", null);
        }

        /**
         * Returns false for this and the two error-kind queries below, so none of these responses
         * is treated as a common toast, error toast or server error.
         */
        @Override
        protected boolean isBizCommonToast(int code) {
            return false;
        }

        @Override
        protected boolean isErrorToast(int code) {
            return false;
        }

        @Override
        protected boolean isServerError(Throwable throwable) {
            return false;
        }
    }

    /**
     * Inner class that also holds the presenter weakly; it reads the restaurant id, shipping type
     * and sn from the captured request for empty-category reports.
     */
    private class QueryGoodsCategoryObservable extends SilenceBizResultObserver<RestaurantGoodsCategoryBean, ExtraData> {
        private final QueryGoodsCategoryUseCase.CategoriesRequest request;
        private final WeakReference<RestaurantFragmentPresenter> wr;

        public QueryGoodsCategoryObservable(QueryGoodsCategoryUseCase.CategoriesRequest request, RestaurantFragmentPresenter presenter) {
            this.request = request;
            wr = new WeakReference<>(presenter);
        }

        @Override
        protected void onBusinessError(int code, String errMsg, BaseResponse2<RestaurantGoodsCategoryBean, ExtraData> result) {
            if (wr.get() == null || wr.get().isViewNoExist()) {
                return;
            }
            // On failure, loading is cleared and the view gets a null category list.
            wr.get().getView().onLoadingGoodsListComplete();
            wr.get().getView().updateGoodsCategoryListView(null);
        }

        @Override
        protected void success(BaseResponse2<RestaurantGoodsCategoryBean, ExtraData> response) {
            if (wr.get() == null) {
                return;
            }
            // Null data returns before any view call.
            if (response.getData() == null) {
                return;
            }
            if (wr.get().isViewNoExist()) {
                return;
            }
            // Null entries are filtered into a copy used for the empty check and the goods
            // request, while the view receives the unfiltered response data.
            List<GoodsCategoryBean> tmpCategories = new ArrayList<>();
            List<GoodsCategoryBean> categories = response.getData().getCategories();
            if (categories != null) {
                for (GoodsCategoryBean bean : categories) {
                    if (bean != null) {
                        tmpCategories.add(bean);
                    }
                }
            }
            wr.get().getView().updateGoodsCategoryListView(response.getData());
            if (CollectionUtils.checkCollectionEmpty(tmpCategories)) {
                wr.get().getView().onLoadingGoodsListComplete();
                RestaurantDetailManager.Companion.getInstance().reportSentryForCategoriesEmpty(
                        request.getRestaurantId(),
                        Utils.convertToInt(request.getShippingType(), 1), request.getSn());
                return;
            }
            // Calls the enclosing presenter's requestGoodsList directly, starting the two-batch
            // goods load with the filtered categories.
            requestGoodsList(tmpCategories, response.getData().isStorePointsNewStyle());
        }

        @Override
        protected void onApiError(int code, String errMsg, Throwable throwable) {
            if (wr.get() == null || wr.get().isViewNoExist()) {
                return;
            }
            wr.get().getView().onLoadingGoodsListComplete();
            wr.get().getView().updateGoodsCategoryListView(null);
        }
    }
}
