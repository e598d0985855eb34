/*
 * Wraps the views of a merge layout, which has no root of its own, so the caller's parent serves
 * as the root. inflate adds the layout's children directly into that parent and then calls bind on
 * the same parent; bind can also be called alone on a parent that already holds the views. bind
 * looks up four views by id under the root, in a fixed order, and stops at the first one it cannot
 * find, throwing a NullPointerException that names its resource.
 */
package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;
import com.ca.jalvabex.android.restaurant.detail.view.widgets.RestaurantStorePointsView;

/**
 * Binding of the <merge> layout restaurant_store_points_redeem_guide_view_layout: the parent
 * passed to inflate is the root, and every view below must be found under it.
 */
public final class RestaurantStorePointsRedeemGuideViewLayoutBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate or the view given to bind, not a view from the layout
   * itself, so getRoot returns the container hosting the merged children.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final LinearLayout llStorePointsGuideView;

  @NonNull
  public final RestaurantStorePointsView storePointsView;

  @NonNull
  public final TextView tvGuide;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of the fields is ever
   * null.
   */
  private RestaurantStorePointsRedeemGuideViewLayoutBinding(@NonNull View rootView,
      @NonNull FrameLayout flContent, @NonNull LinearLayout llStorePointsGuideView,
      @NonNull RestaurantStorePointsView storePointsView, @NonNull TextView tvGuide) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.llStorePointsGuideView = llStorePointsGuideView;
    this.storePointsView = storePointsView;
    this.tvGuide = tvGuide;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantStorePointsRedeemGuideViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout cannot be inflated without a parent to merge into, so a null parent fails
    // here with the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the result, so the merged children
    // are appended to parent; the return value is ignored because it would just be parent.
    inflater.inflate(R.layout.restaurant_store_points_redeem_guide_view_layout, parent);
    // Binds against parent rather than an inflated view, because the merge children now sit
    // directly under parent.
    return bind(parent);
  }

  @NonNull
  public static RestaurantStorePointsRedeemGuideViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out with id still set to the id that failed; a full success
    // returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.ll_store_points_guide_view;
      LinearLayout llStorePointsGuideView = ViewBindings.findChildViewById(rootView, id);
      if (llStorePointsGuideView == null) {
        break missingId;
      }

      id = R.id.store_points_view;
      RestaurantStorePointsView storePointsView = ViewBindings.findChildViewById(rootView, id);
      if (storePointsView == null) {
        break missingId;
      }

      id = R.id.tv_guide;
      TextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      return new RestaurantStorePointsRedeemGuideViewLayoutBinding(rootView, flContent,
          llStorePointsGuideView, storePointsView, tvGuide);
    }
    // Example: if the first three views are found but tv_guide is not, id still holds
    // R.id.tv_guide, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
