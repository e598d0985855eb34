/*
 * Binds a toolbar, an EditText, an ImageView and a TextView that sit under a LinearLayout root.
 * inflate creates the root detached, optionally attaches it, and then calls bind. bind resolves
 * each id in turn and stops at the first missing one, throwing a NullPointerException that carries
 * that id's resource name.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.toolbar.CusToolBar;

import com.ca.jalvabex.customer.R;

public final class ActivityNeedReceiptsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CusToolBar cusTitle;

  @NonNull
  public final EditText etInputEmail;

  @NonNull
  public final ImageView ivClearInput;

  @NonNull
  public final TextView tvSendReceipts;

  private ActivityNeedReceiptsBinding(@NonNull LinearLayout rootView,
      @NonNull CusToolBar cusTitle, @NonNull EditText etInputEmail,
      @NonNull ImageView ivClearInput, @NonNull TextView tvSendReceipts) {
    this.rootView = rootView;
    this.cusTitle = cusTitle;
    this.etInputEmail = etInputEmail;
    this.ivClearInput = ivClearInput;
    this.tvSendReceipts = tvSendReceipts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNeedReceiptsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNeedReceiptsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_need_receipts, parent, false);
    // addView runs after inflation so the view is attached exactly once; passing a null parent
    // together with true fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNeedReceiptsBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cus_title;
      CusToolBar cusTitle = ViewBindings.findChildViewById(rootView, id);
      if (cusTitle == null) {
        break missingId;
      }

      // The result is assigned as an EditText, so a view of another type under this id fails with
      // ClassCastException rather than the missing-view message.
      id = R.id.et_input_email;
      EditText etInputEmail = ViewBindings.findChildViewById(rootView, id);
      if (etInputEmail == null) {
        break missingId;
      }

      id = R.id.iv_clear_input;
      ImageView ivClearInput = ViewBindings.findChildViewById(rootView, id);
      if (ivClearInput == null) {
        break missingId;
      }

      id = R.id.tv_send_receipts;
      TextView tvSendReceipts = ViewBindings.findChildViewById(rootView, id);
      if (tvSendReceipts == null) {
        break missingId;
      }

      return new ActivityNeedReceiptsBinding((LinearLayout) rootView, cusTitle, etInputEmail,
          ivClearInput, tvSendReceipts);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
