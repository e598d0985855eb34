/*
 * Builds a typed holder for the four text views of a block that is inflated directly into a
 * container the caller supplies. inflate adds the layout's children to that parent and passes the
 * same parent to bind, which looks up each view by id below it and stores the results in final
 * fields. A binding object exists only when every lookup succeeded, so its fields are never null.
 * The first id that is absent stops the search with a NullPointerException naming that id.
 */
package ca.jalvabex.android.address.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

import ca.jalvabex.android.address.R;

/**
 * Binding of the <merge> layout address_detail_info_view_layout: the parent passed to inflate is
 * the root, and every view below must be found under it.
 */
public final class AddressDetailInfoViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvAddressDetail;

  @NonNull
  public final TextView tvAddressError;

  @NonNull
  public final AppCompatTextView tvAddressHint;

  @NonNull
  public final AppCompatTextView tvAddressPoi;

  private AddressDetailInfoViewLayoutBinding(@NonNull View rootView,
      @NonNull TextView tvAddressDetail, @NonNull TextView tvAddressError,
      @NonNull AppCompatTextView tvAddressHint, @NonNull AppCompatTextView tvAddressPoi) {
    this.rootView = rootView;
    this.tvAddressDetail = tvAddressDetail;
    this.tvAddressError = tvAddressError;
    this.tvAddressHint = tvAddressHint;
    this.tvAddressPoi = tvAddressPoi;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressDetailInfoViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // LayoutInflater cannot inflate a merge layout without a parent, so a null one is rejected
    // here with a clear message before any inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, the two-argument inflate attaches the new children to it, and
    // that is why bind(parent) can then find them by id.
    inflater.inflate(R.layout.address_detail_info_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static AddressDetailInfoViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step sets id before its lookup, so when a null result breaks out of the block, id still
    // holds the missing view's id for the message below. For example, if tv_address_detail and
    // tv_address_hint are both absent, only tv_address_detail is reported.
    missingId: {
      id = R.id.tv_address_detail;
      TextView tvAddressDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressDetail == null) {
        break missingId;
      }

      id = R.id.tv_address_error;
      TextView tvAddressError = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressError == null) {
        break missingId;
      }

      id = R.id.tv_address_hint;
      AppCompatTextView tvAddressHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressHint == null) {
        break missingId;
      }

      id = R.id.tv_address_poi;
      AppCompatTextView tvAddressPoi = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressPoi == null) {
        break missingId;
      }

      return new AddressDetailInfoViewLayoutBinding(rootView, tvAddressDetail, tvAddressError,
          tvAddressHint, tvAddressPoi);
    }
    // getResourceName turns the numeric id into its full resource name, so the error names the
    // view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
