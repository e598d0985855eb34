package ca.jalvabex.android.address.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout;

import ca.jalvabex.android.address.R;

/**
 * Binding of the <merge> layout address_detail_tag_info_layout: the parent passed to inflate is
 * the root, and every view below must be found under it.
 */
public final class AddressDetailTagInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AdapterLinearlayout flAddressTag;

  private AddressDetailTagInfoLayoutBinding(@NonNull View rootView,
      @NonNull AdapterLinearlayout flAddressTag) {
    this.rootView = rootView;
    this.flAddressTag = flAddressTag;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressDetailTagInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.address_detail_tag_info_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static AddressDetailTagInfoLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.fl_address_tag;
      AdapterLinearlayout flAddressTag = ViewBindings.findChildViewById(rootView, id);
      if (flAddressTag == null) {
        break missingId;
      }

      return new AddressDetailTagInfoLayoutBinding(rootView, flAddressTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
