/*
 * Binds the restaurant_list_search_information_view layout, whose fourteen views are inflated
 * straight into a caller-supplied parent rather than under a root of their own. inflate adds the
 * views to that parent and then binds against the parent itself, so getRoot returns the caller's
 * view. bind looks up each id in field order and either returns a binding with all fourteen set or
 * throws naming the first id not found. Several fields are typed as plain View, so only their
 * presence is checked.
 */
package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;

/**
 * Binding of the <merge> layout restaurant_list_search_information_view: the parent passed to
 * inflate is the root, and every view below must be found under it.
 */
public final class RestaurantListSearchInformationViewBinding implements ViewBinding {
  /**
   * Holds whatever view bind received; after inflate this is the caller's parent, so it is typed
   * View with no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView searchRestaurantItemDeliveryChargeContent;

  /**
   * Plain View: any view class with this id passes the lookup.
   */
  @NonNull
  public final View searchRestaurantItemDeliveryChargeGroup;

  @NonNull
  public final TextView searchRestaurantItemDeliveryChargeTitle;

  /**
   * Like the other group fields, typed View, so bind checks only that it exists.
   */
  @NonNull
  public final View searchRestaurantItemMarkGroup;

  @NonNull
  public final ImageView searchRestaurantItemMarkIcon;

  /**
   * Typed View, not TextView or ImageView, so its class is not checked.
   */
  @NonNull
  public final View searchRestaurantItemMarkNoScore;

  @NonNull
  public final TextView searchRestaurantItemMarkQuantity;

  @NonNull
  public final TextView searchRestaurantItemMonthlySaleContent;

  @NonNull
  public final View searchRestaurantItemMonthlySaleGroup;

  @NonNull
  public final TextView searchRestaurantItemPerCapitaContent;

  @NonNull
  public final View searchRestaurantItemPerCapitaGroup;

  @NonNull
  public final View searchRestaurantItemPreferredGroup;

  @NonNull
  public final TextView searchRestaurantItemVipContent;

  @NonNull
  public final View searchRestaurantItemVipGroup;

  /**
   * Private; bind is the only caller, and it passes only views it has already found.
   */
  private RestaurantListSearchInformationViewBinding(@NonNull View rootView,
      @NonNull TextView searchRestaurantItemDeliveryChargeContent,
      @NonNull View searchRestaurantItemDeliveryChargeGroup,
      @NonNull TextView searchRestaurantItemDeliveryChargeTitle,
      @NonNull View searchRestaurantItemMarkGroup, @NonNull ImageView searchRestaurantItemMarkIcon,
      @NonNull View searchRestaurantItemMarkNoScore,
      @NonNull TextView searchRestaurantItemMarkQuantity,
      @NonNull TextView searchRestaurantItemMonthlySaleContent,
      @NonNull View searchRestaurantItemMonthlySaleGroup,
      @NonNull TextView searchRestaurantItemPerCapitaContent,
      @NonNull View searchRestaurantItemPerCapitaGroup,
      @NonNull View searchRestaurantItemPreferredGroup,
      @NonNull TextView searchRestaurantItemVipContent,
      @NonNull View searchRestaurantItemVipGroup) {
    this.rootView = rootView;
    this.searchRestaurantItemDeliveryChargeContent = searchRestaurantItemDeliveryChargeContent;
    this.searchRestaurantItemDeliveryChargeGroup = searchRestaurantItemDeliveryChargeGroup;
    this.searchRestaurantItemDeliveryChargeTitle = searchRestaurantItemDeliveryChargeTitle;
    this.searchRestaurantItemMarkGroup = searchRestaurantItemMarkGroup;
    this.searchRestaurantItemMarkIcon = searchRestaurantItemMarkIcon;
    this.searchRestaurantItemMarkNoScore = searchRestaurantItemMarkNoScore;
    this.searchRestaurantItemMarkQuantity = searchRestaurantItemMarkQuantity;
    this.searchRestaurantItemMonthlySaleContent = searchRestaurantItemMonthlySaleContent;
    this.searchRestaurantItemMonthlySaleGroup = searchRestaurantItemMonthlySaleGroup;
    this.searchRestaurantItemPerCapitaContent = searchRestaurantItemPerCapitaContent;
    this.searchRestaurantItemPerCapitaGroup = searchRestaurantItemPerCapitaGroup;
    this.searchRestaurantItemPreferredGroup = searchRestaurantItemPreferredGroup;
    this.searchRestaurantItemVipContent = searchRestaurantItemVipContent;
    this.searchRestaurantItemVipGroup = searchRestaurantItemVipGroup;
  }

