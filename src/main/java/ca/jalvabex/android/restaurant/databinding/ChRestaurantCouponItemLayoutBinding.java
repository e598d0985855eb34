/*
 * Wraps one inflated coupon item view tree and holds direct references to its eight child views,
 * so callers reach them without repeated id lookups. Instances come only from bind, either called
 * directly on an existing view or through inflate, which builds the layout and then binds it. bind
 * looks each child up by id in a fixed order and throws a NullPointerException naming the first id
 * it cannot find, so a returned binding always has every field set.
 */
package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;
import com.jalvabex.ca.common.widgets.basic.StreamerView;

public final class ChRestaurantCouponItemLayoutBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts the view it is given to StreamerView, so the layout's top element
   * must be of that type or binding fails with a ClassCastException.
   */
  @NonNull
  private final StreamerView rootView;

  @NonNull
  public final AppCompatImageView ivCouponIcon;

  @NonNull
  public final AppCompatTextView tvCouponAction;

  @NonNull
  public final AppCompatTextView tvCouponContent;

  @NonNull
  public final ConstraintLayout vCouponContainer;

  @NonNull
  public final View vCouponDividerEnd;

  @NonNull
  public final View vCouponDividerStart;

  @NonNull
  public final View vCouponIconBg;

  @NonNull
  public final View vCouponShade;

  /**
   * Private so that every instance has first passed bind's lookups and null checks.
   */
  private ChRestaurantCouponItemLayoutBinding(@NonNull StreamerView rootView,
      @NonNull AppCompatImageView ivCouponIcon, @NonNull AppCompatTextView tvCouponAction,
      @NonNull AppCompatTextView tvCouponContent, @NonNull ConstraintLayout vCouponContainer,
      @NonNull View vCouponDividerEnd, @NonNull View vCouponDividerStart,
      @NonNull View vCouponIconBg, @NonNull View vCouponShade) {
    this.rootView = rootView;
    this.ivCouponIcon = ivCouponIcon;
    this.tvCouponAction = tvCouponAction;
    this.tvCouponContent = tvCouponContent;
    this.vCouponContainer = vCouponContainer;
    this.vCouponDividerEnd = vCouponDividerEnd;
    this.vCouponDividerStart = vCouponDividerStart;
    this.vCouponIconBg = vCouponIconBg;
    this.vCouponShade = vCouponShade;
  }

  @Override
  @NonNull
  public StreamerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChRestaurantCouponItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent: the root gets no layout params from a container
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChRestaurantCouponItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params while this method decides
    // on attaching; the returned view is the item root itself, not the parent.
    View root = inflater.inflate(R.layout.ch_restaurant_coupon_item_layout, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChRestaurantCouponItemLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Each lookup overwrites id before its check, so after a break the variable holds exactly the
    // id that failed; for example, if tv_coupon_content is absent, the two earlier finds succeed
    // and the message names tv_coupon_content.
    missingId: {
      id = R.id.iv_coupon_icon;
      AppCompatImageView ivCouponIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponIcon == null) {
        break missingId;
      }

      id = R.id.tv_coupon_action;
      AppCompatTextView tvCouponAction = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponAction == null) {
        break missingId;
      }

      id = R.id.tv_coupon_content;
      AppCompatTextView tvCouponContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponContent == null) {
        break missingId;
      }

      id = R.id.v_coupon_container;
      ConstraintLayout vCouponContainer = ViewBindings.findChildViewById(rootView, id);
      if (vCouponContainer == null) {
        break missingId;
      }

      id = R.id.v_coupon_divider_end;
      View vCouponDividerEnd = ViewBindings.findChildViewById(rootView, id);
      if (vCouponDividerEnd == null) {
        break missingId;
      }

      id = R.id.v_coupon_divider_start;
      View vCouponDividerStart = ViewBindings.findChildViewById(rootView, id);
      if (vCouponDividerStart == null) {
        break missingId;
      }

      id = R.id.v_coupon_icon_bg;
      View vCouponIconBg = ViewBindings.findChildViewById(rootView, id);
      if (vCouponIconBg == null) {
        break missingId;
      }

      id = R.id.v_coupon_shade;
      View vCouponShade = ViewBindings.findChildViewById(rootView, id);
      if (vCouponShade == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null.
      return new ChRestaurantCouponItemLayoutBinding((StreamerView) rootView, ivCouponIcon,
          tvCouponAction, tvCouponContent, vCouponContainer, vCouponDividerEnd, vCouponDividerStart,
          vCouponIconBg, vCouponShade);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
