/*
 * Binds the four named views of the order_list_goods_view_layout content: a RecyclerView, two text
 * views and a plain View. inflate merges the content into the given parent and then binds from
 * that parent. bind alone works on any tree that already contains the ids. Lookup stops at the
 * first id not found and throws with its resource name, so a returned binding always holds all
 * four views.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;

/**
 * Binding of the <merge> layout order_list_goods_view_layout: the parent passed to inflate is the
 * root, and every view below must be found under it.
 */
public final class OrderListGoodsViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rvOrderListGoods;

  @NonNull
  public final TextView tvOrderListGoodsPrice;

  @NonNull
  public final TextView tvOrderListGoodsTotal;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup; only its
   * absence makes binding fail.
   */
  @NonNull
  public final View vOrderListGoodsBg;

  private OrderListGoodsViewLayoutBinding(@NonNull View rootView,
      @NonNull RecyclerView rvOrderListGoods, @NonNull TextView tvOrderListGoodsPrice,
      @NonNull TextView tvOrderListGoodsTotal, @NonNull View vOrderListGoodsBg) {
    this.rootView = rootView;
    this.rvOrderListGoods = rvOrderListGoods;
    this.tvOrderListGoodsPrice = tvOrderListGoodsPrice;
    this.tvOrderListGoodsTotal = tvOrderListGoodsTotal;
    this.vOrderListGoodsBg = vOrderListGoodsBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderListGoodsViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Enforces the @NonNull contract at run time, because merging needs a real parent to receive
    // the children.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.order_list_goods_view_layout, parent);
    // Binding starts from parent because the merged views were added to it directly.
    return bind(parent);
  }

  @NonNull
  public static OrderListGoodsViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any null result breaks out of this block, carrying the failed id in id.
    missingId: {
      id = R.id.rv_order_list_goods;
      RecyclerView rvOrderListGoods = ViewBindings.findChildViewById(rootView, id);
      if (rvOrderListGoods == null) {
        break missingId;
      }

      id = R.id.tv_order_list_goods_price;
      TextView tvOrderListGoodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderListGoodsPrice == null) {
        break missingId;
      }

      id = R.id.tv_order_list_goods_total;
      TextView tvOrderListGoodsTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderListGoodsTotal == null) {
        break missingId;
      }

      id = R.id.v_order_list_goods_bg;
      View vOrderListGoodsBg = ViewBindings.findChildViewById(rootView, id);
      if (vOrderListGoodsBg == null) {
        break missingId;
      }

      return new OrderListGoodsViewLayoutBinding(rootView, rvOrderListGoods, tvOrderListGoodsPrice,
          tvOrderListGoodsTotal, vOrderListGoodsBg);
    }
    // With rv_order_list_goods absent, the very first lookup breaks out and the message names
    // rv_order_list_goods; the remaining ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
