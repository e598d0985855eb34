/*
 * Gives typed access to the five views of the goods discount view: the main ConstraintLayout, an
 * AdapterLinearlayout, an image view and two text views. inflate merges the layout into the
 * caller's parent and binds against that parent. bind resolves each id in a fixed order and builds
 * the binding only when all five are found.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;
import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout;

/**
 * Binding of the <merge> layout order_detail_goods_discount_view_layout: the parent passed to
 * inflate is the root, and every view below must be found under it.
 */
public final class OrderDetailGoodsDiscountViewLayoutBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate or the view given to bind. It is typed View and bind casts
   * nothing, so any container holding the five ids can be bound.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clMainLayout;

  @NonNull
  public final AdapterLinearlayout goodsDiscountDetail;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvTitle;

  private OrderDetailGoodsDiscountViewLayoutBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clMainLayout, @NonNull AdapterLinearlayout goodsDiscountDetail,
      @NonNull ImageView ivExpand, @NonNull TextView tvAmount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clMainLayout = clMainLayout;
    this.goodsDiscountDetail = goodsDiscountDetail;
    this.ivExpand = ivExpand;
    this.tvAmount = tvAmount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailGoodsDiscountViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at run time, so this guard turns a null parent into a
    // NullPointerException named "parent" before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The merged children are attached straight into parent. Nothing here removes earlier
    // children, so a repeated call on the same parent leaves two copies of each id.
    inflater.inflate(R.layout.order_detail_goods_discount_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderDetailGoodsDiscountViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets every failed lookup share the single throw below. id is reassigned
    // before each lookup, so it names the one that failed. Example: with cl_main_layout,
    // goods_discount_detail and iv_expand present but tv_amount absent, the throw names tv_amount
    // and tv_title is never looked up.
    missingId: {
      id = R.id.cl_main_layout;
      ConstraintLayout clMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (clMainLayout == null) {
        break missingId;
      }

      id = R.id.goods_discount_detail;
      AdapterLinearlayout goodsDiscountDetail = ViewBindings.findChildViewById(rootView, id);
      if (goodsDiscountDetail == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The private constructor is reached only here, so every public field of a built binding is
      // non-null.
      return new OrderDetailGoodsDiscountViewLayoutBinding(rootView, clMainLayout,
          goodsDiscountDetail, ivExpand, tvAmount, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
