/*
 * Binds the redeem_coupon_code_input_view resource, whose children are added directly to a
 * caller-supplied container: an AppCompatEditText for the code and an ImageView for clearing it.
 * inflate puts the children into the parent and then binds the parent itself, so getRoot returns
 * that container rather than a new view.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatEditText;

public final class RedeemCouponCodeInputViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatEditText etCouponCode;

  @NonNull
  public final ImageView ivClearContent;

  private RedeemCouponCodeInputViewBinding(@NonNull View rootView,
      @NonNull AppCompatEditText etCouponCode, @NonNull ImageView ivClearContent) {
    this.rootView = rootView;
    this.etCouponCode = etCouponCode;
    this.ivClearContent = ivClearContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RedeemCouponCodeInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parameter annotation is not checked at runtime, so a null parent is rejected here before
    // the inflater would add children to it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.redeem_coupon_code_input_view, parent);
    // bind searches the whole parent, so any existing children of the parent that share these ids
    // can be found in place of the newly inflated ones.
    return bind(parent);
  }

  @NonNull
  public static RedeemCouponCodeInputViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_coupon_code;
      AppCompatEditText etCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (etCouponCode == null) {
        break missingId;
      }

      id = R.id.iv_clear_content;
      ImageView ivClearContent = ViewBindings.findChildViewById(rootView, id);
      if (ivClearContent == null) {
        break missingId;
      }

      return new RedeemCouponCodeInputViewBinding(rootView, etCouponCode, ivClearContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
