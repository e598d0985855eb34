/*
 * Keeps direct references to the thirteen views inside one inflated layout whose root is a
 * ConstraintLayout, so callers can reach them without repeated lookups. Both inflate overloads
 * inflate the layout resource and pass the new root to bind. bind looks up each child by id in a
 * fixed order and either builds the holder or throws, naming the first id it could not find. The
 * constructor is private, so bind is the only way to make an instance, and every public field is
 * set once and never reassigned.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class AdditionalOrderRestaurantItemLayoutBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout because bind casts the root it receives to that type;
   * getRoot is the only way to read it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivRestaurantArrow;

  @NonNull
  public final GlideImageViewCompat ivRestaurantPhoto;

  @NonNull
  public final AppCompatImageView ivRestaurantStar;

  @NonNull
  public final Barrier restaurantHeaderBottomBarrier;

  @NonNull
  public final Space restaurantHeaderMinBottom;

  @NonNull
  public final AppCompatImageView restaurantInfoDot;

  @NonNull
  public final LinearLayout restaurantInfoRow;

  @NonNull
  public final RecyclerView rvRestaurantGoods;

  @NonNull
  public final AppCompatTextView tvRestaurantEtaTime;

  @NonNull
  public final AppCompatTextView tvRestaurantMonthSale;

  @NonNull
  public final AppCompatTextView tvRestaurantName;

  @NonNull
  public final AppCompatTextView tvRestaurantRate;

  @NonNull
  public final AppCompatTextView tvRestaurantShippingDesc;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of the arguments is
   * null here.
   */
  private AdditionalOrderRestaurantItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivRestaurantArrow, @NonNull GlideImageViewCompat ivRestaurantPhoto,
      @NonNull AppCompatImageView ivRestaurantStar, @NonNull Barrier restaurantHeaderBottomBarrier,
      @NonNull Space restaurantHeaderMinBottom, @NonNull AppCompatImageView restaurantInfoDot,
      @NonNull LinearLayout restaurantInfoRow, @NonNull RecyclerView rvRestaurantGoods,
      @NonNull AppCompatTextView tvRestaurantEtaTime, @NonNull AppCompatTextView tvRestaurantMonthSale,
      @NonNull AppCompatTextView tvRestaurantName, @NonNull AppCompatTextView tvRestaurantRate,
      @NonNull AppCompatTextView tvRestaurantShippingDesc) {
    this.rootView = rootView;
    this.ivRestaurantArrow = ivRestaurantArrow;
    this.ivRestaurantPhoto = ivRestaurantPhoto;
    this.ivRestaurantStar = ivRestaurantStar;
    this.restaurantHeaderBottomBarrier = restaurantHeaderBottomBarrier;
    this.restaurantHeaderMinBottom = restaurantHeaderMinBottom;
    this.restaurantInfoDot = restaurantInfoDot;
    this.restaurantInfoRow = restaurantInfoRow;
    this.rvRestaurantGoods = rvRestaurantGoods;
    this.tvRestaurantEtaTime = tvRestaurantEtaTime;
    this.tvRestaurantMonthSale = tvRestaurantMonthSale;
    this.tvRestaurantName = tvRestaurantName;
    this.tvRestaurantRate = tvRestaurantRate;
    this.tvRestaurantShippingDesc = tvRestaurantShippingDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that was passed to bind, which is the top of the inflated tree and the view
    // a caller adds to a container.
    return rootView;
  }

  @NonNull
  public static AdditionalOrderRestaurantItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the inflater does not turn the root's own layout_ attributes into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdditionalOrderRestaurantItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so parent is used only to build layout params and the returned root is
    // the inflated view, not parent. Attaching is done by hand below, so parent must be non-null
    // whenever attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.additional_order_restaurant_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdditionalOrderRestaurantItemLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    // Any break skips the return at the end of the block and falls through to the error path. Each
    // lookup searches rootView's children in order, and their descendants. If rootView is not a
    // ViewGroup, every lookup returns null, so the first id fails.
    missingId: {
      id = R.id.iv_restaurant_arrow;
      AppCompatImageView ivRestaurantArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRestaurantArrow == null) {
        break missingId;
      }

      id = R.id.iv_restaurant_photo;
      GlideImageViewCompat ivRestaurantPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivRestaurantPhoto == null) {
        break missingId;
      }

      id = R.id.iv_restaurant_star;
      AppCompatImageView ivRestaurantStar = ViewBindings.findChildViewById(rootView, id);
      if (ivRestaurantStar == null) {
        break missingId;
      }

      id = R.id.restaurant_header_bottom_barrier;
      Barrier restaurantHeaderBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (restaurantHeaderBottomBarrier == null) {
        break missingId;
      }

      id = R.id.restaurant_header_min_bottom;
      Space restaurantHeaderMinBottom = ViewBindings.findChildViewById(rootView, id);
      if (restaurantHeaderMinBottom == null) {
        break missingId;
      }

      id = R.id.restaurant_info_dot;
      AppCompatImageView restaurantInfoDot = ViewBindings.findChildViewById(rootView, id);
      if (restaurantInfoDot == null) {
        break missingId;
      }

      id = R.id.restaurant_info_row;
      LinearLayout restaurantInfoRow = ViewBindings.findChildViewById(rootView, id);
      if (restaurantInfoRow == null) {
        break missingId;
      }

      id = R.id.rv_restaurant_goods;
      RecyclerView rvRestaurantGoods = ViewBindings.findChildViewById(rootView, id);
      if (rvRestaurantGoods == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_eta_time;
      AppCompatTextView tvRestaurantEtaTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantEtaTime == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_month_sale;
      AppCompatTextView tvRestaurantMonthSale = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantMonthSale == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_name;
      AppCompatTextView tvRestaurantName = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantName == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_rate;
      AppCompatTextView tvRestaurantRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantRate == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_shipping_desc;
      AppCompatTextView tvRestaurantShippingDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantShippingDesc == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a ConstraintLayout, even when
      // all thirteen children were found.
      return new AdditionalOrderRestaurantItemLayoutBinding((ConstraintLayout) rootView,
          ivRestaurantArrow, ivRestaurantPhoto, ivRestaurantStar, restaurantHeaderBottomBarrier,
          restaurantHeaderMinBottom, restaurantInfoDot, restaurantInfoRow, rvRestaurantGoods,
          tvRestaurantEtaTime, tvRestaurantMonthSale, tvRestaurantName, tvRestaurantRate,
          tvRestaurantShippingDesc);
    }
    // Turns the numeric id into its full name. For example, a missing tv_restaurant_name gives a
    // string of the form package:id/tv_restaurant_name, so the message names the view instead of
    // giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an unchecked NullPointerException. A caller that does not
    // catch it fails at bind time, not later on a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
