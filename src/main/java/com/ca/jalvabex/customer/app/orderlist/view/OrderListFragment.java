/*
 * Shows the paged order list with pull-to-refresh, load-more and placeholder pages, and acts as
 * the view for OrderListPresenter. initView routes user actions to the presenter: refresh, load
 * more, error retry and the end of an unpaid countdown. The presenter answers through the
 * OrderListContact.View methods, which fill the adapter and switch between the content, empty and
 * server-error layouts. initView configures the adapter that inject creates, so inject has to run
 * first. Taps on a row are checked against the app config before they reach the presenter.
 */
package com.ca.jalvabex.customer.app.orderlist.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ca.jalvabex.android.utils.CollectionUtils;
import ca.jalvabex.android.widgets.dialog.impl.PromptDialog;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.main.observer.MainViewModel;
import com.ca.jalvabex.customer.app.orderlist.OrderListContact;
import com.ca.jalvabex.customer.app.orderlist.model.OrderListItemBean;
import com.ca.jalvabex.customer.app.orderlist.presenter.OrderListPresenter;
import com.ca.jalvabex.customer.app.orderlist.view.adapter.OnOrderItemClickListener;
import com.ca.jalvabex.customer.app.orderlist.view.adapter.OrderListAdapter;
import com.ca.jalvabex.customer.app.orderlist.view.adapter.OrderListItemDecoration;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.base.MyBaseFragment;
import com.ca.jalvabex.customer.bean.PlaceholderBean;
import com.ca.jalvabex.customer.business.changeCities.activity.ChangeCitiesActivity;
import com.ca.jalvabex.customer.business.gioTracker.OrderEventTracker;
import com.ca.jalvabex.customer.manager.PlaceholderViewManager;
import com.ca.jalvabex.customer.utils.UdeskUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import ca.jalvabex.android.utils.toolbar.bang.NotchTools;

import java.util.List;

public class OrderListFragment extends MyBaseFragment<OrderListPresenter> implements OrderListContact.View {

    private LinearLayout mEmptyLayout;

    private LinearLayout mServerErrorLayout;

    private SwipeRefreshLayout mRefreshLayout;

    private RecyclerView mRecyclerView;

    private OrderListAdapter mOrderAdapter;

    private View mUnReadRedPointView;

    public static OrderListFragment newInstance() {
        return new OrderListFragment();
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.order_list_fragment_layout;
    }

