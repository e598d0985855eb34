/*
 * Inflates restaurant_detail_group_purchase_in_store_pay_view and binds its LinearLayout root to
 * seven child views: a ConstraintLayout, a GroupPurchaseSnapUpCardView, a GlideImageViewCompat, a
 * LinearLayout and three TextViews. bind looks them up one at a time and either returns a binding
 * holding all seven or throws, naming the first view it could not find. The inflate overloads only
 * build the tree and pass it to bind, attaching it to a parent when asked.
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

import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.grouppurchase.GroupPurchaseSnapUpCardView;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import com.ca.jalvabex.customer.R;

/**
 * Typed handles for restaurant_detail_group_purchase_in_store_pay_view.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class RestaurantDetailGroupPurchaseInStorePayViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clInStoreReturnMoney;

  /**
   * Typed as GroupPurchaseSnapUpCardView, so the element with id cl_snap_up_container must be that
   * widget or a subclass of it.
   */
  @NonNull
  public final GroupPurchaseSnapUpCardView clSnapUpContainer;

  @NonNull
  public final GlideImageViewCompat ivInStorePayIcon;

  @NonNull
  public final LinearLayout llDirection;

  @NonNull
  public final TextView tvInStorePayDetail;

  @NonNull
  public final TextView tvInStorePayTitle;

  @NonNull
  public final TextView tvInStoreReturnMoneyInfo;

  /**
   * Private, and called only by bind, with seven views it has already checked for null.
   */
  private RestaurantDetailGroupPurchaseInStorePayViewBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clInStoreReturnMoney, @NonNull GroupPurchaseSnapUpCardView clSnapUpContainer,
      @NonNull GlideImageViewCompat ivInStorePayIcon, @NonNull LinearLayout llDirection,
      @NonNull TextView tvInStorePayDetail, @NonNull TextView tvInStorePayTitle,
      @NonNull TextView tvInStoreReturnMoneyInfo) {
    this.rootView = rootView;
    this.clInStoreReturnMoney = clInStoreReturnMoney;
    this.clSnapUpContainer = clSnapUpContainer;
    this.ivInStorePayIcon = ivInStorePayIcon;
    this.llDirection = llDirection;
    this.tvInStorePayDetail = tvInStorePayDetail;
    this.tvInStorePayTitle = tvInStorePayTitle;
    this.tvInStoreReturnMoneyInfo = tvInStoreReturnMoneyInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantDetailGroupPurchaseInStorePayViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent layout params; the caller attaches it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantDetailGroupPurchaseInStorePayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // When a parent is given, it is used only to create layout params for the root; attachToRoot
    // stays false, so inflate returns the root itself.
    View root = inflater.inflate(R.layout.restaurant_detail_group_purchase_in_store_pay_view, parent,
        false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantDetailGroupPurchaseInStorePayViewBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss; if both
      // cl_in_store_return_money and tv_in_store_pay_title are absent, only
      // cl_in_store_return_money is named.
      id = R.id.cl_in_store_return_money;
      ConstraintLayout clInStoreReturnMoney = ViewBindings.findChildViewById(rootView, id);
      if (clInStoreReturnMoney == null) {
        break missingId;
      }

      id = R.id.cl_snap_up_container;
      // The generic lookup casts at this assignment, so a view with this id but of another class
      // throws ClassCastException instead of returning null.
      GroupPurchaseSnapUpCardView clSnapUpContainer = ViewBindings.findChildViewById(rootView, id);
      if (clSnapUpContainer == null) {
        break missingId;
      }

      id = R.id.iv_in_store_pay_icon;
      GlideImageViewCompat ivInStorePayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivInStorePayIcon == null) {
        break missingId;
      }

      id = R.id.ll_direction;
      LinearLayout llDirection = ViewBindings.findChildViewById(rootView, id);
      if (llDirection == null) {
        break missingId;
      }

      id = R.id.tv_in_store_pay_detail;
      TextView tvInStorePayDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvInStorePayDetail == null) {
        break missingId;
      }

      id = R.id.tv_in_store_pay_title;
      TextView tvInStorePayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInStorePayTitle == null) {
        break missingId;
      }

      id = R.id.tv_in_store_return_money_info;
      TextView tvInStoreReturnMoneyInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInStoreReturnMoneyInfo == null) {
        break missingId;
      }

      // Throws ClassCastException when rootView is not a LinearLayout.
      return new RestaurantDetailGroupPurchaseInStorePayViewBinding((LinearLayout) rootView,
          clInStoreReturnMoney, clSnapUpContainer, ivInStorePayIcon, llDirection, tvInStorePayDetail,
          tvInStorePayTitle, tvInStoreReturnMoneyInfo);
    }
    // id still holds the last id tried, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
