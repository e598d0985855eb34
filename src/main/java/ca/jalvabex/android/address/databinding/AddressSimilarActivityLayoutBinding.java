/*
 * Wraps one inflated tree whose ConstraintLayout root contains an AddressSimilarMapView and a
 * CusToolBar, exposing both as fields. The inflate overloads build the tree and pass it to bind,
 * which alone creates instances.
 */
package ca.jalvabex.android.address.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.address.R;
import com.ca.jalvabex.address.create.view.widgets.AddressSimilarMapView;
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar;

/**
 * Binding of address_similar_activity_layout. Its root must be a ConstraintLayout; bind throws
 * unless every view below is found.
 */
public final class AddressSimilarActivityLayoutBinding implements ViewBinding {
  /**
   * getRoot returns this as a ConstraintLayout, matching the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AddressSimilarMapView mapView;

  @NonNull
  public final CusToolBar toolbar;

  private AddressSimilarActivityLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AddressSimilarMapView mapView, @NonNull CusToolBar toolbar) {
    this.rootView = rootView;
    this.mapView = mapView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressSimilarActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The resulting root has no parent and no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressSimilarActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the new root, and a given parent only supplies
    // layout params. addView below attaches the root and throws NullPointerException when parent
    // is null.
    View root = inflater.inflate(R.layout.address_similar_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressSimilarActivityLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // map_view is checked before toolbar, so if both are absent the error names map_view.
    missingId: {
      id = R.id.map_view;
      AddressSimilarMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // This is the same R.id.toolbar used by AddressSearchActivityLayoutBinding; the lookup
      // searches only under this root.
      id = R.id.toolbar;
      CusToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new AddressSimilarActivityLayoutBinding((ConstraintLayout) rootView, mapView, toolbar);
    }
    // getResourceName gives a package:type/name string, so the message ends in id/toolbar when
    // only the toolbar lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
