package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;

/**
 * Binding of the <merge> layout order_create_exchange_purchase_floating_layout: the parent passed
 * to inflate is the root, and every view below must be found under it.
 */
public final class OrderCreateExchangePurchaseFloatingLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvFloatingText;

  private OrderCreateExchangePurchaseFloatingLayoutBinding(@NonNull View rootView,
      @NonNull TextView tvFloatingText) {
    this.rootView = rootView;
    this.tvFloatingText = tvFloatingText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderCreateExchangePurchaseFloatingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.order_create_exchange_purchase_floating_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderCreateExchangePurchaseFloatingLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tv_floating_text;
      TextView tvFloatingText = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatingText == null) {
        break missingId;
      }

      return new OrderCreateExchangePurchaseFloatingLayoutBinding(rootView, tvFloatingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
