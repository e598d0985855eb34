/*
 * Binds a merge title layout of two ImageViews, two TextViews and a plain View named
 * vUdeskRedPoint, all inflated into a parent the caller supplies. inflate attaches the layout's
 * children to that parent and then calls bind with the parent, so the parent becomes getRoot. bind
 * resolves the five ids in order, and the binding exists only when each was found.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;

/**
 * Binding of the <merge> layout order_list_title_view_layout: the parent passed to inflate is the
 * root, and every view below must be found under it.
 */
public final class OrderListTitleViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivOrderListSearch;

  @NonNull
  public final ImageView ivOrderListService;

  @NonNull
  public final TextView tvOrderListSearch;

  @NonNull
  public final TextView tvOrderListTitleInfo;

  @NonNull
  public final View vUdeskRedPoint;

  private OrderListTitleViewLayoutBinding(@NonNull View rootView,
      @NonNull ImageView ivOrderListSearch, @NonNull ImageView ivOrderListService,
      @NonNull TextView tvOrderListSearch, @NonNull TextView tvOrderListTitleInfo,
      @NonNull View vUdeskRedPoint) {
    this.rootView = rootView;
    this.ivOrderListSearch = ivOrderListSearch;
    this.ivOrderListService = ivOrderListService;
    this.tvOrderListSearch = tvOrderListSearch;
    this.tvOrderListTitleInfo = tvOrderListTitleInfo;
    this.vUdeskRedPoint = vUdeskRedPoint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderListTitleViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout has no root element of its own, so a parent is required; this check throws
    // before inflating rather than inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.order_list_title_view_layout, parent);
    // Binding the parent works because the merged children sit directly under it. The ids are then
    // searched among all of parent's descendants, including any views it held before.
    return bind(parent);
  }

  @NonNull
  public static OrderListTitleViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Order matters only for reporting: the first id whose lookup returns null is the one named
      // in the exception.
      id = R.id.iv_order_list_search;
      ImageView ivOrderListSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderListSearch == null) {
        break missingId;
      }

      id = R.id.iv_order_list_service;
      ImageView ivOrderListService = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderListService == null) {
        break missingId;
      }

      id = R.id.tv_order_list_search;
      TextView tvOrderListSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderListSearch == null) {
        break missingId;
      }

      id = R.id.tv_order_list_title_info;
      TextView tvOrderListTitleInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderListTitleInfo == null) {
        break missingId;
      }

      id = R.id.v_udesk_red_point;
      // This lookup is typed as a plain View, so any view class carrying this id satisfies it.
      View vUdeskRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (vUdeskRedPoint == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so bind accepts any view whose descendants
      // carry these five ids.
      return new OrderListTitleViewLayoutBinding(rootView, ivOrderListSearch, ivOrderListService,
          tvOrderListSearch, tvOrderListTitleInfo, vUdeskRedPoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
