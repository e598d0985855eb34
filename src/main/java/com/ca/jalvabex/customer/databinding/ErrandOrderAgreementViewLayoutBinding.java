package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for errand_order_agreement_view_layout, a &lt;merge&gt; layout: the parent passed to inflate becomes the root and
 * the views below are found under it.
 */
public final class ErrandOrderAgreementViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View blAgreementProtocolPrompt;

  @NonNull
  public final ImageView ivErrandOrderAgreementCheck;

  @NonNull
  public final TextView tvErrandOrderAgreementProtocol;

  private ErrandOrderAgreementViewLayoutBinding(@NonNull View rootView,
      @NonNull View blAgreementProtocolPrompt, @NonNull ImageView ivErrandOrderAgreementCheck,
      @NonNull TextView tvErrandOrderAgreementProtocol) {
    this.rootView = rootView;
    this.blAgreementProtocolPrompt = blAgreementProtocolPrompt;
    this.ivErrandOrderAgreementCheck = ivErrandOrderAgreementCheck;
    this.tvErrandOrderAgreementProtocol = tvErrandOrderAgreementProtocol;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required here, because the inflated views are attached to it and it becomes the
   * binding root.
   */
  @NonNull
  public static ErrandOrderAgreementViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.errand_order_agreement_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ErrandOrderAgreementViewLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bl_agreement_protocol_prompt;
      View blAgreementProtocolPrompt = ViewBindings.findChildViewById(rootView, id);
      if (blAgreementProtocolPrompt == null) {
        break missingId;
      }

      id = R.id.iv_errand_order_agreement_check;
      ImageView ivErrandOrderAgreementCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivErrandOrderAgreementCheck == null) {
        break missingId;
      }

      id = R.id.tv_errand_order_agreement_protocol;
      TextView tvErrandOrderAgreementProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvErrandOrderAgreementProtocol == null) {
        break missingId;
      }

      return new ErrandOrderAgreementViewLayoutBinding(rootView, blAgreementProtocolPrompt,
          ivErrandOrderAgreementCheck, tvErrandOrderAgreementProtocol);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
