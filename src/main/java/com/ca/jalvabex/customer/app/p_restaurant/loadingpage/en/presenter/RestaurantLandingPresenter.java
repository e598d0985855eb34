/*
 * Drives the restaurant landing page: it chooses between a Chinese and an English combined
 * request, then sends the results to the attached view. The combined "zip" use cases return filter
 * data and landing data in one call, and nested observers turn each outcome into view calls such
 * as empty, error, filter or content updates. A separate landing use case serves the first page
 * and later pages of the list, and each observer reports whether more pages exist. All view access
 * is guarded against a detached view, and tracker events are built off the main thread from the
 * visible modules.
 */
package com.ca.jalvabex.customer.app.p_restaurant.loadingpage.en.presenter;

import ca.jalvabex.android.international.language.InternationalLanguageManager;
import ca.jalvabex.android.tracker.FTTracker;
import ca.jalvabex.android.utils.CollectionUtils;
import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.p_main.home.ch.model.ChRestaurantFilterFlowBean;
import com.ca.jalvabex.customer.app.p_restaurant.loadingpage.en.RestaurantLandingContact;
import com.ca.jalvabex.customer.app.p_restaurant.loadingpage.en.usecase.ChSimpleRestaurantLandingZipUseCase;
import com.ca.jalvabex.customer.app.p_restaurant.loadingpage.en.usecase.RestaurantLandingUseCase;
import com.ca.jalvabex.customer.app.p_restaurant.loadingpage.en.usecase.SimpleRestaurantLandingZipUseCase;
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantFilterBean;
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantLandingPageBean;
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantListItemBean;
import com.ca.jalvabex.customer.app.restaurants.model.ui.NormalRestaurantGoodsModuleBean;
import com.ca.jalvabex.customer.app.restaurants.model.ui.UIModuleBean;
import com.ca.jalvabex.customer.app.restaurants.usecase.ChRestaurantLandingZipRequestEntity;
import com.ca.jalvabex.customer.app.restaurants.usecase.RestaurantLandingZipRequestEntity;
import com.ca.jalvabex.customer.base.FTApplication;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import kotlin.Pair;

/**
 * Presenter for the landing page; the three use cases are created in attachView, so every request
 * method below depends on the view having been attached first.
 */
public class RestaurantLandingPresenter extends BasePresenter<RestaurantLandingContact.View> implements RestaurantLandingContact.Presenter {
    /**
     * Serves the plain landing list for both the first load and load-more; only the observer
     * passed to it differs.
     */
    RestaurantLandingUseCase restaurantLandingUseCase;
    SimpleRestaurantLandingZipUseCase simpleRestaurantLandingZipUseCase;
    ChSimpleRestaurantLandingZipUseCase chSimpleRestaurantLandingZipUseCase;

    /**
     * Each use case is bound to the view's page lifecycle owner, so re-attaching a view replaces
     * the previous instances.
     */
    @Override
    public void attachView(RestaurantLandingContact.View view) {
        super.attachView(view);
        restaurantLandingUseCase = new RestaurantLandingUseCase(view.getPageLifecycleOwner());
        simpleRestaurantLandingZipUseCase = new SimpleRestaurantLandingZipUseCase(view.getPageLifecycleOwner());
        chSimpleRestaurantLandingZipUseCase = new ChSimpleRestaurantLandingZipUseCase(view.getPageLifecycleOwner());
    }

    @Override
    public void getRestaurantLandingZipData() {
        if (getView() == null) {
            return;
        }
        // The loading dialog is shown before branching, and each zip observer's onComplete is what
        // dismisses it again.
        getView().showLoadDialog();
        // The cached language setting decides which request shape and filter model are used:
        // Chinese requests carry the Chinese filter request and expect a single filter flow bean
        // back.
        if (InternationalLanguageManager.Companion.getInstance().isCachedChineseLanguage(FTApplication.getApp())) {
            getChRestaurantLandingZipData();
        } else {
            getEnRestaurantLandingZipData();
        }
    }

