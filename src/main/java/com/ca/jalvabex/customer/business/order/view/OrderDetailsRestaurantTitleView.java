/*
 * Shows one restaurant title line from the given string and passes taps on it to an optional
 * callback.
 */
package com.ca.jalvabex.customer.business.order.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ca.jalvabex.customer.R;

@SuppressLint("ViewConstructor")
public class OrderDetailsRestaurantTitleView extends LinearLayout {

  private Context context;
  private String title;
  private OrderDetailsRestaurantTitleInterface listener;

  public OrderDetailsRestaurantTitleView(@NonNull Context mContext, String mTitle, OrderDetailsRestaurantTitleInterface mListener) {
    super(mContext);
    context = mContext;
    title = mTitle;
    listener = mListener;
    initView();
  }

  private void initView() {
    @SuppressLint("InflateParams") View shippingView = LayoutInflater.from(context).inflate(R.layout.layout_restaurants_title_order_details, OrderDetailsRestaurantTitleView.this, true);

    TextView shippingMethod_tv = shippingView.findViewById(R.id.tv_restaurant_title);
    shippingMethod_tv.setText(title);

    // The listener sits on the inflated root, which is this view, so a tap anywhere on it calls
    // click; with a null listener taps do nothing.
    shippingView.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null) {
          listener.click();
        }
      }
    });
  }

  /**
   * The callback takes no arguments, so the implementer must already know which title it belongs
   * to.
   */
  public interface OrderDetailsRestaurantTitleInterface {
    void click();
  }
}
