/*
 * Wraps the restaurant_list_rank_and_propagate_view layout, holding its ConstraintLayout root and
 * one MaterialTagFlowLayout child. inflate builds the tree without attaching it and then calls
 * bind. bind either returns the binding or throws when the child id is not found under the root.
 */
package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;
import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout;

/**
 * Binding of restaurant_list_rank_and_propagate_view. Its root must be a ConstraintLayout; bind
 * throws unless every view below is found.
 */
public final class RestaurantListRankAndPropagateViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child looked up; bind fails if this id is missing or belongs to the root itself,
   * since only views below rootView are searched.
   */
  @NonNull
  public final MaterialTagFlowLayout restaurantItemRankAndPropagate;

  private RestaurantListRankAndPropagateViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTagFlowLayout restaurantItemRankAndPropagate) {
    this.rootView = rootView;
    this.restaurantItemRankAndPropagate = restaurantItemRankAndPropagate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root comes back detached.
   */
  @NonNull
  public static RestaurantListRankAndPropagateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must not be null, since addView is called on it.
   */
  @NonNull
  public static RestaurantListRankAndPropagateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root, which bind expects.
    View root = inflater.inflate(R.layout.restaurant_list_rank_and_propagate_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With one lookup, any failure reports restaurant_item_rank_and_propagate.
   */
  @NonNull
  public static RestaurantListRankAndPropagateViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.restaurant_item_rank_and_propagate;
      MaterialTagFlowLayout restaurantItemRankAndPropagate = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemRankAndPropagate == null) {
        break missingId;
      }

      // The cast follows the lookup, so a non-ConstraintLayout root throws ClassCastException only
      // when the child was found.
      return new RestaurantListRankAndPropagateViewBinding((ConstraintLayout) rootView,
          restaurantItemRankAndPropagate);
    }
    // id still holds the failed lookup when this runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
