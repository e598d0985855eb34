/*
 * Gives typed access to seven views of a layout whose root must be a ConstraintLayout. Both
 * inflate overloads create the layout detached, add it to a parent only when asked and then pass
 * the new root to bind. bind runs seven ID lookups under that root in a fixed order, casts the
 * root and builds the binding, or it throws naming the first ID it could not find. bind can also
 * wrap a view that was inflated elsewhere. Each instance holds only references to views in that
 * one tree.
 */
package ca.jalvabex.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import ca.jalvabex.common.ui.R;

/**
 * Binding of ui_delivery_option_dialog_group_layout. Its root must be a ConstraintLayout; bind
 * throws unless every view below is found.
 */
public final class UiDeliveryOptionDialogGroupLayoutBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot returns it without a cast; bind does the cast once.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GlideImageViewCompat ivDeliveryOptionGroup;

  @NonNull
  public final ImageView ivOptionCheckbox;

  /**
   * Held as a plain LinearLayout, while the sub-group below is the adapter-backed
   * AdapterLinearlayout. Each lookup's assignment checks its class, so swapping the view classes
   * of these two IDs would throw ClassCastException.
   */
  @NonNull
  public final LinearLayout llDeliveryOptionGroup;

  @NonNull
  public final AdapterLinearlayout llDeliveryOptionSubGroup;

  @NonNull
  public final TextView tvDeliveryOptionGroupMarker;

  @NonNull
  public final TextView tvDeliveryOptionGroupSubTitle;

  @NonNull
  public final TextView tvDeliveryOptionGroupTitle;

  /**
   * Private; bind calls it only when all seven views were found, so none of the public fields is
   * null.
   */
  private UiDeliveryOptionDialogGroupLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull GlideImageViewCompat ivDeliveryOptionGroup, @NonNull ImageView ivOptionCheckbox,
      @NonNull LinearLayout llDeliveryOptionGroup, @NonNull AdapterLinearlayout llDeliveryOptionSubGroup,
      @NonNull TextView tvDeliveryOptionGroupMarker,
      @NonNull TextView tvDeliveryOptionGroupSubTitle,
      @NonNull TextView tvDeliveryOptionGroupTitle) {
    this.rootView = rootView;
    this.ivDeliveryOptionGroup = ivDeliveryOptionGroup;
    this.ivOptionCheckbox = ivOptionCheckbox;
    this.llDeliveryOptionGroup = llDeliveryOptionGroup;
    this.llDeliveryOptionSubGroup = llDeliveryOptionSubGroup;
    this.tvDeliveryOptionGroupMarker = tvDeliveryOptionGroupMarker;
    this.tvDeliveryOptionGroupSubTitle = tvDeliveryOptionGroupSubTitle;
    this.tvDeliveryOptionGroupTitle = tvDeliveryOptionGroupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiDeliveryOptionDialogGroupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the caller gets a detached root and must add it to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiDeliveryOptionDialogGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a non-null parent only provides layout parameters; attaching is
    // done explicitly below.
    View root = inflater.inflate(R.layout.ui_delivery_option_dialog_group_layout, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true. With a null parent this throws
      // NullPointerException, after inflation has already happened.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiDeliveryOptionDialogGroupLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step sets id before its search, so a break leaves id on the first missing view.
    // Example: with the image, checkbox and group found but ll_delivery_option_sub_group absent,
    // id is R.id.ll_delivery_option_sub_group. The marker, subtitle and title lookups then never
    // run, so a later missing ID is not reported in the same call.
    missingId: {
      id = R.id.iv_delivery_option_group;
      GlideImageViewCompat ivDeliveryOptionGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivDeliveryOptionGroup == null) {
        break missingId;
      }

      id = R.id.iv_option_checkbox;
      ImageView ivOptionCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ivOptionCheckbox == null) {
        break missingId;
      }

      id = R.id.ll_delivery_option_group;
      LinearLayout llDeliveryOptionGroup = ViewBindings.findChildViewById(rootView, id);
      if (llDeliveryOptionGroup == null) {
        break missingId;
      }

      id = R.id.ll_delivery_option_sub_group;
      AdapterLinearlayout llDeliveryOptionSubGroup = ViewBindings.findChildViewById(rootView, id);
      if (llDeliveryOptionSubGroup == null) {
        break missingId;
      }

      // The marker, subtitle and title are each required. A layout variant without any one of them
      // makes bind throw instead of returning a partial binding.
      id = R.id.tv_delivery_option_group_marker;
      TextView tvDeliveryOptionGroupMarker = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryOptionGroupMarker == null) {
        break missingId;
      }

      id = R.id.tv_delivery_option_group_sub_title;
      TextView tvDeliveryOptionGroupSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryOptionGroupSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_delivery_option_group_title;
      TextView tvDeliveryOptionGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryOptionGroupTitle == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups succeed, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new UiDeliveryOptionDialogGroupLayoutBinding((ConstraintLayout) rootView,
          ivDeliveryOptionGroup, ivOptionCheckbox, llDeliveryOptionGroup, llDeliveryOptionSubGroup,
          tvDeliveryOptionGroupMarker, tvDeliveryOptionGroupSubTitle, tvDeliveryOptionGroupTitle);
    }
    // getResourceName turns the first missing ID into package:type/entry form, so the message
    // names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
