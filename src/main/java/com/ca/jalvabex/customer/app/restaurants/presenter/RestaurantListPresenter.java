/*
 * Drives the restaurant list screen. It builds request entities from view state and a paging
 * cursor made of page and sessionId, runs the use cases, and routes the results back to the view.
 * The three initial loads reset the cursor to page 1 with an empty session before sending. Each
 * result that has modules then sets page to page + 1 and stores the session id the server
 * returned. loadMoreRestaurantList sends the current cursor without resetting it. attachView must
 * run before any request because it creates the use cases, and every callback checks getView()
 * before touching the view.
 */
package com.ca.jalvabex.customer.app.restaurants.presenter;

import ca.jalvabex.android.utils.CollectionUtils;
import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.common.net.observer.RefreshResultObserver;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.mainv2.model.GetRedPointBean;
import com.ca.jalvabex.customer.app.mainv2.usecase.GetRedPointUseCase;
import com.ca.jalvabex.customer.app.p_restaurant.common.api.RestaurantCommonApiRepository;
import com.ca.jalvabex.customer.app.p_restaurant.common.usecase.RestaurantListUseCase;
import com.ca.jalvabex.customer.app.restaurants.RestaurantListContact;
import com.ca.jalvabex.customer.app.restaurants.model.InformationListBean;
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantFilterBean;
import com.ca.jalvabex.customer.app.restaurants.model.ui.UIModuleBean;
import com.ca.jalvabex.customer.app.restaurants.usecase.RestaurantListFilterZipUseCase;
import com.ca.jalvabex.customer.app.restaurants.usecase.RestaurantListMultiZipUseCase;
import com.ca.jalvabex.customer.app.restaurants.usecase.RestaurantListRecommendGoodsZipUseCase;
import com.ca.jalvabex.customer.app.restaurants.usecase.RestaurantListRequestEntity;

import java.util.List;

/***
 * note:商户列表相关action(网络请求,业务逻辑处理)
 */
public class RestaurantListPresenter extends BasePresenter<RestaurantListContact.View> implements RestaurantListContact.Presenter {
    /**
     * First page number that resetRequestInfo restores.
     */
    private static final int PAGE_NUM = 1;
    private RestaurantListUseCase mRestaurantListCase;
    private RestaurantListRecommendGoodsZipUseCase mRecommendGoodsZipCase;
    private GetRedPointUseCase getRedPointUseCase;

    private RestaurantListMultiZipUseCase mRestaurantMultiZipCase;
    /**
     * Example: an initial load sends page 1 and succeeds, so page becomes 2. The next load-more
     * sends 2 and on success moves it to 3. Empty or failed results leave it unchanged.
     */
    private int page = 1;
    /**
     * Null until the first reset, then "" until a successful result stores the server's value.
     */
    private String sessionId;


    @Override
    public void attachView(RestaurantListContact.View view) {
        super.attachView(view);
        // Every use case is bound to the view's lifecycle owner. Only the plain list use case is
        // also given an API repository.
        mRestaurantListCase = new RestaurantListUseCase(getView().getPageLifecycleOwner(), new RestaurantCommonApiRepository());
        mRecommendGoodsZipCase = new RestaurantListRecommendGoodsZipUseCase(getView().getPageLifecycleOwner());
        mRestaurantMultiZipCase = new RestaurantListMultiZipUseCase(getView().getPageLifecycleOwner());
        getRedPointUseCase = new GetRedPointUseCase(view.getPageLifecycleOwner());
    }


    @Override
    public void queryShopCartCount() {
        // No request parameters are passed. The observer turns off automatic toasts and ignores
        // errors.
        getRedPointUseCase.execute(null, new QueryShopCartCountObserver());
    }


    @Override
    public void requestMultiZipData() {
        //商户列表
        resetRequestInfo();
        // Passing false sends no selected filter items, while the view decides whether header
        // goods are requested.
        RestaurantListRequestEntity restaurantListRequestEntity = createRestaurantListRequestEntity(false, getView().isShowGoods());
        // The zip observer gets filter data and list data through separate callbacks.
        mRestaurantMultiZipCase.execute(restaurantListRequestEntity, new RestaurantListZipObserver());
    }


