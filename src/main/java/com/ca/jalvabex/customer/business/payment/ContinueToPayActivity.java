/*
 * Lets the user pay the outstanding amount of an existing order. It starts from an order id passed
 * in the Intent, loads the order details and preselects the last cached pay type if the order
 * allows it. It then shows the amount and the pay type. The user may switch pay type through a
 * popup, possibly after an extra prompt dialog. Confirming sends the chosen pay type to the
 * server, then hands the updated order to ConfirmPaymentPresenter.routePayTypes. The one
 * orderDetailsModel is shared by the screen, the popup and the lazily created presenter.
 */
package com.ca.jalvabex.customer.business.payment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.BaseActivity;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.OrderDetailsBean;
import com.ca.jalvabex.customer.business.confirmOrder.iview.IConfirmPaymentView;
import com.ca.jalvabex.customer.business.confirmOrder.model.OrderDetailsModel;
import com.ca.jalvabex.customer.business.confirmOrder.presenter.ConfirmPaymentPresenter;
import com.ca.jalvabex.customer.business.confirmOrder.view.AddressTimeAndPayCardView.ChoosePaymentView;
import com.ca.jalvabex.customer.manager.OrderManager;
import com.ca.jalvabex.customer.manager.PayTypeCacheManager;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.widget.CusToolBar;
import com.ca.jalvabex.customer.widget.dialog.CusToast;
import com.ca.jalvabex.customer.widget.dialog.DialogManager;
import com.ca.jalvabex.customer.widget.dialog.LoadingDialog;
import com.ca.jalvabex.customer.widget.popupwindow.CusPayTypePopupWindow;

import java.util.List;

/**
 * 继续支付订单
 */
public class ContinueToPayActivity extends BaseActivity implements IConfirmPaymentView<ConfirmPaymentPresenter>, CusToolBar.ClickListener {
    /**
     * Both start methods store the order id under this key and initData reads it back.
     */
    private static final String ORDER_ID_KEY = "key_order_id";

    private ConfirmPaymentPresenter confirmPaymentPresenter;
    private TextView tvPaymentAmount;
    private ChoosePaymentView choosePaymentView;

    /**
     * Created once and never replaced; later requests only swap its orderDetailsBean. The
     * presenter receives this same object.
     */
    private OrderDetailsModel orderDetailsModel = new OrderDetailsModel();
    private String orderId;

    public static void startContinuePayActivity(Context context, String orderId) {
        Intent intent = new Intent(context, ContinueToPayActivity.class);
        intent.putExtra(ORDER_ID_KEY, orderId);
        context.startActivity(intent);
    }

