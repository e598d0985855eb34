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
 * Binding of the <merge> layout activity_orders_detail_refund_tips_card_layout: the parent passed
 * to inflate is the root, and every view below must be found under it.
 */
public final class ActivityOrdersDetailRefundTipsCardLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRefundTipsAmount;

  @NonNull
  public final TextView tvRefundTipsTitle;

  private ActivityOrdersDetailRefundTipsCardLayoutBinding(@NonNull View rootView,
      @NonNull TextView tvRefundTipsAmount, @NonNull TextView tvRefundTipsTitle) {
    this.rootView = rootView;
    this.tvRefundTipsAmount = tvRefundTipsAmount;
    this.tvRefundTipsTitle = tvRefundTipsTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrdersDetailRefundTipsCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.activity_orders_detail_refund_tips_card_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ActivityOrdersDetailRefundTipsCardLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tv_refund_tips_amount;
      TextView tvRefundTipsAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundTipsAmount == null) {
        break missingId;
      }

      id = R.id.tv_refund_tips_title;
      TextView tvRefundTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundTipsTitle == null) {
        break missingId;
      }

      return new ActivityOrdersDetailRefundTipsCardLayoutBinding(rootView, tvRefundTipsAmount,
          tvRefundTipsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
