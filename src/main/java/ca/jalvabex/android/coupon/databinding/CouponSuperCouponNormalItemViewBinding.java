/*
 * Gives typed, non-null references to the seven views of the normal super-coupon item. Either
 * inflate overload creates the view tree and hands its root to bind. bind looks up each child by
 * id in a fixed order and either builds the binding or throws, naming the first id it did not
 * find. Every field is final and set once by the private constructor, so a binding always matches
 * the tree it was made from.
 */
package ca.jalvabex.android.coupon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.coupon.R;
import ca.jalvabex.common.ui.widgets.SuperCouponCountdownView;

/**
 * Binding of coupon_super_coupon_normal_item_view. Its root must be a ConstraintLayout; bind
 * throws unless every view below is found.
 */
public final class CouponSuperCouponNormalItemViewBinding implements ViewBinding {
  /**
   * The inflated root, which getRoot returns as is. bind casts it to ConstraintLayout, so a layout
   * with a different root type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCouponCard;

  @NonNull
  public final TextView tvCouponPercent;

  @NonNull
  public final TextView tvCouponPrice;

  @NonNull
  public final TextView tvCouponRule;

  /**
   * Typed as SuperCouponCountdownView, not TextView. The assignment in bind uses the same type, so
   * the view under tv_coupon_time must be that class.
   */
  @NonNull
  public final SuperCouponCountdownView tvCouponTime;

  @NonNull
  public final TextView tvCouponTitle;

  @NonNull
  public final TextView tvUseCoupon;

  private CouponSuperCouponNormalItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCouponCard, @NonNull TextView tvCouponPercent,
      @NonNull TextView tvCouponPrice, @NonNull TextView tvCouponRule,
      @NonNull SuperCouponCountdownView tvCouponTime, @NonNull TextView tvCouponTitle,
      @NonNull TextView tvUseCoupon) {
    this.rootView = rootView;
    this.clCouponCard = clCouponCard;
    this.tvCouponPercent = tvCouponPercent;
    this.tvCouponPrice = tvCouponPrice;
    this.tvCouponRule = tvCouponRule;
    this.tvCouponTime = tvCouponTime;
    this.tvCouponTitle = tvCouponTitle;
    this.tvUseCoupon = tvUseCoupon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponSuperCouponNormalItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and gets no layout params from a
    // container until something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponSuperCouponNormalItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params for the root from
    // parent without adding it, so bind always receives the layout's own root rather than parent.
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.coupon_super_coupon_normal_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponSuperCouponNormalItemViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first missing
    // one. For example, if tv_coupon_rule is absent, the lookups stop there, tv_coupon_time and
    // the views after it are never searched, and the message names tv_coupon_rule.
    missingId: {
      id = R.id.cl_coupon_card;
      ConstraintLayout clCouponCard = ViewBindings.findChildViewById(rootView, id);
      if (clCouponCard == null) {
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

      id = R.id.tv_coupon_time;
      SuperCouponCountdownView tvCouponTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTime == null) {
        break missingId;
      }

      id = R.id.tv_coupon_title;
      TextView tvCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTitle == null) {
        break missingId;
      }

      id = R.id.tv_use_coupon;
      TextView tvUseCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvUseCoupon == null) {
        break missingId;
      }

      return new CouponSuperCouponNormalItemViewBinding((ConstraintLayout) rootView, clCouponCard,
          tvCouponPercent, tvCouponPrice, tvCouponRule, tvCouponTime, tvCouponTitle, tvUseCoupon);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
