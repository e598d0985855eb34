/*
 * Binds a layout with a LinearLayoutCompat root that holds one text view, looked up by the id
 * tv_address_search_empty_msg, the same id the empty-view binding uses. inflate loads the layout,
 * optionally attaches it, and then bind resolves the single view or throws.
 */
package ca.jalvabex.android.address.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.address.R;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class AddressDetailSearchListMoreViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvAddressSearchEmptyMsg;

  private AddressDetailSearchListMoreViewLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tvAddressSearchEmptyMsg) {
    this.rootView = rootView;
    this.tvAddressSearchEmptyMsg = tvAddressSearchEmptyMsg;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressDetailSearchListMoreViewLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root is returned detached and without layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressDetailSearchListMoreViewLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is applied after inflation so that bind sees the layout root. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.address_detail_search_list_more_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressDetailSearchListMoreViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Only one view is required, so any failure reports tv_address_search_empty_msg.
    missingId: {
      id = R.id.tv_address_search_empty_msg;
      AppCompatTextView tvAddressSearchEmptyMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressSearchEmptyMsg == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayoutCompat.
      return new AddressDetailSearchListMoreViewLayoutBinding((LinearLayoutCompat) rootView,
          tvAddressSearchEmptyMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
