/*
 * Binds the user-agreement row, whose layout is inflated straight into a caller-given parent.
 * inflate adds the layout's views to that parent and then binds the parent itself, so getRoot
 * returns the caller's container rather than a view from this layout. bind then finds the check
 * image and the protocol and title texts beneath it.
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
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class ConfirmOrderUserAgreementViewBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the caller supplied; this also
   * means bind needs no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView confirmOrderUserAgreementCheck;

  @NonNull
  public final AppCompatTextView confirmOrderUserAgreementProtocol;

  @NonNull
  public final AppCompatTextView confirmOrderUserAgreementTitle;

  private ConfirmOrderUserAgreementViewBinding(@NonNull View rootView,
      @NonNull ImageView confirmOrderUserAgreementCheck,
      @NonNull AppCompatTextView confirmOrderUserAgreementProtocol,
      @NonNull AppCompatTextView confirmOrderUserAgreementTitle) {
    this.rootView = rootView;
    this.confirmOrderUserAgreementCheck = confirmOrderUserAgreementCheck;
    this.confirmOrderUserAgreementProtocol = confirmOrderUserAgreementProtocol;
    this.confirmOrderUserAgreementTitle = confirmOrderUserAgreementTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmOrderUserAgreementViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this check fails fast with the message "parent"
    // before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the result to parent, so this layout cannot be built
    // detached through this class.
    inflater.inflate(R.layout.confirm_order_user_agreement_view, parent);
    // Lookups cover all of parent's children, including any it had before, and findViewById
    // returns the first view with a matching id.
    return bind(parent);
  }

  @NonNull
  public static ConfirmOrderUserAgreementViewBinding bind(@NonNull View rootView) {
    // id keeps the id of the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.confirm_order_user_agreement_check;
      ImageView confirmOrderUserAgreementCheck = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderUserAgreementCheck == null) {
        break missingId;
      }

      id = R.id.confirm_order_user_agreement_protocol;
      AppCompatTextView confirmOrderUserAgreementProtocol = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderUserAgreementProtocol == null) {
        break missingId;
      }

      id = R.id.confirm_order_user_agreement_title;
      AppCompatTextView confirmOrderUserAgreementTitle = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderUserAgreementTitle == null) {
        break missingId;
      }

      return new ConfirmOrderUserAgreementViewBinding(rootView, confirmOrderUserAgreementCheck,
          confirmOrderUserAgreementProtocol, confirmOrderUserAgreementTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
