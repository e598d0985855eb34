/*
 * Shows one tab of a paged order list, whose order type comes from the fragment arguments, and
 * keeps it in step with the server. The first page is fetched with a size limit and a JSON type
 * filter. Later pages follow a next-page URL built from page info that each response's headers
 * supply. The list instance is shared with the adapter, so each change here is followed by a
 * notify call. Pull-to-refresh and an ended countdown are handed up to the parent OrderFragment.
 * Row actions go through a lazily created presenter, and single orders can be re-fetched and
 * merged in by id.
 */
package com.ca.jalvabex.customer.business.order.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ca.jalvabex.android.metrics.SentryMetrics;
import ca.jalvabex.android.utils.CollectionUtils;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.main.observer.MainViewModel;
import com.ca.jalvabex.customer.base.BaseFragment;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.DelivererBean;
import com.ca.jalvabex.customer.bean.OrderDetailsBean;
import com.ca.jalvabex.customer.bean.PlaceholderBean;
import com.ca.jalvabex.customer.business.gioTracker.OrderEventTracker;
import com.ca.jalvabex.customer.business.order.activity.OrderDetailsActivity;
import com.ca.jalvabex.customer.business.order.adapter.OrderListAdapter;
import com.ca.jalvabex.customer.business.order.iview.IOrderStatusViewNew;
import com.ca.jalvabex.customer.business.order.model.OrderStatusModelNew;
import com.ca.jalvabex.customer.business.order.presenter.OrderStatusPresenterNew;
import com.ca.jalvabex.customer.manager.OrderStatusManager;
import com.ca.jalvabex.customer.manager.PlaceholderViewManager;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.TimeZoneUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.utils.log.LogUtils;
import com.ca.jalvabex.customer.widget.dialog.CusToast;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.library.okhttp3.OkHttpUtils;
import com.library.okhttp3.callback.BodyAndHeadersCallback;
import com.library.okhttp3.request.RequestCall;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;

/**
 * Order list page for one order type, driven by the HTTP callbacks below and by the adapter's
 * listener callbacks.
 */
@Deprecated
public class OrderTagFragment extends BaseFragment implements IOrderStatusViewNew<OrderStatusPresenterNew> {

    /**
     * The adapter is built on this same instance, so it must be cleared and filled in place, never
     * reassigned.
     */
    private List<OrderDetailsBean> orderList = new ArrayList<>();
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private OrderListAdapter adapter;
    /**
     * Pagination cursor: null or empty means the next request fetches the first page; it is
     * replaced with the headers' page info after each non-empty successful response.
     */
    private Map<String, String> pageInfoMap;
    private final int PAGE_SIZE = 30;
    private OrderStatusModelNew orderStatusModel = new OrderStatusModelNew();
    /**
     * The list request in flight, kept so a newer request can cancel it first.
     */
    private RequestCall requestCall = null;
    private OrderStatusPresenterNew orderStatusPresenter;

    /**
     * The key stored here is read back in initView as the order type for both the adapter and the
     * request filter.
     */
    public static OrderTagFragment newInstance(String key) {
        Bundle bundle = new Bundle();
        OrderTagFragment fragment = new OrderTagFragment();
        bundle.putString("KEY_ORDER_TYPE", key);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when initView never ran, since the adapter is only created there.
        if (adapter != null)
            adapter.destroy();
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.fragment_order_tag;
    }