    /**
     * This variant uses startActivityForResult, so the result goes back to the fragment under
     * requestCode.
     */
    public static void startContinuePayActivity(Fragment fragment, String orderId, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), ContinueToPayActivity.class);
        intent.putExtra(ORDER_ID_KEY, orderId);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_continue_to_pay;
    }

    @Override
    protected void initView() {
        CusToolBar cusToolBar = findViewById(R.id.tb_titleBar);
        cusToolBar.setCenterTitle(R.string.title_continuePay);
        cusToolBar.setTitleClickListener(this);
        tvPaymentAmount = findViewById(R.id.tv_payment_amount_continue_pay);
        choosePaymentView = findViewById(R.id.v_choose_payment_on_line_pay);
        choosePaymentView.setListener(onChoosePaymentListener);
        findViewById(R.id.tv_confirm_payment_continue_pay).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra(ORDER_ID_KEY);
        // Loads the details right away; until they arrive, orderDetailsBean stays null and the
        // pay-type and confirm actions return early.
        requestOrderDetails();
    }

    /**
     * 使用支付方式记忆
     */
    private void usePaymentCache(OrderDetailsModel orderDetailsModel) {
        // A value of -1 means no cached pay type, and the order is then left unchanged. Otherwise
        // the cached type is applied only if the order's own list contains it: a cache of 3 with
        // list [1,3] sets pay_type to 3, while a list of [1,2] keeps the server's value.
        int payType = PayTypeCacheManager.INSTANCE.getLastPayType(false);
        // Patch orders take both the allowed list and the target pay_type from the patch bean;
        // other orders use orderDetailsBean.
        if (this.orderDetailsModel.isPatchOrder() && orderDetailsModel.getOrderPatchBean() != null) {
            List<Integer> availablePayTypeList = orderDetailsModel.getOrderPatchBean().pay_type_list;
            if (payType != -1 && availablePayTypeList != null && availablePayTypeList.contains(payType)) {
                this.orderDetailsModel.getOrderPatchBean().pay_type = payType;
            }
        } else {
            List<Integer> availablePayTypeList = orderDetailsModel.orderDetailsBean.pay_type_list;
            if (payType != -1 && availablePayTypeList != null && availablePayTypeList.contains(payType)) {
                this.orderDetailsModel.orderDetailsBean.pay_type = payType;
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void refreshData(OrderDetailsModel orderDetailsModel) {
        // A patch order shows the patch amount, any other order shows unpaid_price. Either value
        // is formatted by Utils.roundScale2ToString and prefixed with the configured price unit.
        String priceUnit = FTApplication.getConfig().getPriceUnit();
        String amount;
        if (orderDetailsModel.isPatchOrder()) {
            amount = priceUnit + Utils.roundScale2ToString(orderDetailsModel.getOrderPatchBean().amount);
        } else {
            amount = priceUnit + Utils.roundScale2ToString(orderDetailsModel.orderDetailsBean.unpaid_price);
        }
        tvPaymentAmount.setText(amount);
        choosePaymentView.setPayType(this.orderDetailsModel);
    }

    ChoosePaymentView.ChoosePaymentViewListener onChoosePaymentListener = new ChoosePaymentView.ChoosePaymentViewListener() {
        @Override
        public void onChoosePaymentViewCallback() {
            showPayTypePopuwindow();
        }
    };

    private void showPayTypePopuwindow() {
        OrderDetailsBean orderDetailsBean = orderDetailsModel.orderDetailsBean;
        if (orderDetailsBean == null) {
            return;
        }
        // Only orderDetailsBean.pay_type_list is checked here, even for patch orders. An empty or
        // null list shows a toast and no popup.
        List<Integer> payTypeList = orderDetailsBean.pay_type_list;
        if (payTypeList == null || payTypeList.isEmpty()) {
            CusToast.showToast(getString(R.string.toastOrder_failChangePay));
            return;
        }

        //显示支付方式
        CusPayTypePopupWindow cusPayTypePopupWindow = new CusPayTypePopupWindow(context);
        cusPayTypePopupWindow.showPopupWindow(choosePaymentView, orderDetailsModel, null, false, new CusPayTypePopupWindow.CusPayTypePopuWindowListener() {
            @Override
            public void onTypePayMethod(int payType, boolean isShowPromptDialog) {
                // When the popup asks for a prompt, the change waits for the dialog's confirmation
                // instead of being applied at once.
                if (isShowPromptDialog) {
                    showInteracPromptDialog(payType);
                } else {
                    changePayType(payType);
                }
            }
        });
    }

    /**
     * interac 支付切换的时候提示
     */
    private void showInteracPromptDialog(int payType) {
        PayTypeCacheManager.INSTANCE.showInteracPromptDialog(context, payType, new PayTypeCacheManager.InteracDialogListener() {
            @Override
            public void onConfirmCallback(int payType) {
                changePayType(payType);
            }

            @Override
            public void onChangeCallback() {
                // Choosing to change in the dialog reopens the popup, so the user can loop until a
                // type is confirmed.
                showPayTypePopuwindow();
            }
        });
    }

    /**
     * 切换支付方式
     */
    private void changePayType(int pay_type) {
        // Caching first means usePaymentCache preselects this type the next time an unpaid order
        // is opened.
        PayTypeCacheManager.INSTANCE.insertPayTypeCache(pay_type);
        // Sets the pay type on orderDetailsBean, not on the patch bean, then redraws the amount
        // and the chosen type.
        orderDetailsModel.orderDetailsBean.pay_type = pay_type;
        refreshData(orderDetailsModel);
    }

    @Override
    public void onNotFastClickCallBack(View v) {
        // Only the confirm button's id triggers the server request; other views reaching this
        // callback are ignored.
        if (v.getId() == R.id.tv_confirm_payment_continue_pay) {
            requestOrderChangePayType();
        }
    }

    @Override
    public void onLeftClickCallback() {
        finish();
    }

    @Override
    public void onRightClickCallback() {
    }

    /**
     * 订单信息请求
     */
    private void requestOrderDetails() {
        // The progress dialog is dismissed in both callbacks. A null bean on success leaves the
        // screen as it was.
        DialogManager.getInstance().showProgressDialog(LoadingDialog.getDialog(this));
        OrderManager.getInstance().singleRequestOrderDetail(orderId, new OrderManager.OrderDetailsRequestListener2() {
            @Override
            public void onSuccess(OrderDetailsBean orderDetailsBean) {
                DialogManager.getInstance().dismissProgressDialog();
                if (orderDetailsBean != null) {
                    orderDetailsModel.orderDetailsBean = orderDetailsBean;
                    // The cached pay type is applied before refreshData, so the first drawn state
                    // already shows it.
                    usePaymentCache(orderDetailsModel);
                    refreshData(orderDetailsModel);
                }
            }

            @Override
            public void onFail(String error) {
                DialogManager.getInstance().dismissProgressDialog();
                CusToast.showToast(error);
            }
        });
    }

    /**
     * 改变支付方式
     */
    private void requestOrderChangePayType() {
        if (orderDetailsModel.orderDetailsBean == null) {
            return;
        }
        DialogManager.getInstance().showProgressDialog(LoadingDialog.getDialog(this));
        OrderManager.getInstance().requestOrderChangePayType(orderDetailsModel.orderDetailsBean, new OrderManager.OrderRequestListener() {
            @Override
            public void onSuccess(OrderDetailsBean data) {
                DialogManager.getInstance().dismissProgressDialog();
                if (data != null) {
                    // The server's response replaces the local bean before routing. The presenter
                    // shares this model object, so routePayTypes works with the updated order.
                    orderDetailsModel.orderDetailsBean = data;
                    getConfirmPaymentPresenter().routePayTypes();
                }
            }

            @Override
            public void onFailed(String error) {
                DialogManager.getInstance().dismissProgressDialog();
                CusToast.showToast(error);
            }
        });
    }

    public ConfirmPaymentPresenter getConfirmPaymentPresenter() {
        // Created and attached on first use only; later calls return the same instance.
        if (confirmPaymentPresenter == null) {
            confirmPaymentPresenter = new ConfirmPaymentPresenter(this, context, orderDetailsModel);
            confirmPaymentPresenter.attachView(this);
        }
        return confirmPaymentPresenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If no presenter was created yet, this call creates and attaches one first, then detaches
        // it.
        getConfirmPaymentPresenter().detachView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of screens started during payment are passed on to the presenter.
        getConfirmPaymentPresenter().onActivityResult(requestCode, resultCode, data);
    }
}
