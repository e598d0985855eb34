/*
 * Binds a merge layout into a caller's container. Inflate adds the layout's children to that
 * container, and bind then finds an ImageView and two TextViews beneath it. The container itself
 * becomes the root, so getRoot returns a view this class did not create.
 */
package ca.jalvabex.android.address.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.address.R;

/**
 * Binding of the <merge> layout address_detail_title_view_layout: the parent passed to inflate is
 * the root, and every view below must be found under it.
 */
public final class AddressDetailTitleViewLayoutBinding implements ViewBinding {
  /**
   * The same object as the parent given to inflate, or the view given to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivAddressDetailBack;

  @NonNull
  public final TextView tvAddressDetailSearch;

  @NonNull
  public final TextView tvAddressDetailTitle;

  /**
   * Private; bind calls it once every lookup has returned a view.
   */
  private AddressDetailTitleViewLayoutBinding(@NonNull View rootView,
      @NonNull ImageView ivAddressDetailBack, @NonNull TextView tvAddressDetailSearch,
      @NonNull TextView tvAddressDetailTitle) {
    this.rootView = rootView;
    this.ivAddressDetailBack = ivAddressDetailBack;
    this.tvAddressDetailSearch = tvAddressDetailSearch;
    this.tvAddressDetailTitle = tvAddressDetailTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressDetailTitleViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null before inflation, so nothing is added to any container when parent is missing.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this form attaches the children, as a merge layout requires. The
    // returned view is ignored.
    inflater.inflate(R.layout.address_detail_title_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static AddressDetailTitleViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups follow field order, so when several views are absent only the first of them in that
    // order is reported.
    missingId: {
      id = R.id.iv_address_detail_back;
      ImageView ivAddressDetailBack = ViewBindings.findChildViewById(rootView, id);
      if (ivAddressDetailBack == null) {
        break missingId;
      }

      id = R.id.tv_address_detail_search;
      TextView tvAddressDetailSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressDetailSearch == null) {
        break missingId;
      }

      id = R.id.tv_address_detail_title;
      TextView tvAddressDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressDetailTitle == null) {
        break missingId;
      }

      return new AddressDetailTitleViewLayoutBinding(rootView, ivAddressDetailBack,
          tvAddressDetailSearch, tvAddressDetailTitle);
    }
    // The message carries the full resource name of the failing id. For example, it ends in
    // id/tv_address_detail_title when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
