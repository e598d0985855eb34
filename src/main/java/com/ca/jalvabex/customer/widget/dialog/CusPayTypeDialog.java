/*
 * Shows a payment-method picker for an order as a cancellable dialog 300dp wide. The static show
 * methods create the dialog. Its private constructor reads the allowed pay types and the current
 * choice from the OrderDetailsModel, filters and reverses the list in convertPayTypeList, and
 * binds it through PayTypeAdapter in initPayTypeList. Tapping a row reports that row's pay type
 * code to the PayTypeDialogListener and closes the dialog. The content view is inflated in the
 * constructor but attached only in onCreate.
 */
package com.ca.jalvabex.customer.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.BaseActivity;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.CreateOrderBean;
import com.ca.jalvabex.customer.bean.OrderDetailsBean;
import com.ca.jalvabex.customer.bean.OrderPatchBean;
import com.ca.jalvabex.customer.business.confirmOrder.model.OrderDetailsModel;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.manager.OrderManager;
import com.ca.jalvabex.customer.utils.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.divider.RecycleViewDivider;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CusPayTypeDialog extends Dialog {
    private Context context;
    private View contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The constructor inflates contentView before any early return, so it is never null here,
        // even when no list was bound.
        setContentView(contentView);
    }

    public static CusPayTypeDialog show(Context context, OrderDetailsModel orderDetailsModel, CreateOrderBean createOrderBean, PayTypeDialogListener listener) {
        // Includes cash by default; the other overload lets callers leave out type 0.
        return show(context, orderDetailsModel, createOrderBean, true, listener);
    }

    public static CusPayTypeDialog show(Context context, OrderDetailsModel orderDetailsModel, CreateOrderBean createOrderBean, boolean isContainCash, PayTypeDialogListener listener) {
        // The context must be a BaseActivity or this cast fails. A finishing activity gets no
        // dialog, and the caller receives null.
        if (((BaseActivity) context).isFinishing()) {
            return null;
        }

        CusPayTypeDialog dialog = new CusPayTypeDialog(context, orderDetailsModel, createOrderBean, isContainCash, listener);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        VdsAgent.showDialog(dialog);
        // The width is fixed at 300dp converted to pixels for the screen's density, and the height
        // follows the list.
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            int width = Utils.dip2px(context, 300);
            dialogWindow.setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    private CusPayTypeDialog(Context context, OrderDetailsModel orderDetailsModel, CreateOrderBean createOrderBean, boolean isContainCash, PayTypeDialogListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        // Inflated before the checks below so onCreate has a view even when a check returns early.
        // In that case the list gets no adapter and the dialog opens empty.
        contentView = View.inflate(context, R.layout.dialog_pay_type_list, null);
        RecyclerView rvPayTypeList = contentView.findViewById(R.id.rv_pay_type_list);

        if (orderDetailsModel == null) {
            return;
        }

        // Only an order that already exists can clear the preselection below.
        boolean hasOrder = createOrderBean != null && createOrderBean.order != null;
        List<Integer> payTypeList;
        int selectedPayType;

        // Patch orders take their types and current selection from the patch bean, and other
        // orders take them from the order details bean.
        if (orderDetailsModel.isPatchOrder()) {
            OrderPatchBean orderPatchBean = orderDetailsModel.getOrderPatchBean();
            if (orderPatchBean == null) {
                return;
            }
            payTypeList = orderPatchBean.pay_type_list;
            selectedPayType = orderPatchBean.pay_type;
        } else {
            OrderDetailsBean orderDetailsBean = orderDetailsModel.orderDetailsBean;
            if (orderDetailsBean == null) {
                return;
            }
            payTypeList = orderDetailsBean.pay_type_list;
            selectedPayType = orderDetailsBean.pay_type;
        }

        if (hasOrder){
            if (TextUtils.isEmpty(createOrderBean.order.pay_type)){
                // An existing order with no pay type yet gets -1, which matches no code, so no row
                // is marked as selected.
                selectedPayType = -1;
            }
        }

        List<Integer> payTypeListConvert = convertPayTypeList(payTypeList, isContainCash);
        initPayTypeList(rvPayTypeList, payTypeListConvert, selectedPayType, listener);
    }

    /**
     * 转化下列表
     * Conversion payment list
     */
    private List<Integer> convertPayTypeList(List<Integer> originList, boolean isContainCash) {
        // Returns a new list each time; a null origin gives an empty list.
        List<Integer> payTypeList = new ArrayList<>();
        if (originList != null) {
            for (int type : originList) {
                // Types outside the listed cases, such as 3 or 8, are dropped.
                switch (type) {
                    case 0: // cash
                        if (isContainCash) {
                            payTypeList.add(type);
                        }
                        break;
                    case 1: // debit, only in Canada
                        // The comparison is exact, so a country code in any other case drops
                        // debit.
                        if (TextUtils.equals(FTApplication.getConfig().getCountryCode(), "CA")){
                            payTypeList.add(type);
                        }
                        break;
                    case 2:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        payTypeList.add(type);
                        break;
                    case 9: // Google Pay
                        if (CacheManager.getIsSupportGooglePay(context)) {
                            payTypeList.add(type);
                        }
                        break;
                }
            }
            // The list is shown in the reverse of the server's order. Example: [0, 2, 9] with cash
            // allowed and Google Pay supported becomes [9, 2, 0].
            Collections.reverse(payTypeList);
        }
        return payTypeList;
    }

    private void initPayTypeList(RecyclerView rvPayTypeList,
                                 List<Integer> payTypeList,
                                 int selectedPayType,
                                 PayTypeDialogListener listener) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        rvPayTypeList.setLayoutManager(layoutManager);
        rvPayTypeList.addItemDecoration(new RecycleViewDivider(
                context,
                LinearLayoutManager.VERTICAL,
                Utils.dip2px(context, 0.8f),
                context.getResources().getColor(R.color.color_F4F4F4)));
        //设置是否可以滚动->不可以滚动
        rvPayTypeList.setNestedScrollingEnabled(false);
        // 使 RecyclerView 保持固定的大小,这样会提高 RecyclerView 的性能
        rvPayTypeList.setHasFixedSize(true);
        // The adapter's data is this same filtered list, so a click position indexes it directly.
        PayTypeAdapter payTypeAdapter = new PayTypeAdapter(payTypeList, selectedPayType);
        payTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (listener != null) {
                    // The dialog closes only when a listener exists; with no listener, taps leave
                    // it open.
                    listener.onTypePayMethod(payTypeList.get(position));
                    CusPayTypeDialog.this.dismiss();
                }
            }
        });
        rvPayTypeList.setAdapter(payTypeAdapter);
    }

    public interface PayTypeDialogListener {
        void onTypePayMethod(int payType);
    }

    private class PayTypeAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
        /**
         * Fixed at creation. Tapping a row does not change it, since a handled tap closes the
         * dialog.
         */
        private int selectedPayType;

        PayTypeAdapter(List<Integer> data, int selectedPayType) {
            super(R.layout.item_pay_type, data);
            this.selectedPayType = selectedPayType;
        }

        @Override
        protected void convert(BaseViewHolder helper, Integer item) {
            // Each row pairs the display text from OrderManager with a logo sized for its type.
            String payTypeContent = OrderManager.getPayType(context, item);
            int payTypeLogoDrawable;
            ImageView ivPayTypeLogo = helper.getView(R.id.iv_pay_type_logo);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // Logos are aligned to the end of their frame, and the end margins set per type move
            // the smaller logos inward.
            layoutParams.gravity = Gravity.END;
            switch (item) {
                case 2: // visa / master
                    // Sizes are given in dp and converted to pixels, so each logo keeps its
                    // proportions on any screen density.
                    layoutParams.width = Utils.dip2px(context, 47);
                    layoutParams.height = Utils.dip2px(context, 10);
                    payTypeLogoDrawable = R.mipmap.ic_pay_method_visa_master;
                    break;
                case 1: // debit
                    layoutParams.width = Utils.dip2px(context, 50);
                    layoutParams.height = Utils.dip2px(context, 18);
                    payTypeLogoDrawable = R.mipmap.ic_pay_method_debit;
                    break;
                // Types 4 and 6 share the WeChat logo, just as 5 and 7 share the Alipay logo.
                case 4:
                case 6: // wechat
                    layoutParams.setMarginEnd(Utils.dip2px(context, 11.5f));
                    layoutParams.width = Utils.dip2px(context, 25);
                    layoutParams.height = Utils.dip2px(context, 22);
                    payTypeLogoDrawable = R.mipmap.ic_pay_method_wx;
                    break;
                case 5:
                case 7: // alipay
                    layoutParams.setMarginEnd(Utils.dip2px(context, 13f));
                    layoutParams.width = Utils.dip2px(context, 22);
                    layoutParams.height = Utils.dip2px(context, 22);
                    payTypeLogoDrawable = R.mipmap.ic_pay_method_alipay;
                    break;
                case 0: // cash
                    layoutParams.setMarginEnd(Utils.dip2px(context, 4));
                    layoutParams.width = Utils.dip2px(context, 35);
                    layoutParams.height = Utils.dip2px(context, 18);
                    payTypeLogoDrawable = R.mipmap.ic_pay_method_cash;
                    break;
                case 9: // Google Pay
                    layoutParams.setMarginEnd(Utils.dip2px(context, 10.5f));
                    layoutParams.width = Utils.dip2px(context, 27);
                    layoutParams.height = Utils.dip2px(context, 24);
                    payTypeLogoDrawable = R.mipmap.ic_pay_method_google_pay;
                    break;
                default:
                    // A code without a case gets resource 0, which leaves the row without a logo.
                    payTypeLogoDrawable = 0;
                    break;
            }

            // New layout params are set on every bind, so a recycled row never keeps the size or
            // margin of a previous type.
            ivPayTypeLogo.setLayoutParams(layoutParams);
            ivPayTypeLogo.setImageResource(payTypeLogoDrawable);
            helper.setText(R.id.tv_pay_type_content, payTypeContent);
            // Sets the selection mark by comparing this row's code with the preselected one; with
            // -1 no row matches.
            helper.setGone(R.id.iv_pay_type_select, selectedPayType == item);
        }
    }
}
