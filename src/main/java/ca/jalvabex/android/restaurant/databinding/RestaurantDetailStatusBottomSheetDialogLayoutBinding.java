/*
 * Gives typed access to the status bottom sheet's view tree: the root ConstraintLayout plus three
 * LinearLayouts, a RecyclerView, a plain skeleton View and five TextViews. Either inflate overload
 * builds the tree from one layout and passes its root to bind, and bind may also be called on a
 * tree built elsewhere. bind fills all ten fields in one pass and creates the binding only when
 * every lookup succeeds, so no field of a returned binding is null. The fields are final and hold
 * the views found at bind time.
 */
package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;

/**
 * Binding of restaurant_detail_status_bottom_sheet_dialog_layout. Its root must be a
 * ConstraintLayout; bind throws unless every view below is found.
 */
public final class RestaurantDetailStatusBottomSheetDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llExpand;

  @NonNull
  public final LinearLayout llOptions;

  @NonNull
  public final LinearLayout llRestaurantStatus;

  @NonNull
  public final RecyclerView rvRestaurantList;

  /**
   * Typed as plain View, so callers reach it only through View methods, whatever subclass the
   * layout declares.
   */
  @NonNull
  public final View skeletonView;

  @NonNull
  public final TextView tvAddressInfo;

  @NonNull
  public final TextView tvChangeAddress;

  @NonNull
  public final TextView tvContinueComeIn;

  @NonNull
  public final TextView tvExpandArrow;

  @NonNull
  public final TextView tvRestaurantStatusDesc;

  private RestaurantDetailStatusBottomSheetDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llExpand, @NonNull LinearLayout llOptions,
      @NonNull LinearLayout llRestaurantStatus, @NonNull RecyclerView rvRestaurantList,
      @NonNull View skeletonView, @NonNull TextView tvAddressInfo,
      @NonNull TextView tvChangeAddress, @NonNull TextView tvContinueComeIn,
      @NonNull TextView tvExpandArrow, @NonNull TextView tvRestaurantStatusDesc) {
    this.rootView = rootView;
    this.llExpand = llExpand;
    this.llOptions = llOptions;
    this.llRestaurantStatus = llRestaurantStatus;
    this.rvRestaurantList = rvRestaurantList;
    this.skeletonView = skeletonView;
    this.tvAddressInfo = tvAddressInfo;
    this.tvChangeAddress = tvChangeAddress;
    this.tvContinueComeIn = tvContinueComeIn;
    this.tvExpandArrow = tvExpandArrow;
    this.tvRestaurantStatusDesc = tvRestaurantStatusDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantDetailStatusBottomSheetDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantDetailStatusBottomSheetDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's own root. A non-null parent still lets the inflater
    // derive layout params for it, and attachment, if requested, follows through addView.
    View root = inflater.inflate(R.layout.restaurant_detail_status_bottom_sheet_dialog_layout, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantDetailStatusBottomSheetDialogLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each id is assigned before its lookup, so a break leaves id on the view that was not found,
    // and lookups stop at the first gap. For example, if rv_restaurant_list is missing, the three
    // LinearLayouts are found, the fourth lookup returns null, and the message names
    // rv_restaurant_list even if later views are also absent.
    missingId: {
      id = R.id.ll_expand;
      LinearLayout llExpand = ViewBindings.findChildViewById(rootView, id);
      if (llExpand == null) {
        break missingId;
      }

      id = R.id.ll_options;
      LinearLayout llOptions = ViewBindings.findChildViewById(rootView, id);
      if (llOptions == null) {
        break missingId;
      }

      id = R.id.ll_restaurant_status;
      LinearLayout llRestaurantStatus = ViewBindings.findChildViewById(rootView, id);
      if (llRestaurantStatus == null) {
        break missingId;
      }

      id = R.id.rv_restaurant_list;
      RecyclerView rvRestaurantList = ViewBindings.findChildViewById(rootView, id);
      if (rvRestaurantList == null) {
        break missingId;
      }

      id = R.id.skeleton_view;
      View skeletonView = ViewBindings.findChildViewById(rootView, id);
      if (skeletonView == null) {
        break missingId;
      }

      id = R.id.tv_address_info;
      TextView tvAddressInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressInfo == null) {
        break missingId;
      }

      id = R.id.tv_change_address;
      TextView tvChangeAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeAddress == null) {
        break missingId;
      }

      id = R.id.tv_continue_come_in;
      TextView tvContinueComeIn = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueComeIn == null) {
        break missingId;
      }

      id = R.id.tv_expand_arrow;
      TextView tvExpandArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandArrow == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_status_desc;
      TextView tvRestaurantStatusDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantStatusDesc == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout, even when
      // all ten children were found.
      return new RestaurantDetailStatusBottomSheetDialogLayoutBinding((ConstraintLayout) rootView,
          llExpand, llOptions, llRestaurantStatus, rvRestaurantList, skeletonView, tvAddressInfo,
          tvChangeAddress, tvContinueComeIn, tvExpandArrow, tvRestaurantStatusDesc);
    }
    // getResourceName gives the id as a package:type/entry string, so the message names the
    // missing view instead of showing its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
