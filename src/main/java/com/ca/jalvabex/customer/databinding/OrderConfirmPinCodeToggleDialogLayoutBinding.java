/*
 * Binds the nine children of a dialog layout rooted in a LinearLayout: a MaxHeightScrollView, an
 * AdapterLinearlayout, a LinearLayout and six TextViews. Every creation path ends in bind, which
 * tries the ids one by one and constructs the binding only after all nine are found, so a
 * half-filled binding never exists. The fields are final and never re-queried. A caller that
 * replaces one of these views in the hierarchy therefore keeps the old reference here.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.ca.jalvabex.customer.app.order.view.MaxHeightScrollView;
import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for order_confirm_pin_code_toggle_dialog_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class OrderConfirmPinCodeToggleDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout closedPromptLayout;

  @NonNull
  public final TextView closedPromptTv;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final TextView labelTv;

  @NonNull
  public final AdapterLinearlayout openedPromptLayout;

  @NonNull
  public final MaxHeightScrollView scrollView;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final TextView switchButton;

  @NonNull
  public final TextView titleTv;

  private OrderConfirmPinCodeToggleDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout closedPromptLayout, @NonNull TextView closedPromptTv,
      @NonNull TextView confirmTv, @NonNull TextView labelTv,
      @NonNull AdapterLinearlayout openedPromptLayout, @NonNull MaxHeightScrollView scrollView,
      @NonNull TextView subTitleTv, @NonNull TextView switchButton, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.closedPromptLayout = closedPromptLayout;
    this.closedPromptTv = closedPromptTv;
    this.confirmTv = confirmTv;
    this.labelTv = labelTv;
    this.openedPromptLayout = openedPromptLayout;
    this.scrollView = scrollView;
    this.subTitleTv = subTitleTv;
    this.switchButton = switchButton;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderConfirmPinCodeToggleDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderConfirmPinCodeToggleDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated detached and added afterwards, instead of letting the inflater attach
    // it. This keeps root pointing at the layout's LinearLayout rather than at parent.
    View root = inflater.inflate(R.layout.order_confirm_pin_code_toggle_dialog_layout, parent,
        false);
    if (attachToParent) {
      // Reached only when attachToParent is true. A null parent then throws NullPointerException;
      // the no-parent inflate avoids this by passing false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderConfirmPinCodeToggleDialogLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      // Lookups run in the order the fields are declared. For example, if label_tv and title_tv
      // were both absent, closed_prompt_layout, closed_prompt_tv and confirm_tv would be found and
      // the fourth lookup would fail, so the exception names only label_tv.
      id = R.id.closed_prompt_layout;
      LinearLayout closedPromptLayout = ViewBindings.findChildViewById(rootView, id);
      if (closedPromptLayout == null) {
        break missingId;
      }

      id = R.id.closed_prompt_tv;
      TextView closedPromptTv = ViewBindings.findChildViewById(rootView, id);
      if (closedPromptTv == null) {
        break missingId;
      }

      id = R.id.confirm_tv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.label_tv;
      TextView labelTv = ViewBindings.findChildViewById(rootView, id);
      if (labelTv == null) {
        break missingId;
      }

      id = R.id.opened_prompt_layout;
      // The target type comes from this declaration. A view under opened_prompt_layout that is not
      // an AdapterLinearlayout fails with ClassCastException, not with the missing-view message.
      AdapterLinearlayout openedPromptLayout = ViewBindings.findChildViewById(rootView, id);
      if (openedPromptLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      MaxHeightScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sub_title_tv;
      TextView subTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTv == null) {
        break missingId;
      }

      id = R.id.switch_button;
      // switch_button is bound as a TextView, so any TextView subclass found under this id is
      // accepted.
      TextView switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Unlike the children, the root is not looked up by id. It must be the view passed in, and
      // it must be a LinearLayout, or this cast throws.
      return new OrderConfirmPinCodeToggleDialogLayoutBinding((LinearLayout) rootView,
          closedPromptLayout, closedPromptTv, confirmTv, labelTv, openedPromptLayout, scrollView,
          subTitleTv, switchButton, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
