/*
 * Binds the rule, arrow, animation and button views of a coupon list item layout to typed fields.
 * inflate attaches the layout's views to a caller-supplied parent and passes that parent to bind.
 * bind looks up ten views in a fixed order and builds the binding only when every lookup succeeds.
 * The first missing ID stops the lookups and is reported through a NullPointerException carrying
 * its resource name, so later missing IDs stay unreported until that one is present.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

/**
 * Every field is final and set once by the private constructor, so an instance exists only after
 * bind has found all its views.
 */
public final class CouponListItemRuleAndButtonCardLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clRuleContent;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so setting
   * visibility on this field changes all of those views at once.
   */
  @NonNull
  public final Group groupCouponLayout;

  @NonNull
  public final AppCompatImageView ivCouponsArrow;

  @NonNull
  public final ConstraintLayout llButtonLayout;

  /**
   * A LottieAnimationView plays Lottie animations. Nothing in this class starts or stops playback,
   * so that is left to the code holding the binding.
   */
  @NonNull
  public final LottieAnimationView lottSwellArrow;

  @NonNull
  public final AppCompatTextView tvCouponRule;

  @NonNull
  public final AppCompatTextView tvCouponRuleMore;

  @NonNull
  public final AppCompatTextView tvNeedIntegralCount;

  @NonNull
  public final AppCompatTextView tvSuperSwelled;

  @NonNull
  public final AppCompatTextView tvUseCoupon;

  /**
   * Only stores the references it is given. Non-null values are guaranteed by bind, which checks
   * each view before calling this.
   */
  private CouponListItemRuleAndButtonCardLayoutBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clRuleContent, @NonNull Group groupCouponLayout,
      @NonNull AppCompatImageView ivCouponsArrow, @NonNull ConstraintLayout llButtonLayout,
      @NonNull LottieAnimationView lottSwellArrow, @NonNull AppCompatTextView tvCouponRule,
      @NonNull AppCompatTextView tvCouponRuleMore,
      @NonNull AppCompatTextView tvNeedIntegralCount,
      @NonNull AppCompatTextView tvSuperSwelled, @NonNull AppCompatTextView tvUseCoupon) {
    this.rootView = rootView;
    this.clRuleContent = clRuleContent;
    this.groupCouponLayout = groupCouponLayout;
    this.ivCouponsArrow = ivCouponsArrow;
    this.llButtonLayout = llButtonLayout;
    this.lottSwellArrow = lottSwellArrow;
    this.tvCouponRule = tvCouponRule;
    this.tvCouponRuleMore = tvCouponRuleMore;
    this.tvNeedIntegralCount = tvNeedIntegralCount;
    this.tvSuperSwelled = tvSuperSwelled;
    this.tvUseCoupon = tvUseCoupon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with parent as root, so the layout's views join parent straight away and parent
   * becomes the binding's root. A second call on the same parent adds the views again.
   */
  @NonNull
  public static CouponListItemRuleAndButtonCardLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Runs even though the parameter is marked @NonNull, because that annotation does no runtime
    // checking.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.coupon_list_item_rule_and_button_card_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static CouponListItemRuleAndButtonCardLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still names the ID that failed.
    int id;
    missingId: {
      id = R.id.cl_rule_content;
      // findChildViewById searches below rootView and returns null when the ID is absent. The
      // result is cast to the declared type on assignment, so a view of another class with this ID
      // raises a ClassCastException instead.
      ConstraintLayout clRuleContent = ViewBindings.findChildViewById(rootView, id);
      if (clRuleContent == null) {
        break missingId;
      }

      id = R.id.group_coupon_layout;
      Group groupCouponLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupCouponLayout == null) {
        break missingId;
      }

      id = R.id.iv_coupons_arrow;
      AppCompatImageView ivCouponsArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponsArrow == null) {
        break missingId;
      }

      id = R.id.ll_button_layout;
      ConstraintLayout llButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (llButtonLayout == null) {
        break missingId;
      }

      id = R.id.lott_swell_arrow;
      LottieAnimationView lottSwellArrow = ViewBindings.findChildViewById(rootView, id);
      if (lottSwellArrow == null) {
        break missingId;
      }

      id = R.id.tv_coupon_rule;
      AppCompatTextView tvCouponRule = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponRule == null) {
        break missingId;
      }

      id = R.id.tv_coupon_rule_more;
      AppCompatTextView tvCouponRuleMore = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponRuleMore == null) {
        break missingId;
      }

      id = R.id.tv_need_integral_count;
      AppCompatTextView tvNeedIntegralCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNeedIntegralCount == null) {
        break missingId;
      }

      id = R.id.tv_super_swelled;
      AppCompatTextView tvSuperSwelled = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperSwelled == null) {
        break missingId;
      }

      id = R.id.tv_use_coupon;
      AppCompatTextView tvUseCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvUseCoupon == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded, so no argument here is null.
      return new CouponListItemRuleAndButtonCardLayoutBinding(rootView, clRuleContent,
          groupCouponLayout, ivCouponsArrow, llButtonLayout, lottSwellArrow, tvCouponRule,
          tvCouponRuleMore, tvNeedIntegralCount, tvSuperSwelled, tvUseCoupon);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
