/*
 * Gives typed access to the five named views of the order_list_dine_in_layout content: a tag flow
 * layout and four text views. inflate merges the layout's children into the given parent and binds
 * with that parent as root. bind can also be called directly on any view tree that already holds
 * these ids. It looks the ids up in a fixed order and returns a binding only when each one is
 * found.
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
import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout;

/**
 * Binding of the <merge> layout order_list_dine_in_layout: the parent passed to inflate is the
 * root, and every view below must be found under it.
 */
public final class OrderListDineInLayoutBinding implements ViewBinding {
  /**
   * Holds the parent the content was merged into, or whatever view was passed to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialTagFlowLayout dineInTagFlow;

  @NonNull
  public final TextView tvDineInButton;

  @NonNull
  public final TextView tvDineInName;

  @NonNull
  public final TextView tvDineInPrice;

  @NonNull
  public final TextView tvDineInTitle;

  private OrderListDineInLayoutBinding(@NonNull View rootView,
      @NonNull MaterialTagFlowLayout dineInTagFlow, @NonNull TextView tvDineInButton,
      @NonNull TextView tvDineInName, @NonNull TextView tvDineInPrice,
      @NonNull TextView tvDineInTitle) {
    this.rootView = rootView;
    this.dineInTagFlow = dineInTagFlow;
    this.tvDineInButton = tvDineInButton;
    this.tvDineInName = tvDineInName;
    this.tvDineInPrice = tvDineInPrice;
    this.tvDineInTitle = tvDineInTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderListDineInLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejected explicitly because the annotation does not stop a null at run time, and a merge
    // layout cannot be inflated without a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the merged children directly to parent; there is no separate root view to keep.
    inflater.inflate(R.layout.order_list_dine_in_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderListDineInLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A missing view breaks out with id set to its id, and the throw after the block is the only
    // failure path for absent views.
    missingId: {
      id = R.id.dine_in_tag_flow;
      MaterialTagFlowLayout dineInTagFlow = ViewBindings.findChildViewById(rootView, id);
      if (dineInTagFlow == null) {
        break missingId;
      }

      id = R.id.tv_dine_in_button;
      TextView tvDineInButton = ViewBindings.findChildViewById(rootView, id);
      if (tvDineInButton == null) {
        break missingId;
      }

      id = R.id.tv_dine_in_name;
      TextView tvDineInName = ViewBindings.findChildViewById(rootView, id);
      if (tvDineInName == null) {
        break missingId;
      }

      id = R.id.tv_dine_in_price;
      TextView tvDineInPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDineInPrice == null) {
        break missingId;
      }

      id = R.id.tv_dine_in_title;
      TextView tvDineInTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDineInTitle == null) {
        break missingId;
      }

      // Four TextViews are passed side by side, so their order must match the constructor's
      // parameters exactly; a mix-up would compile but bind the wrong view to a field.
      return new OrderListDineInLayoutBinding(rootView, dineInTagFlow, tvDineInButton, tvDineInName,
          tvDineInPrice, tvDineInTitle);
    }
    // For example, if only tv_dine_in_title is missing, four lookups succeed and the message names
    // tv_dine_in_title through getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
