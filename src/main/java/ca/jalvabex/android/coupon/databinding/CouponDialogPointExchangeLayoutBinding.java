/*
 * Gives typed access to the eleven required child views of coupon_dialog_point_exchange_layout,
 * including a restaurant logo and name. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up each child by id in a fixed order, and the first one absent ends the
 * labeled block and raises an exception naming it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.coupon.R;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

/**
 * Binding of coupon_dialog_point_exchange_layout. Its root must be a ConstraintLayout; bind throws
 * unless every view below is found.
 */
public final class CouponDialogPointExchangeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as GlideImageViewCompat, so the view under iv_restaurant_logo must be that class or a
   * subclass; a plain ImageView there makes bind throw ClassCastException.
   */
  @NonNull
  public final GlideImageViewCompat ivRestaurantLogo;

  @NonNull
  public final LinearLayout llPoints;

  @NonNull
  public final TextView tvCouponPercent;

  @NonNull
  public final TextView tvCouponPrice;

  @NonNull
  public final TextView tvDiscountRules;

  @NonNull
  public final TextView tvExchangeSubmit;

  @NonNull
  public final TextView tvPointExchange;

  @NonNull
  public final TextView tvRestaurantName;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvUnit;

  /**
   * Called only from bind once all eleven lookups are non-null, so every public field is set.
   */
  private CouponDialogPointExchangeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull GlideImageViewCompat ivRestaurantLogo,
      @NonNull LinearLayout llPoints, @NonNull TextView tvCouponPercent,
      @NonNull TextView tvCouponPrice, @NonNull TextView tvDiscountRules,
      @NonNull TextView tvExchangeSubmit, @NonNull TextView tvPointExchange,
      @NonNull TextView tvRestaurantName, @NonNull TextView tvSubTitle, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivRestaurantLogo = ivRestaurantLogo;
    this.llPoints = llPoints;
    this.tvCouponPercent = tvCouponPercent;
    this.tvCouponPrice = tvCouponPrice;
    this.tvDiscountRules = tvDiscountRules;
    this.tvExchangeSubmit = tvExchangeSubmit;
    this.tvPointExchange = tvPointExchange;
    this.tvRestaurantName = tvRestaurantName;
    this.tvSubTitle = tvSubTitle;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponDialogPointExchangeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the root's layout_width and layout_height; they take
    // effect only once a parent supplies LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponDialogPointExchangeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, when given, only shapes the LayoutParams, and
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.coupon_dialog_point_exchange_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any addView, so if bind throws, the root is already attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static CouponDialogPointExchangeLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup writes id first, so a break exits with id still naming the view that failed.
    missingId: {
      id = R.id.iv_close;
      // Descendants of the root are searched, but not the root. The generic result is cast on
      // assignment, so a child of the wrong class throws ClassCastException instead of the
      // missing-id error.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_restaurant_logo;
      GlideImageViewCompat ivRestaurantLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivRestaurantLogo == null) {
        break missingId;
      }

      id = R.id.ll_points;
      LinearLayout llPoints = ViewBindings.findChildViewById(rootView, id);
      if (llPoints == null) {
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

      id = R.id.tv_discount_rules;
      TextView tvDiscountRules = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountRules == null) {
        break missingId;
      }

      id = R.id.tv_exchange_submit;
      TextView tvExchangeSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeSubmit == null) {
        break missingId;
      }

      id = R.id.tv_point_exchange;
      TextView tvPointExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvPointExchange == null) {
        break missingId;
      }

      // Checked after tv_point_exchange and before tv_sub_title, so when several views are
      // missing, the message names the earliest in this sequence.
      id = R.id.tv_restaurant_name;
      TextView tvRestaurantName = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantName == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // The root is cast last; a root that is not a ConstraintLayout fails only after every child
      // was found.
      return new CouponDialogPointExchangeLayoutBinding((ConstraintLayout) rootView, ivClose,
          ivRestaurantLogo, llPoints, tvCouponPercent, tvCouponPrice, tvDiscountRules,
          tvExchangeSubmit, tvPointExchange, tvRestaurantName, tvSubTitle, tvUnit);
    }
    // Reached only by break; the resource name makes the message read as package:id/name instead
    // of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
