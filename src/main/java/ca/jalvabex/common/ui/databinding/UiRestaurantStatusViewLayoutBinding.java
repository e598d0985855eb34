package ca.jalvabex.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.common.ui.R;

/**
 * Binding of the <merge> layout ui_restaurant_status_view_layout: the parent passed to inflate is
 * the root, and every view below must be found under it.
 */
public final class UiRestaurantStatusViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView restaurantStatusLeftInfo;

  @NonNull
  public final TextView restaurantStatusRightInfo;

  private UiRestaurantStatusViewLayoutBinding(@NonNull View rootView,
      @NonNull TextView restaurantStatusLeftInfo, @NonNull TextView restaurantStatusRightInfo) {
    this.rootView = rootView;
    this.restaurantStatusLeftInfo = restaurantStatusLeftInfo;
    this.restaurantStatusRightInfo = restaurantStatusRightInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UiRestaurantStatusViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.ui_restaurant_status_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static UiRestaurantStatusViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.restaurant_status_left_info;
      TextView restaurantStatusLeftInfo = ViewBindings.findChildViewById(rootView, id);
      if (restaurantStatusLeftInfo == null) {
        break missingId;
      }

      id = R.id.restaurant_status_right_info;
      TextView restaurantStatusRightInfo = ViewBindings.findChildViewById(rootView, id);
      if (restaurantStatusRightInfo == null) {
        break missingId;
      }

      return new UiRestaurantStatusViewLayoutBinding(rootView, restaurantStatusLeftInfo,
          restaurantStatusRightInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
