/*
 * Holds the discount tag item's views after one inflate-and-lookup pass, so callers set text and
 * images through fields rather than searching the tree. Either inflate overload produces a
 * detached view, optionally adds it to a parent, and passes it to bind. bind can also be called on
 * a view inflated elsewhere. The root must be a ConstraintLayout and all four children must be
 * present, or bind throws.
 */
package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class ChRestaurantDiscountTagItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivSpecialTag;

  @NonNull
  public final AppCompatImageView ivVip;

  @NonNull
  public final AppCompatTextView tvDiscount;

  @NonNull
  public final LinearLayout vTagContainer;

  private ChRestaurantDiscountTagItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivSpecialTag, @NonNull AppCompatImageView ivVip,
      @NonNull AppCompatTextView tvDiscount, @NonNull LinearLayout vTagContainer) {
    this.rootView = rootView;
    this.ivSpecialTag = ivSpecialTag;
    this.ivVip = ivVip;
    this.tvDiscount = tvDiscount;
    this.vTagContainer = vTagContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a view with no parent, for callers who add it to a container themselves.
   */
  @NonNull
  public static ChRestaurantDiscountTagItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, so parent only supplies layout parameters. Adding the
   * view separately means the returned root is the item, not the parent. parent must be non-null
   * when attachToParent is true.
   */
  @NonNull
  public static ChRestaurantDiscountTagItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ch_restaurant_discount_tag_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChRestaurantDiscountTagItemLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_special_tag;
      AppCompatImageView ivSpecialTag = ViewBindings.findChildViewById(rootView, id);
      if (ivSpecialTag == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      AppCompatImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      AppCompatTextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.v_tag_container;
      LinearLayout vTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (vTagContainer == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeded, so a root of another type fails here with
      // a ClassCastException rather than on a missing ID.
      return new ChRestaurantDiscountTagItemLayoutBinding((ConstraintLayout) rootView,
          ivSpecialTag, ivVip, tvDiscount, vTagContainer);
    }
    // id holds the ID of the lookup that broke out. For example, if only tv_discount is absent,
    // the two image lookups pass and the message names tv_discount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
