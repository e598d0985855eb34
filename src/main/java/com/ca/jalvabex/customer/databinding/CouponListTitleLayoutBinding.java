/*
 * Binds the coupon_list_title_layout content into a parent supplied by the caller instead of
 * owning a root of its own. inflate adds the layout's views straight into parent, and bind then
 * searches that parent for a back icon and three text views. The binding's root is therefore the
 * parent itself, typed only as View. bind throws a NullPointerException naming the first of the
 * four ids it cannot find.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class CouponListTitleLayoutBinding implements ViewBinding {
  /**
   * The parent passed to inflate, or whatever view was passed to bind; it is not a view created
   * from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivCouponListLeftBack;

  @NonNull
  public final AppCompatTextView tvCouponListEnterCode;

  @NonNull
  public final AppCompatTextView tvCouponListRule;

  @NonNull
  public final AppCompatTextView tvCouponListTitle;

  private CouponListTitleLayoutBinding(@NonNull View rootView,
      @NonNull AppCompatImageView ivCouponListLeftBack,
      @NonNull AppCompatTextView tvCouponListEnterCode,
      @NonNull AppCompatTextView tvCouponListRule, @NonNull AppCompatTextView tvCouponListTitle) {
    this.rootView = rootView;
    this.ivCouponListLeftBack = ivCouponListLeftBack;
    this.tvCouponListEnterCode = tvCouponListEnterCode;
    this.tvCouponListRule = tvCouponListRule;
    this.tvCouponListTitle = tvCouponListTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponListTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because it becomes the root of the binding; this check fails before
    // anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the inflated content to parent, so
    // the lookups in bind search parent itself.
    inflater.inflate(R.layout.coupon_list_title_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static CouponListTitleLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    missingId: {
      // findChildViewById searches only the descendants of rootView, not rootView itself, and
      // returns null when rootView is not a ViewGroup. In that case this first id is the one
      // reported.
      id = R.id.iv_coupon_list_left_back;
      AppCompatImageView ivCouponListLeftBack = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponListLeftBack == null) {
        break missingId;
      }

      id = R.id.tv_coupon_list_enter_code;
      AppCompatTextView tvCouponListEnterCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponListEnterCode == null) {
        break missingId;
      }

      id = R.id.tv_coupon_list_rule;
      AppCompatTextView tvCouponListRule = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponListRule == null) {
        break missingId;
      }

      id = R.id.tv_coupon_list_title;
      AppCompatTextView tvCouponListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponListTitle == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View that contains all four children can back
      // this binding.
      return new CouponListTitleLayoutBinding(rootView, ivCouponListLeftBack,
          tvCouponListEnterCode, tvCouponListRule, tvCouponListTitle);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
