package ca.jalvabex.android.address.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalvabex.ca.common.widgets.basic.AppCompatEditText;

import ca.jalvabex.android.address.R;

/**
 * Binding of the <merge> layout address_detail_building_type_form_layout: the parent passed to
 * inflate is the root, and every view below must be found under it.
 */
public final class AddressDetailBuildingTypeFormLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatEditText etBuildingTypeInputView;

  @NonNull
  public final TextView tvBuildingTypeFormLabel;

  private AddressDetailBuildingTypeFormLayoutBinding(@NonNull View rootView,
      @NonNull AppCompatEditText etBuildingTypeInputView, @NonNull TextView tvBuildingTypeFormLabel) {
    this.rootView = rootView;
    this.etBuildingTypeInputView = etBuildingTypeInputView;
    this.tvBuildingTypeFormLabel = tvBuildingTypeFormLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressDetailBuildingTypeFormLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.address_detail_building_type_form_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static AddressDetailBuildingTypeFormLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.et_building_type_input_view;
      AppCompatEditText etBuildingTypeInputView = ViewBindings.findChildViewById(rootView, id);
      if (etBuildingTypeInputView == null) {
        break missingId;
      }

      id = R.id.tv_building_type_form_label;
      TextView tvBuildingTypeFormLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBuildingTypeFormLabel == null) {
        break missingId;
      }

      return new AddressDetailBuildingTypeFormLayoutBinding(rootView, etBuildingTypeInputView,
          tvBuildingTypeFormLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
