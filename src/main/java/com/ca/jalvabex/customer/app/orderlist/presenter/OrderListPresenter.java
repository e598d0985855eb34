/*
 * Drives the order list screen. It loads pages of orders through QueryOrderListUseCase, pushes the
 * results and screen states to the attached view, and routes item taps and buttons to order
 * actions. The page and refreshCount fields are shared between requests and their observers. page
 * is the next page to request and only advances after a non-empty page. refreshCount tags each
 * refresh so that load-more successes issued before it are dropped. attachView has to run first,
 * because it creates the use case and the time zone that both requests carry.
 */
package com.ca.jalvabex.customer.app.orderlist.presenter;

import androidx.fragment.app.Fragment;

import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.orderdetail.OrderStatusEnums;
import com.ca.jalvabex.customer.app.orderdetail.usecase.opt.OrderOption;
import com.ca.jalvabex.customer.app.orderdetail.usecase.opt.OrderOptionTransaction;
import com.ca.jalvabex.customer.app.orderdetail.usecase.opt.impl.OrderAgainOption;
import com.ca.jalvabex.customer.app.orderdetail.usecase.opt.impl.OrderEvaluateOption;
import com.ca.jalvabex.customer.app.orderlist.OrderListContact;
import com.ca.jalvabex.customer.app.orderlist.model.OrderListItemBean.OrderItemData;
import com.ca.jalvabex.customer.app.orderlist.usecase.QueryOrderListUseCase;
import com.ca.jalvabex.customer.business.gioTracker.OrderEventTracker;
import com.ca.jalvabex.customer.utils.DateUtils;

import java.util.List;

public class OrderListPresenter extends BasePresenter<OrderListContact.View> implements OrderListContact.Presenter {

    /**
     * Pages are numbered from 1; a refresh always asks for page 1 with 20 items.
     */
    private static final int PAGE_DEFAULT = 1;
    private static final int LIMIT = 20;
    private int page = PAGE_DEFAULT;
    /**
     * Each refresh increments this. A LoadMoreOrderObserver keeps the value it saw when created
     * and ignores its success if a refresh has started since.
     */
    private int refreshCount;
    private QueryOrderListUseCase mQueryOrderListCase;
    private String localZone;

    /**
     * Binds the use case to the lifecycle owner the view supplies; the zone ID read here goes with
     * every list request.
     */
    @Override
    public void attachView(OrderListContact.View view) {
        super.attachView(view);
        mQueryOrderListCase = new QueryOrderListUseCase(view.getPageLifecycleOwner());
        localZone = DateUtils.getTimeZone("").getID();
    }

    /**
     * Resets paging before the request, so after a failed refresh the next load-more also asks for
     * page 1. Example: a refresh returns items and page becomes 2; a load-more then requests page
     * 2 and, on success, moves page to 3.
     */
    @Override
    public void refreshOrderList(boolean loading) {
        if (!checkViewExist()) {
            return;
        }
        if(loading) {
            getView().showLoadingDialog();
        }
        page = PAGE_DEFAULT;
        refreshCount++;
        final QueryOrderListUseCase.QueryOrderListRequest request = new QueryOrderListUseCase.QueryOrderListRequest(page, LIMIT, localZone);
        mQueryOrderListCase.execute(request, new RefreshOrderListObserver());
    }

    /**
     * Reuses the current page without resetting it and, unlike refresh, does not check for an
     * attached view first.
     */
    @Override
    public void loadMoreOrderList() {
        final QueryOrderListUseCase.QueryOrderListRequest request = new QueryOrderListUseCase.QueryOrderListRequest(page, LIMIT, localZone);
        mQueryOrderListCase.execute(request, new LoadMoreOrderObserver());
    }

    /**
     * Any shipping type other than 20 opens the detail screen. A type 20 order opens it only in
     * STATUS_ENUM_9; otherwise the tap does nothing.
     */
    @Override
    public void startOrderDetailActivity(Fragment context, OrderItemData data) {
        if (data.getShipping_type() != 20) {

            OrderOptionTransaction.startOrderDetail(context.getContext(), data.getOrder_id());

        } else if (data.getStatus() == OrderStatusEnums.STATUS_ENUM_9.value) {

            OrderOptionTransaction.startOrderDetail(context.getContext(), data.getOrder_id());

        }
    }

