/*
 * Collects the nineteen child views of the falling coupon pop view layout into one object. They
 * include text and image views, a Lottie animation, a coupon line view, a shadow container and a
 * nested ConstraintLayout. inflate uses the given parent only for layout params, adds the root
 * when asked, then calls bind. bind looks up each id in a fixed order and either returns a binding
 * holding every view or throws, naming the first id it could not find. Every reference is final
 * and set only by the private constructor.
 */
package ca.jalvabex.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.common.ui.R;
import com.airbnb.lottie.LottieAnimationView;
import com.ca.jalvabex.customer.app.p_restaurant.detail.widget.CouponLineView;
import com.jalvabex.ca.common.widgets.shadow.ShadowConstraintLayout;

/**
 * Binding of ui_falling_coupon_pop_view_layout. Its root must be a ConstraintLayout; bind throws
 * unless every view below is found.
 */
public final class UiFallingCouponPopViewLayoutBinding implements ViewBinding {
  /**
   * The object passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found by id, distinct from the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout clRestaurantDetailCouponTopView;

  /**
   * Its type comes from a package outside ca.jalvabex.common.ui, so this binding compiles only
   * where CouponLineView is on the classpath.
   */
  @NonNull
  public final CouponLineView couponLineView;

  @NonNull
  public final ImageView ivBottomSuperpositionBg;

  @NonNull
  public final ImageView ivBottomVoucherPositionBg;

  @NonNull
  public final ImageView ivCouponMark;

  @NonNull
  public final ImageView ivSwell;

  /**
   * Only the reference is held here; the binding starts, stops and configures no animation.
   */
  @NonNull
  public final LottieAnimationView lottSwellArrow;

  /**
   * Found under shadow_layout and typed as ShadowConstraintLayout. A different view class under
   * that id would fail with a ClassCastException during bind.
   */
  @NonNull
  public final ShadowConstraintLayout shadowLayout;

  @NonNull
  public final TextView tvCouponNumber;

  @NonNull
  public final TextView tvCouponPercent;

  @NonNull
  public final TextView tvCouponPrice;

  @NonNull
  public final TextView tvCouponRule;

  @NonNull
  public final TextView tvCouponTitle;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvReceiveCoupon;

  @NonNull
  public final TextView tvShippingDesc;

  @NonNull
  public final TextView tvSuperCouponDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVoucherHavePurchasedTag;

