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
 * Binding of the <merge> layout restaurant_list_name_view_v2: the parent passed to inflate is the
 * root, and every view below must be found under it.
 */
public final class RestaurantListNameViewV2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView restaurantItemFeedback;

  @NonNull
  public final TextView restaurantItemName;

  private RestaurantListNameViewV2Binding(@NonNull View rootView,
      @NonNull ImageView restaurantItemFeedback, @NonNull TextView restaurantItemName) {
    this.rootView = rootView;
    this.restaurantItemFeedback = restaurantItemFeedback;
    this.restaurantItemName = restaurantItemName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantListNameViewV2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.restaurant_list_name_view_v2, parent);
    return bind(parent);
  }

  @NonNull
  public static RestaurantListNameViewV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.restaurant_item_feedback;
      ImageView restaurantItemFeedback = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemFeedback == null) {
        break missingId;
      }

      id = R.id.restaurant_item_name;
      TextView restaurantItemName = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemName == null) {
        break missingId;
      }

      return new RestaurantListNameViewV2Binding(rootView, restaurantItemFeedback,
          restaurantItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
