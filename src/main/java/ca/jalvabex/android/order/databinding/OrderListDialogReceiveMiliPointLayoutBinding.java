/*
 * Holds typed references to the root LinearLayout and five named views of the
 * order_list_dialog_receive_mili_point_layout layout. Both inflate overloads create the layout as
 * its own tree, optionally add it to a parent, and pass the new root to bind. bind finds each view
 * by id below that root. It builds the binding only when all five are present, and otherwise
 * throws naming the first missing id.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

/**
 * Binding of order_list_dialog_receive_mili_point_layout. Its root must be a LinearLayout; bind throws
 * unless every view below is found.
 */
public final class OrderListDialogReceiveMiliPointLayoutBinding implements ViewBinding {
  /**
   * Kept as the concrete LinearLayout so that getRoot can return that type without callers
   * casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivBottomClose;

  @NonNull
  public final AppCompatImageView ivMiliPoint;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final AppCompatTextView tvInterestMiliPoint;

  @NonNull
  public final AppCompatTextView tvMiliPoint;

  private OrderListDialogReceiveMiliPointLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivBottomClose, @NonNull AppCompatImageView ivMiliPoint,
      @NonNull LinearLayout llContent, @NonNull AppCompatTextView tvInterestMiliPoint,
      @NonNull AppCompatTextView tvMiliPoint) {
    this.rootView = rootView;
    this.ivBottomClose = ivBottomClose;
    this.ivMiliPoint = ivMiliPoint;
    this.llContent = llContent;
    this.tvInterestMiliPoint = tvInterestMiliPoint;
    this.tvMiliPoint = tvMiliPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderListDialogReceiveMiliPointLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes have no parent to build LayoutParams from
    // until the root is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderListDialogReceiveMiliPointLayoutBinding inflate(@NonNull LayoutInflater inflater,
      
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies LayoutParams
    // and the returned value is the layout root rather than parent; attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.order_list_dialog_receive_mili_point_layout, parent,
        false);
    if (attachToParent) {
      // Adding the root here, after inflating, keeps the LayoutParams that parent generated for it
      // and puts it after parent's existing children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderListDialogReceiveMiliPointLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any null lookup jumps past the return to the throw below, with id naming the view that was
    // missing.
    missingId: {
      id = R.id.iv_bottom_close;
      AppCompatImageView ivBottomClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomClose == null) {
        break missingId;
      }

      id = R.id.iv_mili_point;
      AppCompatImageView ivMiliPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivMiliPoint == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_interest_mili_point;
      AppCompatTextView tvInterestMiliPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvInterestMiliPoint == null) {
        break missingId;
      }

      id = R.id.tv_mili_point;
      AppCompatTextView tvMiliPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvMiliPoint == null) {
        break missingId;
      }

      // The cast assumes the given root is a LinearLayout; any other root type fails here with a
      // ClassCastException, even after all five children were found.
      return new OrderListDialogReceiveMiliPointLayoutBinding((LinearLayout) rootView,
          ivBottomClose, ivMiliPoint, llContent, tvInterestMiliPoint, tvMiliPoint);
    }
    // Example: with ll_content absent, the first two lookups succeed, id is R.id.ll_content, and
    // the message ends with its resource name, such as package:id/ll_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
