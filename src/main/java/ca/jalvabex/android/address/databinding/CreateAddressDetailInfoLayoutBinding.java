/*
 * Binds an address detail block whose views are inflated straight into a caller's parent, which
 * then acts as root. bind resolves five views in field order: an error container, then the
 * address_select_btn, tv_address_detail, tv_address_error and tv_address_poi text views. It throws
 * naming the first missing id. Callers must either call inflate with a non-null parent or call
 * bind on a view that already contains all five ids.
 */
package ca.jalvabex.android.address.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.address.R;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class CreateAddressDetailInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayoutCompat addressErrorLayout;

  @NonNull
  public final AppCompatTextView addressSelectBtn;

  @NonNull
  public final AppCompatTextView tvAddressDetail;

  /**
   * Unlike the other text fields, this one is the androidx AppCompatTextView, not the
   * common-widgets class. The element for tv_address_error must therefore be that type or a
   * subclass, or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvAddressError;

  @NonNull
  public final AppCompatTextView tvAddressPoi;

  private CreateAddressDetailInfoLayoutBinding(@NonNull View rootView,
      @NonNull LinearLayoutCompat addressErrorLayout,
      @NonNull AppCompatTextView addressSelectBtn, @NonNull AppCompatTextView tvAddressDetail,
      @NonNull androidx.appcompat.widget.AppCompatTextView tvAddressError,
      @NonNull AppCompatTextView tvAddressPoi) {
    this.rootView = rootView;
    this.addressErrorLayout = addressErrorLayout;
    this.addressSelectBtn = addressSelectBtn;
    this.tvAddressDetail = tvAddressDetail;
    this.tvAddressError = tvAddressError;
    this.tvAddressPoi = tvAddressPoi;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateAddressDetailInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so this check gives an immediate
    // NullPointerException with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches to parent, and bind then runs on parent, so getRoot later returns the caller's own
    // container.
    inflater.inflate(R.layout.create_address_detail_info_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static CreateAddressDetailInfoLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups follow field order. For example, if both address_select_btn and tv_address_poi are
    // missing, only address_select_btn is named.
    missingId: {
      id = R.id.address_error_layout;
      LinearLayoutCompat addressErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressErrorLayout == null) {
        break missingId;
      }

      id = R.id.address_select_btn;
      AppCompatTextView addressSelectBtn = ViewBindings.findChildViewById(rootView, id);
      if (addressSelectBtn == null) {
        break missingId;
      }

      id = R.id.tv_address_detail;
      AppCompatTextView tvAddressDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressDetail == null) {
        break missingId;
      }

      id = R.id.tv_address_error;
      // The fully qualified type is needed because the simple name AppCompatTextView is already
      // imported from the common widgets package.
      androidx.appcompat.widget.AppCompatTextView tvAddressError = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressError == null) {
        break missingId;
      }

      id = R.id.tv_address_poi;
      AppCompatTextView tvAddressPoi = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressPoi == null) {
        break missingId;
      }

      // rootView is kept as a plain View, so binding works with any parent type.
      return new CreateAddressDetailInfoLayoutBinding(rootView, addressErrorLayout,
          addressSelectBtn, tvAddressDetail, tvAddressError, tvAddressPoi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
