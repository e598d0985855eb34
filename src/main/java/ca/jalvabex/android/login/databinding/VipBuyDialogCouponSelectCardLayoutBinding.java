package ca.jalvabex.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.login.R;

/**
 * Binding of the <merge> layout vip_buy_dialog_coupon_select_card_layout: the parent passed to
 * inflate is the root, and every view below must be found under it.
 */
public final class VipBuyDialogCouponSelectCardLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvDiscountCode;

  @NonNull
  public final TextView tvReduceAmount;

  private VipBuyDialogCouponSelectCardLayoutBinding(@NonNull View rootView,
      @NonNull TextView tvDiscountCode, @NonNull TextView tvReduceAmount) {
    this.rootView = rootView;
    this.tvDiscountCode = tvDiscountCode;
    this.tvReduceAmount = tvReduceAmount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VipBuyDialogCouponSelectCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.vip_buy_dialog_coupon_select_card_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static VipBuyDialogCouponSelectCardLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tv_discount_code;
      TextView tvDiscountCode = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountCode == null) {
        break missingId;
      }

      id = R.id.tv_reduce_amount;
      TextView tvReduceAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvReduceAmount == null) {
        break missingId;
      }

      return new VipBuyDialogCouponSelectCardLayoutBinding(rootView, tvDiscountCode,
          tvReduceAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
