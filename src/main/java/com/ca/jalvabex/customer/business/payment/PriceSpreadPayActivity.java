/*
 * Shows the amount still owed on an order, lets the user pick how to pay it, then asks the server
 * to create the payment record before handing over to the payment flow. Both the first load and
 * the confirmation go through requestPatchOrder. An empty body fetches the patch data and draws
 * the screen. A body with create set submits the choice and, on success, passes control to the
 * presenter's routePayTypes. One OrderDetailsModel, marked as a price-spread payment, is shared by
 * this screen, the payment chooser, the popup and the presenter, which is built on first use, so a
 * pay type chosen here is the one the presenter sees.
 */
package com.ca.jalvabex.customer.business.payment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.BaseActivity;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.OrderPatchBean;
import com.ca.jalvabex.customer.business.confirmOrder.iview.IConfirmPaymentView;
import com.ca.jalvabex.customer.business.confirmOrder.model.OrderDetailsModel;
import com.ca.jalvabex.customer.business.confirmOrder.presenter.ConfirmPaymentPresenter;
import com.ca.jalvabex.customer.business.confirmOrder.view.AddressTimeAndPayCardView.ChoosePaymentView;
import com.ca.jalvabex.customer.manager.OrderManager;
import com.ca.jalvabex.customer.manager.PayTypeCacheManager;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.widget.CusToolBar;
import com.ca.jalvabex.customer.widget.dialog.CusPopupDialog;
import com.ca.jalvabex.customer.widget.dialog.CusToast;
import com.ca.jalvabex.customer.widget.dialog.DialogManager;
import com.ca.jalvabex.customer.widget.dialog.LoadingDialog;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogDto;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogListener;
import com.ca.jalvabex.customer.widget.popupwindow.CusPayTypePopupWindow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 差价支付
 */
public class PriceSpreadPayActivity extends BaseActivity implements IConfirmPaymentView<ConfirmPaymentPresenter>, CusToolBar.ClickListener {
    /**
     * Intent extra key under which both launchers pass the order id, which initData reads back.
     */
    private static final String KEY_ORDER_ID = "KEY_ORDER_ID";
    private TextView tvPaymentAmount;
    private ChoosePaymentView choosePaymentView;
    private ConfirmPaymentPresenter confirmPaymentPresenter;
    /**
     * Created up front and shared by reference with the chooser view, the popup and the presenter;
     * the patch response is stored into it rather than replacing it.
     */
    private OrderDetailsModel orderDetailsModel = new OrderDetailsModel();
    private String orderId;

    public static void startPriceSpreadPay(Context context, String orderId) {
        Intent intent = new Intent(context, PriceSpreadPayActivity.class);
        intent.putExtra(KEY_ORDER_ID, orderId);
        context.startActivity(intent);
    }