    /**
     * Pairs the Chinese filter request with a landing request that holds no items, then delivers
     * both results to ChZipResultObserver.
     */
    protected void getChRestaurantLandingZipData() {
        ChRestaurantLandingZipRequestEntity requestEntity = new ChRestaurantLandingZipRequestEntity(getView().createChFilterRequest(),
                getView().createLandingRequestNoItems());
        chSimpleRestaurantLandingZipUseCase.execute(requestEntity, new ChZipResultObserver());
    }

    /**
     * English counterpart of the Chinese request: the plain filter request plus the item-less
     * landing request, reported through ZipResultObserver.
     */
    protected void getEnRestaurantLandingZipData() {
        RestaurantLandingZipRequestEntity requestEntity = new RestaurantLandingZipRequestEntity(getView().createFilterRequest(),
                getView().createLandingRequestNoItems());
        simpleRestaurantLandingZipUseCase.execute(requestEntity, new ZipResultObserver());
    }

    /**
     * Observer for the first combined load: an empty result shows the whole-page empty view and a
     * failure shows the server error view, replacing the page.
     */
    public class ZipResultObserver extends SimpleRestaurantLandingZipUseCase.ResultObserver {

        @Override
        public void showEmptyPageView() {
            if (getView() != null) {
                getView().showAllEmptyView();
            }
        }

        @Override
        public void showServerErrorView() {
            if (getView() != null) {
                getView().showServerErrorView();
            }
        }

        @Override
        public void updateFilterView(List<RestaurantFilterBean> data) {
            if (getView() != null) {
                getView().initFilterListData(data);
            }
        }

        @Override
        public void updateInformationView(BaseResponse2<RestaurantLandingPageBean, ExtraData> data) {
            updateInformationSuccess(data);
        }

        /**
         * Dismissing the dialog here rather than in each callback means it closes once the
         * combined stream ends, whatever the outcome.
         */
        @Override
        public void onComplete() {
            if (getView() == null) {
                return;
            }
            getView().dismissLoadDialog();
        }

        @Override
        public void onSubscribe(Disposable d) {

        }
    }

    /**
     * Shared by all zip observers, so a full load and a refresh render landing data the same way.
     */
    protected void updateInformationSuccess(BaseResponse2<RestaurantLandingPageBean, ExtraData> data) {
        if (getView() != null) {
            // A null body and an empty module list are treated alike: the folded landing layout is
            // set up and only the list area shows as empty, while the filters stay visible.
            if (data.getData() == null || CollectionUtils.checkCollectionEmpty(data.getData().getUiModuleBeans())) {
                getView().initLandingFoldView();
                getView().showRestaurantListEmptyView();
            } else {
                // Scrolling to the top before updating keeps a fresh result from appearing
                // mid-list after a refresh.
                getView().moveToTop();
                getView().updateView(data.getData());
            }
        }
    }

    /**
     * Refresh variant of ZipResultObserver: empty and error outcomes only close the dialog, so
     * content already on screen stays in place instead of being swapped for an empty or error
     * page.
     */
    protected class RefreshZipResultObserver extends SimpleRestaurantLandingZipUseCase.ResultObserver {

        @Override
        public void showEmptyPageView() {
            if (getView() != null) {
                getView().dismissLoadDialog();
            }
        }

        @Override
        public void showServerErrorView() {
            if (getView() != null) {
                getView().dismissLoadDialog();
            }
        }

        @Override
        public void updateFilterView(List<RestaurantFilterBean> data) {
            if (getView() != null) {
                getView().initFilterListData(data);
            }
        }

        @Override
        public void updateInformationView(BaseResponse2<RestaurantLandingPageBean, ExtraData> data) {
            updateInformationSuccess(data);
        }

        @Override
        public void onComplete() {
            if (getView() == null) {
                return;
            }
            getView().dismissLoadDialog();
        }

        @Override
        public void onSubscribe(Disposable d) {

        }
    }

