/*
 * Looks up six views of the order_create_group_purchase_combined_detail_dialog_layout tree once
 * and holds them as final fields, so callers reach them without repeated findViewById calls.
 * Either inflate overload builds the tree, optionally adds it to a parent, then hands the layout's
 * own root to bind. bind searches that root for the six ids in a fixed order and either returns a
 * binding holding all of them or throws a NullPointerException naming the first id it could not
 * find. Instances share no state; each only refers to views of the tree it was built from.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;

import com.ca.jalvabex.android.orders.create.view.widgets.group_purchase.GroupPurchaseProductAddCartCardView;
import com.ca.jalvabex.android.orders.create.view.widgets.group_purchase.GroupPurchaseProductDescCardView;
import com.ca.jalvabex.android.orders.create.view.widgets.group_purchase.GroupPurchaseProductInfoCardView;
import com.ca.jalvabex.android.orders.create.view.widgets.group_purchase.GroupPurchaseProductNotesCardView;

/**
 * Binding of order_create_group_purchase_combined_detail_dialog_layout. Its root must be a
 * ConstraintLayout; bind throws unless every view below is found.
 */
public final class OrderCreateGroupPurchaseCombinedDetailDialogLayoutBinding implements ViewBinding {
  /**
   * Holds the view bind received, already cast, so getRoot can return it as a ConstraintLayout
   * without a cast at the call site.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by the id cl_title_layout; like every field here it is set once in the constructor and
   * is non-null for any binding bind returns.
   */
  @NonNull
  public final ConstraintLayout clTitleLayout;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as the widget's own class: findChildViewById returns an unchecked generic, so a view of
   * another class under this id fails with ClassCastException in bind instead of being treated as
   * missing.
   */
  @NonNull
  public final GroupPurchaseProductAddCartCardView productAddCartView;

  @NonNull
  public final GroupPurchaseProductDescCardView productDescCardView;

  @NonNull
  public final GroupPurchaseProductInfoCardView productInfoCardView;

  @NonNull
  public final GroupPurchaseProductNotesCardView productNotesCardView;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private OrderCreateGroupPurchaseCombinedDetailDialogLayoutBinding(
      @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clTitleLayout,
      @NonNull ImageView ivClose, @NonNull GroupPurchaseProductAddCartCardView productAddCartView,
      @NonNull GroupPurchaseProductDescCardView productDescCardView, @NonNull GroupPurchaseProductInfoCardView productInfoCardView,
      @NonNull GroupPurchaseProductNotesCardView productNotesCardView) {
    this.rootView = rootView;
    this.clTitleLayout = clTitleLayout;
    this.ivClose = ivClose;
    this.productAddCartView = productAddCartView;
    this.productDescCardView = productDescCardView;
    this.productInfoCardView = productInfoCardView;
    this.productNotesCardView = productNotesCardView;
  }

  /**
   * Returns the layout's own root, never the parent it may have been added to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not applied and the tree is
   * attached nowhere.
   */
  @NonNull
  public static OrderCreateGroupPurchaseCombinedDetailDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderCreateGroupPurchaseCombinedDetailDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false: a given parent only supplies LayoutParams for the root, and
    // the inflater returns the layout root, which is what bind must receive; with true it would
    // return the parent instead.
    View root = inflater.inflate(R.layout.order_create_group_purchase_combined_detail_dialog_layout, parent, false);
    // When attachToParent is true, parent must be non-null; addView is called on it directly and a
    // null parent throws NullPointerException after the tree is inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderCreateGroupPurchaseCombinedDetailDialogLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup below breaks out of this labeled block on the first null, leaving id set to the
    // id that failed; only when all six are found does the method return from inside it.
    missingId: {
      id = R.id.cl_title_layout;
      ConstraintLayout clTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (clTitleLayout == null) {
        break missingId;
      }

      // The order is fixed, so if both iv_close and product_add_cart_view were missing, the error
      // would name iv_close and never check the rest.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.product_add_cart_view;
      GroupPurchaseProductAddCartCardView productAddCartView = ViewBindings.findChildViewById(rootView, id);
      if (productAddCartView == null) {
        break missingId;
      }

      id = R.id.product_desc_card_view;
      GroupPurchaseProductDescCardView productDescCardView = ViewBindings.findChildViewById(rootView, id);
      if (productDescCardView == null) {
        break missingId;
      }

      id = R.id.product_info_card_view;
      GroupPurchaseProductInfoCardView productInfoCardView = ViewBindings.findChildViewById(rootView, id);
      if (productInfoCardView == null) {
        break missingId;
      }

      id = R.id.product_notes_card_view;
      GroupPurchaseProductNotesCardView productNotesCardView = ViewBindings.findChildViewById(rootView, id);
      if (productNotesCardView == null) {
        break missingId;
      }

      // The root cast runs only after every child is found, so a missing child is reported even if
      // the root is of another class; a root that is not a ConstraintLayout, with all children
      // present, fails here with ClassCastException.
      return new OrderCreateGroupPurchaseCombinedDetailDialogLayoutBinding((ConstraintLayout)
          rootView, clTitleLayout, ivClose, productAddCartView, productDescCardView,
          productInfoCardView, productNotesCardView);
    }
    // getResourceName gives the package:type/entry form, so a missing iv_close yields a message
    // ending in id/iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
