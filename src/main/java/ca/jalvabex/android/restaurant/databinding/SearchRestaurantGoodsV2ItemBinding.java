/*
 * Gives typed access to the eight children of a goods item layout whose root is a
 * ConstraintLayout: text views for category, name, dash price and special offers, two
 * ShadowConstraintLayout containers, a photo view and a CustomPriceView. Callers either inflate
 * the item, optionally attaching it to a parent, or bind a view that is already inflated. Both
 * paths end in bind, which finds each child by ID in ID-name order, casts the root and builds the
 * binding through the private constructor only once all eight are present. The fields point at the
 * views in the inflated tree itself.
 */
package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import ca.jalvabex.common.ui.widgets.CustomPriceView;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;
import com.jalvabex.ca.common.widgets.shadow.ShadowConstraintLayout;

public final class SearchRestaurantGoodsV2ItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView restaurantGoodsCategory;

  @NonNull
  public final ShadowConstraintLayout restaurantGoodsCategoryContainer;

  @NonNull
  public final AppCompatTextView restaurantGoodsDashPrice;

  @NonNull
  public final AppCompatTextView restaurantGoodsName;

  @NonNull
  public final GlideImageViewCompat restaurantGoodsPhoto;

  @NonNull
  public final CustomPriceView restaurantGoodsPrice;

  @NonNull
  public final AppCompatTextView restaurantGoodsSpecialOffers;

  @NonNull
  public final ShadowConstraintLayout restaurantGoodsSpecialOffersContainer;

  private SearchRestaurantGoodsV2ItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView restaurantGoodsCategory,
      @NonNull ShadowConstraintLayout restaurantGoodsCategoryContainer,
      @NonNull AppCompatTextView restaurantGoodsDashPrice,
      @NonNull AppCompatTextView restaurantGoodsName,
      @NonNull GlideImageViewCompat restaurantGoodsPhoto,
      @NonNull CustomPriceView restaurantGoodsPrice,
      @NonNull AppCompatTextView restaurantGoodsSpecialOffers,
      @NonNull ShadowConstraintLayout restaurantGoodsSpecialOffersContainer) {
    this.rootView = rootView;
    this.restaurantGoodsCategory = restaurantGoodsCategory;
    this.restaurantGoodsCategoryContainer = restaurantGoodsCategoryContainer;
    this.restaurantGoodsDashPrice = restaurantGoodsDashPrice;
    this.restaurantGoodsName = restaurantGoodsName;
    this.restaurantGoodsPhoto = restaurantGoodsPhoto;
    this.restaurantGoodsPrice = restaurantGoodsPrice;
    this.restaurantGoodsSpecialOffers = restaurantGoodsSpecialOffers;
    this.restaurantGoodsSpecialOffersContainer = restaurantGoodsSpecialOffersContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchRestaurantGoodsV2ItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached item with no parent; the caller adds getRoot() to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchRestaurantGoodsV2ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the item's own ConstraintLayout; a non-null parent still
    // supplies layout parameters, and only the explicit addView below attaches it.
    View root = inflater.inflate(R.layout.search_restaurant_goods_v2_item, parent, false);
    // Needs a non-null parent whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchRestaurantGoodsV2ItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.restaurant_goods_category;
      // findChildViewById returns null rather than throwing when no view under rootView carries
      // the ID, and that null is what triggers the break.
      AppCompatTextView restaurantGoodsCategory = ViewBindings.findChildViewById(rootView, id);
      if (restaurantGoodsCategory == null) {
        break missingId;
      }

      id = R.id.restaurant_goods_category_container;
      ShadowConstraintLayout restaurantGoodsCategoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (restaurantGoodsCategoryContainer == null) {
        break missingId;
      }

      id = R.id.restaurant_goods_dash_price;
      AppCompatTextView restaurantGoodsDashPrice = ViewBindings.findChildViewById(rootView, id);
      if (restaurantGoodsDashPrice == null) {
        break missingId;
      }

      id = R.id.restaurant_goods_name;
      AppCompatTextView restaurantGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (restaurantGoodsName == null) {
        break missingId;
      }

      id = R.id.restaurant_goods_photo;
      GlideImageViewCompat restaurantGoodsPhoto = ViewBindings.findChildViewById(rootView, id);
      if (restaurantGoodsPhoto == null) {
        break missingId;
      }

      id = R.id.restaurant_goods_price;
      CustomPriceView restaurantGoodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (restaurantGoodsPrice == null) {
        break missingId;
      }

      id = R.id.restaurant_goods_special_offers;
      AppCompatTextView restaurantGoodsSpecialOffers = ViewBindings.findChildViewById(rootView, id);
      if (restaurantGoodsSpecialOffers == null) {
        break missingId;
      }

      id = R.id.restaurant_goods_special_offers_container;
      ShadowConstraintLayout restaurantGoodsSpecialOffersContainer = ViewBindings.findChildViewById(rootView, id);
      if (restaurantGoodsSpecialOffersContainer == null) {
        break missingId;
      }

      // The cast waits until every child lookup passes, so a missing child is reported before a
      // wrong root type could raise ClassCastException.
      return new SearchRestaurantGoodsV2ItemBinding((ConstraintLayout) rootView,
          restaurantGoodsCategory, restaurantGoodsCategoryContainer, restaurantGoodsDashPrice,
          restaurantGoodsName, restaurantGoodsPhoto, restaurantGoodsPrice,
          restaurantGoodsSpecialOffers, restaurantGoodsSpecialOffersContainer);
    }
    // With all eight views present this line is never reached; if only restaurant_goods_price were
    // missing, the first five lookups pass and the message ends with its resource name in
    // package:id/restaurant_goods_price form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
