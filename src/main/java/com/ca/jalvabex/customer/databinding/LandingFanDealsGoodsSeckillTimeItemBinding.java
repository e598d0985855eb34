/*
 * Holds typed handles for a ConstraintLayout root with one LinearLayout and five text views, one
 * of them an AppCompatTextView from the common widgets library. inflate builds the tree and
 * forwards it to bind. bind finds the six ids in declaration order, casts the root and builds the
 * immutable binding, or throws naming the first id it could not find.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

/**
 * Typed handles for landing_fan_deals_goods_seckill_time_item. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class LandingFanDealsGoodsSeckillTimeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llSckillTimeView;

  @NonNull
  public final TextView tvSckillTimeHour;

  @NonNull
  public final TextView tvSckillTimeMinute;

  @NonNull
  public final TextView tvSckillTimeSecond;

  /**
   * The only field whose class comes from com.jalvabex.ca.common.widgets.basic.
   * tv_sckill_time_sub_title must be declared with that class in the layout, or its lookup throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvSckillTimeSubTitle;

  @NonNull
  public final TextView tvSckillTimeTitle;

  private LandingFanDealsGoodsSeckillTimeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llSckillTimeView, @NonNull TextView tvSckillTimeHour,
      @NonNull TextView tvSckillTimeMinute, @NonNull TextView tvSckillTimeSecond,
      @NonNull AppCompatTextView tvSckillTimeSubTitle, @NonNull TextView tvSckillTimeTitle) {
    this.rootView = rootView;
    this.llSckillTimeView = llSckillTimeView;
    this.tvSckillTimeHour = tvSckillTimeHour;
    this.tvSckillTimeMinute = tvSckillTimeMinute;
    this.tvSckillTimeSecond = tvSckillTimeSecond;
    this.tvSckillTimeSubTitle = tvSckillTimeSubTitle;
    this.tvSckillTimeTitle = tvSckillTimeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandingFanDealsGoodsSeckillTimeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, any layout_ attributes on the root element are ignored until the root
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandingFanDealsGoodsSeckillTimeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.landing_fan_deals_goods_seckill_time_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandingFanDealsGoodsSeckillTimeItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.ll_sckill_time_view;
      // Views nested inside ll_sckill_time_view, such as the hour, minute and second texts if they
      // sit there, are still found, because the search descends through every child of the root.
      LinearLayout llSckillTimeView = ViewBindings.findChildViewById(rootView, id);
      if (llSckillTimeView == null) {
        break missingId;
      }

      id = R.id.tv_sckill_time_hour;
      TextView tvSckillTimeHour = ViewBindings.findChildViewById(rootView, id);
      if (tvSckillTimeHour == null) {
        break missingId;
      }

      id = R.id.tv_sckill_time_minute;
      TextView tvSckillTimeMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvSckillTimeMinute == null) {
        break missingId;
      }

      id = R.id.tv_sckill_time_second;
      TextView tvSckillTimeSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSckillTimeSecond == null) {
        break missingId;
      }

      id = R.id.tv_sckill_time_sub_title;
      AppCompatTextView tvSckillTimeSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSckillTimeSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_sckill_time_title;
      TextView tvSckillTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSckillTimeTitle == null) {
        break missingId;
      }

      // The hour, minute, second and title parameters are all TextView, so their order here must
      // track the constructor exactly. A swap compiles and binds the wrong view.
      return new LandingFanDealsGoodsSeckillTimeItemBinding((ConstraintLayout) rootView,
          llSckillTimeView, tvSckillTimeHour, tvSckillTimeMinute, tvSckillTimeSecond,
          tvSckillTimeSubTitle, tvSckillTimeTitle);
    }
    // For example, with ll_sckill_time_view and tv_sckill_time_hour present but
    // tv_sckill_time_minute missing, two lookups succeed and the third fails. The message then
    // ends in id/tv_sckill_time_minute.
    String missingId = rootView.getResources().getResourceName(id);
    // This exception also propagates out of both inflate overloads, after the inflater has already
    // built the whole tree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
