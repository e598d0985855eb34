/*
 * Gives typed access to the goods list view: a FrameLayout, a LinearLayout and a common-widgets
 * AppCompatTextView. inflate merges the layout's children into the caller's parent and passes that
 * parent to bind. bind resolves the three ids in order and stores them in final fields.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

/**
 * Binding of the <merge> layout order_detail_goods_list_view_layout: the parent passed to inflate
 * is the root, and every view below must be found under it.
 */
public final class OrderDetailGoodsListViewLayoutBinding implements ViewBinding {
  /**
   * Holds the parent or view that was passed in, never a view created from this layout, since a
   * merge layout has no root of its own.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout expandViewLayout;

  @NonNull
  public final LinearLayout orderGoodsListView;

  @NonNull
  public final AppCompatTextView tvExpand;

  private OrderDetailGoodsListViewLayoutBinding(@NonNull View rootView,
      @NonNull FrameLayout expandViewLayout, @NonNull LinearLayout orderGoodsListView,
      @NonNull AppCompatTextView tvExpand) {
    this.rootView = rootView;
    this.expandViewLayout = expandViewLayout;
    this.orderGoodsListView = orderGoodsListView;
    this.tvExpand = tvExpand;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailGoodsListViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The merged contents have nowhere to go without a parent, and @NonNull does not stop a null
    // at run time, so this guard fails fast.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.order_detail_goods_list_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderDetailGoodsListViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each miss breaks here with id naming that view, and the ids after it are skipped. Only the
    // first missing view in the order expand_view_layout, order_goods_list_view, tv_expand is
    // reported.
    missingId: {
      id = R.id.expand_view_layout;
      FrameLayout expandViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandViewLayout == null) {
        break missingId;
      }

      id = R.id.order_goods_list_view;
      LinearLayout orderGoodsListView = ViewBindings.findChildViewById(rootView, id);
      if (orderGoodsListView == null) {
        break missingId;
      }

      id = R.id.tv_expand;
      AppCompatTextView tvExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvExpand == null) {
        break missingId;
      }

      // Reached only after all three lookups return non-null.
      return new OrderDetailGoodsListViewLayoutBinding(rootView, expandViewLayout,
          orderGoodsListView, tvExpand);
    }
    // The name comes from rootView's resources, so the message shows the full package:type/entry
    // name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
