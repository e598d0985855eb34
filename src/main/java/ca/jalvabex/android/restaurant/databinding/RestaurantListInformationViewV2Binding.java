/*
 * Inflates the restaurant_list_information_view_v2 merge layout into a caller's parent and binds
 * the eleven views it declares: a FrameLayout, an AppCompatTextView, seven TextViews and two Views
 * typed only as View. inflate adds the layout's children to parent and then calls bind on parent,
 * so getRoot is that parent. bind can also be used alone on a container that already includes
 * these children. Either way, bind walks the eleven IDs in a fixed order and builds the binding
 * only when all are present.
 */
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
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

/**
 * Binding of the <merge> layout restaurant_list_information_view_v2: the parent passed to inflate
 * is the root, and every view below must be found under it.
 */
public final class RestaurantListInformationViewV2Binding implements ViewBinding {
  /**
   * This is the container the merge children were added to, and getRoot returns it unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flScorePreferredTag;

  @NonNull
  public final TextView restaurantItemDeliveryTime;

  @NonNull
  public final TextView restaurantItemIntro;

  /**
   * The field is declared with the imported AppCompatTextView from the common widgets package
   * rather than the AndroidX class of the same simple name, and the import decides which type the
   * lookup casts to.
   */
  @NonNull
  public final AppCompatTextView restaurantItemMark;

  @NonNull
  public final TextView restaurantItemMonthlySale;

  @NonNull
  public final TextView restaurantItemPerCapita;

  @NonNull
  public final TextView restaurantItemShippingFree;

  @NonNull
  public final TextView restaurantItemShippingTypeLabel;

  /**
   * The field is typed as plain View, so any view class under this ID is accepted.
   */
  @NonNull
  public final View restaurantItemTopGroup;

  @NonNull
  public final TextView restaurantItemVip;

  @NonNull
  public final View restaurantPreferred;

  /**
   * The constructor takes eleven positional parameters, several of the same TextView type. bind
   * must pass them in exactly this order, because swapping two TextViews would still compile but
   * would bind the wrong fields.
   */
  private RestaurantListInformationViewV2Binding(@NonNull View rootView,
      @NonNull FrameLayout flScorePreferredTag, @NonNull TextView restaurantItemDeliveryTime,
      @NonNull TextView restaurantItemIntro, @NonNull AppCompatTextView restaurantItemMark,
      @NonNull TextView restaurantItemMonthlySale, @NonNull TextView restaurantItemPerCapita,
      @NonNull TextView restaurantItemShippingFree, @NonNull TextView restaurantItemShippingTypeLabel,
      @NonNull View restaurantItemTopGroup, @NonNull TextView restaurantItemVip,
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
    // This is a runtime check because @NonNull is only an annotation, and without a parent the
    // merge layout cannot be inflated at all.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.restaurant_list_information_view_v2, parent);
    // This binds parent rather than the inflater's result; since attaching is implied here, both
    // are the same object.
    return bind(parent);
  }

  @NonNull
  public static RestaurantListInformationViewV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The eleven lookups run in field order, and each sets id first so the error path knows which
    // one failed.
    missingId: {
      id = R.id.fl_score_preferred_tag;
      FrameLayout flScorePreferredTag = ViewBindings.findChildViewById(rootView, id);
      if (flScorePreferredTag == null) {
        break missingId;
      }

      id = R.id.restaurant_item_delivery_time;
      TextView restaurantItemDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemDeliveryTime == null) {
        break missingId;
      }

      id = R.id.restaurant_item_intro;
      TextView restaurantItemIntro = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemIntro == null) {
        break missingId;
      }

      id = R.id.restaurant_item_mark;
      AppCompatTextView restaurantItemMark = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemMark == null) {
        break missingId;
      }

      id = R.id.restaurant_item_monthly_sale;
      TextView restaurantItemMonthlySale = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemMonthlySale == null) {
        break missingId;
      }

      id = R.id.restaurant_item_per_capita;
      TextView restaurantItemPerCapita = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemPerCapita == null) {
        break missingId;
      }

      id = R.id.restaurant_item_shipping_free;
      TextView restaurantItemShippingFree = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemShippingFree == null) {
        break missingId;
      }

      id = R.id.restaurant_item_shipping_type_label;
      TextView restaurantItemShippingTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemShippingTypeLabel == null) {
        break missingId;
      }

      // restaurant_item_top_group is looked up as a plain View, so only its absence, never its
      // class, can make this step fail.
      id = R.id.restaurant_item_top_group;
      View restaurantItemTopGroup = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemTopGroup == null) {
        break missingId;
      }

      id = R.id.restaurant_item_vip;
      TextView restaurantItemVip = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemVip == null) {
        break missingId;
      }

      id = R.id.restaurant_preferred;
      View restaurantPreferred = ViewBindings.findChildViewById(rootView, id);
      if (restaurantPreferred == null) {
        break missingId;
      }

      // This is reached only when all eleven lookups found a view, so every field of the new
      // binding is non-null.
      return new RestaurantListInformationViewV2Binding(rootView, flScorePreferredTag,
          restaurantItemDeliveryTime, restaurantItemIntro, restaurantItemMark,
          restaurantItemMonthlySale, restaurantItemPerCapita, restaurantItemShippingFree,
          restaurantItemShippingTypeLabel, restaurantItemTopGroup, restaurantItemVip,
          restaurantPreferred);
    }
    // For example, with everything present except restaurant_preferred, ten lookups succeed, the
    // eleventh breaks out, and the message names restaurant_preferred in its package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
