/*
 * Binds a merge layout, which has no root of its own. Inflate places the layout's children
 * straight into the given parent and then binds that parent. The binding's root is therefore the
 * caller's container, and the four fields are looked up anywhere beneath it, in field order.
 */
package ca.jalvabex.android.address.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.address.R;
import com.jalvabex.ca.common.widgets.edittext.ClearEditTextView;

/**
 * Binding of the <merge> layout address_detail_search_input_card_view_layout: the parent passed to
 * inflate is the root, and every view below must be found under it.
 */
public final class AddressDetailSearchInputCardViewLayoutBinding implements ViewBinding {
  /**
   * The parent passed to inflate, or the view passed to bind, rather than a view this layout
   * created.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ClearEditTextView etAddressInput;

  @NonNull
  public final LinearLayout llAddressCityLayout;

  @NonNull
  public final TextView tvAddressCity;

  @NonNull
  public final TextView tvAddressInput;

  /**
   * Only bind calls this, after all four lookups have found a view.
   */
  private AddressDetailSearchInputCardViewLayoutBinding(@NonNull View rootView,
      @NonNull ClearEditTextView etAddressInput, @NonNull LinearLayout llAddressCityLayout,
      @NonNull TextView tvAddressCity, @NonNull TextView tvAddressInput) {
    this.rootView = rootView;
    this.etAddressInput = etAddressInput;
    this.llAddressCityLayout = llAddressCityLayout;
    this.tvAddressCity = tvAddressCity;
    this.tvAddressInput = tvAddressInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressDetailSearchInputCardViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at runtime. Failing here stops before any inflation
    // touches a container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the children, which a merge layout
    // requires. Its return value is not needed, because bind works on parent.
    inflater.inflate(R.layout.address_detail_search_input_card_view_layout, parent);
    // Because bind searches all of parent, a view already in parent with one of these ids could be
    // found instead of the newly added one.
    return bind(parent);
  }

  @NonNull
  public static AddressDetailSearchInputCardViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break leaves id at the first view not found, so the error below names exactly that view.
    missingId: {
      id = R.id.et_address_input;
      ClearEditTextView etAddressInput = ViewBindings.findChildViewById(rootView, id);
      if (etAddressInput == null) {
        break missingId;
      }

      id = R.id.ll_address_city_layout;
      LinearLayout llAddressCityLayout = ViewBindings.findChildViewById(rootView, id);
      if (llAddressCityLayout == null) {
        break missingId;
      }

      id = R.id.tv_address_city;
      TextView tvAddressCity = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressCity == null) {
        break missingId;
      }

      id = R.id.tv_address_input;
      TextView tvAddressInput = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressInput == null) {
        break missingId;
      }

      return new AddressDetailSearchInputCardViewLayoutBinding(rootView, etAddressInput,
          llAddressCityLayout, tvAddressCity, tvAddressInput);
    }
    // Example: if only tv_address_input is absent, the first three lookups pass, and the message
    // ends with the resource name of R.id.tv_address_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
