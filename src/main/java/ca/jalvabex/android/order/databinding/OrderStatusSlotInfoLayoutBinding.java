/*
 * Exposes the guide image, three LinearLayout containers and two text views of the <merge> layout
 * order_status_slot_info_layout as typed fields. inflate merges the layout's children into the
 * given parent and passes that parent to bind, so the binding's root is the caller's container.
 * bind searches six ids in a fixed order and throws on the first one not found, so a binding that
 * is returned has every field non-null.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;

/**
 * Binding of the <merge> layout order_status_slot_info_layout: the parent passed to inflate is the
 * root, and every view below must be found under it.
 */
public final class OrderStatusSlotInfoLayoutBinding implements ViewBinding {
  /**
   * This is the caller's parent rather than a view from the layout, so getRoot hands back a
   * container whose other children this class does not track.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivGuide;

  /**
   * llPickupCode, llPickupCodeSlot and llSlot are matched by separate ids and checked one by one,
   * so a layout that drops any one of them cannot be bound.
   */
  @NonNull
  public final LinearLayout llPickupCode;

  @NonNull
  public final LinearLayout llPickupCodeSlot;

  @NonNull
  public final LinearLayout llSlot;

  @NonNull
  public final TextView tvPickupCode;

  @NonNull
  public final TextView tvSlotNum;

  private OrderStatusSlotInfoLayoutBinding(@NonNull View rootView, @NonNull ImageView ivGuide,
      @NonNull LinearLayout llPickupCode, @NonNull LinearLayout llPickupCodeSlot,
      @NonNull LinearLayout llSlot, @NonNull TextView tvPickupCode, @NonNull TextView tvSlotNum) {
    this.rootView = rootView;
    this.ivGuide = ivGuide;
    this.llPickupCode = llPickupCode;
    this.llPickupCodeSlot = llPickupCodeSlot;
    this.llSlot = llSlot;
    this.tvPickupCode = tvPickupCode;
    this.tvSlotNum = tvSlotNum;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderStatusSlotInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards the <merge> inflate, which cannot run without a parent to hold the merged views.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.order_status_slot_info_layout, parent);
    // After a merge the layout has no single root, so bind searches all of parent's children,
    // including any it held before this inflate, and takes the first match for each id in child
    // order.
    return bind(parent);
  }

  @NonNull
  public static OrderStatusSlotInfoLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each search so that the break leaves it on the failing lookup. If
    // ll_slot is absent, iv_guide, ll_pickup_code and ll_pickup_code_slot are found first, and
    // ll_slot is reported while the two text views are never searched.
    missingId: {
      id = R.id.iv_guide;
      ImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.ll_pickup_code;
      LinearLayout llPickupCode = ViewBindings.findChildViewById(rootView, id);
      if (llPickupCode == null) {
        break missingId;
      }

      id = R.id.ll_pickup_code_slot;
      LinearLayout llPickupCodeSlot = ViewBindings.findChildViewById(rootView, id);
      if (llPickupCodeSlot == null) {
        break missingId;
      }

      id = R.id.ll_slot;
      LinearLayout llSlot = ViewBindings.findChildViewById(rootView, id);
      if (llSlot == null) {
        break missingId;
      }

      id = R.id.tv_pickup_code;
      TextView tvPickupCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupCode == null) {
        break missingId;
      }

      id = R.id.tv_slot_num;
      TextView tvSlotNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSlotNum == null) {
        break missingId;
      }

      return new OrderStatusSlotInfoLayoutBinding(rootView, ivGuide, llPickupCode, llPickupCodeSlot,
          llSlot, tvPickupCode, tvSlotNum);
    }
    // Resolves the int id to its resource name so the exception identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
