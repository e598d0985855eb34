/*
 * Gives typed access to five views of a merged layout: four text views and one LinearLayout.
 * inflate puts the layout's children into the caller's container and passes that container to
 * bind. bind resolves the ids in a fixed order and returns a binding holding all five, or throws
 * naming the first id not found.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;

/**
 * Binding of the <merge> layout activity_evaluate_success_reward_points_card_layout: the parent
 * passed to inflate is the root, and every view below must be found under it.
 */
public final class ActivityEvaluateSuccessRewardPointsCardLayoutBinding implements ViewBinding {
  /**
   * The container given to inflate or bind; getRoot returns it unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView llPlatformPoint;

  @NonNull
  public final LinearLayout llPoints;

  @NonNull
  public final TextView llRestaurantPoint;

  @NonNull
  public final TextView tvPlatformPoint;

  @NonNull
  public final TextView tvRestaurantPoint;

  private ActivityEvaluateSuccessRewardPointsCardLayoutBinding(@NonNull View rootView,
      @NonNull TextView llPlatformPoint, @NonNull LinearLayout llPoints,
      @NonNull TextView llRestaurantPoint, @NonNull TextView tvPlatformPoint,
      @NonNull TextView tvRestaurantPoint) {
    this.rootView = rootView;
    this.llPlatformPoint = llPlatformPoint;
    this.llPoints = llPoints;
    this.llRestaurantPoint = llRestaurantPoint;
    this.tvPlatformPoint = tvPlatformPoint;
    this.tvRestaurantPoint = tvRestaurantPoint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEvaluateSuccessRewardPointsCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent, which the annotation alone does not block, fails here with the message
    // "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null parent makes this inflate call attach the inflated children to it, which bind
    // then searches.
    inflater.inflate(R.layout.activity_evaluate_success_reward_points_card_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ActivityEvaluateSuccessRewardPointsCardLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.ll_platform_point;
      // findChildViewById is generic, so if the view with this id is not a TextView, the
      // assignment throws ClassCastException instead of reaching the null check.
      TextView llPlatformPoint = ViewBindings.findChildViewById(rootView, id);
      if (llPlatformPoint == null) {
        break missingId;
      }

      id = R.id.ll_points;
      LinearLayout llPoints = ViewBindings.findChildViewById(rootView, id);
      if (llPoints == null) {
        break missingId;
      }

      id = R.id.ll_restaurant_point;
      TextView llRestaurantPoint = ViewBindings.findChildViewById(rootView, id);
      if (llRestaurantPoint == null) {
        break missingId;
      }

      id = R.id.tv_platform_point;
      TextView tvPlatformPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatformPoint == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_point;
      TextView tvRestaurantPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantPoint == null) {
        break missingId;
      }

      return new ActivityEvaluateSuccessRewardPointsCardLayoutBinding(rootView, llPlatformPoint,
          llPoints, llRestaurantPoint, tvPlatformPoint, tvRestaurantPoint);
    }
    // For example, with ll_points found but ll_restaurant_point missing, id holds that third id
    // and the last two lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
