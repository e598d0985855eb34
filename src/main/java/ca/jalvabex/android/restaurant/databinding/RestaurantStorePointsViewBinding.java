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
 * Binding of the <merge> layout restaurant_store_points_view: the parent passed to inflate is the
 * root, and every view below must be found under it.
 */
public final class RestaurantStorePointsViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivIntegralExplain;

  @NonNull
  public final TextView tvIntegralExplain;

  @NonNull
  public final TextView tvIntegralScore;

  private RestaurantStorePointsViewBinding(@NonNull View rootView,
      @NonNull ImageView ivIntegralExplain, @NonNull TextView tvIntegralExplain,
      @NonNull TextView tvIntegralScore) {
    this.rootView = rootView;
    this.ivIntegralExplain = ivIntegralExplain;
    this.tvIntegralExplain = tvIntegralExplain;
    this.tvIntegralScore = tvIntegralScore;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantStorePointsViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.restaurant_store_points_view, parent);
    return bind(parent);
  }

  @NonNull
  public static RestaurantStorePointsViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.iv_integral_explain;
      ImageView ivIntegralExplain = ViewBindings.findChildViewById(rootView, id);
      if (ivIntegralExplain == null) {
        break missingId;
      }

      id = R.id.tv_integral_explain;
      TextView tvIntegralExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegralExplain == null) {
        break missingId;
      }

      id = R.id.tv_integral_score;
      TextView tvIntegralScore = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegralScore == null) {
        break missingId;
      }

      return new RestaurantStorePointsViewBinding(rootView, ivIntegralExplain, tvIntegralExplain,
          tvIntegralScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
