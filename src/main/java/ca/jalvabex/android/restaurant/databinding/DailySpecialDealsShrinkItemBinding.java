/*
 * Binds the layout daily_special_deals_shrink_item to typed fields. inflate builds the view tree,
 * then passes its root to bind. bind looks up the seven child views by id in a fixed order and
 * stops at the first one missing. It then throws a NullPointerException naming that id's resource.
 * Instances exist only when every lookup succeeds, and their fields never change.
 */
package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;
import ca.jalvabex.android.widgets.image.GlideImageView;

/**
 * Binding of daily_special_deals_shrink_item. Its root must be a ConstraintLayout; bind throws
 * unless every view below is found.
 */
public final class DailySpecialDealsShrinkItemBinding implements ViewBinding {
  /**
   * The layout's root, kept as the cast ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GlideImageView ivDailySpecialDealsPhoto;

  @NonNull
  public final TextView tvDailySpecialDealsDiscountTag;

  @NonNull
  public final TextView tvDailySpecialDealsName;

  @NonNull
  public final TextView tvDailySpecialDealsPrice;

  @NonNull
  public final TextView tvDailySpecialDealsRestaurant;

  @NonNull
  public final TextView tvDailySpecialDealsTag;

  @NonNull
  public final TextView tvDailySpecialDealsUnit;

  /**
   * Private, so bind is the only way to obtain an instance, and only after all seven views were
   * found.
   */
  private DailySpecialDealsShrinkItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull GlideImageView ivDailySpecialDealsPhoto, @NonNull TextView tvDailySpecialDealsDiscountTag,
      @NonNull TextView tvDailySpecialDealsName, @NonNull TextView tvDailySpecialDealsPrice,
      @NonNull TextView tvDailySpecialDealsRestaurant, @NonNull TextView tvDailySpecialDealsTag,
      @NonNull TextView tvDailySpecialDealsUnit) {
    this.rootView = rootView;
    this.ivDailySpecialDealsPhoto = ivDailySpecialDealsPhoto;
    this.tvDailySpecialDealsDiscountTag = tvDailySpecialDealsDiscountTag;
    this.tvDailySpecialDealsName = tvDailySpecialDealsName;
    this.tvDailySpecialDealsPrice = tvDailySpecialDealsPrice;
    this.tvDailySpecialDealsRestaurant = tvDailySpecialDealsRestaurant;
    this.tvDailySpecialDealsTag = tvDailySpecialDealsTag;
    this.tvDailySpecialDealsUnit = tvDailySpecialDealsUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailySpecialDealsShrinkItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any parent, and the view
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailySpecialDealsShrinkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout root rather than
    // the parent; the parent still supplies layout params, and attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.daily_special_deals_shrink_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the views under rootView. id always holds the id being looked up, so
   * after a break it names the one that failed.
   */
  @NonNull
  public static DailySpecialDealsShrinkItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any break leaves this block with id set to the missing view; e.g. a missing price view ends
    // the lookups after name, and the message names tv_daily_special_deals_price.
    missingId: {
      id = R.id.iv_daily_special_deals_photo;
      GlideImageView ivDailySpecialDealsPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivDailySpecialDealsPhoto == null) {
        break missingId;
      }

      id = R.id.tv_daily_special_deals_discount_tag;
      TextView tvDailySpecialDealsDiscountTag = ViewBindings.findChildViewById(rootView, id);
      if (tvDailySpecialDealsDiscountTag == null) {
        break missingId;
      }

      id = R.id.tv_daily_special_deals_name;
      TextView tvDailySpecialDealsName = ViewBindings.findChildViewById(rootView, id);
      if (tvDailySpecialDealsName == null) {
        break missingId;
      }

      id = R.id.tv_daily_special_deals_price;
      TextView tvDailySpecialDealsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDailySpecialDealsPrice == null) {
        break missingId;
      }

      id = R.id.tv_daily_special_deals_restaurant;
      TextView tvDailySpecialDealsRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (tvDailySpecialDealsRestaurant == null) {
        break missingId;
      }

      id = R.id.tv_daily_special_deals_tag;
      TextView tvDailySpecialDealsTag = ViewBindings.findChildViewById(rootView, id);
      if (tvDailySpecialDealsTag == null) {
        break missingId;
      }

      id = R.id.tv_daily_special_deals_unit;
      TextView tvDailySpecialDealsUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDailySpecialDealsUnit == null) {
        break missingId;
      }

      // The cast here is what enforces a ConstraintLayout root, and it is reached only after all
      // seven lookups succeed.
      return new DailySpecialDealsShrinkItemBinding((ConstraintLayout) rootView,
          ivDailySpecialDealsPhoto, tvDailySpecialDealsDiscountTag, tvDailySpecialDealsName,
          tvDailySpecialDealsPrice, tvDailySpecialDealsRestaurant, tvDailySpecialDealsTag,
          tvDailySpecialDealsUnit);
    }
    // Reached only through a break, with id set to the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
