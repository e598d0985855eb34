package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;

/**
 * Binding of the <merge> layout restaurant_list_information_view_v2: the parent passed to inflate
 * is the root, and every view below must be found under it.
 */
public final class RestaurantListInformationViewV2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flScorePreferredTag;

  @NonNull
  public final View restaurantItemDeliveryTime;

  @NonNull
  public final View restaurantItemIntro;

  @NonNull
  public final View restaurantItemMark;

  @NonNull
  public final View restaurantItemMonthlySale;

  @NonNull
  public final View restaurantItemPerCapita;

  @NonNull
  public final View restaurantItemShippingFree;

  @NonNull
  public final TextView restaurantItemShippingTypeLabel;

  @NonNull
  public final View restaurantItemTopGroup;

  @NonNull
  public final View restaurantItemVip;

  @NonNull
  public final View restaurantPreferred;

  private RestaurantListInformationViewV2Binding(@NonNull View rootView,
      @NonNull FrameLayout flScorePreferredTag, @NonNull View restaurantItemDeliveryTime,
      @NonNull View restaurantItemIntro, @NonNull View restaurantItemMark,
      @NonNull View restaurantItemMonthlySale, @NonNull View restaurantItemPerCapita,
      @NonNull View restaurantItemShippingFree, @NonNull TextView restaurantItemShippingTypeLabel,
      @NonNull View restaurantItemTopGroup, @NonNull View restaurantItemVip,
      @NonNull View restaurantPreferred) {
    this.rootView = rootView;
    this.flScorePreferredTag = flScorePreferredTag;
    this.restaurantItemDeliveryTime = restaurantItemDeliveryTime;
    this.restaurantItemIntro = restaurantItemIntro;
    this.restaurantItemMark = restaurantItemMark;
    this.restaurantItemMonthlySale = restaurantItemMonthlySale;
    this.restaurantItemPerCapita = restaurantItemPerCapita;
    this.restaurantItemShippingFree = restaurantItemShippingFree;
    this.restaurantItemShippingTypeLabel = restaurantItemShippingTypeLabel;
    this.restaurantItemTopGroup = restaurantItemTopGroup;
    this.restaurantItemVip = restaurantItemVip;
    this.restaurantPreferred = restaurantPreferred;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantListInformationViewV2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.restaurant_list_information_view_v2, parent);
    return bind(parent);
  }

  @NonNull
  public static RestaurantListInformationViewV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.fl_score_preferred_tag;
      FrameLayout flScorePreferredTag = ViewBindings.findChildViewById(rootView, id);
      if (flScorePreferredTag == null) {
        break missingId;
      }

      id = R.id.restaurant_item_delivery_time;
      View restaurantItemDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemDeliveryTime == null) {
        break missingId;
      }

      id = R.id.restaurant_item_intro;
      View restaurantItemIntro = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemIntro == null) {
        break missingId;
      }

      id = R.id.restaurant_item_mark;
      View restaurantItemMark = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemMark == null) {
        break missingId;
      }

      id = R.id.restaurant_item_monthly_sale;
      View restaurantItemMonthlySale = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemMonthlySale == null) {
        break missingId;
      }

      id = R.id.restaurant_item_per_capita;
      View restaurantItemPerCapita = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemPerCapita == null) {
        break missingId;
      }

      id = R.id.restaurant_item_shipping_free;
      View restaurantItemShippingFree = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemShippingFree == null) {
        break missingId;
      }

      id = R.id.restaurant_item_shipping_type_label;
      TextView restaurantItemShippingTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemShippingTypeLabel == null) {
        break missingId;
      }

      id = R.id.restaurant_item_top_group;
      View restaurantItemTopGroup = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemTopGroup == null) {
        break missingId;
      }

      id = R.id.restaurant_item_vip;
      View restaurantItemVip = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemVip == null) {
        break missingId;
      }

      id = R.id.restaurant_preferred;
      View restaurantPreferred = ViewBindings.findChildViewById(rootView, id);
      if (restaurantPreferred == null) {
        break missingId;
      }

      return new RestaurantListInformationViewV2Binding(rootView, flScorePreferredTag,
          restaurantItemDeliveryTime, restaurantItemIntro, restaurantItemMark,
          restaurantItemMonthlySale, restaurantItemPerCapita, restaurantItemShippingFree,
          restaurantItemShippingTypeLabel, restaurantItemTopGroup, restaurantItemVip,
          restaurantPreferred);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