    /**
     * Dispatches by the button's opt code: 3 reorders, 5 opens evaluation, 1 continues payment, 8
     * pays a price difference, 0 pays online, and any other code opens the order detail. Codes 3,
     * 1, 8 and 0 send a tracking event first.
     */
    @Override
    public void startOptButtonClick(Fragment context, int opt, OrderItemData data) {
        if (data == null) {
            return;
        }
        if (opt == 3) {
            OrderEventTracker.Companion.getInstance().sendOrderListReorderIconClickEvent(data.getRestaurantId(), data.getShipping_type(), data.getStatus());
            OrderAgainOption.AgainOrderOptionModel model = new OrderAgainOption.AgainOrderOptionModel(data.getShipping_type(),
                    data.getRestaurantId(),
                    data.getOrder_id());
            OrderOptionTransaction.startOrderAgain(
                    context.getContext(),
                    model,
                    new OrderOption.OnOrderOptionListener() {
                        // Each callback checks the view again because it may have detached while
                        // the reorder ran.
                        @Override
                        public void onStart() {
                            if(getView() != null) {
                                getView().showLoadingDialog();
                            }
                        }

                        @Override
                        public void onFinish() {
                            if(getView() != null) {
                                getView().dismissLoadingDialog();
                            }
                        }
                    });
        } else if (opt == 5) {
            // getPhoto already returns the assembled image URL, so the evaluation screen receives
            // a full URL.
            OrderEvaluateOption.EvaluateOptionModel model = new OrderEvaluateOption.EvaluateOptionModel.Builder()
                    .setDelivery_id(data.getDeliverer_id())
                    .setIs_r_deliver(data.getIs_r_deliver())
                    .setOrderId(data.getOrder_id())
                    .setPhoto(data.getPhoto())
                    .setRestaurant_id(data.getRestaurantId())
                    .setRestaurant_name(data.getRestaurantName())
                   .setShippingType(data.getShipping_type())
                    .build();
            OrderOptionTransaction.startEvaluate(context.getContext(), model);
        } else if (opt == 1) {

            OrderEventTracker.Companion.getInstance().sendOrderListPayNowClick(String.valueOf(data.getShipping_type()));
            OrderOptionTransaction.startContinuePay(context.getContext(), data.getOrder_id());

        } else if (opt == 8) {

            OrderEventTracker.Companion.getInstance().sendOrderListPayDiffClick(String.valueOf(data.getShipping_type()), String.valueOf(data.getStatus()));
            OrderOptionTransaction.startPriceSpreadPay(context.getContext(), data.getOrder_id());

        } else if (opt == 0) {

            OrderEventTracker.Companion.getInstance().sendOrderListPayOnlineClick(String.valueOf(data.getShipping_type()), String.valueOf(data.getStatus()));
            OrderOptionTransaction.startOnlinePay(context.getContext(), data.getOrder_id());

        } else {
            OrderOptionTransaction.startOrderDetail(context.getContext(), data.getOrder_id());
        }
    }

    @Override
    public boolean checkViewExist() {
        return  getView() != null;
    }


    /**
     * Handles the result of a page-1 request. Business errors and network errors are treated
     * alike: the error view is shown and the refresh is reported failed.
     */
    private class RefreshOrderListObserver extends BizResultObserver<List<OrderItemData>, ExtraData> {

        @Override
        protected void onBusinessError(int code, String msg, BaseResponse2<List<OrderItemData>, ExtraData> response) {
            if (!checkViewExist()) {
                return;
            }
            getView().showServerErrorView();
            getView().onRefreshFail();
        }

        @Override
        protected void onApiError(int code, String message, Throwable e) {
            if (!checkViewExist()) {
                return;
            }
            getView().showServerErrorView();
            getView().onRefreshFail();
        }

        @Override
        protected void success(BaseResponse2<List<OrderItemData>, ExtraData> orderListModelBaseResultObse) {
            if (!checkViewExist()) {
                return;
            }
            List<OrderItemData> data = orderListModelBaseResultObse.getData();

            // An empty first page shows the empty view and leaves page at 1, so a later load-more
            // asks for page 1 again.
            if (data == null || data.size() == 0) {
                getView().showEmptyView();
                getView().onLoadComplete();
                return;
            }
            // Advance only after a non-empty page, so page keeps pointing at the next page not yet
            // received.
            page += 1;
            getView().showContentView();
            getView().updateOrderList(data);
            getView().onLoadComplete();
        }

        /**
         * Closes the loading dialog after the base class's own finish handling. The dismiss is
         * sent whether or not refreshOrderList showed the dialog.
         */
        @Override
        protected void onFinish() {
            super.onFinish();
            if(checkViewExist()) {
                getView().dismissLoadingDialog();
            }
        }
    }

    /**
     * Handles a later page. Errors report onLoadMoreFail without the generation check, which
     * guards only the success path.
     */
    private class LoadMoreOrderObserver extends BizResultObserver<List<OrderItemData>, ExtraData> {

        /**
         * Captured when loadMoreOrderList creates the observer, so it holds the refresh count at
         * request time.
         */
        private final int generation = refreshCount;

        @Override
        protected void onBusinessError(int code, String msg, BaseResponse2<List<OrderItemData>, ExtraData> response) {
            if (!checkViewExist()) {
                return;
            }
            getView().onLoadMoreFail();
        }

        @Override
        protected void onApiError(int code, String message, Throwable e) {
            if (!checkViewExist()) {
                return;
            }
            getView().onLoadMoreFail();
        }

        @Override
        protected void success(BaseResponse2<List<OrderItemData>, ExtraData> orderListModelBaseResultObse) {
            if (!checkViewExist()) {
                return;
            }
            List<OrderItemData> data = orderListModelBaseResultObse.getData();

            // A result requested before the latest refresh is ignored.
            if (generation != refreshCount) {
                return;
            }
            // An empty page ends paging without a button and leaves page unchanged.
            if (data == null || data.size() == 0) {
                getView().onLoadMoreEnd(false);
                return;
            }
            page += 1;
            getView().addMoreOrderList(data);
            getView().onLoadComplete();
        }
    }

}
