/*
 * Gives typed access to the views that coupon_list_item_layout merges into a caller-supplied
 * parent. inflate adds the layout's children to that parent and then binds the parent itself, so
 * getRoot returns the caller's ViewGroup rather than a view created from the layout. bind looks up
 * ten required children in a fixed order and throws, naming the first id it cannot find.
 */
package ca.jalvabex.android.coupon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.coupon.R;
import ca.jalvabex.common.widgets.DashDividerView;
import com.ca.jalvabex.coupon.view.widgets.CouponListItemRuleAndButtonCardView;

/**
 * Binding of the <merge> layout coupon_list_item_layout: the parent passed to inflate is the root,
 * and every view below must be found under it.
 */
public final class CouponListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View cardNamePriceView;

  @NonNull
  public final FrameLayout cardNotUseReasonLayout;

  /**
   * Must be a CouponListItemRuleAndButtonCardView or a subclass; any other view under
   * card_rule_button_layout makes bind throw ClassCastException.
   */
  @NonNull
  public final CouponListItemRuleAndButtonCardView cardRuleButtonLayout;

  @NonNull
  public final ConstraintLayout clCouponCardView;

  @NonNull
  public final ConstraintLayout clCouponContent;

  @NonNull
  public final View couponCoverShadow;

  /**
   * Likewise must be a DashDividerView, or bind throws ClassCastException at its lookup.
   */
  @NonNull
  public final DashDividerView dashLine;

  @NonNull
  public final ImageView ivBottomSuperpositionBg;

  @NonNull
  public final View ruleCoverShadow;

  @NonNull
  public final TextView tvInvalidSeal;

  /**
   * Private; bind is its only caller and passes views already checked non-null.
   */
  private CouponListItemLayoutBinding(@NonNull View rootView, @NonNull View cardNamePriceView,
      @NonNull FrameLayout cardNotUseReasonLayout,
      @NonNull CouponListItemRuleAndButtonCardView cardRuleButtonLayout,
      @NonNull ConstraintLayout clCouponCardView, @NonNull ConstraintLayout clCouponContent,
      @NonNull View couponCoverShadow, @NonNull DashDividerView dashLine,
      @NonNull ImageView ivBottomSuperpositionBg, @NonNull View ruleCoverShadow,
      @NonNull TextView tvInvalidSeal) {
    this.rootView = rootView;
    this.cardNamePriceView = cardNamePriceView;
    this.cardNotUseReasonLayout = cardNotUseReasonLayout;
    this.cardRuleButtonLayout = cardRuleButtonLayout;
    this.clCouponCardView = clCouponCardView;
    this.clCouponContent = clCouponContent;
    this.couponCoverShadow = couponCoverShadow;
    this.dashLine = dashLine;
    this.ivBottomSuperpositionBg = ivBottomSuperpositionBg;
    this.ruleCoverShadow = ruleCoverShadow;
    this.tvInvalidSeal = tvInvalidSeal;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced for Java callers, so this check makes a null parent fail with a
    // clear message before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, which a <merge> layout requires; the merged
    // children become direct children of parent, with nothing wrapping them.
    inflater.inflate(R.layout.coupon_list_item_layout, parent);
    // Binding the parent means views it held before inflation are searched too. If one of them
    // shares an id with a merged view and comes earlier in child order, that one is bound.
    // Inflating twice into the same parent likewise binds the first copy.
    return bind(parent);
  }

  @NonNull
  public static CouponListItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is assigned before each lookup so that, after a break, it still holds the id of the view
    // that was missing.
    missingId: {
      id = R.id.card_name_price_view;
      // Declared as a plain View, so any view class is accepted under this id.
      View cardNamePriceView = ViewBindings.findChildViewById(rootView, id);
      if (cardNamePriceView == null) {
        break missingId;
      }

      id = R.id.card_not_use_reason_layout;
      FrameLayout cardNotUseReasonLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardNotUseReasonLayout == null) {
        break missingId;
      }

      id = R.id.card_rule_button_layout;
      CouponListItemRuleAndButtonCardView cardRuleButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardRuleButtonLayout == null) {
        break missingId;
      }

      id = R.id.cl_coupon_card_view;
      ConstraintLayout clCouponCardView = ViewBindings.findChildViewById(rootView, id);
      if (clCouponCardView == null) {
        break missingId;
      }

      id = R.id.cl_coupon_content;
      ConstraintLayout clCouponContent = ViewBindings.findChildViewById(rootView, id);
      if (clCouponContent == null) {
        break missingId;
      }

      id = R.id.coupon_cover_shadow;
      View couponCoverShadow = ViewBindings.findChildViewById(rootView, id);
      if (couponCoverShadow == null) {
        break missingId;
      }

      id = R.id.dash_line;
      DashDividerView dashLine = ViewBindings.findChildViewById(rootView, id);
      if (dashLine == null) {
        break missingId;
      }

      id = R.id.iv_bottom_superposition_bg;
      ImageView ivBottomSuperpositionBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomSuperpositionBg == null) {
        break missingId;
      }

      id = R.id.rule_cover_shadow;
      View ruleCoverShadow = ViewBindings.findChildViewById(rootView, id);
      if (ruleCoverShadow == null) {
        break missingId;
      }

      id = R.id.tv_invalid_seal;
      TextView tvInvalidSeal = ViewBindings.findChildViewById(rootView, id);
      if (tvInvalidSeal == null) {
        break missingId;
      }

      return new CouponListItemLayoutBinding(rootView, cardNamePriceView, cardNotUseReasonLayout,
          cardRuleButtonLayout, clCouponCardView, clCouponContent, couponCoverShadow, dashLine,
          ivBottomSuperpositionBg, ruleCoverShadow, tvInvalidSeal);
    }
    // getResourceName gives the id's package:id/name form for the message, which is easier to
    // trace than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
