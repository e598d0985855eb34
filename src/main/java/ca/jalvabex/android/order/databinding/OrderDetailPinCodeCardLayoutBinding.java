package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;

/**
 * Binding of the <merge> layout order_detail_pin_code_card_layout: the parent passed to inflate is
 * the root, and every view below must be found under it.
 */
public final class OrderDetailPinCodeCardLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View icon;

  @NonNull
  public final TextView pinCodeCount;

  @NonNull
  public final FrameLayout pinCodeLayout;

  private OrderDetailPinCodeCardLayoutBinding(@NonNull View rootView, @NonNull View icon,
      @NonNull TextView pinCodeCount, @NonNull FrameLayout pinCodeLayout) {
    this.rootView = rootView;
    this.icon = icon;
    this.pinCodeCount = pinCodeCount;
    this.pinCodeLayout = pinCodeLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailPinCodeCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.order_detail_pin_code_card_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderDetailPinCodeCardLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.icon;
      View icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.pin_code_count;
      TextView pinCodeCount = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeCount == null) {
        break missingId;
      }

      id = R.id.pin_code_layout;
      FrameLayout pinCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeLayout == null) {
        break missingId;
      }

      return new OrderDetailPinCodeCardLayoutBinding(rootView, icon, pinCodeCount, pinCodeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
