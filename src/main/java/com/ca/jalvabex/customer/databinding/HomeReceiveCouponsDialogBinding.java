/*
 * Gives callers typed references to the views of the home_receive_coupons_dialog layout. The
 * inflate overloads build the view tree and pass its root to bind; bind can also be called on a
 * root that is already inflated. bind looks up each required child by id and either builds the
 * binding or throws, naming the first view it could not find.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.homev2.card.ReceiveCouponsTimeView;
import com.ca.jalvabex.customer.app.homev2.widgets.ReceiveLoadingButtonView;

public final class HomeReceiveCouponsDialogBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root it receives, so getRoot hands back that
   * narrower type instead of plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GlideImageView imgIcon;

  @NonNull
  public final ReceiveLoadingButtonView receiveLoadingButtonView;

  @NonNull
  public final ReceiveCouponsTimeView receiveTime;

  @NonNull
  public final RecyclerView rvCouponsList;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvCouponsDescribe;

  @NonNull
  public final TextView tvReceiveCoupons;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private HomeReceiveCouponsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull GlideImageView imgIcon, @NonNull ReceiveLoadingButtonView receiveLoadingButtonView,
      @NonNull ReceiveCouponsTimeView receiveTime, @NonNull RecyclerView rvCouponsList,
      @NonNull TextView tvCategory, @NonNull TextView tvCouponsDescribe,
      @NonNull TextView tvReceiveCoupons, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.receiveLoadingButtonView = receiveLoadingButtonView;
    this.receiveTime = receiveTime;
    this.rvCouponsList = rvCouponsList;
    this.tvCategory = tvCategory;
    this.tvCouponsDescribe = tvCouponsDescribe;
    this.tvReceiveCoupons = tvReceiveCoupons;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeReceiveCouponsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached, so the
    // caller must add getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeReceiveCouponsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested: parent only supplies layout params,
    // and addView below does the attaching. A true flag with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.home_receive_coupons_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeReceiveCouponsDialogBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; a failed lookup breaks out with it still set, so the error
    // names that exact view.
    int id;
    missingId: {
      id = R.id.img_icon;
      // findChildViewById searches the root's descendants and returns null if none has the id.
      // Lookups run in this fixed order, so when several views are absent only the earliest is
      // reported.
      GlideImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.receive_loading_button_view;
      ReceiveLoadingButtonView receiveLoadingButtonView = ViewBindings.findChildViewById(rootView, id);
      if (receiveLoadingButtonView == null) {
        break missingId;
      }

      id = R.id.receive_time;
      ReceiveCouponsTimeView receiveTime = ViewBindings.findChildViewById(rootView, id);
      if (receiveTime == null) {
        break missingId;
      }

      id = R.id.rv_coupons_list;
      RecyclerView rvCouponsList = ViewBindings.findChildViewById(rootView, id);
      if (rvCouponsList == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_coupons_describe;
      TextView tvCouponsDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponsDescribe == null) {
        break missingId;
      }

      id = R.id.tv_receive_coupons;
      TextView tvReceiveCoupons = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveCoupons == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new HomeReceiveCouponsDialogBinding((ConstraintLayout) rootView, imgIcon,
          receiveLoadingButtonView, receiveTime, rvCouponsList, tvCategory, tvCouponsDescribe,
          tvReceiveCoupons, tvTitle);
    }
    // Turns the integer id into its resource name, so a layout without tv_title gives a message
    // naming that entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
