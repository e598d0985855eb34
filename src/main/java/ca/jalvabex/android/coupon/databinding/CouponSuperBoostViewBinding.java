/*
 * Exposes typed references to the boost card's views: the card container, an animation view,
 * button, rules, title and amount texts, an expiry widget and a top background view. The layout
 * merges into a caller's container, so inflate adds its children there and bind searches that
 * container, which also becomes getRoot. bind checks the eight ids in declaration order and fails
 * at the first absent one, naming it in a NullPointerException.
 */
package ca.jalvabex.android.coupon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.coupon.R;
import com.airbnb.lottie.LottieAnimationView;
import com.ca.jalvabex.coupon.supers.widgets.SuperCouponBoostExpiredView;

/**
 * Binding of the <merge> layout coupon_super_boost_view: the parent passed to inflate is the root,
 * and every view below must be found under it.
 */
public final class CouponSuperBoostViewBinding implements ViewBinding {
  /**
   * The caller's container, not a view created by this binding; its type is whatever the caller
   * passed.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clCouponCard;

  @NonNull
  public final LottieAnimationView lottieDailyBoost;

  @NonNull
  public final TextView tvBoostButton;

  @NonNull
  public final TextView tvBoostRules;

  @NonNull
  public final TextView tvBoostTitle;

  /**
   * Declared as SuperCouponBoostExpiredView, so the layout element with this id must be that class
   * or a subclass for bind to succeed.
   */
  @NonNull
  public final SuperCouponBoostExpiredView tvCouponExpired;

  @NonNull
  public final TextView tvCouponMaxAmount;

  @NonNull
  public final View vTopTitleBg;

  private CouponSuperBoostViewBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clCouponCard,
      @NonNull LottieAnimationView lottieDailyBoost,
      @NonNull TextView tvBoostButton,
      @NonNull TextView tvBoostRules,
      @NonNull TextView tvBoostTitle,
      @NonNull SuperCouponBoostExpiredView tvCouponExpired,
      @NonNull TextView tvCouponMaxAmount,
      @NonNull View vTopTitleBg) {
    this.rootView = rootView;
    this.clCouponCard = clCouponCard;
    this.lottieDailyBoost = lottieDailyBoost;
    this.tvBoostButton = tvBoostButton;
    this.tvBoostRules = tvBoostRules;
    this.tvBoostTitle = tvBoostTitle;
    this.tvCouponExpired = tvCouponExpired;
    this.tvCouponMaxAmount = tvCouponMaxAmount;
    this.vTopTitleBg = vTopTitleBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponSuperBoostViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a parent and no attach flag the inflater attaches, which is how merged children reach
    // the container; repeated calls on one container add duplicate children.
    inflater.inflate(R.layout.coupon_super_boost_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CouponSuperBoostViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each id is stored before its lookup, so on a break id names the failed view; e.g. with
    // cl_coupon_card present and lottie_daily_boost absent, the error names lottie_daily_boost and
    // the later six ids are never checked.
    missingId: {
      id = R.id.cl_coupon_card;
      ConstraintLayout clCouponCard = ViewBindings.findChildViewById(rootView, id);
      if (clCouponCard == null) {
        break missingId;
      }

      id = R.id.lottie_daily_boost;
      LottieAnimationView lottieDailyBoost = ViewBindings.findChildViewById(rootView, id);
      if (lottieDailyBoost == null) {
        break missingId;
      }

      id = R.id.tv_boost_button;
      TextView tvBoostButton = ViewBindings.findChildViewById(rootView, id);
      if (tvBoostButton == null) {
        break missingId;
      }

      id = R.id.tv_boost_rules;
      TextView tvBoostRules = ViewBindings.findChildViewById(rootView, id);
      if (tvBoostRules == null) {
        break missingId;
      }

      id = R.id.tv_boost_title;
      TextView tvBoostTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBoostTitle == null) {
        break missingId;
      }

      id = R.id.tv_coupon_expired;
      // The generic lookup casts to the local's type on assignment, so a view of another class
      // under tv_coupon_expired throws ClassCastException rather than the missing-view error.
      SuperCouponBoostExpiredView tvCouponExpired = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponExpired == null) {
        break missingId;
      }

      id = R.id.tv_coupon_max_amount;
      TextView tvCouponMaxAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponMaxAmount == null) {
        break missingId;
      }

      id = R.id.v_top_title_bg;
      // Plain View type: a view of any class with this id satisfies the lookup.
      View vTopTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (vTopTitleBg == null) {
        break missingId;
      }

      return new CouponSuperBoostViewBinding(rootView, clCouponCard, lottieDailyBoost, tvBoostButton, tvBoostRules, tvBoostTitle, tvCouponExpired, tvCouponMaxAmount, vTopTitleBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