    @Override
    protected void initView(View view) {
        mSwipeRefreshLayout = view.findViewById(R.id.swipeLayout);
        if (isAdded())mSwipeRefreshLayout.setColorSchemeColors(context.getResources().getColor(R.color.color_2FE9BD));
        // The spinner shows until the first list request answers; both callbacks switch it off.
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setProgressViewOffset(true, Utils.dip2px(context, 20), Utils.dip2px(context, 50));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((OrderFragment)getParentFragment()).refreshData();
            }
        });
        RecyclerView rvOrderClassify = view.findViewById(R.id.rv_order_classify);
        rvOrderClassify.setNestedScrollingEnabled(false);
        rvOrderClassify.setHasFixedSize(true);
        rvOrderClassify.setFocusable(false);
        rvOrderClassify.setLayoutManager(new LinearLayoutManager(context));

        // The type must be set before the adapter is built below, because the adapter receives it
        // as a constructor argument.
        Bundle bundle = getArguments();
        if (bundle != null)
            orderStatusModel.type = bundle.getString("KEY_ORDER_TYPE");

        adapter = new OrderListAdapter(context, orderList, orderStatusModel.type, orderNextStatusListener);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Skips clicks whose position no longer fits the list, for example after a refresh
                // has shrunk it.
                if (!CollectionUtils.checkPositionInCollection(orderList, position)) return;
                goToDetailsActivity(orderList.get(position));
            }
        });
        adapter.setOnCountDownFinishListener(new OrderListAdapter.OnCountDownFinishListener() {
            @Override
            public void onFinish() {
                // Unlike the pull-to-refresh listener, this checks the parent type first and only
                // records a metrics event when it is not an OrderFragment.
                if (getParentFragment() instanceof OrderFragment) {
                    ((OrderFragment) getParentFragment()).refreshData();
                } else {
                    SentryMetrics.catchEvent("order", "订单倒计时结束刷新列表");
                }
            }
        });
        // Load-more leaves pageInfoMap set, so requestOrderHistoryList takes the next-page branch.
        adapter.setOnLoadMoreListener(()-> requestOrderHistoryList(orderStatusModel.type),rvOrderClassify);
        rvOrderClassify.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle saveInstanceState, Bundle bundle) {
        refreshData();
    }

    @Override
    public void onNotFastClickCallBack(View v) {

    }

    @Override
    public void initUI() {

    }

    private void goToDetailsActivity(OrderDetailsBean bean){
        // The click is dropped whenever this check on the order's wechat_id returns false.
        boolean check =  TimeZoneUtils.timezone(context, bean.wechat_id);
        if (!check)return;
        OrderStatusManager orderStatusManager = new OrderStatusManager(context);
        // An order with shipping_type 20 that is not completed never opens details: if it is
        // awaiting payment it is routed to the pay step, otherwise the click does nothing.
        if (bean.shipping_type == 20){
            if (!orderStatusManager.isCompleted(bean.status_string)){
                if (orderStatusManager.isPreparingPay(bean.status_string))
                    getOrderStatusPresenter().routeOrderStatusNextStep(orderStatusManager.getOrderQuickBtn().getToPayStr(), bean, "PAGE_TYPE_LIST");
                return;
            }
        }
        if (orderList != null && orderList.size() > 0) {
            Bundle bundle = new Bundle();
            // The details screen gets only the order id.
            bundle.putInt("KEY_ORDER_DETAILS_ID", bean.id);
            startActivity(OrderDetailsActivity.class, bundle);
        }
    }

    public void refreshData(){
        // Clearing the cursor makes the request rebuild the first-page URL and, on success, clear
        // the list before adding.
        pageInfoMap = null;
        requestOrderHistoryList(orderStatusModel.type);
    }

    private View getEmptyView() {
        // The "finished" type gets the history-specific empty message; every other type gets the
        // general one.
        String msg = TextUtils.equals(orderStatusModel.type, "finished") ? context.getResources().getString(R.string.order_emptyHistoryOrders) : context.getResources().getString(R.string.order_emptyOrders);
        PlaceholderBean placeholderBean = new PlaceholderBean(0, msg);
        return new PlaceholderViewManager(context, placeholderBean, new PlaceholderViewManager.PlaceholderClass() {
            @Override
            public void goToMain() {
                // The placeholder's action asks the activity-scoped MainViewModel to switch to the
                // main screen.
                ViewModelProviders.of(getActivity())
                        .get(MainViewModel.class)
                        .changeToMainObservable();
            }
        });
    }

    private void requestOrderHistoryList(final String type) {
        String url;
        if (pageInfoMap != null && pageInfoMap.size() != 0) {
            // An empty next-page URL means there are no more pages, so load-more is ended without
            // a request.
            url = RequestUtils.getLinkNextPageUrl(pageInfoMap);
            if (TextUtils.isEmpty(url)){
                adapter.loadMoreEnd(false);
                return;
            }
        } else {
            Map<String, Object> filterMap = new HashMap<>();
            filterMap.put("type", type);
            String filterStr = new Gson().toJson(filterMap);
            // For type "unfinished" this gives the base URL plus
            // orders?pageinfo={"limit":30}&filter={"type":"unfinished"}.
            url = FTApplication.getApp().getBaseUrl() + "orders?pageinfo={\"limit\":" + PAGE_SIZE + "}&filter=" + filterStr;
        }
        // Cancelling first keeps a slower earlier response from landing after a newer one.
        if (requestCall != null)
            requestCall.cancel();
        requestCall = OkHttpUtils.get().url(url).
                headers(RequestUtils.assembleRequestHeaders()).build();
        requestCall.execute(new BodyAndHeadersCallback() {
            @Override
            public void onSuccess(String bodyStr, Headers headers, int headerCode) {
                LogUtils.d(TAG, "订单" + "---" + "body---" + bodyStr);
                // The callback can arrive after the views are gone, so it stops when either
                // reference is null.
                if (mSwipeRefreshLayout == null || adapter == null)
                    return;
                mSwipeRefreshLayout.setRefreshing(false);
                if (!TextUtils.isEmpty(bodyStr)) {
                    List<OrderDetailsBean> tempList = JsonParseUtils.parseArrayJson(bodyStr, OrderDetailsBean.class);
                    if (tempList != null) {
                        // Only the first page of the "unfinished" tab updates the parent's red
                        // point and history switch, both true when that page has at least one
                        // order.
                        if (pageInfoMap == null && TextUtils.equals(type, "unfinished"))
                            initialInitialization(tempList);
                        // pageInfoMap is still the pre-request value here because it is replaced
                        // only further down, so this test still tells the first page apart.
                        if (pageInfoMap == null)
                            orderList.clear(); //如果是第一页就清空列表
                        orderList.addAll(tempList);
                        // The empty view is set only when the whole list, not just this page, is
                        // empty.
                        if (orderList.size() == 0) {
                            adapter.setEmptyView(getEmptyView());
                        }
                        adapter.notifyDataSetChanged();
                    }
                    // The cursor is updated even when parsing gave null, as long as the body was
                    // non-empty.
                    pageInfoMap = RequestUtils.parseLinkPageInfo(headers);
                    // A fully loaded list ends load-more; otherwise the footer is reset so the
                    // next scroll can load again.
                    if (RequestUtils.isListLoaded(pageInfoMap))
                        adapter.loadMoreEnd(false);
                    else
                        adapter.loadMoreComplete();
                }
            }

            @Override
            public void onFailed(Exception e, int errorCode, String errorMsg) {
                LogUtils.d(TAG, "订单" + "---" + "error---" + errorMsg);
                if (mSwipeRefreshLayout == null || adapter == null)
                    return;
                mSwipeRefreshLayout.setRefreshing(false);
                CusToast.showToast(errorMsg);
                // A first-page failure only shows the toast; load-more is marked failed only when
                // a cursor exists, which is the paging case.
                if (pageInfoMap != null)
                    adapter.loadMoreFail();
            }

            @Override
            public void onRequestTime(String requetTime) {
            }
        });
    }

    private void initialInitialization(List<OrderDetailsBean> tempList) {
        // A null parent skips both updates.
        OrderFragment orderFragment = (OrderFragment) getParentFragment();
        if (orderFragment != null) {
            orderFragment.isShowRedPoint(tempList.size() > 0);
            orderFragment.changeToHistory(tempList.size() > 0);
        }
    }

    public OrderStatusPresenterNew getOrderStatusPresenter() {
        // Created on first use and attached to this fragment as its view only once.
        if (orderStatusPresenter == null) {
            orderStatusPresenter = new OrderStatusPresenterNew(getContext(), orderStatusModel);
            orderStatusPresenter.attachView(this);
        }
        return orderStatusPresenter;
    }

    @Override
    public void receiptEvent(int orderId, int order_status) {

    }

    @Override
    public void reOrderEvent(int orderId, int status, int type) {
        // Reordering here only sends a tracking event with the order's id, status and type.
        OrderEventTracker.Companion.getInstance().sendOrderListReorderIconClickEvent(orderId, status, type);
    }

    @Override
    public FragmentActivity getPageActivity() {
        return getActivity();
    }

    @Override
    public LifecycleOwner getPageLifecycleOwner() {
        // The fragment itself serves as the presenter's lifecycle owner.
        return this;
    }

    /**
     * Field initializers run before initView, so this listener already exists when the adapter is
     * constructed.
     */
    OrderNextStatusListener orderNextStatusListener = new OrderNextStatusListener() {
        @Override
        public void onOrderNextStatusClick(OrderDetailsBean order, String type) {
            getOrderStatusPresenter().routeOrderStatusNextStep(type, order, "PAGE_TYPE_LIST");
        }

        @Override
        public void updateDeliverInfo(DelivererBean delivererBean) {
            // Locks on the anonymous listener object, not on the fragment.
            synchronized (this) {
                // The position is counted alongside the loop so only the first row whose id
                // matches is refreshed, with the bean passed as the change payload.
                int position = 0;
                for (OrderDetailsBean bean : orderList) {
                    if (bean.id == delivererBean.order_id) {
                        bean.deliverer = delivererBean;
                        bean.requestDeliverData = true;
                        adapter.notifyItemChanged(position, bean);
                        break;
                    }
                    position++;
                }
            }
        }

        @Override
        public void goToDetails(OrderDetailsBean bean) {
            goToDetailsActivity(bean);
        }
    };

    /**
     * update detail item
     */
    private void updateItem(OrderDetailsBean orderDetailsBean) {
        // Copies only status, prices, pay type, review status and update time into the existing
        // bean, so fields such as deliverer stay as they were; null entries are skipped and only
        // the first id match is changed.
        for (int i = 0; i < orderList.size(); i++) {
            if (orderList.get(i) != null)
                if (orderList.get(i).id == orderDetailsBean.id) {
                    OrderDetailsBean orderDetailsBeanTemp = orderList.get(i);
                    orderDetailsBeanTemp.status_string = orderDetailsBean.status_string;
                    orderDetailsBeanTemp.price = orderDetailsBean.price;
                    orderDetailsBeanTemp.unpaid_price = orderDetailsBean.unpaid_price;
                    orderDetailsBeanTemp.paid_price = orderDetailsBean.paid_price;
                    orderDetailsBeanTemp.pay_type = orderDetailsBean.pay_type;
                    orderDetailsBeanTemp.review_status = orderDetailsBean.review_status;
                    orderDetailsBeanTemp.updated_at = orderDetailsBean.updated_at;
                    orderList.set(i, orderDetailsBeanTemp);
                    adapter.notifyDataSetChanged();
                    return;
                }
        }
    }

    public void deleteItem(int orderId) {
        for (OrderDetailsBean orderDetailsBean : orderList) {
            if (orderId == orderDetailsBean.id) {
                // Breaking straight after the removal keeps the for-each iterator from advancing
                // over the changed list, which would throw ConcurrentModificationException.
                orderList.remove(orderDetailsBean);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            }
        }
    }

    /**
     * request detail
     */
    public void requestOrderDetails(int orderId) {
        // This local map shadows the pagination field, so fetching one order leaves the list's
        // paging untouched.
        Map<String, String> pageInfoMap = new HashMap<>();
        pageInfoMap.put("pageinfo", "{\"limit\":30}");
        String url = FTApplication.getApp().getBaseUrl() + "orders/" + orderId;
        OkHttpUtils.get().url(url).params(pageInfoMap).headers(RequestUtils.assembleRequestHeaders()).build()
                .execute(new BodyAndHeadersCallback() {

                    @Override
                    public void onSuccess(String body, Headers headers, int code) {
                        if (!TextUtils.isEmpty(body)) {
                            LogUtils.d(TAG, "请求\"订单详情\"数据 --- " + body);
                            OrderDetailsBean orderDetailsBean = JsonParseUtils.parseObjectJson(body, OrderDetailsBean.class);
                            // The parsed order is merged by id into the list; failures are ignored
                            // and leave the list unchanged.
                            updateItem(orderDetailsBean);
                        }
                    }

                    @Override
                    public void onFailed(Exception exception, int errorCode, String errorMsg) {
                    }
                });
    }

    /**
     * Callbacks the adapter uses to send row actions, deliverer updates and detail navigation back
     * to this fragment.
     */
    public interface OrderNextStatusListener {
        void onOrderNextStatusClick(OrderDetailsBean order, String type);

        void updateDeliverInfo(DelivererBean delivererBean);

        void goToDetails(OrderDetailsBean bean);
    }

}