    @Override
    public void refreshRestaurantWithRecommendZipData() {
        resetRequestInfo();
        // Sends the selected filter items. Unlike requestRestaurantWithRecommendZipData, a failure
        // here only dismisses the loading dialog and keeps the current content on screen.
        RestaurantListRequestEntity restaurantListRequestEntity = createRestaurantListRequestEntity(true, getView().isShowGoods());
        mRecommendGoodsZipCase.execute(restaurantListRequestEntity, new RefreshResultObserver<InformationListBean, ExtraData>() {
            @Override
            protected void success(BaseResponse2<InformationListBean, ExtraData> result) {
                restaurantListSuccess(result);
            }

            @Override
            protected void onBusinessError(int code, String message, BaseResponse2<InformationListBean, ExtraData> result) {
                if (checkViewExist()) {
                    getView().dismissLoadingDialog();
                }
            }

            @Override
            protected void onApiError(int code, String message, Throwable t) {
                if (checkViewExist()) {
                    getView().dismissLoadingDialog();
                }
            }
        });
    }


    @Override
    public void requestRestaurantWithRecommendZipData() {
        //推荐菜品
        resetRequestInfo();
        // Builds the same request as refreshRestaurantWithRecommendZipData. Only the observer
        // differs: failures here show the server error page.
        RestaurantListRequestEntity recommendGoodsEntity = createRestaurantListRequestEntity(true, getView().isShowGoods());
        mRecommendGoodsZipCase.execute(recommendGoodsEntity, new RefreshRestaurantListObserver());

    }

    @Override
    public void loadMoreRestaurantList() {

        // Keeps the current filter items and never requests header goods. It sends the cursor left
        // by the last successful load.
        RestaurantListRequestEntity restaurantListRequestEntity = createRestaurantListRequestEntity(true, false);
        mRestaurantListCase.execute(restaurantListRequestEntity, new LoadMoreRestaurantListObserver());
    }

    /**
     * Shared success path for the refresh and recommend loads. A null body or empty module list
     * shows the search-empty page and leaves the cursor unchanged. Otherwise the list is replaced
     * and the cursor advances.
     */
    protected void restaurantListSuccess(BaseResponse2<InformationListBean, ExtraData> response2) {
        if (!checkViewExist()) {
            return;
        }
        InformationListBean informationListBean = response2.getData();
        if (informationListBean == null) {
            getView().showSearchEmptyPage();
            return;
        }


        List<UIModuleBean> uiModuleBeans = informationListBean.getUiModuleBeans();
        if (CollectionUtils.checkCollectionEmpty(uiModuleBeans)) {
            getView().showSearchEmptyPage();

        } else {
            getView().updateRestaurantListView(uiModuleBeans);
            updateRequestInfo(page + 1, informationListBean.getSessionId());
            // Inverts hasNext, so a final page (hasNext false) tells the view that loading has
            // ended.
            getView().onLoadMoreEnd(!informationListBean.isHasNext());

        }
    }

    /**
     * The shop cart count is a quiet side request: toasts are off and both error kinds are
     * ignored.
     */
    private class QueryShopCartCountObserver extends BizResultObserver<GetRedPointBean, ExtraData> {

        @Override
        protected void success(BaseResponse2<GetRedPointBean, ExtraData> response2) {
            if (getView() == null || response2 == null) {
                return;
            }
            // A response without data shows a count of 0 instead of leaving the old value.
            getView().updateShopCartCount(response2.getData() == null ? 0 : response2.getData().getCount());
        }

        @Override
        protected boolean isBizCommonToast(int code) {
            return false;
        }

        @Override
        protected boolean isApiErrorAutoToast() {
            return false;
        }

        @Override
        protected void onBusinessError(int code, String message, BaseResponse2<GetRedPointBean, ExtraData> response2) {

        }

        @Override
        protected void onApiError(int code, String message, Throwable t) {

        }
    }

    /**
     * Errors report loadMoreFailed and leave page unchanged. A null or empty page ends loading so
     * that no further pages are requested.
     */
    private class LoadMoreRestaurantListObserver extends BizResultObserver<InformationListBean, ExtraData> {

        @Override
        protected void onBusinessError(int code, String message, BaseResponse2<InformationListBean, ExtraData> response2) {
            if (checkViewExist()) {
                getView().loadMoreFailed();
            }
        }

