/*
 * Binds address_detail_building_type_dialog_layout, whose only required child is a RecyclerView
 * under a ConstraintLayout root. inflate builds the layout and calls bind, which checks that
 * single ID and either returns a binding or throws with the missing view's name.
 */
package ca.jalvabex.android.address.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.address.R;

/**
 * Binding of address_detail_building_type_dialog_layout. Its root must be a ConstraintLayout; bind
 * throws unless every view below is found.
 */
public final class AddressDetailBuildingTypeDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Exposed as found; this class sets no adapter or layout manager, so the caller must do both.
   */
  @NonNull
  public final RecyclerView buildingTypeListView;

  private AddressDetailBuildingTypeDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView buildingTypeListView) {
    this.rootView = rootView;
    this.buildingTypeListView = buildingTypeListView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressDetailBuildingTypeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params unless attachToParent is true, in which case it must be
   * non-null.
   */
  @NonNull
  public static AddressDetailBuildingTypeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.address_detail_building_type_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressDetailBuildingTypeDialogLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With a single lookup, id can only hold building_type_list_view when the error path runs.
    missingId: {
      id = R.id.building_type_list_view;
      RecyclerView buildingTypeListView = ViewBindings.findChildViewById(rootView, id);
      if (buildingTypeListView == null) {
        break missingId;
      }

      // The root cast happens only after the list view is found, so a wrong root type fails with
      // ClassCastException instead of the missing-view message.
      return new AddressDetailBuildingTypeDialogLayoutBinding((ConstraintLayout) rootView,
          buildingTypeListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
