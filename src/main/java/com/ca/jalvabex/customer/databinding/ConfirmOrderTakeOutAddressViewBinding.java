/*
 * Binds the take-out address block, whose FrameLayout root must contain thirteen child views found
 * by id. inflate turns R.layout.confirm_order_take_out_address_view into a view tree, and bind
 * resolves each child in declaration order, keeping it in a public final field. Both the
 * empty-address and the address-content layouts are looked up on every bind, so the layout has to
 * define both; none of the thirteen is optional.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.bubble.BubbleLayout;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class ConfirmOrderTakeOutAddressViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field below is assigned once in the constructor and is non-null whenever bind
   * returns, so callers can use it without checks.
   */
  @NonNull
  public final LinearLayout addAddressLayout;

  @NonNull
  public final LinearLayout addressContentLayout;

  @NonNull
  public final LinearLayout addressEmptyLayout;

  @NonNull
  public final AppCompatTextView addressSelectButton;

  @NonNull
  public final ImageView confirmOrderAddressIcon;

  @NonNull
  public final AppCompatTextView confirmOrderAddressStreetTakeOut;

  @NonNull
  public final AppCompatTextView confirmOrderAddressTakeOut;

  @NonNull
  public final ImageView confirmOrderArrowRightIcon;

  @NonNull
  public final ImageView confirmOrderPhoneIcon;

  @NonNull
  public final AppCompatTextView confirmOrderPhoneTakeOut;

  @NonNull
  public final AppCompatTextView suggestAddressInfo;

  @NonNull
  public final BubbleLayout suggestAddressLayout;

  @NonNull
  public final AppCompatTextView suggestUserInfo;

  /**
   * Takes the views in the same order bind finds them; only bind calls it, so every argument has
   * already passed its null check.
   */
  private ConfirmOrderTakeOutAddressViewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout addAddressLayout, @NonNull LinearLayout addressContentLayout,
      @NonNull LinearLayout addressEmptyLayout, @NonNull AppCompatTextView addressSelectButton,
      @NonNull ImageView confirmOrderAddressIcon,
      @NonNull AppCompatTextView confirmOrderAddressStreetTakeOut,
      @NonNull AppCompatTextView confirmOrderAddressTakeOut,
      @NonNull ImageView confirmOrderArrowRightIcon, @NonNull ImageView confirmOrderPhoneIcon,
      @NonNull AppCompatTextView confirmOrderPhoneTakeOut,
      @NonNull AppCompatTextView suggestAddressInfo, @NonNull BubbleLayout suggestAddressLayout,
      @NonNull AppCompatTextView suggestUserInfo) {
    this.rootView = rootView;
    this.addAddressLayout = addAddressLayout;
    this.addressContentLayout = addressContentLayout;
    this.addressEmptyLayout = addressEmptyLayout;
    this.addressSelectButton = addressSelectButton;
    this.confirmOrderAddressIcon = confirmOrderAddressIcon;
    this.confirmOrderAddressStreetTakeOut = confirmOrderAddressStreetTakeOut;
    this.confirmOrderAddressTakeOut = confirmOrderAddressTakeOut;
    this.confirmOrderArrowRightIcon = confirmOrderArrowRightIcon;
    this.confirmOrderPhoneIcon = confirmOrderPhoneIcon;
    this.confirmOrderPhoneTakeOut = confirmOrderPhoneTakeOut;
    this.suggestAddressInfo = suggestAddressInfo;
    this.suggestAddressLayout = suggestAddressLayout;
    this.suggestUserInfo = suggestUserInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmOrderTakeOutAddressViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root with no parent layout params; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmOrderTakeOutAddressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; attaching is left to the
    // flag, and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.confirm_order_take_out_address_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmOrderTakeOutAddressViewBinding bind(@NonNull View rootView) {
    // id keeps the id of the view being looked up, so a missing one can be named in the error.
    int id;
    // Thirteen lookups run in order and the first null breaks out. If address_select_button is
    // absent, the fourth lookup fails, id holds R.id.address_select_button, and the nine lookups
    // after it never run.
    missingId: {
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null when the root is not a ViewGroup, so every lookup then fails on the first
      // id.
      id = R.id.add_address_layout;
      LinearLayout addAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addAddressLayout == null) {
        break missingId;
      }

      id = R.id.address_content_layout;
      LinearLayout addressContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressContentLayout == null) {
        break missingId;
      }

      id = R.id.address_empty_layout;
      LinearLayout addressEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressEmptyLayout == null) {
        break missingId;
      }

      id = R.id.address_select_button;
      AppCompatTextView addressSelectButton = ViewBindings.findChildViewById(rootView, id);
      if (addressSelectButton == null) {
        break missingId;
      }

      id = R.id.confirm_order_address_icon;
      ImageView confirmOrderAddressIcon = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderAddressIcon == null) {
        break missingId;
      }

      id = R.id.confirm_order_address_street_take_out;
      AppCompatTextView confirmOrderAddressStreetTakeOut = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderAddressStreetTakeOut == null) {
        break missingId;
      }

      id = R.id.confirm_order_address_take_out;
      AppCompatTextView confirmOrderAddressTakeOut = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderAddressTakeOut == null) {
        break missingId;
      }

      id = R.id.confirm_order_arrow_right_icon;
      ImageView confirmOrderArrowRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderArrowRightIcon == null) {
        break missingId;
      }

      id = R.id.confirm_order_phone_icon;
      ImageView confirmOrderPhoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderPhoneIcon == null) {
        break missingId;
      }

      id = R.id.confirm_order_phone_take_out;
      AppCompatTextView confirmOrderPhoneTakeOut = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderPhoneTakeOut == null) {
        break missingId;
      }

      id = R.id.suggest_address_info;
      AppCompatTextView suggestAddressInfo = ViewBindings.findChildViewById(rootView, id);
      if (suggestAddressInfo == null) {
        break missingId;
      }

      id = R.id.suggest_address_layout;
      // The generic result is cast to BubbleLayout at assignment, so a view with this id but
      // another class throws ClassCastException instead of reaching the missing-id error.
      BubbleLayout suggestAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (suggestAddressLayout == null) {
        break missingId;
      }

      id = R.id.suggest_user_info;
      AppCompatTextView suggestUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (suggestUserInfo == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the root must be a FrameLayout or this
      // cast throws.
      return new ConfirmOrderTakeOutAddressViewBinding((FrameLayout) rootView, addAddressLayout,
          addressContentLayout, addressEmptyLayout, addressSelectButton, confirmOrderAddressIcon,
          confirmOrderAddressStreetTakeOut, confirmOrderAddressTakeOut, confirmOrderArrowRightIcon,
          confirmOrderPhoneIcon, confirmOrderPhoneTakeOut, suggestAddressInfo,
          suggestAddressLayout, suggestUserInfo);
    }
    // Only the first missing id is reported; after fixing it, a later missing view would surface
    // on the next bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
