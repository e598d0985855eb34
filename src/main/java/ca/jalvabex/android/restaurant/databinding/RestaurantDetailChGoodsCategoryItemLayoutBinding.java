/*
 * Binds the goods category item layout to typed fields: its ConstraintLayout root, an
 * AppCompatTextView for the category name and a plain TextView for the goods count. Either inflate
 * overload inflates the layout and passes the root to bind. bind finds tv_category_name and then
 * tv_goods_count, and throws if either is missing. A returned binding therefore always carries
 * both views.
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
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

/**
 * Binding of restaurant_detail_ch_goods_category_item_layout. Its root must be a ConstraintLayout;
 * bind throws unless every view below is found.
 */
public final class RestaurantDetailChGoodsCategoryItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvCategoryName;

  /**
   * A plain TextView, unlike tvCategoryName, which uses the project's AppCompatTextView class.
   */
  @NonNull
  public final TextView tvGoodsCount;

  /**
   * Private, so bind is the only caller, and only after both lookups succeeded.
   */
  private RestaurantDetailChGoodsCategoryItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvCategoryName, @NonNull TextView tvGoodsCount) {
    this.rootView = rootView;
    this.tvCategoryName = tvCategoryName;
    this.tvGoodsCount = tvGoodsCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantDetailChGoodsCategoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the root detached, with no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantDetailChGoodsCategoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is the layout root that bind casts
    // to ConstraintLayout, not the parent.
    View root = inflater.inflate(R.layout.restaurant_detail_ch_goods_category_item_layout, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantDetailChGoodsCategoryItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A missing view breaks out with id still set to its ID. With tv_category_name present and
    // tv_goods_count missing, the message names tv_goods_count.
    missingId: {
      id = R.id.tv_category_name;
      AppCompatTextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      id = R.id.tv_goods_count;
      TextView tvGoodsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsCount == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new RestaurantDetailChGoodsCategoryItemLayoutBinding((ConstraintLayout) rootView,
          tvCategoryName, tvGoodsCount);
    }
    // Reached only through a break; the resource name makes the failing view readable in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
