/*
 * Binds a merge layout whose photo and four text views are inflated straight into a parent the
 * caller supplies. inflate adds the children to that parent and then runs bind on the parent
 * itself, so getRoot returns the parent, which this binding does not create. bind looks up the
 * five views in a fixed order and either builds the binding or throws at the first id it cannot
 * find.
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
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

/**
 * Binding of the <merge> layout order_list_single_good_view_layout: the parent passed to inflate
 * is the root, and every view below must be found under it.
 */
public final class OrderListSingleGoodViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final GlideImageViewCompat ivOrderListSingleGoodPhoto;

  @NonNull
  public final TextView tvOrderListSingleGoodName;

  @NonNull
  public final TextView tvOrderListSingleGoodNumber;

  @NonNull
  public final TextView tvOrderListSingleGoodPrice;

  @NonNull
  public final TextView tvOrderListSingleGoodTotal;

  private OrderListSingleGoodViewLayoutBinding(@NonNull View rootView,
      @NonNull GlideImageViewCompat ivOrderListSingleGoodPhoto,
      @NonNull TextView tvOrderListSingleGoodName, @NonNull TextView tvOrderListSingleGoodNumber,
      @NonNull TextView tvOrderListSingleGoodPrice, @NonNull TextView tvOrderListSingleGoodTotal) {
    this.rootView = rootView;
    this.ivOrderListSingleGoodPhoto = ivOrderListSingleGoodPhoto;
    this.tvOrderListSingleGoodName = tvOrderListSingleGoodName;
    this.tvOrderListSingleGoodNumber = tvOrderListSingleGoodNumber;
    this.tvOrderListSingleGoodPrice = tvOrderListSingleGoodPrice;
    this.tvOrderListSingleGoodTotal = tvOrderListSingleGoodTotal;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderListSingleGoodViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parameter is annotated, but the annotation is not enforced at run time. This check fails
    // fast with the argument's name before anything is inflated, and a merge layout cannot be
    // inflated without a parent anyway.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches to a non-null parent, which a merge root requires. The
    // inflated views become direct children of parent, so bind must search parent.
    inflater.inflate(R.layout.order_list_single_good_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderListSingleGoodViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run in field order, photo first. If several views are missing, only the first of
      // them is named in the exception, because id holds the failed lookup's id when the block is
      // left.
      id = R.id.iv_order_list_single_good_photo;
      GlideImageViewCompat ivOrderListSingleGoodPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderListSingleGoodPhoto == null) {
        break missingId;
      }

      id = R.id.tv_order_list_single_good_name;
      TextView tvOrderListSingleGoodName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderListSingleGoodName == null) {
        break missingId;
      }

      id = R.id.tv_order_list_single_good_number;
      TextView tvOrderListSingleGoodNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderListSingleGoodNumber == null) {
        break missingId;
      }

      id = R.id.tv_order_list_single_good_price;
      TextView tvOrderListSingleGoodPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderListSingleGoodPrice == null) {
        break missingId;
      }

      id = R.id.tv_order_list_single_good_total;
      TextView tvOrderListSingleGoodTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderListSingleGoodTotal == null) {
        break missingId;
      }

      return new OrderListSingleGoodViewLayoutBinding(rootView, ivOrderListSingleGoodPhoto,
          tvOrderListSingleGoodName, tvOrderListSingleGoodNumber, tvOrderListSingleGoodPrice,
          tvOrderListSingleGoodTotal);
    }
    // Example: if the name and price views are both absent, the photo is found and the name lookup
    // fails. id stays at the name id, and the message names that id alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