    /**
     * Same request as getRestaurantLandingZipData, but failures leave the current page showing.
     */
    @Override
    public void refreshRestaurantLandingZipData() {
        if (getView() == null) {
            return;
        }
        getView().showLoadDialog();
        if (InternationalLanguageManager.Companion.getInstance().isCachedChineseLanguage(FTApplication.getApp())) {
            ChRestaurantLandingZipRequestEntity requestEntity = new ChRestaurantLandingZipRequestEntity(getView().createChFilterRequest(),
                    getView().createLandingRequestNoItems());
            // The anonymous subclass keeps the Chinese filter and landing handling and overrides
            // only the empty and error callbacks, giving the Chinese branch the same
            // keep-current-content behaviour as RefreshZipResultObserver.
            chSimpleRestaurantLandingZipUseCase.execute(requestEntity, new ChZipResultObserver() {
                @Override
                public void showEmptyPageView() {
                    if (getView() != null) {
                        getView().dismissLoadDialog();
                    }
                }

                @Override
                public void showServerErrorView() {
                    if (getView() != null) {
                        getView().dismissLoadDialog();
                    }
                }
            });
        } else {
            RestaurantLandingZipRequestEntity requestEntity = new RestaurantLandingZipRequestEntity(getView().createFilterRequest(),
                    getView().createLandingRequestNoItems());
            simpleRestaurantLandingZipUseCase.execute(requestEntity, new RefreshZipResultObserver());
        }
    }

    @Override
    public void getRestaurantLandingData() {
        if (getView() == null) {
            return;
        }
        // Fetches the full landing list using the view's current landing request; the result
        // replaces the list through RestaurantLandingObserver.
        restaurantLandingUseCase.execute(getView().createLandingRequest(), new RestaurantLandingObserver());
    }

    /**
     * Handles the first page of the list: an empty result shows the list empty view and leaves the
     * load-more state untouched, while data replaces the list and sets the load-more footer.
     */
    public class RestaurantLandingObserver extends BizResultObserver<RestaurantLandingPageBean, ExtraData> {

        @Override
        protected void success(BaseResponse2<RestaurantLandingPageBean, ExtraData> data) {
            if (getView() == null) {
                return;
            }
            if (data.getData() == null || CollectionUtils.checkCollectionEmpty(data.getData().getUiModuleBeans())) {
                getView().showRestaurantListEmptyView();
            } else {
                // 刷新列表
                getView().updateView(data.getData());
                boolean hasNext = data.getData().isHasNext();
                // onLoadMoreEnd receives the inverse of hasNext: hasNext true gives false, so more
                // pages can be requested, and hasNext false gives true, which ends paging.
                if (hasNext) {
                    getView().onLoadMoreEnd(false);
                } else {
                    getView().onLoadMoreEnd(true);
                }
            }
        }

        /**
         * Both failure paths pass true, so a failed load is reported as the end of the list rather
         * than as a pending load-more.
         */
        @Override
        protected void onBusinessError(int code, String errMsg, BaseResponse2<RestaurantLandingPageBean, ExtraData> data) {
            getView().onLoadMoreEnd(true); //获取服务数据失败
        }

        @Override
        protected void onApiError(int code, String errMsg, Throwable throwable) {
            getView().onLoadMoreEnd(true); //获取服务数据失败
        }
    }

    /**
     * Handles later pages: data goes to updateViewLoadMore instead of updateView, and an empty
     * page only ends paging without showing any empty view.
     */
    public class RestaurantLandingLoadMoreObserver extends BizResultObserver<RestaurantLandingPageBean, ExtraData> {

        @Override
        protected void success(BaseResponse2<RestaurantLandingPageBean, ExtraData> data) {
            if (getView() == null) {
                return;
            }
            if (data.getData() == null
                    || CollectionUtils.checkCollectionEmpty(data.getData().getUiModuleBeans())) {
                getView().onLoadMoreEnd(true);//没有更多数据了
                return;
            }
            // 刷新列表
            getView().updateViewLoadMore(data.getData());
            boolean hasNext = data.getData().isHasNext();
            if (hasNext) { //服务器端判断
                getView().onLoadMoreEnd(false);  //成功获取更多数据
            } else {
                getView().onLoadMoreEnd(true);//没有更多数据了
            }
        }

        @Override
        protected void onBusinessError(int code, String errMsg, BaseResponse2<RestaurantLandingPageBean, ExtraData> data) {
            getView().onLoadMoreEnd(true); //获取服务数据失败
        }