    @Override
    protected void inject() {
        mPresenter = new OrderListPresenter();
        // The adapter starts with null data and is filled only through refreshData and appendData.
        mOrderAdapter = new OrderListAdapter(getContext(), null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The list refreshes only when the parent container is visible, so a list started behind a
        // hidden tab requests nothing. The presenter's flag comes from this fragment's own
        // visibility.
        if (null != getParentFragment() && getParentFragment().isVisible()) {
            mPresenter.refreshOrderList(isVisible());
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume records one page view, which OrderFragment relies on when it raises this
        // fragment's lifecycle cap.
        OrderEventTracker.Companion.getInstance().sendOrderListPageView();
    }

    @Override
    public void onDestroy() {
        // Unpaid countdowns still running would otherwise keep ticking and reload the list after
        // the page is gone. The adapter is made in inject(), so it is null if no view was created.
        if (mOrderAdapter != null) {
            mOrderAdapter.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {
        if (getActivity() != null) {
            MainViewModel mainViewModel = new ViewModelProvider(getActivity()).get(MainViewModel.class);
            mainViewModel.getOrderFragmentRedPointObserver().observe(this, show -> {
                // INVISIBLE, rather than GONE, keeps the dot's space in the layout, so hiding it
                // does not shift the title row.
                int visibility = show ? View.VISIBLE : View.INVISIBLE;
                mUnReadRedPointView.setVisibility(visibility);
                VdsAgent.onSetViewVisibility(mUnReadRedPointView, visibility);
            });
            // A change-to-history signal triggers a full refresh with the flag set to true.
            mainViewModel.changeToHistoryOrderListObserver().observe(this, s -> {
                mPresenter.refreshOrderList(true);
            });
        }
    }


    @Override
    protected void initView(View view) {
        View mCallServiceLayout = view.findViewById(R.id.call_service_layout);
        mEmptyLayout = view.findViewById(R.id.empty_order_list);
        mServerErrorLayout = view.findViewById(R.id.server_error_layout);
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mUnReadRedPointView = view.findViewById(R.id.v_unread_red_point);
        View titleLayout = view.findViewById(R.id.title_layout);

        // The title's top margin is set to the status bar height, read from the activity window.
        // This needs an attached activity.
        int statuBarHeight = NotchTools.getFullScreenTools().getStatusHeight(getActivity().getWindow());
        ViewGroup.MarginLayoutParams titleParams = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
        titleParams.topMargin = statuBarHeight;
        titleLayout.setLayoutParams(titleParams);
        mCallServiceLayout.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // A click can arrive after detach, when there is no activity to start the conversation
            // from.
            if(getActivity() == null){
                return;
            }
            UdeskUtils.startUdeskConversation(getActivity());
            OrderEventTracker.Companion.getInstance().sendOrderListHelpClick();
        });

        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_2FE9BD));
        // The spinner shows at once. showEmptyView, showServerErrorView, showContentView or
        // onLoadComplete turns it off when the first result arrives.
        mRefreshLayout.setRefreshing(true);
        // The spinner starts 20dp and rests 50dp from the top, with both values converted to
        // pixels through the application context.
        mRefreshLayout.setProgressViewOffset(true, Utils.dip2px(FTApplication.getApp(), 20), Utils.dip2px(FTApplication.getApp(), 50));
        // A pull is the only caller in this class that passes false to refreshOrderList.
        mRefreshLayout.setOnRefreshListener(() -> mPresenter.refreshOrderList(false));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        OrderListItemDecoration orderListItemDecoration = new OrderListItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
        orderListItemDecoration.setDrawable(getResources().getDrawable(R.drawable.common_divider_10dp));
        mRecyclerView.addItemDecoration(orderListItemDecoration);
        // When an unpaid order's countdown ends, the whole list is reloaded from the presenter
        // instead of one row being updated.
        mOrderAdapter.setOnUnPaidCountDownTimerFinishListener(new OrderListAdapter.OnUnPaidCountDownTimerFinishListener() {
            @Override
            public void onFinish() {
                mPresenter.refreshOrderList(true);
            }
        });
        mOrderAdapter.openLoadAnimation();
        mOrderAdapter.setOnOrderOptClickListener(new OrderItemClickListener());
        mOrderAdapter.finishInitialize();
        //结束加载是否禁止点击加载（默认false）
        mOrderAdapter.enableLoadMoreEndClick(false);
        //默认是true 为的是加载更多，false则不支持
        mOrderAdapter.setEnableLoadMore(true);
        //到底时 不同样式 显示的文字提示
        mOrderAdapter.setCustomNoMoreMessage(true, getResources().getString(R.string.order_list_end_text));
        // Passing mRecyclerView lets the adapter request the next page when the list is scrolled
        // to its end. The result returns through addMoreOrderList, onLoadMoreEnd or loadMoreFail.
        mOrderAdapter.setOnLoadMoreListener(() -> mPresenter.loadMoreOrderList(), mRecyclerView);

        PlaceholderViewManager emptyViewManager = new PlaceholderViewManager(getContext(),
                new PlaceholderBean(0, getResources().getString(R.string.order_emptyOrders)),
                new PlaceholderViewManager.PlaceholderClass() {
                    @Override
                    public void goToMain() {
                        if(getActivity() == null){
                            return;
                        }
                        // The lookup is repeated on each tap instead of being captured, and it is
                        // skipped when the fragment has no activity.
                        MainViewModel mainViewModel = new ViewModelProvider(getActivity()).get(MainViewModel.class);
                        mainViewModel.changeToMainObservable();
                    }
                });

        // The error placeholder has its button turned on, and onButtonClick retries with a full
        // refresh.
        PlaceholderBean serverErrorBean = new PlaceholderBean(9);
        serverErrorBean.isShowBtn = true;
        PlaceholderViewManager serverErrorViewManager = new PlaceholderViewManager(getContext(), serverErrorBean,
                new PlaceholderViewManager.PlaceholderClass() {
                    @Override
                    public void onButtonClick(Context context) {
                        super.onButtonClick(context);
                        mPresenter.refreshOrderList(true);
                    }
                });
        // -1 is MATCH_PARENT for both dimensions, so each placeholder fills its container.
        mEmptyLayout.addView(emptyViewManager, new LinearLayout.LayoutParams(-1, -1));
        mServerErrorLayout.addView(serverErrorViewManager, new LinearLayout.LayoutParams(-1, -1));
        // The adapter is attached last, after its listeners and load-more settings are in place.
        mRecyclerView.setAdapter(mOrderAdapter);
    }

