package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;

/**
 * Binding of the <merge> layout restaurant_detail_bottom_recommend_card_layout: the parent passed
 * to inflate is the root, and every view below must be found under it.
 */
public final class RestaurantDetailBottomRecommendCardLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rvRestaurantList;

  private RestaurantDetailBottomRecommendCardLayoutBinding(@NonNull View rootView,
      @NonNull RecyclerView rvRestaurantList) {
    this.rootView = rootView;
    this.rvRestaurantList = rvRestaurantList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantDetailBottomRecommendCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.restaurant_detail_bottom_recommend_card_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static RestaurantDetailBottomRecommendCardLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.rv_restaurant_list;
      RecyclerView rvRestaurantList = ViewBindings.findChildViewById(rootView, id);
      if (rvRestaurantList == null) {
        break missingId;
      }

      return new RestaurantDetailBottomRecommendCardLayoutBinding(rootView, rvRestaurantList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
