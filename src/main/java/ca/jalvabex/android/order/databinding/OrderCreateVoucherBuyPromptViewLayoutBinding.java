/*
 * Holds direct references to the eleven views of the voucher purchase prompt, so callers do not
 * have to look them up again. inflate adds the layout's children straight into the given parent
 * and then hands that parent to bind. bind looks up each view by id in a fixed order. It either
 * builds the binding from all of them or throws, naming the first id it could not find.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;
import ca.jalvabex.common.ui.widgets.coupon.VoucherPackageView;

/**
 * Binding of the <merge> layout order_create_voucher_buy_prompt_view_layout: the parent passed to
 * inflate is the root, and every view below must be found under it.
 */
public final class OrderCreateVoucherBuyPromptViewLayoutBinding implements ViewBinding {
  /**
   * The container the layout was merged into, not a view created by the layout; it may also hold
   * children that do not belong to this binding.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView clVoucherBuyFeeDesc;

  @NonNull
  public final TextView clVoucherBuyTitle;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvOrderDiscountValue;

  @NonNull
  public final TextView tvTotalDashPrice;

  @NonNull
  public final TextView tvTotalFeePrice;

  @NonNull
  public final TextView tvVoucherBuyTitle;

  @NonNull
  public final TextView tvVoucherFeeValue;

  @NonNull
  public final TextView tvVoucherOrderAmountValue;

  @NonNull
  public final TextView tvVoucherPackageDesc;

  @NonNull
  public final VoucherPackageView voucherPackageView;

  /**
   * Private, so instances only come from bind, which has already checked that every reference is
   * non-null.
   */
  private OrderCreateVoucherBuyPromptViewLayoutBinding(@NonNull View rootView,
      @NonNull TextView clVoucherBuyFeeDesc, @NonNull TextView clVoucherBuyTitle,
      @NonNull TextView tvBuy, @NonNull TextView tvOrderDiscountValue,
      @NonNull TextView tvTotalDashPrice, @NonNull TextView tvTotalFeePrice,
      @NonNull TextView tvVoucherBuyTitle, @NonNull TextView tvVoucherFeeValue,
      @NonNull TextView tvVoucherOrderAmountValue, @NonNull TextView tvVoucherPackageDesc,
      @NonNull VoucherPackageView voucherPackageView) {
    this.rootView = rootView;
    this.clVoucherBuyFeeDesc = clVoucherBuyFeeDesc;
    this.clVoucherBuyTitle = clVoucherBuyTitle;
    this.tvBuy = tvBuy;
    this.tvOrderDiscountValue = tvOrderDiscountValue;
    this.tvTotalDashPrice = tvTotalDashPrice;
    this.tvTotalFeePrice = tvTotalFeePrice;
    this.tvVoucherBuyTitle = tvVoucherBuyTitle;
    this.tvVoucherFeeValue = tvVoucherFeeValue;
    this.tvVoucherOrderAmountValue = tvVoucherOrderAmountValue;
    this.tvVoucherPackageDesc = tvVoucherPackageDesc;
    this.voucherPackageView = voucherPackageView;
  }

  /**
   * Returns the parent given to inflate or bind, so hiding or detaching it affects everything in
   * that container, not only this layout's views.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent or an attach flag, because a merge layout has no root
   * view of its own to return unattached.
   */
  @NonNull
  public static OrderCreateVoucherBuyPromptViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null with the message "parent" up front, since a merge layout cannot be inflated
    // without a parent to receive its children.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent whenever parent is non-null, which places the
    // merged children directly into it; the returned view is the parent itself, so it is ignored.
    inflater.inflate(R.layout.order_create_voucher_buy_prompt_view_layout, parent);
    // Binds against the parent, since the merged views now live there.
    return bind(parent);
  }

  /**
   * Also usable on a container whose children came from this layout some other way; passing a view
   * that is not a ViewGroup makes the first lookup fail.
   */
  @NonNull
  public static OrderCreateVoucherBuyPromptViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id in the shared id variable before searching, so a break out of this
    // block leaves id on the missing view; for example, if tv_buy is absent after the first two
    // views were found, id holds R.id.tv_buy at the throw.
    missingId: {
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns the first match if an id occurs more than once.
      id = R.id.cl_voucher_buy_fee_desc;
      TextView clVoucherBuyFeeDesc = ViewBindings.findChildViewById(rootView, id);
      if (clVoucherBuyFeeDesc == null) {
        break missingId;
      }

      id = R.id.cl_voucher_buy_title;
      TextView clVoucherBuyTitle = ViewBindings.findChildViewById(rootView, id);
      if (clVoucherBuyTitle == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_order_discount_value;
      TextView tvOrderDiscountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDiscountValue == null) {
        break missingId;
      }

      id = R.id.tv_total_dash_price;
      TextView tvTotalDashPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDashPrice == null) {
        break missingId;
      }

      id = R.id.tv_total_fee_price;
      TextView tvTotalFeePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFeePrice == null) {
        break missingId;
      }

      id = R.id.tv_voucher_buy_title;
      TextView tvVoucherBuyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherBuyTitle == null) {
        break missingId;
      }

      id = R.id.tv_voucher_fee_value;
      TextView tvVoucherFeeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherFeeValue == null) {
        break missingId;
      }

      id = R.id.tv_voucher_order_amount_value;
      TextView tvVoucherOrderAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherOrderAmountValue == null) {
        break missingId;
      }

      id = R.id.tv_voucher_package_desc;
      TextView tvVoucherPackageDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherPackageDesc == null) {
        break missingId;
      }

      id = R.id.voucher_package_view;
      VoucherPackageView voucherPackageView = ViewBindings.findChildViewById(rootView, id);
      if (voucherPackageView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view.
      return new OrderCreateVoucherBuyPromptViewLayoutBinding(rootView, clVoucherBuyFeeDesc,
          clVoucherBuyTitle, tvBuy, tvOrderDiscountValue, tvTotalDashPrice, tvTotalFeePrice,
          tvVoucherBuyTitle, tvVoucherFeeValue, tvVoucherOrderAmountValue, tvVoucherPackageDesc,
          voucherPackageView);
    }
    // getResourceName gives the full package:id/name form, so the message names the view even
    // though the code holds only an int.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers see a missing view as an unchecked failure
    // rather than a checked error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
