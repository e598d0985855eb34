/*
 * Keeps references to nine views of a layout that is inflated straight into an existing container,
 * so that container serves as the root. inflate adds the layout's views to parent and then calls
 * bind on parent. bind looks up each id among parent's descendants in a fixed order and either
 * builds the holder or throws, naming the first missing id. Because the root is the caller's own
 * container, getRoot returns that container. If parent already holds views with the same ids, the
 * lookups may return those views instead.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class AdditionalOrderRestaurantStatusViewLayoutBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever container the caller passed in, not a view
   * inflated by this class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView restaurantFilterList;

  @NonNull
  public final ConstraintLayout restaurantNormalStatusContainer;

  @NonNull
  public final AppCompatImageView restaurantStatusRightIcon;

  @NonNull
  public final AppCompatTextView restaurantStatusSubTitle;

  @NonNull
  public final LinearLayoutCompat restaurantStatusSubTitleContainer;

  @NonNull
  public final AppCompatTextView restaurantStatusTitle;

  @NonNull
  public final ConstraintLayout restaurantStickyStatusContainer;

  @NonNull
  public final AppCompatTextView restaurantStickyStatusSubTitle;

  @NonNull
  public final AppCompatTextView restaurantStickyStatusTitle;

  /**
   * Only bind calls this, after all nine lookups have returned non-null views.
   */
  private AdditionalOrderRestaurantStatusViewLayoutBinding(@NonNull View rootView,
      @NonNull RecyclerView restaurantFilterList,
      @NonNull ConstraintLayout restaurantNormalStatusContainer,
      @NonNull AppCompatImageView restaurantStatusRightIcon,
      @NonNull AppCompatTextView restaurantStatusSubTitle,
      @NonNull LinearLayoutCompat restaurantStatusSubTitleContainer,
      @NonNull AppCompatTextView restaurantStatusTitle,
      @NonNull ConstraintLayout restaurantStickyStatusContainer,
      @NonNull AppCompatTextView restaurantStickyStatusSubTitle,
      @NonNull AppCompatTextView restaurantStickyStatusTitle) {
    this.rootView = rootView;
    this.restaurantFilterList = restaurantFilterList;
    this.restaurantNormalStatusContainer = restaurantNormalStatusContainer;
    this.restaurantStatusRightIcon = restaurantStatusRightIcon;
    this.restaurantStatusSubTitle = restaurantStatusSubTitle;
    this.restaurantStatusSubTitleContainer = restaurantStatusSubTitleContainer;
    this.restaurantStatusTitle = restaurantStatusTitle;
    this.restaurantStickyStatusContainer = restaurantStickyStatusContainer;
    this.restaurantStickyStatusSubTitle = restaurantStickyStatusSubTitle;
    this.restaurantStickyStatusTitle = restaurantStickyStatusTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the container given to inflate or bind. Removing it removes the caller's own view
    // along with this layout's children.
    return rootView;
  }

  @NonNull
  public static AdditionalOrderRestaurantStatusViewLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Checked at runtime despite the annotation, so a null from an unannotated caller fails here
    // with the message "parent" before the inflater runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so they are already its
    // children when bind searches it.
    inflater.inflate(R.layout.additional_order_restaurant_status_view_layout, parent);
    // Binds parent, not the inflater's return value. Children are searched in order, so a matching
    // id on a view added to parent earlier is found before the new ones.
    return bind(parent);
  }

  @NonNull
  public static AdditionalOrderRestaurantStatusViewLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    // A break skips the constructor call and goes to the error path. If rootView is not a
    // ViewGroup, every lookup returns null and the first id, restaurant_filter_list, is the one
    // reported.
    missingId: {
      id = R.id.restaurant_filter_list;
      RecyclerView restaurantFilterList = ViewBindings.findChildViewById(rootView, id);
      if (restaurantFilterList == null) {
        break missingId;
      }

      id = R.id.restaurant_normal_status_container;
      ConstraintLayout restaurantNormalStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (restaurantNormalStatusContainer == null) {
        break missingId;
      }

      id = R.id.restaurant_status_right_icon;
      AppCompatImageView restaurantStatusRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (restaurantStatusRightIcon == null) {
        break missingId;
      }

      id = R.id.restaurant_status_sub_title;
      AppCompatTextView restaurantStatusSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (restaurantStatusSubTitle == null) {
        break missingId;
      }

      id = R.id.restaurant_status_sub_title_container;
      LinearLayoutCompat restaurantStatusSubTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (restaurantStatusSubTitleContainer == null) {
        break missingId;
      }

      id = R.id.restaurant_status_title;
      AppCompatTextView restaurantStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (restaurantStatusTitle == null) {
        break missingId;
      }

      id = R.id.restaurant_sticky_status_container;
      ConstraintLayout restaurantStickyStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (restaurantStickyStatusContainer == null) {
        break missingId;
      }

      id = R.id.restaurant_sticky_status_sub_title;
      AppCompatTextView restaurantStickyStatusSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (restaurantStickyStatusSubTitle == null) {
        break missingId;
      }

      id = R.id.restaurant_sticky_status_title;
      AppCompatTextView restaurantStickyStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (restaurantStickyStatusTitle == null) {
        break missingId;
      }

      // No cast here: rootView is stored as given, so any container type works.
      return new AdditionalOrderRestaurantStatusViewLayoutBinding(rootView, restaurantFilterList,
          restaurantNormalStatusContainer, restaurantStatusRightIcon, restaurantStatusSubTitle,
          restaurantStatusSubTitleContainer, restaurantStatusTitle, restaurantStickyStatusContainer,
          restaurantStickyStatusSubTitle, restaurantStickyStatusTitle);
    }
    // For example, if only restaurant_sticky_status_title is absent, every earlier lookup
    // succeeds, id holds that last id, and its full resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
