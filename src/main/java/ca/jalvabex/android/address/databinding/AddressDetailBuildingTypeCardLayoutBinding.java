package ca.jalvabex.android.address.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.address.R;

/**
 * Binding of the <merge> layout address_detail_building_type_card_layout: the parent passed to
 * inflate is the root, and every view below must be found under it.
 */
public final class AddressDetailBuildingTypeCardLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayoutCompat buildingTypeFormLayout;

  private AddressDetailBuildingTypeCardLayoutBinding(@NonNull View rootView,
      @NonNull LinearLayoutCompat buildingTypeFormLayout) {
    this.rootView = rootView;
    this.buildingTypeFormLayout = buildingTypeFormLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressDetailBuildingTypeCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.address_detail_building_type_card_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static AddressDetailBuildingTypeCardLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.building_type_form_layout;
      LinearLayoutCompat buildingTypeFormLayout = ViewBindings.findChildViewById(rootView, id);
      if (buildingTypeFormLayout == null) {
        break missingId;
      }

      return new AddressDetailBuildingTypeCardLayoutBinding(rootView, buildingTypeFormLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
