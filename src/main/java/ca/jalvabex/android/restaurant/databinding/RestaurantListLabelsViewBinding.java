/*
 * Inflates the restaurant_list_labels_view merge layout into a given parent and binds three of its
 * views: an ImageView, a MaterialTagFlowLayout and an AdapterLinearlayout. inflate attaches the
 * merge children to parent and binds parent, so the returned binding's root is that container.
 * bind alone wraps a container that already holds these views.
 */
package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;
import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout;
import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout;

/**
 * Binding of the <merge> layout restaurant_list_labels_view: the parent passed to inflate is the
 * root, and every view below must be found under it.
 */
public final class RestaurantListLabelsViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView restaurantItemArrowIv;

  /**
   * This field is typed as MaterialTagFlowLayout and its sibling as AdapterLinearlayout. A view of
   * another class under either ID throws ClassCastException in bind instead of being reported as
   * missing.
   */
  @NonNull
  public final MaterialTagFlowLayout restaurantItemTagFlowPackUp;

  @NonNull
  public final AdapterLinearlayout restaurantItemTagFlowUnfold;

  private RestaurantListLabelsViewBinding(@NonNull View rootView,
      @NonNull ImageView restaurantItemArrowIv, @NonNull MaterialTagFlowLayout restaurantItemTagFlowPackUp,
      @NonNull AdapterLinearlayout restaurantItemTagFlowUnfold) {
    this.rootView = rootView;
    this.restaurantItemArrowIv = restaurantItemArrowIv;
    this.restaurantItemTagFlowPackUp = restaurantItemTagFlowPackUp;
    this.restaurantItemTagFlowUnfold = restaurantItemTagFlowUnfold;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantListLabelsViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check is explicit because @NonNull is not enforced at run time, and a merge layout needs
    // a parent to inflate into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The call returns parent, which is ignored. Attaching happens here because a non-null root is
    // passed without an attach flag.
    inflater.inflate(R.layout.restaurant_list_labels_view, parent);
    return bind(parent);
  }

  @NonNull
  public static RestaurantListLabelsViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The block stops at the first absent ID among restaurant_item_arrow_iv,
    // restaurant_item_tag_flow_pack_up and restaurant_item_tag_flow_unfold, checked in that order,
    // and reports only that one.
    missingId: {
      id = R.id.restaurant_item_arrow_iv;
      ImageView restaurantItemArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemArrowIv == null) {
        break missingId;
      }

      id = R.id.restaurant_item_tag_flow_pack_up;
      MaterialTagFlowLayout restaurantItemTagFlowPackUp = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemTagFlowPackUp == null) {
        break missingId;
      }

      id = R.id.restaurant_item_tag_flow_unfold;
      AdapterLinearlayout restaurantItemTagFlowUnfold = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemTagFlowUnfold == null) {
        break missingId;
      }

      return new RestaurantListLabelsViewBinding(rootView, restaurantItemArrowIv,
          restaurantItemTagFlowPackUp, restaurantItemTagFlowUnfold);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
