/*
 * Shows the online payment screen for one order and keeps it in step with the server's order
 * patch. Each load and each user change (tip tap, custom tip entry, pay type pick) writes into the
 * OrderPatchBean held by orderDetailsModel and calls requestPatchOrder(false). Its success
 * callback redraws the tip row, the pay type and the price totals from the returned bean. The
 * confirm button calls requestPatchOrder(true) instead, and that result goes to
 * ConfirmPaymentPresenter.routePayTypes() with no redraw. The presenter is created lazily and
 * shares the same model object, so it sees every patch this screen stores.
 */
package com.ca.jalvabex.customer.business.payment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.order.model.OrderTipEntity;
import com.ca.jalvabex.customer.app.order.view.OrderTipInputDialog;
import com.ca.jalvabex.customer.base.BaseActivity;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.OrderPatchBean;
import com.ca.jalvabex.customer.business.confirmOrder.iview.IConfirmPaymentView;
import com.ca.jalvabex.customer.business.confirmOrder.model.OrderDetailsModel;
import com.ca.jalvabex.customer.business.confirmOrder.presenter.ConfirmPaymentPresenter;
import com.ca.jalvabex.customer.business.confirmOrder.view.AddressTimeAndPayCardView.ChoosePaymentView;
import com.ca.jalvabex.customer.manager.OrderManager;
import com.ca.jalvabex.customer.manager.PayTypeCacheManager;
import com.ca.jalvabex.customer.utils.BigDecimalUtils;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.widget.CusPriceDetailsView;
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
 * 在线支付
 */
public class OnLinePayActivity extends BaseActivity implements IConfirmPaymentView<ConfirmPaymentPresenter>, CusToolBar.ClickListener{

    private ConfirmPaymentPresenter confirmPaymentPresenter;
    /**
     * Shared state for the whole screen. It is also given to the presenter and the pay type popup.
     * Its patch bean stays null until the first successful response, and requestPatchOrder uses
     * that to tell the first load from later ones.
     */
    private OrderDetailsModel orderDetailsModel = new OrderDetailsModel();
    private LinearLayoutCompat tipGroupLl;
    private LinearLayout llCashPayTitle;
    private CusPriceDetailsView pvPriceDetails;
    private TextView tvRealPayment;
    private TextView tvPecuniaryUnit;
    private ChoosePaymentView choosePaymentView;
    /**
     * Read once in initData and sent with every patch request.
     */
    private String orderId;
    private static final String KEY_ORDER_ID = "KEY_ORDER_ID";
    /**
     * Tip value used when no tip item is selected. It is also the tag of the "to pay" tip item.
     */
    private static final String DEFAULT_TIP = "0.0";
    private TextView tvCashPayTipsHint;
    private View line;

