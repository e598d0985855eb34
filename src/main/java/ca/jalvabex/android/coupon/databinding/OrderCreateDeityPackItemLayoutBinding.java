/*
 * Binds an item layout whose root is a LinearLayoutCompat and which holds eleven named children:
 * eight text views, two image views and one LinearLayout. Both inflate overloads create the tree
 * and call bind on the new root. bind looks up the children in field order and stops at the first
 * absent id, which then appears in the thrown exception.
 */
package ca.jalvabex.android.coupon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ca.jalvabex.android.coupon.R;

/**
 * View binding of order_create_deity_pack_item_layout.xml.
 */
public final class OrderCreateDeityPackItemLayoutBinding implements ViewBinding {
  /**
   * getRoot returns it with its own type, so callers get LinearLayoutCompat methods without
   * casting.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Typed as AppCompatImageView, while ivCouponTriangle is a plain ImageView. The assignments in
   * bind require these classes, so changing the widget in the layout means changing the matching
   * field type here.
   */
  @NonNull
  public final AppCompatImageView ivOrderDeityPackMultipleChoice;

  @NonNull
  public final TextView tvOrderDeityPackDashPrice;

  @NonNull
  public final TextView tvOrderDeityPackDiscount;

  @NonNull
  public final TextView tvOrderDeityPackPrice;

  /**
   * Found by searching the whole subtree, like the other views. Lookups do not depend on nesting,
   * so any of the other ids may sit inside it.
   */
  @NonNull
  public final LinearLayout llDeityPackInfo;

  @NonNull
  public final TextView tvCouponPrice;

  @NonNull
  public final TextView tvCouponNumber;

  @NonNull
  public final TextView tvCouponExplain;

  @NonNull
  public final TextView tvCouponRule;

  @NonNull
  public final ImageView ivCouponTriangle;

  @NonNull
  public final TextView tvOrderDeityBreakEvenLabel;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every argument.
   */
  private OrderCreateDeityPackItemLayoutBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatImageView ivOrderDeityPackMultipleChoice, @NonNull TextView tvOrderDeityPackDashPrice, @NonNull TextView tvOrderDeityPackDiscount, @NonNull TextView tvOrderDeityPackPrice, @NonNull LinearLayout llDeityPackInfo, @NonNull TextView tvCouponPrice, @NonNull TextView tvCouponNumber, @NonNull TextView tvCouponExplain, @NonNull TextView tvCouponRule, @NonNull ImageView ivCouponTriangle, @NonNull TextView tvOrderDeityBreakEvenLabel) {
    this.rootView = rootView;
    this.ivOrderDeityPackMultipleChoice = ivOrderDeityPackMultipleChoice;
    this.tvOrderDeityPackDashPrice = tvOrderDeityPackDashPrice;
    this.tvOrderDeityPackDiscount = tvOrderDeityPackDiscount;
    this.tvOrderDeityPackPrice = tvOrderDeityPackPrice;
    this.llDeityPackInfo = llDeityPackInfo;
    this.tvCouponPrice = tvCouponPrice;
    this.tvCouponNumber = tvCouponNumber;
    this.tvCouponExplain = tvCouponExplain;
    this.tvCouponRule = tvCouponRule;
    this.ivCouponTriangle = ivCouponTriangle;
    this.tvOrderDeityBreakEvenLabel = tvOrderDeityBreakEvenLabel;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderCreateDeityPackItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and without layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderCreateDeityPackItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false in the inflater so bind always gets the item's own root. addView then
    // attaches it when requested, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.order_create_deity_pack_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderCreateDeityPackItemLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its resource name can be reported.
    int id;
    // There are eleven lookups in field order. For example, if tv_coupon_number is missing, the
    // first six succeed, the seventh breaks with id equal to tv_coupon_number, and the last four
    // are never searched.
    missingId: {
      id = R.id.iv_order_deity_pack_multiple_choice;
      AppCompatImageView ivOrderDeityPackMultipleChoice = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderDeityPackMultipleChoice == null) {
        break missingId;
      }

      id = R.id.tv_order_deity_pack_dash_price;
      TextView tvOrderDeityPackDashPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDeityPackDashPrice == null) {
        break missingId;
      }

      id = R.id.tv_order_deity_pack_discount;
      TextView tvOrderDeityPackDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDeityPackDiscount == null) {
        break missingId;
      }

      id = R.id.tv_order_deity_pack_price;
      TextView tvOrderDeityPackPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDeityPackPrice == null) {
        break missingId;
      }

      id = R.id.ll_deity_pack_info;
      LinearLayout llDeityPackInfo = ViewBindings.findChildViewById(rootView, id);
      if (llDeityPackInfo == null) {
        break missingId;
      }

      id = R.id.tv_coupon_price;
      TextView tvCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponPrice == null) {
        break missingId;
      }

      id = R.id.tv_coupon_number;
      TextView tvCouponNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponNumber == null) {
        break missingId;
      }

      id = R.id.tv_coupon_explain;
      TextView tvCouponExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponExplain == null) {
        break missingId;
      }

      id = R.id.tv_coupon_rule;
      TextView tvCouponRule = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponRule == null) {
        break missingId;
      }

      id = R.id.iv_coupon_triangle;
      ImageView ivCouponTriangle = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponTriangle == null) {
        break missingId;
      }

      id = R.id.tv_order_deity_break_even_label;
      TextView tvOrderDeityBreakEvenLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDeityBreakEvenLabel == null) {
        break missingId;
      }

      // The cast to LinearLayoutCompat runs last, so a root of another type throws
      // ClassCastException only after all children have been found.
      return new OrderCreateDeityPackItemLayoutBinding((LinearLayoutCompat) rootView, ivOrderDeityPackMultipleChoice, tvOrderDeityPackDashPrice, tvOrderDeityPackDiscount, tvOrderDeityPackPrice, llDeityPackInfo, tvCouponPrice, tvCouponNumber, tvCouponExplain, tvCouponRule, ivCouponTriangle, tvOrderDeityBreakEvenLabel);
    }
    // getResourceName gives the readable name of the id left by the break, for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
