/*
 * Holds typed, non-null references to the views of activity_point_delivery_address. inflate
 * creates the layout and hands its root to bind. bind looks up emptyLayout, errorLayout, rvAddress
 * and titleBarView in that order and builds the binding only when all four exist. Otherwise it
 * throws a NullPointerException naming the first id it could not find. getRoot returns the root
 * the binding was built from.
 */
package ca.jalvabex.android.address.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.address.R;
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar;

/**
 * Binding of activity_point_delivery_address. Its root must be a ConstraintLayout; bind throws
 * unless every view below is found.
 */
public final class ActivityPointDeliveryAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout emptyLayout;

  @NonNull
  public final FrameLayout errorLayout;

  @NonNull
  public final RecyclerView rvAddress;

  @NonNull
  public final CusToolBar titleBarView;

  private ActivityPointDeliveryAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout emptyLayout, @NonNull FrameLayout errorLayout,
      @NonNull RecyclerView rvAddress, @NonNull CusToolBar titleBarView) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.errorLayout = errorLayout;
    this.rvAddress = rvAddress;
    this.titleBarView = titleBarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPointDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPointDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so that bind always receives the layout's own root.
    // Here parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_point_delivery_address, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPointDeliveryAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching. The first child not found breaks out of this
    // block with id still naming it.
    missingId: {
      id = R.id.empty_layout;
      FrameLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.error_layout;
      FrameLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.rv_address;
      RecyclerView rvAddress = ViewBindings.findChildViewById(rootView, id);
      if (rvAddress == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      CusToolBar titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      // Reached only when all four children were found. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityPointDeliveryAddressBinding((ConstraintLayout) rootView, emptyLayout,
          errorLayout, rvAddress, titleBarView);
    }
    // For example, if empty_layout exists but error_layout does not, id was last set to
    // error_layout and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
