/*
 * Binds the views of a layout whose top level is merged straight into a container the caller
 * supplies. inflate adds the layout's children to that container and binds against it, so the
 * container itself becomes the root. bind finds the coupon-count row, the multiple-gift view and
 * the title by id and returns them together, or throws naming the first one missing.
 */
package ca.jalvabex.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.login.R;
import com.ca.jalvabex.android.wallet.widgets.WalletRechargeGiftMultipleView;

/**
 * Binding of the <merge> layout wallet_recharge_pay_success_gift_card_view: the parent passed to
 * inflate is the root, and every view below must be found under it.
 */
public final class WalletRechargePaySuccessGiftCardViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout llMyCouponNum;

  @NonNull
  public final WalletRechargeGiftMultipleView multipleView;

  @NonNull
  public final TextView tvSuperCouponTitle;

  private WalletRechargePaySuccessGiftCardViewBinding(@NonNull View rootView,
      @NonNull LinearLayout llMyCouponNum, @NonNull WalletRechargeGiftMultipleView multipleView,
      @NonNull TextView tvSuperCouponTitle) {
    this.rootView = rootView;
    this.llMyCouponNum = llMyCouponNum;
    this.multipleView = multipleView;
    this.tvSuperCouponTitle = tvSuperCouponTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletRechargePaySuccessGiftCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout can only be inflated into an existing container, so a null parent is rejected
    // before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attachToRoot flag, the inflater attaches the children to
    // parent, which is why bind searches parent next.
    inflater.inflate(R.layout.wallet_recharge_pay_success_gift_card_view, parent);
    return bind(parent);
  }

  @NonNull
  public static WalletRechargePaySuccessGiftCardViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each search, so after a break it holds the id of the first view not
    // found, and the views after it are not looked up.
    missingId: {
      id = R.id.ll_my_coupon_num;
      LinearLayout llMyCouponNum = ViewBindings.findChildViewById(rootView, id);
      if (llMyCouponNum == null) {
        break missingId;
      }

      id = R.id.multiple_view;
      WalletRechargeGiftMultipleView multipleView = ViewBindings.findChildViewById(rootView, id);
      if (multipleView == null) {
        break missingId;
      }

      id = R.id.tv_super_coupon_title;
      TextView tvSuperCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperCouponTitle == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so any container holding the three views
      // can be bound.
      return new WalletRechargePaySuccessGiftCardViewBinding(rootView, llMyCouponNum, multipleView,
          tvSuperCouponTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
