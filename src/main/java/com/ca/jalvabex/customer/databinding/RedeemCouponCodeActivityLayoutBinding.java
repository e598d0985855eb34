/*
 * Holds typed references to the views of the redeem_coupon_code_activity_layout resource: a
 * CusToolBar, a RedeemCouponCodeInputView and a text view. inflate builds the tree and hands its
 * root to bind, which looks up the three children by id in a fixed order and constructs the
 * binding only when all of them are present.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.toolbar.CusToolBar;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_coupon.redeem.widget.RedeemCouponCodeInputView;

public final class RedeemCouponCodeActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CusToolBar cusTitle;

  @NonNull
  public final RedeemCouponCodeInputView inputView;

  @NonNull
  public final AppCompatTextView tvGetCodeUserInfo;

  private RedeemCouponCodeActivityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CusToolBar cusTitle, @NonNull RedeemCouponCodeInputView inputView,
      @NonNull AppCompatTextView tvGetCodeUserInfo) {
    this.rootView = rootView;
    this.cusTitle = cusTitle;
    this.inputView = inputView;
    this.tvGetCodeUserInfo = tvGetCodeUserInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedeemCouponCodeActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout parameters declared on the XML root are not resolved
    // against any container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedeemCouponCodeActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.redeem_coupon_code_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedeemCouponCodeActivityLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order cus_title, input_view, tv_get_code_user_info, and the first one
    // that returns null breaks out with id still holding that child's id. For example, a layout
    // lacking only input_view produces a message naming input_view, and the later text view is
    // never searched.
    missingId: {
      id = R.id.cus_title;
      CusToolBar cusTitle = ViewBindings.findChildViewById(rootView, id);
      if (cusTitle == null) {
        break missingId;
      }

      id = R.id.input_view;
      RedeemCouponCodeInputView inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.tv_get_code_user_info;
      AppCompatTextView tvGetCodeUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCodeUserInfo == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; a tree with a different root
      // type fails here with a ClassCastException.
      return new RedeemCouponCodeActivityLayoutBinding((LinearLayout) rootView, cusTitle, inputView,
          tvGetCodeUserInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
