/*
 * Holds typed references to the views of the receipts_records_layout resource: a toolbar, a
 * RecyclerView of records, and an included empty-state layout wrapped in its own binding. An
 * instance comes from inflate, which builds the tree and passes it to bind, or from bind on a tree
 * the caller already has. bind looks up each child by id and throws if any is absent.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.toolbar.CusToolBar;

import com.ca.jalvabex.customer.R;

public final class ReceiptsRecordsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ReceiptsCommonEmptyLayoutBinding emptyLayout;

  @NonNull
  public final RecyclerView receiptsRecords;

  @NonNull
  public final CusToolBar toolbar;

  private ReceiptsRecordsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ReceiptsCommonEmptyLayoutBinding emptyLayout,
      @NonNull RecyclerView receiptsRecords, @NonNull CusToolBar toolbar) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.receiptsRecords = receiptsRecords;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceiptsRecordsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReceiptsRecordsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's XML layout parameters are resolved against it.
    // Attaching is done separately below, so the inflater returns the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.receipts_records_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceiptsRecordsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching. A break out of this block therefore leaves
    // id naming the first child that was not found, which the message below reports.
    missingId: {
      id = R.id.empty_layout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // The included layout is bound through its own binding class, whose bind throws if the
      // included tree lacks one of its own required children.
      ReceiptsCommonEmptyLayoutBinding binding_emptyLayout = ReceiptsCommonEmptyLayoutBinding.bind(emptyLayout);

      id = R.id.receipts_records;
      RecyclerView receiptsRecords = ViewBindings.findChildViewById(rootView, id);
      if (receiptsRecords == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CusToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ReceiptsRecordsLayoutBinding((LinearLayout) rootView, binding_emptyLayout,
          receiptsRecords, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
