/*
 * Renders one button of an order's action row. The caller passes the whole label list plus this
 * button's position; the view sizes itself from the list length and styles itself from the
 * position. Position 0 gets white text on a green shape, and every other position gets grey text
 * on a grey outlined shape. A tap sends the button's label and the order bean to
 * OrderDetailsListener, which decides what the label means.
 */
package com.ca.jalvabex.customer.business.order.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.OrderDetailsBean;
import com.ca.jalvabex.customer.business.order.activity.OrderDetailsActivity;
import com.ca.jalvabex.customer.utils.ScreenUtil;
import com.ca.jalvabex.customer.utils.Utils;

import java.util.List;

@SuppressLint("ViewConstructor")
public class OrderDetailsStateBtnView extends LinearLayout {

  private Context context;
  /**
   * Must be a valid index into orderStateBtnList; it goes straight into get, so an empty list or
   * an out-of-range position throws.
   */
  private int position;
  private OrderDetailsActivity.OrderDetailsListener orderDetailsListener;
  private OrderDetailsBean orderDetailsBean;
  private List<String> orderStateBtnList;

  public OrderDetailsStateBtnView(@NonNull Context mContext, OrderDetailsBean mOrderDetailsBean, int mPosition, List<String> mOrderStateBtnList, OrderDetailsActivity.OrderDetailsListener mOrderDetailsListener) {
    super(mContext);
    context = mContext;
    orderDetailsBean = mOrderDetailsBean;
    position = mPosition;
    orderStateBtnList = mOrderStateBtnList;
    orderDetailsListener = mOrderDetailsListener;
    initView();
  }

  private void initView() {

    @SuppressLint("InflateParams") View orderStateView = LayoutInflater.from(context).inflate(R.layout.layout_order_details_state_btn, OrderDetailsStateBtnView.this, true);

    TextView tv_order_details_status = orderStateView.findViewById(R.id.tv_order_details_status);

      // Button width depends on how many buttons share the row
      LinearLayout.LayoutParams params;
      int height = Utils.dip2px(context, 40);

      int screenWidth = ScreenUtil.getScreenWidthPx(context);
      // The default of 105 × 40 dp is kept for a list of zero or more than three labels.
      params = new LinearLayout.LayoutParams(Utils.dip2px(context, 105), Utils.dip2px(context, 40));
      if (orderStateBtnList.size() == 1) {
        // A single button spans the screen minus 50 dp, with 15 dp on each side.
        int width = screenWidth - Utils.dip2px(context, 50);
        params = new LinearLayout.LayoutParams(width, height);
        params.setMargins(Utils.dip2px(context, 15), 0, Utils.dip2px(context, 15), 0);
      } else if (orderStateBtnList.size() == 2) {
        // Two buttons split the screen minus 50 dp; on a 1080 px screen where 50 dp is 150 px,
        // each is (1080 - 150) / 2 = 465 px, with a 10 dp left margin.
        int width = (screenWidth - Utils.dip2px(context, 50)) / 2;
        params = new LinearLayout.LayoutParams(width, height);
        params.setMargins(Utils.dip2px(context, 10), 0, 0, 0);
      } else if (orderStateBtnList.size() == 3) {
        // Three buttons share the screen minus 60 dp, each with a 10 dp left margin.
        int width = (screenWidth - Utils.dip2px(context, 60)) / 3;
        params = new LinearLayout.LayoutParams(width, height);
        params.setMargins(Utils.dip2px(context, 10), 0, 0, 0);
      }

    tv_order_details_status.setLayoutParams(params);

    tv_order_details_status.setTextColor(getTextColor(context, position, orderStateBtnList.size()));
    tv_order_details_status.setBackground(getTextBackground(context, position, orderStateBtnList.size()));
    tv_order_details_status.setText(orderStateBtnList.get(position));

    // The label is captured once here, so a later change to the list does not change what the
    // click reports.
    String pString = orderStateBtnList.get(position);
    tv_order_details_status.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (orderDetailsListener != null) {
          orderDetailsListener.orderStatusBtn(pString, orderDetailsBean);
        }
      }
    });
  }

  /**
   * The color depends only on position; index 0 is the highlighted button.
   */
  private int getTextColor(Context context, int position, int orderStateSize) {
    if (position == 0) {
      return context.getResources().getColor(R.color.color_FFFFFF);
    } else {
      return context.getResources().getColor(R.color.color_666666);
    }
  }

  private Drawable getTextBackground(Context context, int position, int orderStateSize) {
    Drawable drawable;
    if (position == 0) {
      drawable = context.getResources().getDrawable(R.drawable.shape_rectangle_green);
    } else {
      drawable = context.getResources().getDrawable(R.drawable.shape_rectangle_corner_round_stroke_adaption_grey);
    }
    return drawable;
  }
}