  /**
   * Parameters follow the same order as the lookups in bind. The last eleven are all TextView, so
   * swapping two of them would still compile and silently bind the wrong views. The same holds for
   * the four ImageView parameters and for the two ConstraintLayout ones.
   */
  private UiFallingCouponPopViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRestaurantDetailCouponTopView, @NonNull CouponLineView couponLineView,
      @NonNull ImageView ivBottomSuperpositionBg, @NonNull ImageView ivBottomVoucherPositionBg,
      @NonNull ImageView ivCouponMark, @NonNull ImageView ivSwell,
      @NonNull LottieAnimationView lottSwellArrow, @NonNull ShadowConstraintLayout shadowLayout,
      @NonNull TextView tvCouponNumber, @NonNull TextView tvCouponPercent,
      @NonNull TextView tvCouponPrice, @NonNull TextView tvCouponRule,
      @NonNull TextView tvCouponTitle, @NonNull TextView tvDate, @NonNull TextView tvReceiveCoupon,
      @NonNull TextView tvShippingDesc, @NonNull TextView tvSuperCouponDesc,
      @NonNull TextView tvTitle, @NonNull TextView tvVoucherHavePurchasedTag) {
    this.rootView = rootView;
    this.clRestaurantDetailCouponTopView = clRestaurantDetailCouponTopView;
    this.couponLineView = couponLineView;
    this.ivBottomSuperpositionBg = ivBottomSuperpositionBg;
    this.ivBottomVoucherPositionBg = ivBottomVoucherPositionBg;
    this.ivCouponMark = ivCouponMark;
    this.ivSwell = ivSwell;
    this.lottSwellArrow = lottSwellArrow;
    this.shadowLayout = shadowLayout;
    this.tvCouponNumber = tvCouponNumber;
    this.tvCouponPercent = tvCouponPercent;
    this.tvCouponPrice = tvCouponPrice;
    this.tvCouponRule = tvCouponRule;
    this.tvCouponTitle = tvCouponTitle;
    this.tvDate = tvDate;
    this.tvReceiveCoupon = tvReceiveCoupon;
    this.tvShippingDesc = tvShippingDesc;
    this.tvSuperCouponDesc = tvSuperCouponDesc;
    this.tvTitle = tvTitle;
    this.tvVoucherHavePurchasedTag = tvVoucherHavePurchasedTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiFallingCouponPopViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes are not turned into LayoutParams and
    // the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiFallingCouponPopViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater never adds the root; the addView below does that only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.ui_falling_coupon_pop_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing id throws while the root may already be inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static UiFallingCouponPopViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each id is written before its lookup, so a break leaves id naming the first view that was
    // not found. Lookups run top to bottom. For example, if only tv_date and tv_title are absent,
    // the first thirteen finds succeed and the message names tv_date; tv_title is never searched
    // for.
    missingId: {
      id = R.id.cl_restaurant_detail_coupon_top_view;
      ConstraintLayout clRestaurantDetailCouponTopView = ViewBindings.findChildViewById(rootView, id);
      if (clRestaurantDetailCouponTopView == null) {
        break missingId;
      }

      id = R.id.coupon_line_view;
      CouponLineView couponLineView = ViewBindings.findChildViewById(rootView, id);
      if (couponLineView == null) {
        break missingId;
      }

      id = R.id.iv_bottom_superposition_bg;
      ImageView ivBottomSuperpositionBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomSuperpositionBg == null) {
        break missingId;
      }

      id = R.id.iv_bottom_voucher_position_bg;
      ImageView ivBottomVoucherPositionBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomVoucherPositionBg == null) {
        break missingId;
      }

      id = R.id.iv_coupon_mark;
      ImageView ivCouponMark = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponMark == null) {
        break missingId;
      }

      id = R.id.iv_swell;
      ImageView ivSwell = ViewBindings.findChildViewById(rootView, id);
      if (ivSwell == null) {
        break missingId;
      }

      id = R.id.lott_swell_arrow;
      LottieAnimationView lottSwellArrow = ViewBindings.findChildViewById(rootView, id);
      if (lottSwellArrow == null) {
        break missingId;
      }

      id = R.id.shadow_layout;
      ShadowConstraintLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = R.id.tv_coupon_number;
      TextView tvCouponNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponNumber == null) {
        break missingId;
      }

      id = R.id.tv_coupon_percent;
      TextView tvCouponPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponPercent == null) {
        break missingId;
      }

      id = R.id.tv_coupon_price;
      TextView tvCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponPrice == null) {
        break missingId;
      }

      id = R.id.tv_coupon_rule;
      TextView tvCouponRule = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponRule == null) {
        break missingId;
      }

      id = R.id.tv_coupon_title;
      TextView tvCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTitle == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_receive_coupon;
      TextView tvReceiveCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveCoupon == null) {
        break missingId;
      }

      id = R.id.tv_shipping_desc;
      TextView tvShippingDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingDesc == null) {
        break missingId;
      }

      id = R.id.tv_super_coupon_desc;
      TextView tvSuperCouponDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperCouponDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_voucher_have_purchased_tag;
      TextView tvVoucherHavePurchasedTag = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherHavePurchasedTag == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all nineteen finds succeed, so a root of another
      // type fails here with a ClassCastException rather than the missing-view message.
      return new UiFallingCouponPopViewLayoutBinding((ConstraintLayout) rootView,
          clRestaurantDetailCouponTopView, couponLineView, ivBottomSuperpositionBg,
          ivBottomVoucherPositionBg, ivCouponMark, ivSwell, lottSwellArrow, shadowLayout,
          tvCouponNumber, tvCouponPercent, tvCouponPrice, tvCouponRule, tvCouponTitle, tvDate,
          tvReceiveCoupon, tvShippingDesc, tvSuperCouponDesc, tvTitle, tvVoucherHavePurchasedTag);
    }
    // getResourceName gives the package:type/entry form, so the text ends with something like
    // ":id/tv_date". The exception type is NullPointerException, not a resource or state
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
