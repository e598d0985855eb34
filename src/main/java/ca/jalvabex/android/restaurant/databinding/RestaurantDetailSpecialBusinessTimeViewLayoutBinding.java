package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;

/**
 * Binding of the <merge> layout restaurant_detail_special_business_time_view_layout: the parent
 * passed to inflate is the root, and every view below must be found under it.
 */
public final class RestaurantDetailSpecialBusinessTimeViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout llSpecialBusinessTime;

  private RestaurantDetailSpecialBusinessTimeViewLayoutBinding(@NonNull View rootView,
      @NonNull LinearLayout llSpecialBusinessTime) {
    this.rootView = rootView;
    this.llSpecialBusinessTime = llSpecialBusinessTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantDetailSpecialBusinessTimeViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.restaurant_detail_special_business_time_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static RestaurantDetailSpecialBusinessTimeViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.ll_special_business_time;
      LinearLayout llSpecialBusinessTime = ViewBindings.findChildViewById(rootView, id);
      if (llSpecialBusinessTime == null) {
        break missingId;
      }

      return new RestaurantDetailSpecialBusinessTimeViewLayoutBinding(rootView,
          llSpecialBusinessTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