        @Override
        protected void success(BaseResponse2<InformationListBean, ExtraData> response2) {
            if (!checkViewExist()) {
                return;
            }
            InformationListBean informationListBean = response2.getData();
            if (informationListBean == null) {
                getView().onLoadMoreEnd(true);
                return;
            }
            List<UIModuleBean> uiModuleBeans = informationListBean.getUiModuleBeans();
            if (CollectionUtils.checkCollectionEmpty(uiModuleBeans)) {
                getView().onLoadMoreEnd(true);

            } else {
                // Appends to the existing list instead of replacing it, then advances the cursor
                // the same way as the initial load.
                getView().appendRestaurantList(uiModuleBeans);
                updateRequestInfo(page + 1, informationListBean.getSessionId());
                getView().onLoadMoreEnd(!informationListBean.isHasNext());

            }
        }

        @Override
        protected void onApiError(int code, String message, Throwable t) {
            if (checkViewExist()) {
                getView().loadMoreFailed();
            }
        }


    }


    /**
     * Used for the recommend load, where both kinds of failure replace the screen with the server
     * error page.
     */
    private class RefreshRestaurantListObserver extends BizResultObserver<InformationListBean, ExtraData> {

        @Override
        protected void onBusinessError(int code, String message, BaseResponse2<InformationListBean, ExtraData> response2) {
            if (checkViewExist()) {
                getView().showServerErrorPage();
            }

        }

        @Override
        protected void success(BaseResponse2<InformationListBean, ExtraData> response2) {
            restaurantListSuccess(response2);

        }

        @Override
        protected void onApiError(int code, String message, Throwable t) {
            if (checkViewExist()) {
                getView().showServerErrorPage();
            }
        }


    }

    /**
     * Receives the filter and list parts of the combined load separately. Each callback returns
     * early once the view is gone.
     */
    private class RestaurantListZipObserver extends RestaurantListFilterZipUseCase.ResultObserver {

        @Override
        public void showEmptyPageView() {
            if (!checkViewExist()) {
                return;
            }

            // Clears the filter bar with null before showing the empty page, so stale filters are
            // not left visible.
            getView().updateRestaurantFilterView(null);
            getView().showEmptyPage();

        }

        @Override
        public void showServerErrorView() {
            if (!checkViewExist()) {
                return;
            }
            getView().showServerErrorPage();
        }

        @Override
        public void updateFilterView(List<RestaurantFilterBean> restaurantFilterBeans) {
            if (!checkViewExist()) {
                return;
            }
            getView().updateRestaurantFilterView(restaurantFilterBeans);
        }

        @Override
        public void updateInformationView(BaseResponse2<InformationListBean, ExtraData> response2) {
            if (!checkViewExist()) {
                return;
            }
            // This path receives the raw response and checks isSuccess itself. A null or failed
            // response shows the server error page, not the search-empty page.
            if (response2 == null || !response2.isSuccess()) {
                getView().showServerErrorPage();
                return;
            }


            InformationListBean informationListBean = response2.getData();
            if (informationListBean == null) {
                getView().showSearchEmptyPage();
                return;
            }


            // Same handling as restaurantListSuccess: an empty list shows the search-empty page,
            // and otherwise the list is replaced and the cursor advances.
            List<UIModuleBean> uiModuleBeans = informationListBean.getUiModuleBeans();
            if (CollectionUtils.checkCollectionEmpty(uiModuleBeans)) {
                getView().showSearchEmptyPage();
            } else {
                getView().updateRestaurantListView(uiModuleBeans);
                updateRequestInfo(page + 1, informationListBean.getSessionId());
                getView().onLoadMoreEnd(!informationListBean.isHasNext());
            }
        }
    }

    /**
     * Filter items are included only when showSelectedItemData is true. The page number is sent as
     * a string, and the session id may be null before any reset.
     */
    private RestaurantListRequestEntity createRestaurantListRequestEntity(boolean showSelectedItemData, boolean isShowHeaderModuleGoods) {

        return new RestaurantListRequestEntity.Builder()
                .setSource(getView().source())
                .setLink(getView().link())
                .setItems(showSelectedItemData ? getView().selectedFilterData() : null)
                .setPage(String.valueOf(page))
                .setSessionId(sessionId)
                .setShowRecommendGoods(isShowHeaderModuleGoods)
                .setShippingType(getView().shippingType())
                .build();
    }

    private void updateRequestInfo(int pageNum, String sessionId) {
        this.page = pageNum;
        this.sessionId = sessionId;
    }

    /**
     * Sets the session to "" rather than null, so the next request sends an empty session id.
     */
    private void resetRequestInfo() {
        this.page = PAGE_NUM;
        this.sessionId = "";
    }


    /**
     * Guards every view call, because results can arrive while getView() returns null.
     */
    private boolean checkViewExist() {
        return getView() != null;
    }

}
