/*
 * Binds a filter item layout rooted in a LinearLayoutCompat, holding an image view and a text
 * view. The inflate overloads funnel into the three-argument form. That form inflates the root,
 * adds it to the parent only on request and passes it to bind. bind looks up the icon and then the
 * name, and a missing one aborts with its resource name.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class AdditionalOrderRestaurantFilterItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final GlideImageViewCompat restaurantFilterIcon;

  @NonNull
  public final AppCompatTextView restaurantFilterName;

  private AdditionalOrderRestaurantFilterItemLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull GlideImageViewCompat restaurantFilterIcon,
      @NonNull AppCompatTextView restaurantFilterName) {
    this.rootView = rootView;
    this.restaurantFilterIcon = restaurantFilterIcon;
    this.restaurantFilterName = restaurantFilterName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static AdditionalOrderRestaurantFilterItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdditionalOrderRestaurantFilterItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.additional_order_restaurant_filter_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdditionalOrderRestaurantFilterItemLayoutBinding bind(@NonNull View rootView) {

    int id;
    missingId: {
      id = R.id.restaurant_filter_icon;
      // findChildViewById returns a generically typed view. A view of a different class under this
      // id therefore fails with ClassCastException at this assignment instead of taking the
      // missing-view path.
      GlideImageViewCompat restaurantFilterIcon = ViewBindings.findChildViewById(rootView, id);
      if (restaurantFilterIcon == null) {
        break missingId;
      }

      id = R.id.restaurant_filter_name;
      AppCompatTextView restaurantFilterName = ViewBindings.findChildViewById(rootView, id);
      if (restaurantFilterName == null) {
        break missingId;
      }

      return new AdditionalOrderRestaurantFilterItemLayoutBinding((LinearLayoutCompat) rootView,
          restaurantFilterIcon, restaurantFilterName);
    }
    // Reached only by a break, with id left at the lookup that failed. getResourceName turns that
    // int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
