/*
 * Binds the top-up red packet dialog: a submit image, an AdapterLinearlayout option list, and
 * three text views for title, title description and tax rate description, all under a
 * ConstraintLayout root. inflate builds the root detached, adds it to a parent only when asked,
 * and passes it to bind. bind finds the five views in a fixed order, casts the root and returns
 * the binding. If a view is missing, it throws a NullPointerException naming the first id it could
 * not resolve.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;
import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout;

/**
 * Binding of order_detail_dialog_top_up_red_packet_layout. Its root must be a ConstraintLayout;
 * bind throws unless every view below is found.
 */
public final class OrderDetailDialogTopUpRedPacketLayoutBinding implements ViewBinding {
  /**
   * The layout's own root rather than a borrowed container, so getRoot returns a view the caller
   * owns and can place anywhere.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSubmit;

  @NonNull
  public final AdapterLinearlayout llOptionList;

  @NonNull
  public final TextView tvTaxRateDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleDesc;

  private OrderDetailDialogTopUpRedPacketLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSubmit, @NonNull AdapterLinearlayout llOptionList,
      @NonNull TextView tvTaxRateDesc, @NonNull TextView tvTitle, @NonNull TextView tvTitleDesc) {
    this.rootView = rootView;
    this.ivSubmit = ivSubmit;
    this.llOptionList = llOptionList;
    this.tvTaxRateDesc = tvTaxRateDesc;
    this.tvTitle = tvTitle;
    this.tvTitleDesc = tvTitleDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a root with no parent and no attachment; layout parameters declared on the XML
   * root are then not applied.
   */
  @NonNull
  public static OrderDetailDialogTopUpRedPacketLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDetailDialogTopUpRedPacketLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is this layout's root rather than parent;
    // parent only guides layout parameters.
    View root = inflater.inflate(R.layout.order_detail_dialog_top_up_red_packet_layout, parent, false);
    // Attaching is done by hand afterwards; with attachToParent true and parent null, addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry these five ids; the ConstraintLayout cast is checked
   * only after all of them are found.
   */
  @NonNull
  public static OrderDetailDialogTopUpRedPacketLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run iv_submit, ll_option_list, tv_tax_rate_desc, tv_title, tv_title_desc; id is
    // overwritten before each, so a break leaves it naming the first absent view, for example
    // tv_tax_rate_desc when the first two exist.
    missingId: {
      id = R.id.iv_submit;
      ImageView ivSubmit = ViewBindings.findChildViewById(rootView, id);
      if (ivSubmit == null) {
        break missingId;
      }

      id = R.id.ll_option_list;
      AdapterLinearlayout llOptionList = ViewBindings.findChildViewById(rootView, id);
      if (llOptionList == null) {
        break missingId;
      }

      id = R.id.tv_tax_rate_desc;
      TextView tvTaxRateDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxRateDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_desc;
      TextView tvTitleDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDesc == null) {
        break missingId;
      }

      // Throws ClassCastException here if rootView holds all five views but is not itself a
      // ConstraintLayout.
      return new OrderDetailDialogTopUpRedPacketLayoutBinding((ConstraintLayout) rootView, ivSubmit,
          llOptionList, tvTaxRateDesc, tvTitle, tvTitleDesc);
    }
    // getResourceName gives the package-qualified entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
