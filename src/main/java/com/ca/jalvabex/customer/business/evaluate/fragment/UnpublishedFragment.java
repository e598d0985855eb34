package com.ca.jalvabex.customer.business.evaluate.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.storedetails.StoreDetailsRouter;
import com.ca.jalvabex.customer.base.BaseFragment;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.OrderDetailsBean;
import com.ca.jalvabex.customer.bean.PlaceholderBean;
import com.ca.jalvabex.customer.business.evaluate.activity.MyEvaluateActivity;
import com.ca.jalvabex.customer.business.evaluate.activity.PublishEvaluateActivity;
import com.ca.jalvabex.customer.business.evaluate.adapter.UnpublishedAdapter;
import com.ca.jalvabex.customer.business.order.activity.OrderDetailsActivity;
import com.ca.jalvabex.customer.events.EvaluateEvent;
import com.ca.jalvabex.customer.manager.PlaceholderViewManager;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.log.LogUtils;
import com.ca.jalvabex.customer.widget.dialog.DialogManager;
import com.ca.jalvabex.customer.widget.dialog.LoadingDialog;
import com.library.okhttp3.OkHttpUtils;
import com.library.okhttp3.callback.BodyAndHeadersCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的评价 - 未评价：已完成但还没有评价的订单。点"评价"去发表评价，点商家进店铺，点订单进订单详情。
 * 列表不为空时，我的评价页的"未评价"标签显示红点。
 */
public class UnpublishedFragment extends BaseFragment {

    private static final int PAGE_SIZE = 15;

    private UnpublishedAdapter adapter;
    private final List<OrderDetailsBean> orderList = new ArrayList<>();
    private Map<String, String> pageInfoMap;

    /**
     * @param arguments the fragment's arguments; may be null
     */
    public static UnpublishedFragment newInstance(@Nullable Bundle arguments) {
        UnpublishedFragment fragment = new UnpublishedFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.layout_template_recycler_vertical;
    }

    @Override
    protected void initView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.rv_restaurants);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new UnpublishedAdapter(context, orderList, new UnpublishedAdapter.OrderNextStatusListener() {
            /**
             * 去评价
             */
            @Override
            public void onOrderNextStatusClick(int position) {
                if (position < 0 || position >= orderList.size()) return;
                OrderDetailsBean bean = orderList.get(position);
                PublishEvaluateActivity.startPublishEvaluate(context, String.valueOf(bean.id), bean.shipping_type,
                        bean.restaurant_id, bean.restaurant == null ? "" : bean.restaurant.name,
                        bean.restaurant == null ? "" : bean.restaurant.photo, bean.deliverer_id, bean.is_r_deliver);
            }

            @Override
            public void onClickTop(int restaurantId) {
                Bundle bundle = new Bundle();
                bundle.putInt("KEY_RESTAURANTS_ID", restaurantId);
                StoreDetailsRouter.startStoreDetailsActivity(context, bundle);
            }

            @Override
            public void onClickBottom(int orderId) {
                Bundle bundle = new Bundle();
                bundle.putInt("KEY_ORDER_DETAILS_ID", orderId);
                startActivity(OrderDetailsActivity.class, bundle);
            }
        });
        adapter.setOnLoadMoreListener(() -> requestUnpublishedOrders(false), recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle arguments, Bundle savedInstanceState) {
        DialogManager.getInstance().showProgressDialog(LoadingDialog.getDialog((Activity) context));
        requestUnpublishedOrders(true);
    }

    /**
     * 请求未评价的订单：已完成且未评价，orders?filter={"type":"finished","reviewed":false}。
     * isFirstPage 为 false 时按上一页响应头中的下一页链接请求，没有下一页时结束加载更多。
     */
    private void requestUnpublishedOrders(final boolean isFirstPage) {
        String url;
        if (isFirstPage || pageInfoMap == null || pageInfoMap.isEmpty()) {
            url = FTApplication.getApp().getBaseUrl() + "orders?pageinfo={\"limit\":" + PAGE_SIZE
                    + "}&filter={\"type\":\"finished\",\"reviewed\":false}";
        } else {
            url = RequestUtils.getLinkNextPageUrl(pageInfoMap);
            if (TextUtils.isEmpty(url)) {
                adapter.loadMoreEnd(false);
                return;
            }
        }
        OkHttpUtils.get()
                .url(url)
                .headers(RequestUtils.assembleRequestHeaders())
                .build(requestCallList).execute(new BodyAndHeadersCallback() {
            @Override
            public void onFailed(Exception e, int code, String errors) {
                DialogManager.getInstance().dismissProgressDialog();
                LogUtils.d(TAG, "请求\"未评价订单\"数据error --- " + errors);
                adapter.loadMoreFail();
            }

            @Override
            public void onSuccess(String body, Headers headers, int code) {
                DialogManager.getInstance().dismissProgressDialog();
                LogUtils.d(TAG, "请求\"未评价订单\"数据 --- " + body);
                pageInfoMap = RequestUtils.parseLinkPageInfo(headers);
                List<OrderDetailsBean> list = JsonParseUtils.parseArrayJson(body, OrderDetailsBean.class);
                updateOrderList(list, isFirstPage);
            }
        });
    }

    /**
     * A first page replaces the list, a later one is appended.
     */
    private void updateOrderList(@Nullable List<OrderDetailsBean> list, boolean isFirstPage) {
        if (isFirstPage) {
            orderList.clear();
        }
        if (list != null) {
            orderList.addAll(list);
        }
        if (orderList.isEmpty()) {
            adapter.setEmptyView(new PlaceholderViewManager(context,
                    new PlaceholderBean(6, context.getResources().getString(R.string.emptyView_noEvaluate)), null));
        }
        adapter.notifyDataSetChanged();
        if (RequestUtils.isListLoaded(pageInfoMap)) {
            adapter.loadMoreEnd(false);
        } else {
            adapter.loadMoreComplete();
        }
        if (getActivity() instanceof MyEvaluateActivity) {
            ((MyEvaluateActivity) getActivity()).setRedPoint(!orderList.isEmpty());
        }
    }

    /**
     * A review was published: that order is no longer unreviewed, so the list is loaded again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvaluateEvent(EvaluateEvent event) {
        requestUnpublishedOrders(true);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onNotFastClickCallBack(View v) {
    }
}
