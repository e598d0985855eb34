/*
 * Gives typed access to the layout_pick_up_restaurant_list_view layout, whose CoordinatorLayout
 * root must contain a RecyclerView with ID restaurants_list_card. Both inflate overloads route
 * through bind. bind confirms that the list exists before it builds the binding, so the public
 * field is never null on a returned instance.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

public final class LayoutPickUpRestaurantListViewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView restaurantsListCard;

  private LayoutPickUpRestaurantListViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView restaurantsListCard) {
    this.rootView = rootView;
    this.restaurantsListCard = restaurantsListCard;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPickUpRestaurantListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated without container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPickUpRestaurantListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; addView below does it, and a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_pick_up_restaurant_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPickUpRestaurantListViewBinding bind(@NonNull View rootView) {
    int id;
    // Only one child is required, so a break here always reports restaurants_list_card.
    missingId: {
      id = R.id.restaurants_list_card;
      RecyclerView restaurantsListCard = ViewBindings.findChildViewById(rootView, id);
      if (restaurantsListCard == null) {
        break missingId;
      }

      // The cast succeeds only when the layout root is a CoordinatorLayout; otherwise
      // ClassCastException is raised.
      return new LayoutPickUpRestaurantListViewBinding((CoordinatorLayout) rootView,
          restaurantsListCard);
    }
    // The missing ID is turned into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
