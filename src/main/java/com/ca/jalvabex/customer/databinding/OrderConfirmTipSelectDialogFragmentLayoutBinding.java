/*
 * Binds the views of the tip-selection dialog layout to typed fields so a fragment can reach each
 * one without its own findViewById calls. Callers get an instance through inflate, which builds
 * the view tree and hands its root to bind, or by calling bind directly on a tree they already
 * inflated. bind looks up every required child by id and fails fast with the resource name of the
 * first one it cannot find. The object is immutable: all references are set once in the private
 * constructor and then only read.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.order.customerview.MaxHeightAdapterLinearLayout;
import com.ca.jalvabex.customer.app.order.view.MaxHeightLinearLayout;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

/**
 * Every public field is final and filled only by bind, so once an instance exists each reference
 * points at a live view inside the same tree as the root.
 */
public final class OrderConfirmTipSelectDialogFragmentLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which is what ViewBinding callers use to attach or
   * return the dialog's content view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final AppCompatTextView conformOrderButton;

  @NonNull
  public final GlideImageViewCompat deliveryIcon;

  @NonNull
  public final AppCompatTextView deliveryNameSimpleTv;

  @NonNull
  public final AppCompatTextView deliverySayingTv;

  @NonNull
  public final View dividerLayout;

  /**
   * The field type must match the class declared in the layout XML; a mismatch shows up as a
   * ClassCastException in bind, not as a null.
   */
  @NonNull
  public final MaxHeightLinearLayout llContent;

  @NonNull
  public final AppCompatImageView provinceHintIcon;

  @NonNull
  public final LinearLayout provinceInfoLayout;

  @NonNull
  public final AppCompatTextView provinceTitleTv;

  @NonNull
  public final View statusBgV;

  @NonNull
  public final ConstraintLayout statusLayout;

  @NonNull
  public final AppCompatTextView statusTextTv;

  @NonNull
  public final AppCompatTextView subTitleTv;

  /**
   * Like llContent, this is a project-specific container class, so the XML tag for tip_list_layout
   * has to use that exact class for the assignment in bind to succeed.
   */
  @NonNull
  public final MaxHeightAdapterLinearLayout tipListLayout;

  @NonNull
  public final AppCompatTextView tipPromptAmountTv;

  @NonNull
  public final AppCompatImageView tipPromptIcon;

  @NonNull
  public final AppCompatTextView tipPromptLabel;

  @NonNull
  public final ConstraintLayout tipPromptLayout;

  @NonNull
  public final AppCompatImageView titleHintIcon;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final AppCompatTextView titleTv;

  /**
   * Private so that bind is the only way to create an instance, which is what guarantees the
   * NonNull promises on the fields; arguments arrive in the same order bind looks them up.
   */
  private OrderConfirmTipSelectDialogFragmentLayoutBinding(
      @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clTitle,
      @NonNull ImageView closeIv, @NonNull AppCompatTextView conformOrderButton,
      @NonNull GlideImageViewCompat deliveryIcon, @NonNull AppCompatTextView deliveryNameSimpleTv,
      @NonNull AppCompatTextView deliverySayingTv, @NonNull View dividerLayout,
      @NonNull MaxHeightLinearLayout llContent, @NonNull AppCompatImageView provinceHintIcon,
      @NonNull LinearLayout provinceInfoLayout, @NonNull AppCompatTextView provinceTitleTv,
      @NonNull View statusBgV, @NonNull ConstraintLayout statusLayout,
      @NonNull AppCompatTextView statusTextTv, @NonNull AppCompatTextView subTitleTv,
      @NonNull MaxHeightAdapterLinearLayout tipListLayout,
      @NonNull AppCompatTextView tipPromptAmountTv, @NonNull AppCompatImageView tipPromptIcon,
      @NonNull AppCompatTextView tipPromptLabel, @NonNull ConstraintLayout tipPromptLayout,
      @NonNull AppCompatImageView titleHintIcon, @NonNull ConstraintLayout titleLayout,
      @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.closeIv = closeIv;
    this.conformOrderButton = conformOrderButton;
    this.deliveryIcon = deliveryIcon;
    this.deliveryNameSimpleTv = deliveryNameSimpleTv;
    this.deliverySayingTv = deliverySayingTv;
    this.dividerLayout = dividerLayout;
    this.llContent = llContent;
    this.provinceHintIcon = provinceHintIcon;
    this.provinceInfoLayout = provinceInfoLayout;
    this.provinceTitleTv = provinceTitleTv;
    this.statusBgV = statusBgV;
    this.statusLayout = statusLayout;
    this.statusTextTv = statusTextTv;
    this.subTitleTv = subTitleTv;
    this.tipListLayout = tipListLayout;
    this.tipPromptAmountTv = tipPromptAmountTv;
    this.tipPromptIcon = tipPromptIcon;
    this.tipPromptLabel = tipPromptLabel;
    this.tipPromptLayout = tipPromptLayout;
    this.titleHintIcon = titleHintIcon;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
  }

  /**
   * Returns the concrete ConstraintLayout type, narrower than the View the ViewBinding interface
   * declares, so callers can use ConstraintLayout APIs without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no ViewGroup to build LayoutParams from, so layout_width,
   * layout_height and margins set on the root tag are dropped until the view is added somewhere.
   */
  @NonNull
  public static OrderConfirmTipSelectDialogFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderConfirmTipSelectDialogFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here because inflating with attach set to true returns the parent
    // rather than the new root, and bind needs the root.
    View root = inflater.inflate(R.layout.order_confirm_tip_select_dialog_fragment_layout, parent, false);
    // When attachToParent is true, parent must not be null, otherwise this line throws a
    // NullPointerException; the root is added only after inflation so its LayoutParams were
    // already resolved against parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderConfirmTipSelectDialogFragmentLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight past the return to the error report
    // below, with id still holding the id of the view that was not found.
    missingId: {
      // Lookups run in a fixed order, so if several views are missing only the first one in this
      // order is named in the exception.
      id = R.id.cl_title;
      // findChildViewById searches only the descendants of rootView, not rootView itself, and
      // returns null both when the id is absent and when rootView is not a ViewGroup.
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.conform_order_button;
      AppCompatTextView conformOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (conformOrderButton == null) {
        break missingId;
      }

      id = R.id.delivery_icon;
      GlideImageViewCompat deliveryIcon = ViewBindings.findChildViewById(rootView, id);
      if (deliveryIcon == null) {
        break missingId;
      }

      id = R.id.delivery_name_simple_tv;
      AppCompatTextView deliveryNameSimpleTv = ViewBindings.findChildViewById(rootView, id);
      if (deliveryNameSimpleTv == null) {
        break missingId;
      }

      id = R.id.delivery_saying_tv;
      AppCompatTextView deliverySayingTv = ViewBindings.findChildViewById(rootView, id);
      if (deliverySayingTv == null) {
        break missingId;
      }

      id = R.id.divider_layout;
      View dividerLayout = ViewBindings.findChildViewById(rootView, id);
      if (dividerLayout == null) {
        break missingId;
      }

      id = R.id.ll_content;
      // The generic result is cast to the declared variable type here, so a view with this id but
      // a different class throws ClassCastException rather than taking the missing-view path.
      MaxHeightLinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.province_hint_icon;
      AppCompatImageView provinceHintIcon = ViewBindings.findChildViewById(rootView, id);
      if (provinceHintIcon == null) {
        break missingId;
      }

      id = R.id.province_info_layout;
      LinearLayout provinceInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (provinceInfoLayout == null) {
        break missingId;
      }

      id = R.id.province_title_tv;
      AppCompatTextView provinceTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (provinceTitleTv == null) {
        break missingId;
      }

      id = R.id.status_bg_v;
      View statusBgV = ViewBindings.findChildViewById(rootView, id);
      if (statusBgV == null) {
        break missingId;
      }

      id = R.id.status_layout;
      ConstraintLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.status_text_tv;
      AppCompatTextView statusTextTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTextTv == null) {
        break missingId;
      }

      id = R.id.sub_title_tv;
      AppCompatTextView subTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTv == null) {
        break missingId;
      }

      id = R.id.tip_list_layout;
      // Each remaining check follows the same pattern: set id, look up, and break out on null, so
      // adding a view to the layout means adding a block here, a field, and a constructor argument
      // in matching order.
      MaxHeightAdapterLinearLayout tipListLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipListLayout == null) {
        break missingId;
      }

      id = R.id.tip_prompt_amount_tv;
      AppCompatTextView tipPromptAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (tipPromptAmountTv == null) {
        break missingId;
      }

      id = R.id.tip_prompt_icon;
      AppCompatImageView tipPromptIcon = ViewBindings.findChildViewById(rootView, id);
      if (tipPromptIcon == null) {
        break missingId;
      }

      id = R.id.tip_prompt_label;
      AppCompatTextView tipPromptLabel = ViewBindings.findChildViewById(rootView, id);
      if (tipPromptLabel == null) {
        break missingId;
      }

      id = R.id.tip_prompt_layout;
      ConstraintLayout tipPromptLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipPromptLayout == null) {
        break missingId;
      }

      id = R.id.title_hint_icon;
      AppCompatImageView titleHintIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleHintIcon == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast is reached only after all twenty-three children are found; if the layout's root
      // element is not a ConstraintLayout, it throws ClassCastException here, not the missing-view
      // exception.
      return new OrderConfirmTipSelectDialogFragmentLayoutBinding((ConstraintLayout) rootView,
          clTitle, closeIv, conformOrderButton, deliveryIcon, deliveryNameSimpleTv,
          deliverySayingTv, dividerLayout, llContent, provinceHintIcon, provinceInfoLayout,
          provinceTitleTv, statusBgV, statusLayout, statusTextTv, subTitleTv, tipListLayout,
          tipPromptAmountTv, tipPromptIcon, tipPromptLabel, tipPromptLayout, titleHintIcon,
          titleLayout, titleTv);
    }
    // getResourceName turns the numeric id into the form package:id/entry, for example ending in
    // id/close_iv when the close button is absent, which makes the failing view easy to find in
    // the XML.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so a layout that lacks a
    // required view fails at bind time rather than later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
