/*
 * Binds the cancel text, contact button group and contact text that
 * order_cancel_contact_merchant_card_view_layout places inside the caller's ViewGroup. inflate
 * puts the layout's children directly under that parent and binds the parent, so getRoot returns
 * it. bind checks each id in order and throws a NullPointerException naming the first absent one.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;

/**
 * Binding of the <merge> layout order_cancel_contact_merchant_card_view_layout: the parent passed
 * to inflate is the root, and every view below must be found under it.
 */
public final class OrderCancelContactMerchantCardViewLayoutBinding implements ViewBinding {
  /**
   * Set to the parent passed to inflate, or to any view passed to bind, without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView cancelOrderTv;

  @NonNull
  public final LinearLayout contactMerchantButtonGroup;

  @NonNull
  public final TextView contactMerchantTv;

  private OrderCancelContactMerchantCardViewLayoutBinding(@NonNull View rootView,
      @NonNull TextView cancelOrderTv, @NonNull LinearLayout contactMerchantButtonGroup,
      @NonNull TextView contactMerchantTv) {
    this.rootView = rootView;
    this.cancelOrderTv = cancelOrderTv;
    this.contactMerchantButtonGroup = contactMerchantButtonGroup;
    this.contactMerchantTv = contactMerchantTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderCancelContactMerchantCardViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout needs a parent to inflate into, so null is refused immediately with the
    // message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The non-null parent makes this call attach the inflated children, putting all three views
    // under parent.
    inflater.inflate(R.layout.order_cancel_contact_merchant_card_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderCancelContactMerchantCardViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel_order_tv;
      TextView cancelOrderTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelOrderTv == null) {
        break missingId;
      }

      id = R.id.contact_merchant_button_group;
      // Assigning to a LinearLayout variable throws ClassCastException if the view under this id
      // is another type. That failure does not reach the missing-id path.
      LinearLayout contactMerchantButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (contactMerchantButtonGroup == null) {
        break missingId;
      }

      id = R.id.contact_merchant_tv;
      TextView contactMerchantTv = ViewBindings.findChildViewById(rootView, id);
      if (contactMerchantTv == null) {
        break missingId;
      }

      // rootView is passed on without a cast; only the three lookups above can make binding fail.
      return new OrderCancelContactMerchantCardViewLayoutBinding(rootView, cancelOrderTv,
          contactMerchantButtonGroup, contactMerchantTv);
    }
    // If cancel_order_tv is absent, id still equals R.id.cancel_order_tv, and neither of the other
    // views was searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
