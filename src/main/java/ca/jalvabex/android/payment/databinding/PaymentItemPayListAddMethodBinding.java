/*
 * Wraps one add-payment-method row whose root is a ConstraintLayout holding four required children
 * found by id. Both inflate overloads end in bind. bind either returns a binding with every field
 * set or throws naming the first child it could not find, so callers never get a binding with a
 * null view.
 */
package ca.jalvabex.android.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.payment.R;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class PaymentItemPayListAddMethodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView paymentItemCheckBox;

  @NonNull
  public final GlideImageViewCompat paymentItemLogo;

  @NonNull
  public final AppCompatTextView paymentItemName;

  @NonNull
  public final LinearLayout paymentItemNameLayout;

  private PaymentItemPayListAddMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView paymentItemCheckBox, @NonNull GlideImageViewCompat paymentItemLogo,
      @NonNull AppCompatTextView paymentItemName, @NonNull LinearLayout paymentItemNameLayout) {
    this.rootView = rootView;
    this.paymentItemCheckBox = paymentItemCheckBox;
    this.paymentItemLogo = paymentItemLogo;
    this.paymentItemName = paymentItemName;
    this.paymentItemNameLayout = paymentItemNameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentItemPayListAddMethodBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the row gets no parent-derived layout params and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentItemPayListAddMethodBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // done by hand below, so attachToParent set to true needs a non-null parent, because addView
    // is called on it.
    View root = inflater.inflate(R.layout.payment_item_pay_list_add_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentItemPayListAddMethodBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported in the exception below.
    int id;
    // Lookups run in the listed order and the first null ends the search. For example, if both
    // payment_item_logo and payment_item_name are absent, the exception names payment_item_logo.
    missingId: {
      id = R.id.payment_item_check_box;
      AppCompatImageView paymentItemCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (paymentItemCheckBox == null) {
        break missingId;
      }

      id = R.id.payment_item_logo;
      GlideImageViewCompat paymentItemLogo = ViewBindings.findChildViewById(rootView, id);
      if (paymentItemLogo == null) {
        break missingId;
      }

      id = R.id.payment_item_name;
      AppCompatTextView paymentItemName = ViewBindings.findChildViewById(rootView, id);
      if (paymentItemName == null) {
        break missingId;
      }

      id = R.id.payment_item_name_layout;
      LinearLayout paymentItemNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentItemNameLayout == null) {
        break missingId;
      }

      // The cast requires the bound view to be the layout's ConstraintLayout root. Passing any
      // other view type fails here with a ClassCastException.
      return new PaymentItemPayListAddMethodBinding((ConstraintLayout) rootView,
          paymentItemCheckBox, paymentItemLogo, paymentItemName, paymentItemNameLayout);
    }
    // id still holds the lookup that failed, and getResourceName turns it back into its
    // "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
