/*
 * Binds a row layout rooted at a LinearLayout that holds two images, a divider view and three text
 * views. inflate builds the row detached from any parent, optionally adds it to one, and passes it
 * to bind. bind finds each of the six children by id and wraps them and the root in an instance
 * whose fields never change. A root lacking any of those ids makes bind throw a
 * NullPointerException that names the first missing one.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

public final class OrderConfirmDeliveryTimeDailogTimeItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView indicatorIcon;

  @NonNull
  public final ImageView ivRapidDelivery;

  @NonNull
  public final View timeDescDivider;

  @NonNull
  public final TextView timeDescTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView tvDescribeAppointTime;

  private OrderConfirmDeliveryTimeDailogTimeItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView indicatorIcon, @NonNull ImageView ivRapidDelivery,
      @NonNull View timeDescDivider, @NonNull TextView timeDescTv, @NonNull TextView timeTv,
      @NonNull TextView tvDescribeAppointTime) {
    this.rootView = rootView;
    this.indicatorIcon = indicatorIcon;
    this.ivRapidDelivery = ivRapidDelivery;
    this.timeDescDivider = timeDescDivider;
    this.timeDescTv = timeDescTv;
    this.timeTv = timeTv;
    this.tvDescribeAppointTime = tvDescribeAppointTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderConfirmDeliveryTimeDailogTimeItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as passing no parent and false: the row gets no layout params from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderConfirmDeliveryTimeDailogTimeItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout params
    // here; attaching is left to the addView step below, which lets one path serve both cases.
    View root = inflater.inflate(R.layout.order_confirm_delivery_time_dailog_time_item_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderConfirmDeliveryTimeDailogTimeItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so breaking out of this block leaves it
    // set to the view that was not found.
    missingId: {
      id = R.id.indicator_icon;
      ImageView indicatorIcon = ViewBindings.findChildViewById(rootView, id);
      if (indicatorIcon == null) {
        break missingId;
      }

      id = R.id.iv_rapid_delivery;
      ImageView ivRapidDelivery = ViewBindings.findChildViewById(rootView, id);
      if (ivRapidDelivery == null) {
        break missingId;
      }

      id = R.id.time_desc_divider;
      View timeDescDivider = ViewBindings.findChildViewById(rootView, id);
      if (timeDescDivider == null) {
        break missingId;
      }

      id = R.id.time_desc_tv;
      TextView timeDescTv = ViewBindings.findChildViewById(rootView, id);
      if (timeDescTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.tv_describe_appoint_time;
      TextView tvDescribeAppointTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribeAppointTime == null) {
        break missingId;
      }

      // The cast runs only after all six children were found; a root that is not a LinearLayout
      // then fails with a ClassCastException instead of the missing-view error.
      return new OrderConfirmDeliveryTimeDailogTimeItemLayoutBinding((LinearLayout) rootView,
          indicatorIcon, ivRapidDelivery, timeDescDivider, timeDescTv, timeTv,
          tvDescribeAppointTime);
    }
    // The id is turned into its resource name so the exception states which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