  /**
   * Returns the view bind was given, which after inflate is the caller's parent rather than a view
   * this class created.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Has no form without a parent, because the views need a parent to be inflated into.
   */
  @NonNull
  public static RestaurantListSearchInformationViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checking before inflating gives a NullPointerException that names parent, instead of a
    // failure from inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches, so the layout's views become
    // direct children of parent; each call adds another set of them.
    inflater.inflate(R.layout.restaurant_list_search_information_view, parent);
    // Binds against parent, so the search also covers any views parent held before this call.
    return bind(parent);
  }

  /**
   * Can also be called on a parent that already holds these views, without inflating again.
   */
  @NonNull
  public static RestaurantListSearchInformationViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id before searching, so after a break id holds the first missing one. For
    // example, if only search_restaurant_item_mark_icon is absent, four lookups succeed, the fifth
    // breaks, and the nine after it are not run.
    missingId: {
      // Lookup order follows the field order, and this is the id reported when several are
      // missing.
      id = R.id.search_restaurant_item_delivery_charge_content;
      TextView searchRestaurantItemDeliveryChargeContent = ViewBindings.findChildViewById(rootView, id);
      if (searchRestaurantItemDeliveryChargeContent == null) {
        break missingId;
      }

      id = R.id.search_restaurant_item_delivery_charge_group;
      View searchRestaurantItemDeliveryChargeGroup = ViewBindings.findChildViewById(rootView, id);
      if (searchRestaurantItemDeliveryChargeGroup == null) {
        break missingId;
      }

      id = R.id.search_restaurant_item_delivery_charge_title;
      TextView searchRestaurantItemDeliveryChargeTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchRestaurantItemDeliveryChargeTitle == null) {
        break missingId;
      }

      id = R.id.search_restaurant_item_mark_group;
      View searchRestaurantItemMarkGroup = ViewBindings.findChildViewById(rootView, id);
      if (searchRestaurantItemMarkGroup == null) {
        break missingId;
      }

      id = R.id.search_restaurant_item_mark_icon;
      ImageView searchRestaurantItemMarkIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchRestaurantItemMarkIcon == null) {
        break missingId;
      }

      id = R.id.search_restaurant_item_mark_no_score;
      View searchRestaurantItemMarkNoScore = ViewBindings.findChildViewById(rootView, id);
      if (searchRestaurantItemMarkNoScore == null) {
        break missingId;
      }

      id = R.id.search_restaurant_item_mark_quantity;
      TextView searchRestaurantItemMarkQuantity = ViewBindings.findChildViewById(rootView, id);
      if (searchRestaurantItemMarkQuantity == null) {
        break missingId;
      }

      id = R.id.search_restaurant_item_monthly_sale_content;
      TextView searchRestaurantItemMonthlySaleContent = ViewBindings.findChildViewById(rootView, id);
      if (searchRestaurantItemMonthlySaleContent == null) {
        break missingId;
      }

      id = R.id.search_restaurant_item_monthly_sale_group;
      View searchRestaurantItemMonthlySaleGroup = ViewBindings.findChildViewById(rootView, id);
      if (searchRestaurantItemMonthlySaleGroup == null) {
        break missingId;
      }

      id = R.id.search_restaurant_item_per_capita_content;
      TextView searchRestaurantItemPerCapitaContent = ViewBindings.findChildViewById(rootView, id);
      if (searchRestaurantItemPerCapitaContent == null) {
        break missingId;
      }

      id = R.id.search_restaurant_item_per_capita_group;
      View searchRestaurantItemPerCapitaGroup = ViewBindings.findChildViewById(rootView, id);
      if (searchRestaurantItemPerCapitaGroup == null) {
        break missingId;
      }

      id = R.id.search_restaurant_item_preferred_group;
      View searchRestaurantItemPreferredGroup = ViewBindings.findChildViewById(rootView, id);
      if (searchRestaurantItemPreferredGroup == null) {
        break missingId;
      }

      id = R.id.search_restaurant_item_vip_content;
      TextView searchRestaurantItemVipContent = ViewBindings.findChildViewById(rootView, id);
      if (searchRestaurantItemVipContent == null) {
        break missingId;
      }

      id = R.id.search_restaurant_item_vip_group;
      View searchRestaurantItemVipGroup = ViewBindings.findChildViewById(rootView, id);
      if (searchRestaurantItemVipGroup == null) {
        break missingId;
      }

      // No cast here, unlike the layouts with their own root, so any View passed to bind works as
      // root once all fourteen children are found.
      return new RestaurantListSearchInformationViewBinding(rootView,
          searchRestaurantItemDeliveryChargeContent, searchRestaurantItemDeliveryChargeGroup,
          searchRestaurantItemDeliveryChargeTitle, searchRestaurantItemMarkGroup,
          searchRestaurantItemMarkIcon, searchRestaurantItemMarkNoScore,
          searchRestaurantItemMarkQuantity, searchRestaurantItemMonthlySaleContent,
          searchRestaurantItemMonthlySaleGroup, searchRestaurantItemPerCapitaContent,
          searchRestaurantItemPerCapitaGroup, searchRestaurantItemPreferredGroup,
          searchRestaurantItemVipContent, searchRestaurantItemVipGroup);
    }
    // id is the one that failed; getResourceName turns it into its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
