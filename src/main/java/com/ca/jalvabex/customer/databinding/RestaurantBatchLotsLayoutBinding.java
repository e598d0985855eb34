/*
 * Binds restaurant_batch_lots_layout to typed references for its list, prompt container and
 * toolbar under a ConstraintLayout root. The inflate overloads create the view tree and delegate
 * to bind, which checks the three ids in order. bind throws a NullPointerException naming the
 * first missing one, and otherwise builds the binding. The private constructor guarantees that an
 * instance exists only when all three views were found.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar;

public final class RestaurantBatchLotsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView batchLotsList;

  @NonNull
  public final LinearLayout promptLayout;

  @NonNull
  public final CusToolBar toolbar;

  private RestaurantBatchLotsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView batchLotsList, @NonNull LinearLayout promptLayout,
      @NonNull CusToolBar toolbar) {
    this.rootView = rootView;
    this.batchLotsList = batchLotsList;
    this.promptLayout = promptLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantBatchLotsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the returned root is not
    // inside any ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantBatchLotsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams at this point; it is attached explicitly afterwards.
    // When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.restaurant_batch_lots_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantBatchLotsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order batch_lots_list, prompt_layout, toolbar. If several are missing, id
    // still holds the earliest one at the break, so only that one is reported.
    missingId: {
      id = R.id.batch_lots_list;
      RecyclerView batchLotsList = ViewBindings.findChildViewById(rootView, id);
      if (batchLotsList == null) {
        break missingId;
      }

      id = R.id.prompt_layout;
      LinearLayout promptLayout = ViewBindings.findChildViewById(rootView, id);
      if (promptLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CusToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root cast requires the layout's top
      // element to be a ConstraintLayout.
      return new RestaurantBatchLotsLayoutBinding((ConstraintLayout) rootView, batchLotsList,
          promptLayout, toolbar);
    }
    // Resolves the numeric id back to its resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
