/*
 * Drives the restaurant list screen. attachView registers three observers on the data manager: one
 * for refresh results, one for load-more results and one for screening categories. List requests
 * go out through the injected adapter and category requests go straight to the screen interface,
 * both using request bodies the view builds. Answers come back through those observers, which
 * check that a view is still attached and then switch the view between loading, empty, content and
 * error states. The presenter also reports sort and filter choices to the tracker and maps
 * restaurants to id strings off the main thread.
 */
package com.ca.jalvabex.customer.app.Restaurant.common.presenter;

import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.net.observer.PublishSubjectObserver;

import com.ca.jalvabex.customer.app.Restaurant.common.RestaurantListFgtContact;
import com.ca.jalvabex.customer.app.Restaurant.common.datamanager.RestaurantListDataManager;
import com.ca.jalvabex.customer.app.Restaurant.common.module.RestaurantData;
import com.ca.jalvabex.customer.app.Restaurant.common.net.IRestaurantListAdapter;
import com.ca.jalvabex.customer.app.Restaurant.model.CategoryBean;
import com.ca.jalvabex.customer.app.Restaurant.model.RestaurantBean;
import com.ca.jalvabex.customer.business.gioTracker.EnScreeningSortingEventTracker;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 餐馆列表的网络请求
 */
@Singleton
public class RestaurantListFragmentPresenter extends BasePresenter<RestaurantListFgtContact.View>
        implements RestaurantListFgtContact.Presenter {

    IRestaurantListAdapter restaurantAdapter;

    RestaurantListDataManager mRestaurantListDM;

    @Inject
    public RestaurantListFragmentPresenter(RestaurantListDataManager dataManager,
                                           IRestaurantListAdapter restaurantAdapter) {
        this.mRestaurantListDM = dataManager;
        this.restaurantAdapter = restaurantAdapter;
    }

    @Override
    public void attachView(RestaurantListFgtContact.View view) {
        // super.attachView runs before subscribing, so the view is already set when the observers
        // are registered.
        super.attachView(view);
        addRequestSubscription();
    }


    /**
     * 监听网络请求
     */
    private void addRequestSubscription() {
        /**
         * 处理刷新操作
         */
        this.addSubscription(mRestaurantListDM.getRestaurantListInterface()
                .subscribeToPublish(new RefreshRestaurantListObserver()));

        /**
         * 处理加载更多操作
         */
        this.addSubscription(mRestaurantListDM.getRestaurantListInterface()
                .subscribeToLoadMore(new LoadMoreRestaurantListObserver()));

        this.addSubscription(mRestaurantListDM.getRestaurantScreenInterface()
                .subscribeToRestaurantCategory(new RequestRestaurantScreenObserver()));

    }

    /**
     * 上报筛选/排序的选择事件
     */
    @Override
    public void gioSortFilter(CategoryBean item, String sortAction) {
        if (item == null) {
            return;
        }
        // Switch categories report only when their first item is selected, so turning a switch off
        // sends no event. Other categories report the name with just their selected items.
        if (item.isSwitchCategory()) {
            if (isSwichSelected(item)) {
                EnScreeningSortingEventTracker.Companion.getInstance()
                        .sendENSortFilterIconClickSelectEvent(item.name, sortAction);
            }
        } else {

            EnScreeningSortingEventTracker.Companion.getInstance()
                    .sendENSortFilterSlicerSelectEvent(item.name, sortAction,
                            getItemList(item.items));
        }
    }

    @Override
    public void getRestIdList(List<RestaurantBean> list, RestaurantListFgtContact.RestIdListCallBack callBack) {
        // Builds the ids on an io thread and delivers them to the callback on the main thread. A
        // null callback drops the result.
        addSubscription(Observable.create((ObservableEmitter<List<String>> emitter) -> {
            List<String> ids = getRestIdList(list);
            emitter.onNext(ids);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe((ids) -> {
                    if (callBack != null) {
                        callBack.onRestIdList(ids);
                    }
                }));

    }

    /**
     * Turns each non-null bean's id into text, e.g. id 42 gives "42". A null list gives an empty
     * list, never null.
     */
    protected List<String> getRestIdList(List<RestaurantBean> list) {
        List<String> ids = new ArrayList<>();
        if (list != null) {
            for (RestaurantBean bean : list) {
                if (bean != null) {
                    ids.add(String.valueOf(bean.id));
                }
            }
        }
        return ids;
    }

    // 分类可能被选中的选项
    private List<CategoryBean.Item> getItemList(List<CategoryBean.Item> valueItems) {
        List<CategoryBean.Item> list = new ArrayList<>();

        if (valueItems != null) {
            for (CategoryBean.Item item : valueItems) {
                if (item != null && item.selected) {
                    list.add(item);
                }
            }
        }
        return list;
    }

    /**
     * Only the first item decides a switch's state: items [selected, unselected] give true. An
     * empty or null list gives false, as does any non-switch category.
     */
    private boolean isSwichSelected(CategoryBean item) {
        if (item != null && item.isSwitchCategory()) {
            if (item.items != null && !item.items.isEmpty()) {
                CategoryBean.Item swichItem = item.items.get(0);
                if (swichItem != null && swichItem.selected) {
                    return true;
                }
            }
        }
        return false;
    }


    @Override
    public void requestRestaurantScreen() {
        // Returns without a request when no view is attached, since the request body comes from
        // the view.
        if (getView() == null) return;
        mRestaurantListDM.getRestaurantScreenInterface().loadRestaurantCategory(
                this.getView().getClassifyScreenRequestBody());
    }


    @Override
    public void refreshRestaurantList(boolean clearHistoryData) {
        if (getView() == null) return;
        // Only a full reload shows the loading page. The refresh observer hides it again on
        // success or business error.
        if (clearHistoryData) {
            this.getView().showLoadPage(true);
        }
        if (restaurantAdapter != null) {
            restaurantAdapter.refreshtList(mRestaurantListDM, getView());
        }
    }

    @Override
    public void loadMoreRestaurantList() {
        if (getView() == null) return;
        if (restaurantAdapter != null) {
            restaurantAdapter.loadMoreList(mRestaurantListDM, getView());
        }
    }


    /**
     * 重新请求筛选条件并刷新餐馆列表
     */
    @Override
    public void loadRestaurantListWithScreen(boolean clearHistoryData) {
        // The screen request is issued before the list refresh, and each answer is handled by its
        // own observer.
        this.requestRestaurantScreen();
        this.refreshRestaurantList(clearHistoryData);
    }

    /**
     * Every observer callback calls this before touching the view.
     */
    @Override
    public boolean checkViewExist() {
        return this.getView() != null;
    }

    /**
     * 处理刷新餐馆列表的相应
     */
    private class RefreshRestaurantListObserver extends PublishSubjectObserver<RestaurantData> {
        @Override
        protected void success(RestaurantData data) {
            // A null body still ends the load-more state with loadMoreComplete. An empty list
            // shows the empty page and marks the end of data.
            if (!checkViewExist()) return;
            getView().showLoadPage(false);
            if (data == null) {
                getView().showEmptyPage();
                getView().loadMoreComplete();
            } else {
                if (data.list == null || data.list.size() == 0) {
                    getView().showEmptyPage();
                    getView().loadMoreEnd(true);
                } else {
                    getView().showContentPage();
                    getView().updateRestaurantList(data.sessionId, data.list);
                }
            }
        }

        /**
         * Both error paths fail the load-more state as well as showing the server error page.
         */
        @Override
        protected void onBusinessError(int errorCode, String errorInfo) {
            if (!checkViewExist()) return;
            getView().showLoadPage(false);
            getView().showServerErrorPage();
            getView().loadMoreFail();
        }

        @Override
        protected void onApiError(int errorCode, String errorInfo) {
            if (!checkViewExist()) return;
            getView().showServerErrorPage();
            getView().loadMoreFail();
        }

    }

    private class LoadMoreRestaurantListObserver extends PublishSubjectObserver<RestaurantData> {
        @Override
        protected void success(RestaurantData data) {
            if (!checkViewExist()) return;
            // Mirrors the refresh observer but never changes the page state. Null ends this load,
            // an empty list marks no more data, and otherwise the rows are appended with the new
            // sessionId.
            if (data == null) {
                getView().loadMoreComplete();
            } else {
                if (data.list == null || data.list.size() == 0) {//不再有更多的数据
                    getView().loadMoreEnd(true);
                } else {
                    getView().appendRestaurantList(data.sessionId, data.list);
                }
            }
        }

        @Override
        protected void onBusinessError(int errorCode, String errorInfo) {
            if (!checkViewExist()) return;
            getView().loadMoreFail();
        }

        @Override
        protected void onApiError(int errorCode, String errorInfo) {
            if (!checkViewExist()) return;
            getView().loadMoreFail();
        }
    }

    private class RequestRestaurantScreenObserver extends PublishSubjectObserver<List<CategoryBean>> {
        @Override
        protected void success(List<CategoryBean> categoryBeans) {
            if (!checkViewExist()) return;
            getView().updateRestaurantScreen(categoryBeans);
        }

        @Override
        protected void onBusinessError(int errorCode, String errorInfo) {
            // Both error kinds pass null, so updateRestaurantScreen must accept null as the
            // no-categories case.
            if (!checkViewExist()) return;
            getView().updateRestaurantScreen(null);
        }

        @Override
        protected void onApiError(int errorCode, String errorInfo) {
            if (!checkViewExist()) return;
            getView().updateRestaurantScreen(null);
        }
    }

}
