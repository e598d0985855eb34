package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;
import com.ca.jalvabex.android.restaurant.detail.view.widgets.RestaurantRedeemStorePointsCardView;
import com.ca.jalvabex.android.restaurant.detail.view.widgets.RestaurantStorePointsView;

/**
 * Binding of the <merge> layout restaurant_store_points_card_view: the parent passed to inflate is
 * the root, and every view below must be found under it.
 */
public final class RestaurantStorePointsCardViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RestaurantRedeemStorePointsCardView viewRedeemStorePoints;

  @NonNull
  public final RestaurantStorePointsView viewStorePoints;

  private RestaurantStorePointsCardViewBinding(@NonNull View rootView,
      @NonNull RestaurantRedeemStorePointsCardView viewRedeemStorePoints, @NonNull RestaurantStorePointsView viewStorePoints) {
    this.rootView = rootView;
    this.viewRedeemStorePoints = viewRedeemStorePoints;
    this.viewStorePoints = viewStorePoints;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantStorePointsCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.restaurant_store_points_card_view, parent);
    return bind(parent);
  }

  @NonNull
  public static RestaurantStorePointsCardViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.view_redeem_store_points;
      RestaurantRedeemStorePointsCardView viewRedeemStorePoints = ViewBindings.findChildViewById(rootView, id);
      if (viewRedeemStorePoints == null) {
        break missingId;
      }

      id = R.id.view_store_points;
      RestaurantStorePointsView viewStorePoints = ViewBindings.findChildViewById(rootView, id);
      if (viewStorePoints == null) {
        break missingId;
      }

      return new RestaurantStorePointsCardViewBinding(rootView, viewRedeemStorePoints,
          viewStorePoints);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
