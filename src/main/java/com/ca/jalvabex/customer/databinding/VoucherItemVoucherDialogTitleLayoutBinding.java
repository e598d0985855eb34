/*
 * Gives typed access to the four children of voucher_item_voucher_dialog_title_layout, two
 * ImageViews and two TextViews under a LinearLayout root. inflate creates the tree and passes its
 * root to bind. bind finds each child by id and throws on the first missing one; otherwise it
 * hands the root and children to the private constructor.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for voucher_item_voucher_dialog_title_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class VoucherItemVoucherDialogTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivVoucherItemExplanation;

  @NonNull
  public final ImageView ivVoucherItemShield;

  @NonNull
  public final TextView tvVoucherItemDesc;

  @NonNull
  public final TextView tvVoucherItemTitle;

  private VoucherItemVoucherDialogTitleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivVoucherItemExplanation, @NonNull ImageView ivVoucherItemShield,
      @NonNull TextView tvVoucherItemDesc, @NonNull TextView tvVoucherItemTitle) {
    this.rootView = rootView;
    this.ivVoucherItemExplanation = ivVoucherItemExplanation;
    this.ivVoucherItemShield = ivVoucherItemShield;
    this.tvVoucherItemDesc = tvVoucherItemDesc;
    this.tvVoucherItemTitle = tvVoucherItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherItemVoucherDialogTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, the root is not added anywhere and gets no layout params
    // from a container at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherItemVoucherDialogTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes false so that LayoutInflater returns this layout's root rather than parent, because
    // the root is what bind must search and cast.
    View root = inflater.inflate(R.layout.voucher_item_voucher_dialog_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherItemVoucherDialogTitleLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    // A failed lookup breaks to the code after this block. For example, with both ImageViews
    // present but tv_voucher_item_desc absent, id is R.id.tv_voucher_item_desc when the break
    // happens, and the title is never searched.
    missingId: {
      id = R.id.iv_voucher_item_explanation;
      ImageView ivVoucherItemExplanation = ViewBindings.findChildViewById(rootView, id);
      if (ivVoucherItemExplanation == null) {
        break missingId;
      }

      id = R.id.iv_voucher_item_shield;
      ImageView ivVoucherItemShield = ViewBindings.findChildViewById(rootView, id);
      if (ivVoucherItemShield == null) {
        break missingId;
      }

      id = R.id.tv_voucher_item_desc;
      TextView tvVoucherItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherItemDesc == null) {
        break missingId;
      }

      id = R.id.tv_voucher_item_title;
      TextView tvVoucherItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherItemTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root must also be a LinearLayout, or the
      // cast throws.
      return new VoucherItemVoucherDialogTitleLayoutBinding((LinearLayout) rootView,
          ivVoucherItemExplanation, ivVoucherItemShield, tvVoucherItemDesc, tvVoucherItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
