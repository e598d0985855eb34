/*
 * Binds the four views of the merge layout payment_item_pay_list_disable, three text views and a
 * GlideImageViewCompat, to fields. A merge layout has no root of its own, so inflate adds its
 * children straight into the caller's parent and binds that parent. getRoot therefore returns the
 * caller's container rather than a new view. bind looks the views up in field order and throws on
 * the first one absent.
 */
package ca.jalvabex.android.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.payment.R;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

/**
 * Binding of the <merge> layout payment_item_pay_list_disable: the parent passed to inflate is the
 * root, and every view below must be found under it.
 */
public final class PaymentItemPayListDisableBinding implements ViewBinding {
  /**
   * Holds whatever view bind received; through inflate that is the parent container, which may
   * also hold views unrelated to this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView paymentItemBalance;

  @NonNull
  public final TextView paymentItemDesc;

  @NonNull
  public final GlideImageViewCompat paymentItemLogo;

  @NonNull
  public final TextView paymentItemName;

  private PaymentItemPayListDisableBinding(@NonNull View rootView,
      @NonNull TextView paymentItemBalance, @NonNull TextView paymentItemDesc,
      @NonNull GlideImageViewCompat paymentItemLogo, @NonNull TextView paymentItemName) {
    this.rootView = rootView;
    this.paymentItemBalance = paymentItemBalance;
    this.paymentItemDesc = paymentItemDesc;
    this.paymentItemLogo = paymentItemLogo;
    this.paymentItemName = paymentItemName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentItemPayListDisableBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at run time, so a null parent is rejected here with a
    // named exception before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument call attaches the merged children to parent. Its return value is ignored
    // because bind is handed parent directly.
    inflater.inflate(R.layout.payment_item_pay_list_disable, parent);
    return bind(parent);
  }

  @NonNull
  public static PaymentItemPayListDisableBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A missing view skips the constructor, and id then names that view in the exception.
    missingId: {
      id = R.id.payment_item_balance;
      TextView paymentItemBalance = ViewBindings.findChildViewById(rootView, id);
      if (paymentItemBalance == null) {
        break missingId;
      }

      id = R.id.payment_item_desc;
      TextView paymentItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (paymentItemDesc == null) {
        break missingId;
      }

      id = R.id.payment_item_logo;
      GlideImageViewCompat paymentItemLogo = ViewBindings.findChildViewById(rootView, id);
      if (paymentItemLogo == null) {
        break missingId;
      }

      id = R.id.payment_item_name;
      TextView paymentItemName = ViewBindings.findChildViewById(rootView, id);
      if (paymentItemName == null) {
        break missingId;
      }

      return new PaymentItemPayListDisableBinding(rootView, paymentItemBalance, paymentItemDesc,
          paymentItemLogo, paymentItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
