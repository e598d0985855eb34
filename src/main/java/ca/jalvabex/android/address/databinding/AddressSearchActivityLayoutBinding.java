/*
 * Holds typed references to an AddressSearchInputCardView and a CusToolBar inside one inflated
 * ConstraintLayout tree. Inflation creates the tree, bind looks up both views, and the private
 * constructor stores them. Nothing changes them later.
 */
package ca.jalvabex.android.address.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.address.R;
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar;
import com.ca.jalvabex.address.create.view.widgets.AddressSearchInputCardView;

/**
 * Binding of address_search_activity_layout. Its root must be a ConstraintLayout; bind throws
 * unless every view below is found.
 */
public final class AddressSearchActivityLayoutBinding implements ViewBinding {
  /**
   * The ConstraintLayout root, returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AddressSearchInputCardView addressSearchCardView;

  @NonNull
  public final CusToolBar toolbar;

  private AddressSearchActivityLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AddressSearchInputCardView addressSearchCardView, @NonNull CusToolBar toolbar) {
    this.rootView = rootView;
    this.addressSearchCardView = addressSearchCardView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressSearchActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressSearchActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the new root, not the parent. Attaching is then done explicitly,
    // and it needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.address_search_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressSearchActivityLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is assigned before each lookup, so a break leaves it naming the view that failed.
    missingId: {
      id = R.id.address_search_card_view;
      AddressSearchInputCardView addressSearchCardView = ViewBindings.findChildViewById(rootView, id);
      if (addressSearchCardView == null) {
        break missingId;
      }

      // AddressSimilarActivityLayoutBinding looks up the same R.id.toolbar constant. Here the
      // search stays within this root.
      id = R.id.toolbar;
      CusToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new AddressSearchActivityLayoutBinding((ConstraintLayout) rootView,
          addressSearchCardView, toolbar);
    }
    // For example, if address_search_card_view is absent, id still equals
    // R.id.address_search_card_view, and the toolbar lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