        @Override
        protected void onApiError(int code, String errMsg, Throwable throwable) {
            getView().onLoadMoreEnd(true); //获取服务数据失败
        }
    }

    /**
     * Issues the same landing request type as the first load; only the observer, and so how the
     * result is applied, differs.
     */
    @Override
    public void loadMoreRestaurantLandingList() {
        restaurantLandingUseCase.execute(getView().createLandingRequest(), new RestaurantLandingLoadMoreObserver());
    }

    /**
     * Builds one exposure event per restaurant-bearing module, each tagged with the event name
     * RESTAURANT_RECOMMEND_PAGE, and sends the whole batch in a single trackEvent call.
     */
    public void convertAndReportTrackerEvent(List<UIModuleBean> group) {
        // The work runs on the io scheduler and the subscription is handed to the base presenter;
        // the source emits the group once, and any error reaches the empty handler, so no event is
        // sent.
        addSubscription(Observable.create(
                (ObservableOnSubscribe<List<UIModuleBean>>) emitter -> emitter.onNext(group))
                .map(list ->
                        list.stream()
                                .filter(v -> v.getNormalRestaurantModuleData() != null ||
                                        v.getRestaurantGoodsData() != null)
                                .map(v -> {
                                    // When a module carries both kinds of data, the normal
                                    // restaurant data is used and the goods data is ignored.
                                    if (v.getNormalRestaurantModuleData() != null) {
                                        return v.getNormalRestaurantModuleData();
                                    } else {
                                        return v.getRestaurantGoodsData();
                                    }
                                })
                                .filter(Objects::nonNull)
                                .map(v -> {

                                    // Each map holds restaurantId, rTraceId, shippingType as text,
                                    // the page link and the exposure store type, all taken from
                                    // the module's item data.
                                    RestaurantListItemBean data = v.getData();
                                    String restaurantId = data.getRestaurantId();
                                    Map<String, String> props = new HashMap<>();
                                    props.put("restaurantId", restaurantId);
                                    props.put("rTraceId", v.getData().getRTraceId());
                                    props.put("shippingType", "" + v.getData().getShippingType());
                                    // If the view has detached while this runs on the io thread,
                                    // the link is recorded as an empty string instead.
                                    props.put("link", getView() != null ? getView().getLink() : "");
                                    props.put("storeType", v.getData().getExposureStoreType());
                                    return props;
                                })
                                .map(stringStringMap -> new Pair<>("RESTAURANT_RECOMMEND_PAGE", stringStringMap))
                                .collect(Collectors.toList())
                ).subscribeOn(Schedulers.io())
                .subscribe(props -> {
                    // A group with no qualifying modules yields an empty list, and no tracker call
                    // is made for it.
                    if (props.isEmpty()) {
                        return;
                    }
                    FTTracker.Companion.getInstance().trackEvent(props);
                }, e -> {
                }));
    }


    /**
     * Chinese counterpart of ZipResultObserver: the filter result arrives as one
     * ChRestaurantFilterFlowBean and goes to initChFilterListData, while landing data takes the
     * shared updateInformationSuccess path.
     */
    public class ChZipResultObserver extends ChSimpleRestaurantLandingZipUseCase.ResultObserver {

        @Override
        public void showEmptyPageView() {
            if(getView() != null){
                getView().showAllEmptyView();
            }
        }

        @Override
        public void showServerErrorView() {
            if(getView() != null){
                getView().showServerErrorView();
            }
        }

        @Override
        public void updateFilterView(ChRestaurantFilterFlowBean filterData) {
            if(getView() != null){
                getView().initChFilterListData(filterData);
            }
        }

        @Override
        public void updateInformationView(BaseResponse2<RestaurantLandingPageBean, ExtraData> landingData) {
            updateInformationSuccess(landingData);
        }

        /**
         * As in the English observer, completion of the combined stream is the single point where
         * the loading dialog closes.
         */
        @Override
        public void onComplete() {
            if(getView() == null){
                return;
            }
            getView().dismissLoadDialog();
        }

        @Override
        public void onSubscribe(Disposable d) {

        }
    }

}
