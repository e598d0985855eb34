/*
 * Binds four views of a merged layout, two of them this module's custom view classes, as typed
 * fields. inflate merges the layout into the supplied parent and binds that parent. bind looks
 * each id up beneath the given view in a set order. It either returns the binding with all four
 * views or throws a NullPointerException naming the first missing id.
 */
package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;
import com.ca.jalvabex.android.restaurant.detail.intergral.widget.RestaurantPointsDescCardView;
import com.ca.jalvabex.android.restaurant.detail.intergral.widget.RestaurantPointsTaskView;

/**
 * Binding of the <merge> layout restaurant_points_top_content_view_layout: the parent passed to
 * inflate is the root, and every view below must be found under it.
 */
public final class RestaurantPointsTopContentViewLayoutBinding implements ViewBinding {
  /**
   * The parent the layout was merged into, returned as is by getRoot.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clEarnTask;

  @NonNull
  public final View viewBg;

  @NonNull
  public final RestaurantPointsDescCardView viewPointsDesc;

  @NonNull
  public final RestaurantPointsTaskView viewPointsTask;

  private RestaurantPointsTopContentViewLayoutBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clEarnTask, @NonNull View viewBg, @NonNull RestaurantPointsDescCardView viewPointsDesc,
      @NonNull RestaurantPointsTaskView viewPointsTask) {
    this.rootView = rootView;
    this.clEarnTask = clEarnTask;
    this.viewBg = viewBg;
    this.viewPointsDesc = viewPointsDesc;
    this.viewPointsTask = viewPointsTask;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantPointsTopContentViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guard for the merge case: without a parent there is nothing to add the children to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the children to parent because parent is non-null, leaving parent ready for bind.
    inflater.inflate(R.layout.restaurant_points_top_content_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static RestaurantPointsTopContentViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id first, so a break leaves the failing id behind. For example, with
    // cl_earn_task and view_bg present but view_points_desc absent, the throw names
    // view_points_desc and view_points_task is never searched.
    missingId: {
      id = R.id.cl_earn_task;
      ConstraintLayout clEarnTask = ViewBindings.findChildViewById(rootView, id);
      if (clEarnTask == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_points_desc;
      // The found view is assigned to a typed local, so a view with this id that is not a
      // RestaurantPointsDescCardView fails with a ClassCastException instead of the missing-view
      // message.
      RestaurantPointsDescCardView viewPointsDesc = ViewBindings.findChildViewById(rootView, id);
      if (viewPointsDesc == null) {
        break missingId;
      }

      id = R.id.view_points_task;
      RestaurantPointsTaskView viewPointsTask = ViewBindings.findChildViewById(rootView, id);
      if (viewPointsTask == null) {
        break missingId;
      }

      return new RestaurantPointsTopContentViewLayoutBinding(rootView, clEarnTask, viewBg,
          viewPointsDesc, viewPointsTask);
    }
    // Converts the id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
