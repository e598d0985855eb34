/*
 * Builds the order's price header by inflating a fixed layout into itself. It shows the configured
 * price unit and the order price rounded to two places, and it shows a discount total only when
 * one exists. A CusPriceDetailsView is filled from the settlement info and discounts. Tapping the
 * header row shows or hides that panel, and the isShow field records which state the arrow icon
 * reflects.
 */
package com.ca.jalvabex.customer.business.order.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.OrderDetailsBean;
import com.ca.jalvabex.customer.manager.ReducedPriceManager;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.widget.CusPriceDetailsView;

@SuppressLint("ViewConstructor")
public class OrderDetailsPriceView extends RelativeLayout {

  private Context context;
  /**
   * Starts false, so the first tap shows the details panel and turns the arrow up; each later tap
   * flips it.
   */
  private boolean isShow = false;
  private OrderDetailsBean orderDetailsBean;

  public OrderDetailsPriceView(@NonNull Context mContext, OrderDetailsBean mOrderDetailsBean) {
    super(mContext);
    context = mContext;
    orderDetailsBean = mOrderDetailsBean;
    initView();
  }

  @SuppressLint("SetTextI18n")
  private void initView() {
    @SuppressLint("InflateParams") View priceView = LayoutInflater.from(context).inflate(R.layout.layout_price_order_details, OrderDetailsPriceView.this, true);

    LinearLayout ll_price_order_details = priceView.findViewById(R.id.ll_price_order_details);
    ImageView iv_show_more_price = priceView.findViewById(R.id.iv_show_more_price);

    TextView tv_unit_order_details = priceView.findViewById(R.id.tv_unit_order_details);
    // This label and the discount prefix both read the unit from FTApplication's config once, at
    // build time; a later config change does not update them.
    tv_unit_order_details.setText(FTApplication.getConfig().getPriceUnit());

    TextView tv_price_order_details = priceView.findViewById(R.id.tv_price_order_details);
    tv_price_order_details.setText(Utils.roundScale2ToString(orderDetailsBean.price));

    TextView tv_discount_total_order_details = priceView.findViewById(R.id.tv_discount_total_order_details);
    TextView tv_discount_total_hint_order_details = priceView.findViewById(R.id.tv_discount_total_hint_order_details);
    // The total comes from ReducedPriceManager for this order; a value of zero or less hides both
    // the amount and its hint.
    double allDiscountedTotalPrice = ReducedPriceManager.INSTANCE.getAllDiscountedTotalPrice(orderDetailsBean);
    if (allDiscountedTotalPrice > 0) {
      tv_discount_total_order_details.setVisibility(VISIBLE);
      tv_discount_total_hint_order_details.setVisibility(VISIBLE);
      tv_discount_total_order_details.setText(FTApplication.getConfig().getPriceUnit() + Utils.roundScale2ToString(allDiscountedTotalPrice));
    } else {
      tv_discount_total_order_details.setVisibility(View.GONE);
      tv_discount_total_hint_order_details.setVisibility(View.GONE);
    }

    CusPriceDetailsView pv_price_details = priceView.findViewById(R.id.pv_price_details);
    if (orderDetailsBean != null) {
      pv_price_details.initPriceView(orderDetailsBean.order_info_settlement_info, orderDetailsBean.discounts);
    }

    // Toggle the price details panel
    ll_price_order_details.setOnClickListener(view -> {
      // Each branch sets the flag, the panel visibility and the arrow icon together, so the three
      // stay in step.
      if (isShow) {
        isShow = false;
        pv_price_details.setVisibility(View.GONE);
        iv_show_more_price.setImageResource(R.mipmap.ic_arrows_order);
      } else {
        isShow = true;
        pv_price_details.setVisibility(View.VISIBLE);
        iv_show_more_price.setImageResource(R.mipmap.ic_arrows_order_up);
      }
    });
  }
}
