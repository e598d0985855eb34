/*
 * Shows a bottom sheet listing the payment methods an order accepts and reports the one the user
 * taps. showPopupWindow reads the pay type list, the current pay type and the reduction info from
 * either the patch order bean or the order details bean. convertPayTypeList filters and reverses
 * that list, and initPayTypeList binds it to the RecyclerView through a PayTypeAdapter. The
 * adapter reads the shared reductionInfo field while drawing rows. Tapping an item calls the
 * listener and then dismisses the sheet with animationAndDismiss.
 */
package com.ca.jalvabex.customer.widget.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.CreateOrderBean;
import com.ca.jalvabex.customer.bean.OrderDetailsBean;
import com.ca.jalvabex.customer.bean.OrderPatchBean;
import com.ca.jalvabex.customer.bean.ReductionInfoBean;
import com.ca.jalvabex.customer.business.confirmOrder.model.OrderDetailsModel;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.manager.OrderManager;
import com.ca.jalvabex.customer.manager.PayTypeCacheManager;
import com.ca.jalvabex.customer.utils.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

@SuppressLint("StaticFieldLeak")
public class CusPayTypePopupWindow extends BasePopupwindow{
    /**
     * Root panel that is animated up on show and passed to animationAndDismiss on every close
     * path. It is assigned in initView, so initView must run before showPopupWindow.
     */
    private LinearLayout llChoose;
    private RecyclerView rvPayType;
    /**
     * Set by showPopupWindow from whichever bean supplies the list, and read by
     * PayTypeAdapter.convert to find each method's activity slogan.
     */
    private HashMap<String, ReductionInfoBean> reductionInfo;
    /**
     * Only the two-argument constructor can set this. With the one-argument constructor it stays
     * false and every slogan row is hidden.
     */
    private boolean isAllowShowPaymentActivities = false;

    public CusPayTypePopupWindow(Context context, boolean isAllowShowPaymentActivities) {
        super(context);
        this.isAllowShowPaymentActivities = isAllowShowPaymentActivities;
    }

    public CusPayTypePopupWindow(Context context) {
        super(context);
    }

    @Override
    protected void initView(View view) {
        llChoose = view.findViewById(R.id.ll_choose_pay_type);
        rvPayType = view.findViewById(R.id.rv_cus_pay_type_list);
        view.findViewById(R.id.v_top_cus_pay_type).setOnClickListener(this);
        view.findViewById(R.id.v_close_cus_pay_type).setOnClickListener(this);
    }

    /**
     * Both the area above the panel and the close view dismiss without notifying the listener, so
     * no pay type change is reported.
     */
    @Override
    public void onNotFastClickCallBack(View view) {
        if (view.getId() == R.id.v_top_cus_pay_type) {
            animationAndDismiss(llChoose);
        } else if (view.getId() == R.id.v_close_cus_pay_type) {
            animationAndDismiss(llChoose);
        }
    }

    /**
     * Any missing input returns before anything is shown and leaves reductionInfo as it was: a
     * null model, or a null patch or details bean for the matching order kind. supportCash only
     * decides whether type 0 survives filtering.
     */
    public void showPopupWindow(View parent, OrderDetailsModel orderDetailsModel, CreateOrderBean createOrderBean, boolean supportCash,
                                CusPayTypePopuWindowListener listener) {
        if (orderDetailsModel == null) {
            return;
        }
        // True when a created order is present. Only then can the created order's own empty
        // pay_type clear the preselection below.
        boolean isSwitchDebit = createOrderBean != null && null != createOrderBean.order;
        List<Integer> payTypeList;
        int payType = -1;
        // Patch orders take their list, selected type and reduction info from the patch bean;
        // other orders take them from the details bean.
        if (orderDetailsModel.isPatchOrder()) {
            OrderPatchBean orderPatchBean = orderDetailsModel.getOrderPatchBean();
            if (null == orderPatchBean) {
                return;
            }
            payTypeList = orderPatchBean.pay_type_list;
            payType = orderPatchBean.pay_type;
            reductionInfo = orderPatchBean.reduction_info;
        } else {
            OrderDetailsBean orderDetailsBean = orderDetailsModel.orderDetailsBean;
            if (null == orderDetailsBean) {
                return;
            }
            payTypeList = orderDetailsBean.pay_type_list;
            payType = orderDetailsBean.pay_type;
            reductionInfo = orderDetailsBean.reduction_info;
        }
        // no pay type chosen on the created order yet: nothing is preselected
        payType = isSwitchDebit && TextUtils.isEmpty(createOrderBean.order.pay_type) ? -1 : payType;

        // reductionInfo is assigned above before the adapter exists, so rows bound afterwards read
        // the value from this call.
        initPayTypeList(rvPayType, convertPayTypeList(payTypeList, supportCash), payType, listener);
        showPopuwindow(parent);
        startMoveUpAnim(llChoose);
    }

