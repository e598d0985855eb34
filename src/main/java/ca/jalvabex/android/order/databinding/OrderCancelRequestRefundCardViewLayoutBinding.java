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
 * Binding of the <merge> layout order_cancel_request_refund_card_view_layout: the parent passed to
 * inflate is the root, and every view below must be found under it.
 */
public final class OrderCancelRequestRefundCardViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout confirmLayout;

  @NonNull
  public final TextView orderAmountTv;

  private OrderCancelRequestRefundCardViewLayoutBinding(@NonNull View rootView,
      @NonNull FrameLayout confirmLayout, @NonNull TextView orderAmountTv) {
    this.rootView = rootView;
    this.confirmLayout = confirmLayout;
    this.orderAmountTv = orderAmountTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderCancelRequestRefundCardViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.order_cancel_request_refund_card_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderCancelRequestRefundCardViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.confirm_layout;
      FrameLayout confirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmLayout == null) {
        break missingId;
      }

      id = R.id.order_amount_tv;
      TextView orderAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (orderAmountTv == null) {
        break missingId;
      }

      return new OrderCancelRequestRefundCardViewLayoutBinding(rootView, confirmLayout,
          orderAmountTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
