/*
 * Binds wallet_recharge_amount_item_view, a LinearLayout holding three text views found by id.
 * inflate builds the tree and defers to bind, which either throws with the name of the first
 * missing id or returns the wrapper.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

/**
 * Typed handles for wallet_recharge_amount_item_view.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class WalletRechargeAmountItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMoneyUnit;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * Typed as the project's own AppCompatTextView class, not the androidx one, so bind requires
   * that class under tv_title.
   */
  @NonNull
  public final AppCompatTextView tvTitle;

  private WalletRechargeAmountItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvMoneyUnit, @NonNull TextView tvSubTitle,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.tvMoneyUnit = tvMoneyUnit;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletRechargeAmountItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletRechargeAmountItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view equal to the layout root even when
    // a parent is given; parent then only supplies layout params.
    View root = inflater.inflate(R.layout.wallet_recharge_amount_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletRechargeAmountItemViewBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.tv_money_unit;
      TextView tvMoneyUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyUnit == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // The generic lookup casts to AppCompatTextView on assignment, so a view of another class
      // with id tv_title throws ClassCastException rather than taking the missing-id branch.
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new WalletRechargeAmountItemViewBinding((LinearLayout) rootView, tvMoneyUnit,
          tvSubTitle, tvTitle);
    }
    // Reached only through a break. For example, with tv_money_unit found and tv_sub_title
    // missing, id is R.id.tv_sub_title and tv_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
