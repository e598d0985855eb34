/*
 * Gives typed access to four named views of a merged layout. inflate adds the layout's children
 * straight into the given parent and passes that parent to bind. bind looks up each id under it in
 * a fixed order and builds the binding only when all four are present; otherwise it throws a
 * NullPointerException naming the first id not found.
 */
package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;
import com.jalvabex.ca.common.widgets.textview.CommonAnimatorTextView;

/**
 * Binding of the <merge> layout restaurant_points_desc_card_view_layout: the parent passed to
 * inflate is the root, and every view below must be found under it.
 */
public final class RestaurantPointsDescCardViewLayoutBinding implements ViewBinding {
  /**
   * The container the children were merged into, so getRoot returns the caller's own parent rather
   * than a view the layout created.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar pointsProgressBar;

  @NonNull
  public final CommonAnimatorTextView tvPoints;

  @NonNull
  public final TextView tvPointsDesc;

  @NonNull
  public final TextView tvPointsProgress;

  private RestaurantPointsDescCardViewLayoutBinding(@NonNull View rootView,
      @NonNull ProgressBar pointsProgressBar, @NonNull CommonAnimatorTextView tvPoints,
      @NonNull TextView tvPointsDesc, @NonNull TextView tvPointsProgress) {
    this.rootView = rootView;
    this.pointsProgressBar = pointsProgressBar;
    this.tvPoints = tvPoints;
    this.tvPointsDesc = tvPointsDesc;
    this.tvPointsProgress = tvPointsProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantPointsDescCardViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout needs a parent to inflate into, so null is rejected before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this call attaches the children to it, so bind can find them under
    // parent.
    inflater.inflate(R.layout.restaurant_points_desc_card_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static RestaurantPointsDescCardViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id holds the last id tried. For example, with the progress bar found but tv_points absent,
    // the break leaves id at R.id.tv_points for the throw below, and the two later ids are never
    // searched.
    missingId: {
      id = R.id.points_progress_bar;
      ProgressBar pointsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (pointsProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_points;
      CommonAnimatorTextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tv_points_desc;
      TextView tvPointsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsDesc == null) {
        break missingId;
      }

      id = R.id.tv_points_progress;
      TextView tvPointsProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsProgress == null) {
        break missingId;
      }

      return new RestaurantPointsDescCardViewLayoutBinding(rootView, pointsProgressBar, tvPoints,
          tvPointsDesc, tvPointsProgress);
    }
    // Turns that numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
