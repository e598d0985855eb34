/*
 * Binds the one description text view of the merge layout group_purchase_product_desc_card_layout
 * after it is inflated into the caller's ViewGroup. inflate adds the layout's content directly to
 * that parent and binds the parent, so getRoot returns it.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ca.jalvabex.android.order.R;

/**
 * Binding of the merge layout group_purchase_product_desc_card_layout, inflated into the custom view that is its parent.
 */
public final class GroupPurchaseProductDescCardLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvProductDescription;

  private GroupPurchaseProductDescCardLayoutBinding(@NonNull View rootView,
      @NonNull TextView tvProductDescription) {
    this.rootView = rootView;
    this.tvProductDescription = tvProductDescription;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupPurchaseProductDescCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A merge layout cannot be inflated without a parent, so null is rejected with a
    // NullPointerException whose message is "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The non-null parent makes this inflate call attach the content, placing
    // tv_product_description under parent.
    inflater.inflate(R.layout.group_purchase_product_desc_card_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static GroupPurchaseProductDescCardLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, reaching the exception always means id is
      // R.id.tv_product_description.
      id = R.id.tv_product_description;
      TextView tvProductDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvProductDescription == null) {
        break missingId;
      }

      // No cast is applied to rootView, so any View containing this id binds successfully.
      return new GroupPurchaseProductDescCardLayoutBinding(rootView, tvProductDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