    /**
     * Starting through the fragment with a request code sends the result back to that fragment's
     * onActivityResult.
     */
    public static void startPriceSpreadPay(Fragment fragment, String orderId, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), PriceSpreadPayActivity.class);
        intent.putExtra(KEY_ORDER_ID, orderId);
        fragment.startActivityForResult(intent, requestCode);

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_continue_to_pay;
    }

    @Override
    protected void initView() {
        CusToolBar titleBar = findViewById(R.id.cus_toolbar);
        titleBar.setCenterTitle(R.string.title_payPriceSpread);
        titleBar.setTitleClickListener(this);

        tvPaymentAmount = findViewById(R.id.tv_payment_amount_continue_pay);
        choosePaymentView = findViewById(R.id.v_choose_payment_on_line_pay);
        choosePaymentView.setListener(onChoosePaymentListener);
        findViewById(R.id.tv_confirm_payment_continue_pay).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Set before the first request so that code sharing this model can tell it is a
        // price-spread payment.
        orderDetailsModel.isPriceSpreadPay = true;
        orderId = getIntent().getStringExtra(KEY_ORDER_ID);
        // A null body marks this as the first load, which fills in the amount and pay type instead
        // of creating a payment.
        requestPatchOrder(null);
    }

    private void requestPatchOrder(final String finalContent) {
        // The server always gets a JSON body; with no content the empty object {} is sent.
        String pContent = TextUtils.isEmpty(finalContent) ? "{}" : finalContent;
        DialogManager.getInstance().showProgressDialog(LoadingDialog.getDialog((Activity) context));
        OrderManager.getInstance().requestPatchOrder(orderId, pContent, new OrderManager.OrderPatchRequestListener() {
            @Override
            public void onSuccess(OrderPatchBean data) {
                DialogManager.getInstance().dismissProgressDialog();
                orderDetailsModel.setOrderPatchBean(data);
                // The branch tests the original argument, not pContent. An empty argument means
                // the first fetch, so the cached pay type is applied and the screen drawn;
                // otherwise the patch was just created and the presenter goes on with the chosen
                // pay type.
                if (TextUtils.isEmpty(finalContent)) {
                    usePaymentCache();
                    refreshData();
                } else {
                    getConfirmPaymentPresenter().routePayTypes();
                }
            }

            @Override
            public void onFailed(String errorInfo) {
                // On failure the model and the screen stay as they were.
                CusToast.showToast(errorInfo);
                DialogManager.getInstance().dismissProgressDialog();
            }
        });
    }

    /**
     * Reuses the last pay type the user picked, but only when one was recorded (-1 means none) and
     * it is in the order's allowed list; a cached type missing from pay_type_list is ignored and
     * the server's pay_type stays.
     */
    private void usePaymentCache() {
        int cachePayType = PayTypeCacheManager.INSTANCE.getLastPayType(false);
        // Writes to the same bean that refreshData reads: the patch bean for patch orders,
        // otherwise the order details bean.
        if (orderDetailsModel.isPatchOrder()) {
            List<Integer> payTypeList = orderDetailsModel.getOrderPatchBean().pay_type_list;
            if (cachePayType != -1 && payTypeList != null && payTypeList.contains(cachePayType)) {
                orderDetailsModel.getOrderPatchBean().pay_type = cachePayType;
            }
        } else {
            List<Integer> payTypeList = orderDetailsModel.orderDetailsBean.pay_type_list;
            if (cachePayType != -1 && payTypeList != null && payTypeList.contains(cachePayType)) {
                orderDetailsModel.orderDetailsBean.pay_type = cachePayType;
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void refreshData() {
        // The amount text is the configured price unit followed by a two-decimal string, taken
        // from unpaid_price for a plain order or from the patch amount otherwise.
        String priceUnit = FTApplication.getConfig().getPriceUnit();
        String amount = null;
        if (!orderDetailsModel.isPatchOrder()) {
            amount = priceUnit + Utils.roundScale2ToString(orderDetailsModel.orderDetailsBean.unpaid_price);
        } else {
            amount = priceUnit + Utils.roundScale2ToString(orderDetailsModel.getOrderPatchBean().amount);
        }
        tvPaymentAmount.setText(amount);
        // The chooser redraws from the shared model, so a pay_type set just before this call is
        // the one it shows.
        choosePaymentView.setPayType(orderDetailsModel);
    }


    ChoosePaymentView.ChoosePaymentViewListener onChoosePaymentListener = new ChoosePaymentView.ChoosePaymentViewListener() {
        @Override
        public void onChoosePaymentViewCallback() {
            showPayTypePopuwindow();
        }
    };


    private void showPayTypePopuwindow() {
        // There is nothing to choose from until the patch request has succeeded and stored its
        // bean.
        if (orderDetailsModel == null || orderDetailsModel.getOrderPatchBean() == null) {
            return;
        }
        List<Integer> payTypeList = orderDetailsModel.getOrderPatchBean().pay_type_list;
        if (payTypeList == null || payTypeList.isEmpty()) {
            CusToast.showToast(getString(R.string.toastOrder_failChangePay));
            return;
        }
        CusPayTypePopupWindow popupWindow = new CusPayTypePopupWindow(context);
        popupWindow.showPopupWindow(choosePaymentView, orderDetailsModel, null, false, new CusPayTypePopupWindow.CusPayTypePopuWindowListener() {
            @Override
            public void onTypePayMethod(int payType, boolean isShowPromptDialog) {
                // Pay types that need a prompt go through a confirmation dialog first; the others
                // change at once.
                if (isShowPromptDialog) {
                    showInteracPromptDialog(payType);
                } else {
                    changePayType(payType);
                }
            }
        });
    }

    private void showInteracPromptDialog(int payType) {
        PayTypeCacheManager.INSTANCE.showInteracPromptDialog(context, payType, new PayTypeCacheManager.InteracDialogListener() {
            @Override
            public void onConfirmCallback(int pTaypType) {
                changePayType(pTaypType);
            }

            @Override
            public void onChangeCallback() {
                // Choosing to change reopens the chooser, so the user can go back and forth
                // between dialog and popup until a type is confirmed.
                showPayTypePopuwindow();
            }
        });
    }

    private void changePayType(int pay_type) {
        // Records the choice so usePaymentCache can preselect it next time, then updates the patch
        // bean whose pay_type the confirmation request sends.
        PayTypeCacheManager.INSTANCE.insertPayTypeCache(pay_type);
        orderDetailsModel.getOrderPatchBean().pay_type = pay_type;
        refreshData();
    }


    @Override
    public void onLeftClickCallback() {
        finish();
    }

    @Override
    public void onRightClickCallback() {
    }

    @Override
    public void onNotFastClickCallBack(View view) {
        if (view.getId() == R.id.tv_confirm_payment_continue_pay) {//确认支付
            // Empty chooser content means no pay type is shown as selected, so a one-button notice
            // appears and nothing is sent.
            if (TextUtils.isEmpty(choosePaymentView.getPaymentContent())) {
                PopupDialogDto popupDialogDto = PopupDialogDto.createOneDescOneButton(getResources().getString(R.string.dialogDesc_notSelectPayType), getResources().getString(R.string.dialogBtn_iSee));
                CusPopupDialog.show(context, popupDialogDto, new PopupDialogListener());
                return;
            }
            // The body holds create=1 plus order_patch with tips and pay_type; because it is not
            // empty, the success path in requestPatchOrder calls routePayTypes instead of
            // refreshing.
            Map<String, Object> requestParams = new HashMap<>();
            requestParams.put("create", 1);

            Map orderPatchMap = new HashMap();
            // Without a patch bean, order_patch stays an empty map.
            if (orderDetailsModel != null && orderDetailsModel.getOrderPatchBean() != null) {
                orderPatchMap.put("tips", orderDetailsModel.getOrderPatchBean().tips);
                orderPatchMap.put("pay_type", orderDetailsModel.getOrderPatchBean().pay_type);
            }
            requestParams.put("order_patch", orderPatchMap);
            requestPatchOrder(JsonParseUtils.parseMapToJson(requestParams));
        }

    }

    /**
     * Created on first use and attached to this screen; it works on the same model instance as
     * this activity.
     */
    public ConfirmPaymentPresenter getConfirmPaymentPresenter() {
        if (confirmPaymentPresenter == null) {
            confirmPaymentPresenter = new ConfirmPaymentPresenter(this, context, orderDetailsModel);
            confirmPaymentPresenter.attachView(this);
        }
        return confirmPaymentPresenter;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed on to the presenter, which is created first if it does
        // not exist yet.
        getConfirmPaymentPresenter().onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Goes through the getter, so if no presenter was ever needed, one is created and attached
        // before it is detached.
        getConfirmPaymentPresenter().detachView();
    }
}
