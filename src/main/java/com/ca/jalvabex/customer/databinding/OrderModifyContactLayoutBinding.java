/*
 * Binds ten views of the order contact layout under a ConstraintLayout root, among them a
 * ClearEditText, a PhoneEditText, a CusToolBar, a plain View and several TextViews. Callers get a
 * binding through inflate, which inflates the layout and passes the root to bind, or through bind
 * on an existing tree. bind finds all ten children in a fixed order and throws on the first absent
 * one, so a returned binding exposes only non-null views.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.cleartext.ClearEditText;
import ca.jalvabex.android.widgets.phonetext.PhoneEditText;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar;

public final class OrderModifyContactLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a TextView, so only TextView methods are reachable through this field, even if the
   * layout declares a subclass.
   */
  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView consigneeCountryCodeTv;

  /**
   * A plain View: the lookup only checks that it is present and expects no particular widget type.
   */
  @NonNull
  public final View consigneeDivider;

  @NonNull
  public final TextView consigneeLabelTv;

  @NonNull
  public final ConstraintLayout consigneeLayout;

  /**
   * The binding only stores these input widgets from the project's widget libraries; it applies no
   * input behavior of its own.
   */
  @NonNull
  public final PhoneEditText consigneeMobile;

  @NonNull
  public final ClearEditText consigneeNameEt;

  @NonNull
  public final TextView consigneeNameLabel;

  @NonNull
  public final TextView consigneePhoneLabel;

  @NonNull
  public final CusToolBar titleBar;

  /**
   * Private: only bind calls it, after every lookup has succeeded.
   */
  private OrderModifyContactLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView confirmButton, @NonNull TextView consigneeCountryCodeTv,
      @NonNull View consigneeDivider, @NonNull TextView consigneeLabelTv,
      @NonNull ConstraintLayout consigneeLayout, @NonNull PhoneEditText consigneeMobile,
      @NonNull ClearEditText consigneeNameEt, @NonNull TextView consigneeNameLabel,
      @NonNull TextView consigneePhoneLabel, @NonNull CusToolBar titleBar) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.consigneeCountryCodeTv = consigneeCountryCodeTv;
    this.consigneeDivider = consigneeDivider;
    this.consigneeLabelTv = consigneeLabelTv;
    this.consigneeLayout = consigneeLayout;
    this.consigneeMobile = consigneeMobile;
    this.consigneeNameEt = consigneeNameEt;
    this.consigneeNameLabel = consigneeNameLabel;
    this.consigneePhoneLabel = consigneePhoneLabel;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderModifyContactLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderModifyContactLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on to the inflater; the view is added below instead, and true
    // with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.order_modify_contact_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderModifyContactLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break leaves this block for the throw below, with id holding the lookup that failed;
    // reaching the return means all ten views were found.
    missingId: {
      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.consignee_country_code_tv;
      TextView consigneeCountryCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (consigneeCountryCodeTv == null) {
        break missingId;
      }

      id = R.id.consignee_divider;
      View consigneeDivider = ViewBindings.findChildViewById(rootView, id);
      if (consigneeDivider == null) {
        break missingId;
      }

      id = R.id.consignee_label_tv;
      TextView consigneeLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (consigneeLabelTv == null) {
        break missingId;
      }

      id = R.id.consignee_layout;
      ConstraintLayout consigneeLayout = ViewBindings.findChildViewById(rootView, id);
      if (consigneeLayout == null) {
        break missingId;
      }

      id = R.id.consignee_mobile;
      PhoneEditText consigneeMobile = ViewBindings.findChildViewById(rootView, id);
      if (consigneeMobile == null) {
        break missingId;
      }

      id = R.id.consignee_name_et;
      ClearEditText consigneeNameEt = ViewBindings.findChildViewById(rootView, id);
      if (consigneeNameEt == null) {
        break missingId;
      }

      id = R.id.consignee_name_label;
      TextView consigneeNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (consigneeNameLabel == null) {
        break missingId;
      }

      id = R.id.consignee_phone_label;
      TextView consigneePhoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (consigneePhoneLabel == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // The generic lookup result is assigned to CusToolBar without a check, so a view of a
      // different class under title_bar fails with ClassCastException on this assignment.
      CusToolBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, matching the rootView field; any other type throws
      // ClassCastException.
      return new OrderModifyContactLayoutBinding((ConstraintLayout) rootView, confirmButton,
          consigneeCountryCodeTv, consigneeDivider, consigneeLabelTv, consigneeLayout,
          consigneeMobile, consigneeNameEt, consigneeNameLabel, consigneePhoneLabel, titleBar);
    }
    // Example: if title_bar is absent and the other nine are present, the lookups run through
    // consignee_phone_label and the exception then names title_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