    /**
     * Keeps only the listed types whose condition holds and drops any other value, such as 3 or 8.
     * A null list gives an empty list, so the sheet opens with no rows.
     */
    private List<Integer> convertPayTypeList(List<Integer> payTypeList, boolean supportCash){
        List<Integer> privatePayTypeList = new ArrayList<>();
        if (payTypeList != null) {
            for (int i : payTypeList) {
                switch (i) {
                    case 0://0.现金
                        if(supportCash) {
                            privatePayTypeList.add(i);
                        }
                        break;
                    case 1://1.借记卡，仅限加拿大
                        // Debit is kept only when the app config country code is exactly "CA".
                        if(TextUtils.equals(FTApplication.getConfig().getCountryCode(), "CA")) {
                            privatePayTypeList.add(i);
                        }
                        break;
                    // Types 2, 4, 5, 6 and 7 are kept unconditionally.
                    case 2: //2.visa/master
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        privatePayTypeList.add(i);
                        break;
                    case 9: //9.google pay
                        // Google Pay is kept only when CacheManager reports support for this
                        // context.
                        if (CacheManager.getIsSupportGooglePay(context)) {
                            privatePayTypeList.add(i);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        // Rows appear in the reverse of the filtered input order. For example, with cash
        // supported, country CA and Google Pay supported, [0, 1, 2, 9] becomes [9, 2, 1, 0].
        Collections.reverse(privatePayTypeList);
        return privatePayTypeList;
    }

    @SuppressLint("WrongConstant")
    private void initPayTypeList(RecyclerView recyclerView, List<Integer> payTypeList, int payType, CusPayTypePopuWindowListener listener) {
        // A new layout manager and adapter are built on every show and replace the previous ones
        // on the same RecyclerView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        PayTypeAdapter adapter = new PayTypeAdapter(payTypeList, payType);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (null != listener) {
                    int payType = payTypeList.get(position);
                    int lastPayType = PayTypeCacheManager.INSTANCE.getLastPayType(true);
                    boolean switchDebit = false;
                    // switchDebit is true only when debit is picked and the cached last pay type
                    // differs. Last 2 then tap 1 gives true; last 1 then tap 1 gives false; any
                    // non-debit tap gives false.
                    if(1 == payType && lastPayType != payType){
                        switchDebit = true;
                    }
                    listener.onTypePayMethod(payType, switchDebit);
                    animationAndDismiss(llChoose);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.popuwindow_cus_pay_type;
    }

    public interface CusPayTypePopuWindowListener {
        void onTypePayMethod(int payType, boolean switchDebit);
    }

    /**
     * Draws one row per pay type and marks the row whose type equals the type preselected by
     * showPopupWindow. A preselection of -1 matches no row.
     */
    private class PayTypeAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
        private int selectedPayType;

        PayTypeAdapter(List<Integer> payTypeList, int payType) {
            super(R.layout.item_take_out_pay_type, payTypeList);
            this.selectedPayType = payType;
        }

        @Override
        protected void convert(BaseViewHolder helper, Integer payType) {
            String text = OrderManager.getPayType(context, payType);
            ImageView imageView = helper.getView(R.id.iv_pay_type_logo);
            TextView textView = helper.getView(R.id.tv_pay_type_content);
            TextView desc = helper.getView(R.id.tv_pay_type_description);
            TextView shortDesc = helper.getView(R.id.tv_activities_slogan);
            // The slogan shows only when reductionInfo yields a non-empty text for this type and
            // the constructor allowed payment activities.
            String info = OrderManager.getPayMethodActivitiesShortDesc(reductionInfo, payType);
            if(!TextUtils.isEmpty(info) && isAllowShowPaymentActivities) {
                shortDesc.setVisibility(View.VISIBLE);
                shortDesc.setText(info);
            }else{
                shortDesc.setVisibility(View.GONE);
            }

            int position = helper.getLayoutPosition();
            // setGone with false hides the divider, so only the last row has no line beneath it.
            if (position == getData().size() - 1) {
                helper.setGone(R.id.v_line_pay_type, false);
            } else {
                helper.setGone(R.id.v_line_pay_type, true);
            }
            // An unknown type keeps logo 0, which clears the image, and keeps the label from
            // OrderManager.
            int logo = 0;
            switch (payType) {
                case 0://0.现金
                    logo = R.mipmap.ic_pay_cash;
                    desc.setVisibility(View.VISIBLE);
                    desc.setText(context.getString(R.string.pay_type_cash_description));
                    break;
                case 1://1.借记卡
                    logo = R.mipmap.ic_pay_debit;
                    desc.setVisibility(View.GONE);
                    break;
                case 2: //2.visa/master
                    logo = R.mipmap.ic_pay_method_card_icon;
                    desc.setVisibility(View.VISIBLE);
                    desc.setText(context.getString(R.string.pay_type_visa_master_description));
                    break;
                case 4: //4.微信
                    logo = R.mipmap.ic_pay_wx;
                    desc.setVisibility(View.GONE);
                    break;
                case 5: //5.支付宝
                    logo = R.mipmap.ic_pay_alipay;
                    desc.setVisibility(View.GONE);
                    break;
                case 6: //6.微信
                    logo = R.mipmap.ic_pay_wx;
                    desc.setVisibility(View.GONE);
                    break;
                case 7://7.支付宝
                    logo = R.mipmap.ic_pay_alipay;
                    desc.setVisibility(View.GONE);
                    break;
                case 9: //9.google pay
                    logo = R.mipmap.ic_pay_method_google_pay;
                    desc.setVisibility(View.GONE);
                    // Google Pay replaces the OrderManager label with a fixed name.
                    text = "Google Pay";
                    break;
                default:
                    break;
            }

            // The selected row's label is wrapped by Utils.setTextBold and Utils.setTextColor
            // before Html.fromHtml renders it. Other labels go to Html.fromHtml unchanged.
            if (selectedPayType == payType) {
                text = Utils.setTextColor("#1CB9B6", Utils.setTextBold(text));
            }
            imageView.setImageResource(logo);
            textView.setText(Html.fromHtml(text));
            // The check mark is visible only on the selected row.
            helper.setGone(R.id.iv_pay_type_select, selectedPayType == payType);
        }
    }
}