    @Override
    public void showEmptyView() {
        mServerErrorLayout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mServerErrorLayout, View.GONE);
        mEmptyLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mEmptyLayout, View.VISIBLE);
        // With the refresh layout gone, pull-to-refresh is unavailable until showContentView shows
        // it again. The empty placeholder's goToMain is then the only action.
        mRefreshLayout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mRefreshLayout, View.GONE);
        mRefreshLayout.setRefreshing(false);

    }

    @Override
    public void showServerErrorView() {
        // The error page replaces the list only when no rows are loaded. If earlier pages are
        // shown and a later request fails, they stay visible and only the spinner stops.
        if (CollectionUtils.checkCollectionEmpty(mOrderAdapter.getData())) {
            mServerErrorLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mServerErrorLayout, View.VISIBLE);
            mEmptyLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mEmptyLayout, View.GONE);
            mRefreshLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mRefreshLayout, View.GONE);
        }
        mRefreshLayout.setRefreshing(false);

    }

    @Override
    public void showContentView() {
        mServerErrorLayout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mServerErrorLayout, View.GONE);
        mEmptyLayout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mEmptyLayout, View.GONE);
        mRefreshLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mRefreshLayout, View.VISIBLE);
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void updateOrderList(List<OrderListItemBean.OrderItemData> list) {
        mOrderAdapter.refreshData(list);
        // Refreshed data starts again at its first row, so the view jumps back to the top.
        mRecyclerView.scrollToPosition(0);
    }

    @Override
    public void addMoreOrderList(List<OrderListItemBean.OrderItemData> list) {
        mOrderAdapter.appendData(list);
    }

    @Override
    public void onRefreshFail() {
        // A failed refresh and a failed page load both just end the adapter's loading state.
        // loadMoreFail below is the separate path that marks the load as failed.
        mOrderAdapter.loadMoreComplete();
    }

    @Override
    public void onLoadMoreFail() {
        mOrderAdapter.loadMoreComplete();
    }

    @Override
    public void onLoadMoreEnd(boolean isShowFinishView) {
        mOrderAdapter.loadMoreEnd(isShowFinishView);
    }

    @Override
    public void onLoadComplete() {
        // Ends both indicators, the load-more footer and the pull-to-refresh spinner.
        mOrderAdapter.loadMoreComplete();
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void loadMoreFail() {
        mOrderAdapter.loadMoreFail();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public LifecycleOwner getPageLifecycleOwner() {
        return this;
    }

    /**
     * Row taps and option-button taps share the same null guard and region check.
     */
    private class OrderItemClickListener implements OnOrderItemClickListener {
        @Override
        public void onOptClick(int position,
                               OrderListItemBean.OrderItemData data) {

            if(data == null || getContext() == null){
                return;
            }

            // When the config's timeZoneConsistency check fails for the item's getWechat_id value,
            // the dialog is shown in place of the presenter action.
            if (!FTApplication.getConfig().timeZoneConsistency(data.getWechat_id())) {
                showChooseOrderAreaDialog(getContext(), data.getWechat_name());
            } else {
                // The position is passed with the data so the presenter can act on that row.
                mPresenter.startOptButtonClick(OrderListFragment.this, position, data);
            }
        }

        @Override
        public void onItemClick(OrderListItemBean.OrderItemData data) {

            if(data == null || getContext() == null){
                return;
            }

            if (!FTApplication.getConfig().timeZoneConsistency(data.getWechat_id())) {
                showChooseOrderAreaDialog(getContext(), data.getWechat_name());
            } else {
                // This fragment is passed as the starting point so the detail screen is opened
                // from here.
                mPresenter.startOrderDetailActivity(OrderListFragment.this, data);
            }
        }

        /**
         * 切换对应区域弹窗
         */
        private void showChooseOrderAreaDialog(Context context, String wechatName) {
            // getWechat_name fills the format placeholder in dialogDesc_switchRegions.
            String content = String.format(context.getResources().getString(R.string.dialogDesc_switchRegions),
                    wechatName);
            String btnSure = context.getResources().getString(R.string.dialogDesc_manualSwitch);
            String btnCancel = context.getResources().getString(R.string.dialogBtn_cancel);
            new PromptDialog.Builder()
                    .setContent(content)
                    .setLeftButton(btnCancel, null)
                    .setRightButton(btnSure, (v, xPopup) -> {
                        // The dialog is dismissed before ChangeCitiesActivity opens. The tapped
                        // action is not retried on return, so the user taps again after switching.
                        xPopup.dismiss();
                        context.startActivity(new Intent(context, ChangeCitiesActivity.class));
                    })
                    .build(context)
                    .showDialog();
        }
    }
}
