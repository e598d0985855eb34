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
 * Binding of the <merge> layout restaurant_points_task_item_view_layout: the parent passed to
 * inflate is the root, and every view below must be found under it.
 */
public final class RestaurantPointsTaskItemViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivPointsTaskIcon;

  @NonNull
  public final TextView tvTaskDesc;

  private RestaurantPointsTaskItemViewLayoutBinding(@NonNull View rootView,
      @NonNull ImageView ivPointsTaskIcon, @NonNull TextView tvTaskDesc) {
    this.rootView = rootView;
    this.ivPointsTaskIcon = ivPointsTaskIcon;
    this.tvTaskDesc = tvTaskDesc;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantPointsTaskItemViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.restaurant_points_task_item_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static RestaurantPointsTaskItemViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.iv_points_task_icon;
      ImageView ivPointsTaskIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPointsTaskIcon == null) {
        break missingId;
      }

      id = R.id.tv_task_desc;
      TextView tvTaskDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskDesc == null) {
        break missingId;
      }

      return new RestaurantPointsTaskItemViewLayoutBinding(rootView, ivPointsTaskIcon, tvTaskDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
