package ca.jalvabex.android.address.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.address.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

/**
 * Binding of the <merge> layout address_detail_delivery_option_extra_info_layout: the parent
 * passed to inflate is the root, and every view below must be found under it.
 */
public final class AddressDetailDeliveryOptionExtraInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView tvAddressNoteContent;

  private AddressDetailDeliveryOptionExtraInfoLayoutBinding(@NonNull View rootView,
      @NonNull AppCompatTextView tvAddressNoteContent) {
    this.rootView = rootView;
    this.tvAddressNoteContent = tvAddressNoteContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressDetailDeliveryOptionExtraInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.address_detail_delivery_option_extra_info_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static AddressDetailDeliveryOptionExtraInfoLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tv_address_note_content;
      AppCompatTextView tvAddressNoteContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressNoteContent == null) {
        break missingId;
      }

      return new AddressDetailDeliveryOptionExtraInfoLayoutBinding(rootView, tvAddressNoteContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