    /**
     * Plain start with no result; the caller only needs a Context.
     */
    public static void startOnLinePay(Context context,String orderId){
        Intent intent=new Intent(context, OnLinePayActivity.class);
        intent.putExtra(KEY_ORDER_ID,orderId);
        context.startActivity(intent);
    }
    /**
     * Starts through the fragment, so the result for requestCode goes back to that fragment.
     */
    public static void startOnLinePay(Fragment context, String orderId, int requestCode){
        Intent intent = new Intent(context.getContext(), OnLinePayActivity.class);
        intent.putExtra(KEY_ORDER_ID, orderId);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initView() {
        CusToolBar cusToolBar = findViewById(R.id.order_details_toolBar);
        cusToolBar.setCenterTitle(R.string.title_payOnline);
        cusToolBar.setTitleClickListener(this);

        choosePaymentView = findViewById(R.id.v_choose_payment_on_line_pay);
        choosePaymentView.setListener(choosePaymentViewListener);

        pvPriceDetails = findViewById(R.id.pv_price_details);
        tipGroupLl = findViewById(R.id.tip_group_ll);
        llCashPayTitle = findViewById(R.id.ll_cash_pay_title);
        line = findViewById(R.id.line);
        tvRealPayment = findViewById(R.id.tv_real_payment_online);
        tvPecuniaryUnit = findViewById(R.id.tv_pecuniary_unit_on_line_pay);
        tvCashPayTipsHint = findViewById(R.id.tv_cash_pay_tips_hint);
        findViewById(R.id.tv_confirm_payment_online).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // This first request has no patch bean yet, so the body carries only "create": 0 and the
        // server supplies the initial tips, pay type and totals.
        orderId = getIntent().getStringExtra(KEY_ORDER_ID);
        requestPatchOrder(false);
    }

    @Override
    public void onNotFastClickCallBack(View v) {
        if (v.getId() == R.id.tv_confirm_payment_online){
            // An empty payment text means no pay type is chosen. The user only gets a one-button
            // notice, and no request is sent.
            if (TextUtils.isEmpty(choosePaymentView.getPaymentContent())) {
                PopupDialogDto paymentNoDto = PopupDialogDto.createOneDescOneButton(getResources().getString(R.string.dialogDesc_notSelectPayType), getResources().getString(R.string.dialogBtn_iSee));
                CusPopupDialog.show(context, paymentNoDto, new PopupDialogListener());
            } else {
                requestPatchOrder(true);
            }
        }
    }

    @Override
    public void onLeftClickCallback() {
       finish();
    }

    /**
     * 订单补丁
     *
     * @param create true 生成支付信息 false 仅更新小费或支付方式
     */
    private void requestPatchOrder(boolean create) {
        // Example body after a tip change:
        // {"create":0,"order_patch":{"tips":"2.50","pay_type":3}}. order_patch is left out until a
        // bean exists, so the server then uses its own values.
        Map<String, Object> element = new HashMap<>();
        element.put("create", create ? 1 : 0);

        // orderDetailsModel is assigned at construction, so the check that matters is the one on
        // the patch bean.
        if (orderDetailsModel != null && orderDetailsModel.getOrderPatchBean() != null) {
            Map<String, Object> element1 = new HashMap<>();
            element1.put("tips", orderDetailsModel.getOrderPatchBean().tips);
            element1.put("pay_type", orderDetailsModel.getOrderPatchBean().pay_type);
            element.put("order_patch", element1);
        }
        // The progress dialog is dismissed in both callbacks, so each request shows exactly one
        // dialog cycle.
        DialogManager.getInstance().showProgressDialog(LoadingDialog.getDialog(this));
        OrderManager.getInstance().requestPatchOrder(orderId, JsonParseUtils.parseMapToJson(element), new OrderManager.OrderPatchRequestListener() {
            @Override
            public void onSuccess(OrderPatchBean orderPatchBean) {
                DialogManager.getInstance().dismissProgressDialog();
                // This must be read before setOrderPatchBean overwrites the bean. It is true only
                // for the first successful response.
                boolean isNewOrderBean = orderDetailsModel.getOrderPatchBean() == null;
                orderDetailsModel.setOrderPatchBean(orderPatchBean);
                if (create) {
                    getConfirmPaymentPresenter().routePayTypes();
                } else {
                    if (isNewOrderBean) {
                        // On first load only, the last cached pay type replaces the server's
                        // choice, and only if the server lists it. Example: cache 3 with list
                        // [1,3] gives pay_type 3; cache 3 with list [1,2] keeps the server value;
                        // -1 skips the check. The change is local until the next patch request
                        // sends it.
                        int cachePayType = PayTypeCacheManager.INSTANCE.getLastPayType(false);
                        List<Integer> payTypeList = orderDetailsModel.getOrderPatchBean().pay_type_list;
                        if (cachePayType != -1 && payTypeList != null && payTypeList.contains(cachePayType)) {
                            orderDetailsModel.getOrderPatchBean().pay_type = cachePayType;
                        }
                    }
                    // Tip views go first because building them can copy a preselected tip into the
                    // bean. Pay type and totals are redrawn after that.
                    addTipItemViews();
                    refreshPayType();
                    refreshData();
                }
            }

            @Override
            public void onFailed(String errMsg) {
                // On failure the previous bean and views stay as they were.
                CusToast.showToast(errMsg);
                DialogManager.getInstance().dismissProgressDialog();
            }
        });
    }

    /**
     * Hides the tip section when the server sends no tip list. Rows are built only once: later
     * calls return at the child-count check, so the selection the user set in toggleViewSelected
     * survives each refresh and is not reset from isSelected.
     */
    private void addTipItemViews() {
        if (orderDetailsModel.getOrderPatchBean() == null
                || orderDetailsModel.getOrderPatchBean().tips_info == null
                || orderDetailsModel.getOrderPatchBean().tips_info.getTips_list() == null
                || orderDetailsModel.getOrderPatchBean().tips_info.getTips_list().size() == 0) {
            tipGroupLl.setVisibility(View.GONE);
            llCashPayTitle.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            return;
        }
        if(tipGroupLl.getChildCount() > 0){
            return;
        }
        tvCashPayTipsHint.setText(orderDetailsModel.getOrderPatchBean().tips_info.getDesc());
        tipGroupLl.setVisibility(View.VISIBLE);
        llCashPayTitle.setVisibility(View.VISIBLE);
        line.setVisibility(View.VISIBLE);

        // The child-count check above already guarantees the group is empty here.
        tipGroupLl.removeAllViews();
        for (OrderTipEntity.TipItemEntity tipItemEntity : orderDetailsModel.getOrderPatchBean().tips_info.getTips_list()) {
            // A null entry ends the whole loop, so items after it are not added.
            if (tipItemEntity == null) {
                return;
            }
            View itemView = getTipItemView(tipItemEntity);
            tipGroupLl.addView(itemView);
        }
    }

    /**
     * Builds one tip cell. Its tag holds the tip string that gets sent: the custom item gets no
     * tag until the user enters an amount, "to pay" gets DEFAULT_TIP, and rate items get their
     * tips value. A rate such as 0.15 is shown as 15% by multiplying it by 100.
     */
    private View getTipItemView(OrderTipEntity.TipItemEntity tipItemEntity) {
        View itemView = LayoutInflater.from(this).inflate(R.layout.order_tip_select_dialog_item_layout, null);
        TextView rateTv = itemView.findViewById(R.id.rate_tv);
        TextView priceTv = itemView.findViewById(R.id.price_tv);
        if (tipItemEntity.isCustomTip()) {
            priceTv.setVisibility(View.GONE);
            rateTv.setText(R.string.order_tip_select_dialog_custom);
        } else if (tipItemEntity.isToPayTip()) {
            priceTv.setVisibility(View.GONE);
            rateTv.setText(R.string.order_tip_select_dialog_to_pay);
            itemView.setTag(R.id.order_tip_select_item_tag, DEFAULT_TIP);
        } else {
            String tipRate = tipItemEntity.getRate();
            if(TextUtils.isEmpty(tipRate)){
                rateTv.setVisibility(View.GONE);
            }else{
                rateTv.setVisibility(View.VISIBLE);
                rateTv.setText(BigDecimalUtils.mul(tipRate, "100", 0).toString() + "%");
            }
            priceTv.setVisibility(View.VISIBLE);
            priceTv.setText(FTApplication.getConfig().getPriceUnit() + tipItemEntity.getTips());
            itemView.setTag(R.id.order_tip_select_item_tag, tipItemEntity.getTips());
        }

        // Zero width with weight 1 makes all tip cells share the row width equally.
        LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        params.weight = 1;
        itemView.setLayoutParams(params);

        itemView.setSelected(tipItemEntity.isSelected());
        // A preselected item puts its tag into the bean, so the next patch request sends that tip.
        if(tipItemEntity.isSelected()){
            orderDetailsModel.getOrderPatchBean().tips = (String) itemView.getTag(R.id.order_tip_select_item_tag);
        }
        // The custom cell opens an input dialog first. Every other cell selects at once.
        itemView.setOnClickListener(tipItemEntity.isCustomTip()?new CustomTipItemClickListener():new TipSelectItemClickListener());
        return itemView;
    }

    private class TipSelectItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Tapping the selected cell again does nothing, which avoids a repeat patch request.
            if (v.isSelected()) {
                return;
            }
            toggleViewSelected(v);
        }
    }

    private class CustomTipItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(final View v) {
            final OrderTipInputDialog orderTipInputDialog = new OrderTipInputDialog(v.getContext());
            orderTipInputDialog.setOnTipInputFinishListener(new OrderTipInputDialog.OnTipInputFinishListener() {
                @Override
                public void onFinish(String tipPrice) {
                    orderTipInputDialog.dismissDialog();
                    // The entered amount becomes the cell's tag so that toggleViewSelected sends
                    // it. Cancel leaves the current selection and tip untouched.
                    v.setTag(R.id.order_tip_select_item_tag, tipPrice);
                    toggleViewSelected(v);
                }

                @Override
                public void onCancel() {
                    orderTipInputDialog.dismissDialog();
                }
            });
            orderTipInputDialog.showDialog();
        }
    }

    /**
     * Makes v the only selected child and copies its tag into the bean as the tip. If v is not in
     * the group, the tip stays DEFAULT_TIP. The patch request that follows recomputes the totals
     * on the server.
     */
    protected void toggleViewSelected(View v) {
        int childCount = tipGroupLl.getChildCount();
        // all back to not selected
        orderDetailsModel.getOrderPatchBean().tips = DEFAULT_TIP;
        for (int i = 0; i < childCount; i++) {
            View childAt = tipGroupLl.getChildAt(i);
            childAt.setSelected(childAt == v);
            if (childAt.isSelected()){
                orderDetailsModel.getOrderPatchBean().tips = (String) childAt.getTag(R.id.order_tip_select_item_tag);
            }
        }
        requestPatchOrder(false);
    }

    private void refreshPayType(){
        choosePaymentView.setPayType(orderDetailsModel);
    }
    /**
     * Returns early until a bean exists. Otherwise it fills the price breakdown, the currency unit
     * and the amount to pay.
     */
    private void refreshData() {
        OrderPatchBean orderPatchBean = orderDetailsModel.getOrderPatchBean();
        if (orderPatchBean == null) {
            return;
        }
        pvPriceDetails.initPriceView(orderPatchBean.settlement_info, orderPatchBean.discounts);
        tvPecuniaryUnit.setText(FTApplication.getConfig().getPriceUnit());
        // A non-numeric amount falls back to 0 through the conversion's default argument before it
        // is rounded for display.
        tvRealPayment.setText(Utils.roundScale2ToString(Utils.convertToDouble(orderPatchBean.amount,0d)));
    }

    /**
     * Created as a field initializer, so it already exists when initView registers it.
     */
    ChoosePaymentView.ChoosePaymentViewListener choosePaymentViewListener = new ChoosePaymentView.ChoosePaymentViewListener() {
        @Override
        public void onChoosePaymentViewCallback() {
            showPayTypePopuwindow();
        }
    };

    /**
     * show pay types popuWindow
     */
    private void showPayTypePopuwindow() {
        // Each call builds a new popup around the shared model. The isShowPromptDialog flag
        // decides whether a notice comes before the change.
        CusPayTypePopupWindow cusPayTypePopupWindow = new CusPayTypePopupWindow(context);
        cusPayTypePopupWindow.showPopupWindow(choosePaymentView, orderDetailsModel, null, false
                , new CusPayTypePopupWindow.CusPayTypePopuWindowListener() {
                    @Override
                    public void onTypePayMethod(int payType, boolean isShowPromptDialog) {
                        // A pay method that needs a notice first shows a prompt. Confirming applies the pay
                        // type; changing reopens the picker.
                        if(isShowPromptDialog){
                            showInteracPromptDialog(payType);
                        }else{
                            changePayType(payType);
                        }
                    }
                });
    }

    /**
     * The confirm callback applies the pay type it receives. The change callback opens the picker
     * again, which repeats until the user confirms or leaves.
     */
    private void showInteracPromptDialog(int payType) {
        PayTypeCacheManager.INSTANCE.showInteracPromptDialog(context, payType, new PayTypeCacheManager.InteracDialogListener() {
            @Override
            public void onConfirmCallback(int payType) {
                changePayType(payType);
            }

            @Override
            public void onChangeCallback() {
                showPayTypePopuwindow();
            }
        });
    }

    /**
     * Caches the choice so a later first load of this screen can preselect it. It then stores the
     * choice in the bean and lets the patch response redraw the screen.
     */
    private void changePayType(int pay_type){
        PayTypeCacheManager.INSTANCE.insertPayTypeCache(pay_type);
        orderDetailsModel.getOrderPatchBean().pay_type = pay_type;
        requestPatchOrder(false);
    }

    /**
     * Created on first use. This may be in onDestroy or onActivityResult if the confirm path never
     * ran.
     */
    public ConfirmPaymentPresenter getConfirmPaymentPresenter() {
        if (confirmPaymentPresenter == null) {
            confirmPaymentPresenter = new ConfirmPaymentPresenter(this,context,orderDetailsModel);
            confirmPaymentPresenter.attachView(this);
        }
        return confirmPaymentPresenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the view so the presenter stops calling this destroyed activity.
        getConfirmPaymentPresenter().detachView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the presenter without checking the request code.
        getConfirmPaymentPresenter().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The toolbar's right action does nothing here.
     */
    @Override
    public void onRightClickCallback() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_on_line_pay;
    }
}
