/*
 * Turns an inflated order_create_remove_goods_item_layout tree into four typed view references.
 * inflate creates the tree, optionally adding it to a parent, and hands its root to bind. bind
 * resolves a photo view and three text views by id in a fixed order, breaking out at the first one
 * missing, and builds the binding only after all four are found.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

/**
 * Binding of order_create_remove_goods_item_layout. Its root must be a ConstraintLayout; bind
 * throws unless every view below is found.
 */
public final class OrderCreateRemoveGoodsItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Must be a GlideImageViewCompat or subclass; any other class under iv_remove_good_photo fails
   * with ClassCastException in bind rather than being reported missing.
   */
  @NonNull
  public final GlideImageViewCompat ivRemoveGoodPhoto;

  @NonNull
  public final TextView tvRemoveGoodCount;

  @NonNull
  public final TextView tvRemoveGoodName;

  @NonNull
  public final TextView tvRemoveGoodReseason;

  /**
   * Private; instances come only from bind, with all four views already checked non-null.
   */
  private OrderCreateRemoveGoodsItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull GlideImageViewCompat ivRemoveGoodPhoto, @NonNull TextView tvRemoveGoodCount,
      @NonNull TextView tvRemoveGoodName, @NonNull TextView tvRemoveGoodReseason) {
    this.rootView = rootView;
    this.ivRemoveGoodPhoto = ivRemoveGoodPhoto;
    this.tvRemoveGoodCount = tvRemoveGoodCount;
    this.tvRemoveGoodName = tvRemoveGoodName;
    this.tvRemoveGoodReseason = tvRemoveGoodReseason;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent: the root's layout_ attributes are not applied and the tree is not attached.
   */
  @NonNull
  public static OrderCreateRemoveGoodsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderCreateRemoveGoodsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the ConstraintLayout root, not the parent,
    // for bind.
    View root = inflater.inflate(R.layout.order_create_remove_goods_item_layout, parent, false);
    // Requires a non-null parent when true; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderCreateRemoveGoodsItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id tried, so after a break it names the one that was missing.
    missingId: {
      id = R.id.iv_remove_good_photo;
      GlideImageViewCompat ivRemoveGoodPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveGoodPhoto == null) {
        break missingId;
      }

      id = R.id.tv_remove_good_count;
      TextView tvRemoveGoodCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveGoodCount == null) {
        break missingId;
      }

      id = R.id.tv_remove_good_name;
      TextView tvRemoveGoodName = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveGoodName == null) {
        break missingId;
      }

      // Last lookup; on success all four fields are non-null and the root is cast below.
      id = R.id.tv_remove_good_reseason;
      TextView tvRemoveGoodReseason = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveGoodReseason == null) {
        break missingId;
      }

      // ClassCastException here if the root is not a ConstraintLayout, checked only after the
      // children.
      return new OrderCreateRemoveGoodsItemLayoutBinding((ConstraintLayout) rootView,
          ivRemoveGoodPhoto, tvRemoveGoodCount, tvRemoveGoodName, tvRemoveGoodReseason);
    }
    // If tv_remove_good_name is missing, tv_remove_good_reseason is never looked up and the
    // message ends in id/tv_remove_good_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
