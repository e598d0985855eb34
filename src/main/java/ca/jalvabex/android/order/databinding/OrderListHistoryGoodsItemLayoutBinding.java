/*
 * Holds typed references to the ConstraintLayout root and three named views of the
 * order_list_history_goods_item_layout layout: one image view and two text views. The inflate
 * overloads build the layout as a separate tree, add it to a parent only when asked, and pass the
 * new root to bind. bind finds each id below the root. It throws with the name of the first
 * missing id, so a returned binding has every view.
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
 * Binding of order_list_history_goods_item_layout. Its root must be a ConstraintLayout; bind
 * throws unless every view below is found.
 */
public final class OrderListHistoryGoodsItemLayoutBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so that getRoot returns the concrete root class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GlideImageViewCompat ivHistoryGoodPhoto;

  @NonNull
  public final TextView tvHistoryGoodName;

  @NonNull
  public final TextView tvHistoryGoodNumber;

  private OrderListHistoryGoodsItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull GlideImageViewCompat ivHistoryGoodPhoto, @NonNull TextView tvHistoryGoodName,
      @NonNull TextView tvHistoryGoodNumber) {
    this.rootView = rootView;
    this.ivHistoryGoodPhoto = ivHistoryGoodPhoto;
    this.tvHistoryGoodName = tvHistoryGoodName;
    this.tvHistoryGoodNumber = tvHistoryGoodNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderListHistoryGoodsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams until the
    // root is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderListHistoryGoodsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root, not parent, which is the view
    // bind needs.
    View root = inflater.inflate(R.layout.order_list_history_goods_item_layout, parent, false);
    // When attachToParent is true, parent must be non-null; addView places the root after parent's
    // existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderListHistoryGoodsItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out with id holding that view's id.
    missingId: {
      id = R.id.iv_history_good_photo;
      GlideImageViewCompat ivHistoryGoodPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivHistoryGoodPhoto == null) {
        break missingId;
      }

      id = R.id.tv_history_good_name;
      TextView tvHistoryGoodName = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryGoodName == null) {
        break missingId;
      }

      id = R.id.tv_history_good_number;
      TextView tvHistoryGoodNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryGoodNumber == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, even though all three
      // children were found.
      return new OrderListHistoryGoodsItemLayoutBinding((ConstraintLayout) rootView,
          ivHistoryGoodPhoto, tvHistoryGoodName, tvHistoryGoodNumber);
    }
    // For instance, if tv_history_good_number is missing, the photo and name lookups pass and the
    // message then names tv_history_good_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
