/*
 * Collects six views from order_create_remove_goods_dialog_layout under a LinearLayout root.
 * inflate produces the tree, optionally adding it to a parent, and always binds the layout's own
 * root rather than the parent. bind searches below the view it is given for six ids in order and
 * returns a binding holding them all, or throws naming the first id not found. The root is cast to
 * LinearLayout only after every lookup succeeds.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

/**
 * Binding of order_create_remove_goods_dialog_layout. bind takes either the layout's root or its
 * content_layout child (both LinearLayouts, the second holding the dialog's views); it throws unless
 * every view below is found.
 */
public final class OrderCreateRemoveGoodsDialogLayoutBinding implements ViewBinding {
  /**
   * bind casts whatever view it receives to this type, so a root of another class fails with
   * ClassCastException once all six children are found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clRemoveGoodsBg;

  @NonNull
  public final AppCompatImageView ivRemoveGoodsClose;

  @NonNull
  public final RecyclerView rvRemoveGoodsList;

  /**
   * This and tvRemoveGoodsTitle use the AppCompatTextView imported from common.widgets.basic, not
   * the androidx class; views under those ids must be of that class or a subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvRemoveGoodsContinue;

  @NonNull
  public final AppCompatTextView tvRemoveGoodsTitle;

  /**
   * Plain View, so any view class under v_goods_list_shadow satisfies the lookup; only its absence
   * fails bind.
   */
  @NonNull
  public final View vGoodsListShadow;

  private OrderCreateRemoveGoodsDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clRemoveGoodsBg, @NonNull AppCompatImageView ivRemoveGoodsClose,
      @NonNull RecyclerView rvRemoveGoodsList, @NonNull AppCompatTextView tvRemoveGoodsContinue,
      @NonNull AppCompatTextView tvRemoveGoodsTitle, @NonNull View vGoodsListShadow) {
    this.rootView = rootView;
    this.clRemoveGoodsBg = clRemoveGoodsBg;
    this.ivRemoveGoodsClose = ivRemoveGoodsClose;
    this.rvRemoveGoodsList = rvRemoveGoodsList;
    this.tvRemoveGoodsContinue = tvRemoveGoodsContinue;
    this.tvRemoveGoodsTitle = tvRemoveGoodsTitle;
    this.vGoodsListShadow = vGoodsListShadow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderCreateRemoveGoodsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderCreateRemoveGoodsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false and a parent given, the parent only shapes the root's LayoutParams,
    // and the inflater returns the LinearLayout root rather than the parent.
    View root = inflater.inflate(R.layout.order_create_remove_goods_dialog_layout, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView, after
    // inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderCreateRemoveGoodsDialogLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // On the first null lookup control leaves this block with id holding that id; the return
    // inside it is reached only when all six are found.
    missingId: {
      id = R.id.cl_remove_goods_bg;
      ConstraintLayout clRemoveGoodsBg = ViewBindings.findChildViewById(rootView, id);
      if (clRemoveGoodsBg == null) {
        break missingId;
      }

      id = R.id.iv_remove_goods_close;
      AppCompatImageView ivRemoveGoodsClose = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveGoodsClose == null) {
        break missingId;
      }

      id = R.id.rv_remove_goods_list;
      RecyclerView rvRemoveGoodsList = ViewBindings.findChildViewById(rootView, id);
      if (rvRemoveGoodsList == null) {
        break missingId;
      }

      id = R.id.tv_remove_goods_continue;
      AppCompatTextView tvRemoveGoodsContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveGoodsContinue == null) {
        break missingId;
      }

      id = R.id.tv_remove_goods_title;
      AppCompatTextView tvRemoveGoodsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveGoodsTitle == null) {
        break missingId;
      }

      // Last of the six lookups; a missing v_goods_list_shadow is reported only when the five
      // before it were found.
      id = R.id.v_goods_list_shadow;
      View vGoodsListShadow = ViewBindings.findChildViewById(rootView, id);
      if (vGoodsListShadow == null) {
        break missingId;
      }

      // The root is cast only here, after every child lookup has passed.
      return new OrderCreateRemoveGoodsDialogLayoutBinding((LinearLayout) rootView, clRemoveGoodsBg,
          ivRemoveGoodsClose, rvRemoveGoodsList, tvRemoveGoodsContinue, tvRemoveGoodsTitle,
          vGoodsListShadow);
    }
    // For a missing rv_remove_goods_list the message ends in id/rv_remove_goods_list, the
    // package:type/entry name getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
