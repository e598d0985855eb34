/*
 * Binds address_detail_building_type_dialog_item_layout, exposing three children under a
 * ConstraintLayout root: a check-box view typed only as View, an ImageView and a TextView. inflate
 * builds the tree and passes its root to bind. bind looks up the three IDs in order and builds the
 * binding only when each one is present; otherwise it throws with the missing view's name.
 */
package ca.jalvabex.android.address.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.address.R;

/**
 * Binding of address_detail_building_type_dialog_item_layout. Its root must be a ConstraintLayout;
 * bind throws unless every view below is found.
 */
public final class AddressDetailBuildingTypeDialogItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as View, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View buildTypeCheckBox;

  @NonNull
  public final ImageView buildingTypeIcon;

  @NonNull
  public final TextView buildingTypeNameTv;

  private AddressDetailBuildingTypeDialogItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View buildTypeCheckBox, @NonNull ImageView buildingTypeIcon,
      @NonNull TextView buildingTypeNameTv) {
    this.rootView = rootView;
    this.buildTypeCheckBox = buildTypeCheckBox;
    this.buildingTypeIcon = buildingTypeIcon;
    this.buildingTypeNameTv = buildingTypeNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressDetailBuildingTypeDialogItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static AddressDetailBuildingTypeDialogItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.address_detail_building_type_dialog_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressDetailBuildingTypeDialogItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The order checked is check box, icon, name; the first null breaks out with id naming that
    // view.
    missingId: {
      id = R.id.build_type_check_box;
      View buildTypeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (buildTypeCheckBox == null) {
        break missingId;
      }

      id = R.id.building_type_icon;
      ImageView buildingTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (buildingTypeIcon == null) {
        break missingId;
      }

      id = R.id.building_type_name_tv;
      TextView buildingTypeNameTv = ViewBindings.findChildViewById(rootView, id);
      if (buildingTypeNameTv == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after all three
      // children have been found.
      return new AddressDetailBuildingTypeDialogItemLayoutBinding((ConstraintLayout) rootView,
          buildTypeCheckBox, buildingTypeIcon, buildingTypeNameTv);
    }
    // getResourceName gives the message a readable name for the failing id; it throws
    // Resources.NotFoundException itself if id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
