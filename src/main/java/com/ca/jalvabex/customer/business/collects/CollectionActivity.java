/*
 * Shows the user's collected restaurants as a paged list with load-more. initView builds the
 * toolbar and list and subscribes an observer to the data manager's collection stream before
 * initData issues the first request. Each request shows a progress dialog and asks for page `page`
 * with 30 items; results arrive through the observer, which hides the dialog, appends items, sets
 * the load-more state and installs an empty placeholder. Tapping an item opens store details if a
 * time check passes. The subscription is disposed in onDestroy.
 */
package com.ca.jalvabex.customer.business.collects;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.common.net.observer.PublishSubjectObserver;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.Restaurant.model.RestaurantBean;
import com.ca.jalvabex.customer.app.chrestaurant.adapter.ChRestaurantListAdapter;
import com.ca.jalvabex.customer.app.ensearch.datamanager.SearchDataManager;
import com.ca.jalvabex.customer.app.ensearch.model.CollectResponse;
import com.ca.jalvabex.customer.app.storedetails.StoreDetailsRouter;
import com.ca.jalvabex.customer.base.BaseActivity;
import com.ca.jalvabex.customer.bean.PlaceholderBean;
import com.ca.jalvabex.customer.business.gioTracker.UserCenterEventTracker;
import com.ca.jalvabex.customer.manager.PlaceholderViewManager;
import com.ca.jalvabex.customer.refactor.net.ApiService;
import com.ca.jalvabex.customer.utils.TimeZoneUtils;
import com.ca.jalvabex.customer.widget.CusToolBar;
import com.ca.jalvabex.customer.widget.dialog.DialogManager;
import com.ca.jalvabex.customer.widget.dialog.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.disposables.Disposable;

public class CollectionActivity extends BaseActivity implements CusToolBar.ClickListener {

    private ChRestaurantListAdapter restaurantsAdapter;
    private final int PAGE_SIZE = 30;
    /**
     * Next page to request; it starts at 1 and advances only on a successful response, so a failed
     * load retries the same page.
     */
    private int page = 1;
    private final SearchDataManager dataManager = new SearchDataManager(new ApiService());
    /**
     * Holds the subscription to the collection stream so onDestroy can end it.
     */
    private Disposable disposable;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_collection;
    }

    @Override
    protected void initView() {
        CusToolBar toolBar = findViewById(R.id.toolbar);
        toolBar.setCenterTitle(R.string.title_collection);
        toolBar.setLeftImage(R.mipmap.ic_arrow_left_back);
        toolBar.setTitleClickListener(this);

        RecyclerView recyclerView = findViewById(R.id.rv_restaurants);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        restaurantsAdapter = new ChRestaurantListAdapter(null);
        restaurantsAdapter.openLoadAnimation();
        // Triggered by the adapter when scrolling near the end; it requests the current page,
        // reusing the same path as the first load.
        restaurantsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestCollection();
            }
        }, recyclerView);

        restaurantsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against stale positions, for example a click delivered after the data
                // changed.
                if (position < 0 || position >= adapter.getData().size()) return;
                // The wechatId field is parsed as an int and used as the start time for the
                // time-zone check; a false result stops navigation.
                int startTime = Integer.parseInt(restaurantsAdapter.getData().get(position).wechatId);
                if (!TimeZoneUtils.timezone(context, startTime)) return;

                Bundle bundle = new Bundle();
                // These bundle keys are the ones passed to StoreDetailsRouter; id, converted old
                // model and trace id all come from the same clicked item.
                bundle.putInt("KEY_RESTAURANTS_ID", restaurantsAdapter.getData().get(position).id);
                bundle.putParcelable("KEY_RESTAURANTS_DATA", restaurantsAdapter.getData().get(position).convertOldModel());
                bundle.putString("KEY_STORE_TRACE_ID", restaurantsAdapter.getData().get(position).rTraceId);
                StoreDetailsRouter.startStoreDetailsActivity(context, bundle);

                UserCenterEventTracker.Companion.getInstance().sendMyCollectionClickEvent(restaurantsAdapter.getData().get(position).id);
            }
        });
        recyclerView.setAdapter(restaurantsAdapter);

        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.restaurant_list_divider_shape));
        recyclerView.addItemDecoration(decoration);

        // Load more is enabled after setup, and with a preload number of 6 the next page is
        // requested when the list is 6 items from the end.
        restaurantsAdapter.finishInitialize();
        restaurantsAdapter.enableLoadMoreEndClick(false);
        restaurantsAdapter.setEnableLoadMore(true);
        restaurantsAdapter.setPreLoadNumber(6);

        // The subscription is made here, before initData runs, so the first page's response has an
        // observer.
        disposable = dataManager.subscribeToCollect(getCollectObserver());
    }

    @Override
    protected void initData() {
        requestCollection();
    }

    @Override
    public void onRightClickCallback() {

    }

    @Override
    public void onLeftClickCallback() {
        finish();
    }

    @Override
    public void onNotFastClickCallBack(View view) {

    }

    private PublishSubjectObserver<CollectResponse> getCollectObserver() {
        return new PublishSubjectObserver<CollectResponse>(){

            @Override
            protected void onBusinessError(int code, String msg) {
                // Error paths mirror success: hide the dialog, mark the load as failed so the user
                // can retry, and ensure a placeholder exists.
                DialogManager.getInstance().dismissProgressDialog();
                restaurantsAdapter.loadMoreFail();
                setEmptyView();
            }

            @Override
            protected void success(CollectResponse response) {
                DialogManager.getInstance().dismissProgressDialog();
                // The page advances before the null check, so even an empty response moves on to
                // the next page.
                page ++;
                if (response == null) return;
                if (response.list != null) {
                    restaurantsAdapter.addData(response.list);
                }
                // When the server reports no further pages, loadMoreEnd stops further load-more
                // requests; otherwise loadMoreComplete allows the next one.
                if (!response.hasNext) {
                    restaurantsAdapter.loadMoreEnd(false);
                } else {
                    restaurantsAdapter.loadMoreComplete();
                }
                setEmptyView();
            }

            @Override
            protected void onApiError(int errCode, String errMsg) {
                DialogManager.getInstance().dismissProgressDialog();
                restaurantsAdapter.loadMoreFail();
                setEmptyView();
            }
        };
    }

    private void setEmptyView() {
        // The placeholder is created only once; later calls keep the existing empty view, which
        // the adapter shows only when the list has no items.
        if (restaurantsAdapter.getEmptyViewCount() <= 0) {
            PlaceholderViewManager placeholderViewManager = new PlaceholderViewManager(context, new PlaceholderBean(6, context.getResources().getString(R.string.collection_empty_tips)), null);
            restaurantsAdapter.setEmptyView(placeholderViewManager);
        }
    }

    private void requestCollection() {
        // Every request, first page or load-more, shows the progress dialog; each observer
        // callback dismisses it.
        DialogManager.getInstance().showProgressDialog(LoadingDialog.getDialog(this));
        dataManager.getCollect(page, PAGE_SIZE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops results from reaching an adapter and views that belong to a destroyed
        // activity.
        if (disposable != null) disposable.dispose();
    }
}
