package ca.jalvabex.android.address.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.address.R;

/**
 * Binding of the <merge> layout address_detail_building_type_title_layout: the parent passed to
 * inflate is the root, and every view below must be found under it.
 */
public final class AddressDetailBuildingTypeTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvBuildingTypeLabel;

  @NonNull
  public final EditText tvBuildingTypeName;

  private AddressDetailBuildingTypeTitleLayoutBinding(@NonNull View rootView,
      @NonNull TextView tvBuildingTypeLabel, @NonNull EditText tvBuildingTypeName) {
    this.rootView = rootView;
    this.tvBuildingTypeLabel = tvBuildingTypeLabel;
    this.tvBuildingTypeName = tvBuildingTypeName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressDetailBuildingTypeTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.address_detail_building_type_title_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static AddressDetailBuildingTypeTitleLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tv_building_type_label;
      TextView tvBuildingTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBuildingTypeLabel == null) {
        break missingId;
      }

      id = R.id.tv_building_type_name;
      EditText tvBuildingTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvBuildingTypeName == null) {
        break missingId;
      }

      return new AddressDetailBuildingTypeTitleLayoutBinding(rootView, tvBuildingTypeLabel,
          tvBuildingTypeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
