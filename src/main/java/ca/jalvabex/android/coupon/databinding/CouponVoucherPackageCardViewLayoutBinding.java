/*
 * Gives typed access to five text views and a VoucherPackageView on a voucher package card.
 * inflate merges the layout's children straight into the given parent and then runs bind on that
 * parent. As a result, the binding's root is the caller's container rather than a view it created.
 * bind resolves six ids in a fixed order and throws, naming the first one that is absent.
 */
package ca.jalvabex.android.coupon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.coupon.R;
import ca.jalvabex.common.ui.widgets.coupon.VoucherPackageView;

/**
 * Binding of the <merge> layout coupon_voucher_package_card_view_layout: the parent passed to
 * inflate is the root, and every view below must be found under it.
 */
public final class CouponVoucherPackageCardViewLayoutBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate, or whatever view was passed to bind, so getRoot can return
   * a container that also holds views outside this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvTitleDiscount;

  @NonNull
  public final TextView tvVoucherPackageDesc;

  @NonNull
  public final TextView tvVoucherPackageOverlayExplain;

  @NonNull
  public final TextView tvVoucherPackageSurpriseDiscount;

  @NonNull
  public final TextView tvVoucherTotalPrice;

  @NonNull
  public final VoucherPackageView viewVoucherPackage;

  private CouponVoucherPackageCardViewLayoutBinding(@NonNull View rootView,
      @NonNull TextView tvTitleDiscount, @NonNull TextView tvVoucherPackageDesc,
      @NonNull TextView tvVoucherPackageOverlayExplain,
      @NonNull TextView tvVoucherPackageSurpriseDiscount, @NonNull TextView tvVoucherTotalPrice,
      @NonNull VoucherPackageView viewVoucherPackage) {
    this.rootView = rootView;
    this.tvTitleDiscount = tvTitleDiscount;
    this.tvVoucherPackageDesc = tvVoucherPackageDesc;
    this.tvVoucherPackageOverlayExplain = tvVoucherPackageOverlayExplain;
    this.tvVoucherPackageSurpriseDiscount = tvVoucherPackageSurpriseDiscount;
    this.tvVoucherTotalPrice = tvVoucherTotalPrice;
    this.viewVoucherPackage = viewVoucherPackage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponVoucherPackageCardViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly despite the annotation, because a merge layout has no root of its own;
    // without a parent there is nothing to attach its children to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, which a merge layout requires. Its return value
    // is not kept because bind searches parent itself.
    inflater.inflate(R.layout.coupon_voucher_package_card_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static CouponVoucherPackageCardViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups search below rootView, which here is the shared parent, so they see every child of
    // that container and not only the merged ones. The ids are tried in this order, and the first
    // miss leaves its id in id.
    missingId: {
      id = R.id.tv_title_discount;
      TextView tvTitleDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDiscount == null) {
        break missingId;
      }

      id = R.id.tv_voucher_package_desc;
      TextView tvVoucherPackageDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherPackageDesc == null) {
        break missingId;
      }

      id = R.id.tv_voucher_package_overlay_explain;
      TextView tvVoucherPackageOverlayExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherPackageOverlayExplain == null) {
        break missingId;
      }

      id = R.id.tv_voucher_package_surprise_discount;
      TextView tvVoucherPackageSurpriseDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherPackageSurpriseDiscount == null) {
        break missingId;
      }

      id = R.id.tv_voucher_total_price;
      TextView tvVoucherTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherTotalPrice == null) {
        break missingId;
      }

      id = R.id.view_voucher_package;
      VoucherPackageView viewVoucherPackage = ViewBindings.findChildViewById(rootView, id);
      if (viewVoucherPackage == null) {
        break missingId;
      }

      return new CouponVoucherPackageCardViewLayoutBinding(rootView, tvTitleDiscount,
          tvVoucherPackageDesc, tvVoucherPackageOverlayExplain, tvVoucherPackageSurpriseDiscount,
          tvVoucherTotalPrice, viewVoucherPackage);
    }
    // For example, if view_voucher_package is the only absent view, the five text views are found,
    // the break happens with id set to view_voucher_package, and that resource name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
