/*
 * Gathers a bubble widget and four text views after the layout's children are inflated into a
 * container the caller supplies. inflate rejects a null container, adds the children to it and
 * calls bind on that container. bind searches it for bubble, count, price, rule and title in that
 * order, and returns a binding whose root is the container itself. bind also works alone on a
 * container whose children were added before.
 */
package ca.jalvabex.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.common.ui.R;
import ca.jalvabex.common.ui.widgets.CommonBubbleWidget;

/**
 * Binding of the <merge> layout ui_coupon_voucher_package_view_layout: the parent passed to
 * inflate is the root, and every view below must be found under it.
 */
public final class UiCouponVoucherPackageViewLayoutBinding implements ViewBinding {
  /**
   * The caller's container, not a view this class created; getRoot returns it as is.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CommonBubbleWidget tvBubble;

  @NonNull
  public final TextView tvCouponNumber;

  @NonNull
  public final TextView tvCouponPrice;

  @NonNull
  public final TextView tvVoucherPackageRule;

  @NonNull
  public final TextView tvVoucherPackageTitle;

  /**
   * Private; bind calls it only after all five lookups succeed, so every public field is non-null.
   */
  private UiCouponVoucherPackageViewLayoutBinding(@NonNull View rootView,
      @NonNull CommonBubbleWidget tvBubble, @NonNull TextView tvCouponNumber, @NonNull TextView tvCouponPrice,
      @NonNull TextView tvVoucherPackageRule, @NonNull TextView tvVoucherPackageTitle) {
    this.rootView = rootView;
    this.tvBubble = tvBubble;
    this.tvCouponNumber = tvCouponNumber;
    this.tvCouponPrice = tvCouponPrice;
    this.tvVoucherPackageRule = tvVoucherPackageRule;
    this.tvVoucherPackageTitle = tvVoucherPackageTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UiCouponVoucherPackageViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout has no root of its own, so a null container is rejected early with the name
    // parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This form attaches the children directly to parent, so bind searches parent and the view
    // returned by inflate is not needed.
    inflater.inflate(R.layout.ui_coupon_voucher_package_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static UiCouponVoucherPackageViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is written before each search, so a break leaves it on the first missing view. Example:
    // if tv_bubble is found and tv_coupon_number is absent, id is R.id.tv_coupon_number and the
    // price, rule and title lookups are skipped.
    missingId: {
      id = R.id.tv_bubble;
      // The result is assigned to CommonBubbleWidget, so a different view class carrying tv_bubble
      // throws ClassCastException rather than the missing-view message.
      CommonBubbleWidget tvBubble = ViewBindings.findChildViewById(rootView, id);
      if (tvBubble == null) {
        break missingId;
      }

      id = R.id.tv_coupon_number;
      TextView tvCouponNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponNumber == null) {
        break missingId;
      }

      id = R.id.tv_coupon_price;
      TextView tvCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponPrice == null) {
        break missingId;
      }

      id = R.id.tv_voucher_package_rule;
      TextView tvVoucherPackageRule = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherPackageRule == null) {
        break missingId;
      }

      id = R.id.tv_voucher_package_title;
      TextView tvVoucherPackageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherPackageTitle == null) {
        break missingId;
      }

      return new UiCouponVoucherPackageViewLayoutBinding(rootView, tvBubble, tvCouponNumber,
          tvCouponPrice, tvVoucherPackageRule, tvVoucherPackageTitle);
    }
    // The message names the missing view by its resource name, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
